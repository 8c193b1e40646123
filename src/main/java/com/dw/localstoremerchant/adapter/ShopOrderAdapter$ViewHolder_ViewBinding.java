/*
 * Attaches each view field of a ShopOrderAdapter.ViewHolder to its child in an order row, and
 * detaches them again. The holder's constructor calls this binding once with the row root. After
 * that, setData relies on every field being non-null, and unbind clears them when the holder is
 * done.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class ShopOrderAdapter$ViewHolder_ViewBinding<T extends ShopOrderAdapter.ViewHolder> implements Unbinder {

    /**
     * Bound holder; it becomes null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup searches source by id and casts to the given class. A missing id makes the
     * lookup throw with the quoted field description in its message, so layout mismatches surface
     * as soon as a row is created. Here ioOrderBtn2 only has to be a TextView.
     */
    @UiThread
    public ShopOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.ioTv = Utils.findRequiredViewAsType(source, R.id.io_tv, "field 'ioTv'", TextView.class);
        target.ioOrderNum = Utils.findRequiredViewAsType(source, R.id.io_order_num, "field 'ioOrderNum'", TextView.class);
        target.ioOrderState = Utils.findRequiredViewAsType(source, R.id.io_order_state, "field 'ioOrderState'", TextView.class);
        target.ioGoodsImage = Utils.findRequiredViewAsType(source, R.id.io_goods_image, "field 'ioGoodsImage'", ImageView.class);
        target.ioGoodsName = Utils.findRequiredViewAsType(source, R.id.io_goods_name, "field 'ioGoodsName'", TextView.class);
        target.ioOrderTagNumber = Utils.findRequiredViewAsType(source, R.id.io_order_tagNumber, "field 'ioOrderTagNumber'", TextView.class);
        target.ioGoodsNum = Utils.findRequiredViewAsType(source, R.id.io_goods_num, "field 'ioGoodsNum'", TextView.class);
        target.ioAllGoods = Utils.findRequiredViewAsType(source, R.id.io_all_goods, "field 'ioAllGoods'", TextView.class);
        target.ioGoodsPrice = Utils.findRequiredViewAsType(source, R.id.io_goods_price, "field 'ioGoodsPrice'", TextView.class);
        // Only ioView is looked up untyped, so it stays a plain View.
        target.ioView = Utils.findRequiredView(source, R.id.io_view, "field 'ioView'");
        target.ioGoodsPayState = Utils.findRequiredViewAsType(source, R.id.io_goods_pay_state, "field 'ioGoodsPayState'", TextView.class);
        target.ioIvSendHead = Utils.findRequiredViewAsType(source, R.id.io_iv_sendHead, "field 'ioIvSendHead'", ImageView.class);
        target.ioTvSendName = Utils.findRequiredViewAsType(source, R.id.io_tv_sendName, "field 'ioTvSendName'", TextView.class);
        target.ioTvSendType = Utils.findRequiredViewAsType(source, R.id.io_tv_sendType, "field 'ioTvSendType'", TextView.class);
        target.sendView = Utils.findRequiredViewAsType(source, R.id.io_linear_send, "field 'sendView'", LinearLayout.class);
        target.ioOrderBtn1 = Utils.findRequiredViewAsType(source, R.id.io_order_btn1, "field 'ioOrderBtn1'", TextView.class);
        target.ioOrderBtn2 = Utils.findRequiredViewAsType(source, R.id.io_order_btn2, "field 'ioOrderBtn2'", TextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.io_btn_rl, "field 'bottomView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ioTv = null;
        target.ioOrderNum = null;
        target.ioOrderState = null;
        target.ioGoodsImage = null;
        target.ioGoodsName = null;
        target.ioOrderTagNumber = null;
        target.ioGoodsNum = null;
        target.ioAllGoods = null;
        target.ioGoodsPrice = null;
        target.ioView = null;
        target.ioGoodsPayState = null;
        target.ioIvSendHead = null;
        target.ioTvSendName = null;
        target.ioTvSendType = null;
        target.sendView = null;
        target.ioOrderBtn1 = null;
        target.ioOrderBtn2 = null;
        target.bottomView = null;

        this.target = null;
    }
}
