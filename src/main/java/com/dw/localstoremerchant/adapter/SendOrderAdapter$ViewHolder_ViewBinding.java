/*
 * Wires each view field of a SendOrderAdapter.ViewHolder to the matching child of an order row,
 * and later clears those fields again. The constructor runs once per holder with the row's root
 * view. After that, setData can use every field without null checks, and unbind returns the holder
 * to its unbound state.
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
import com.dw.localstoremerchant.widget.CountdownTextView;

public class SendOrderAdapter$ViewHolder_ViewBinding<T extends SendOrderAdapter.ViewHolder> implements Unbinder {

    /**
     * Holder whose fields are filled in. unbind sets this to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Looks up each id under source. When a required view is absent, the quoted field description
     * goes into the exception message, so a row layout missing any of these ids fails here rather
     * than later in setData. The typed lookups also cast, so ioOrderBtn2 must be a
     * CountdownTextView in the layout.
     */
    @UiThread
    public SendOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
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
        // ioView is the only lookup without a type, so it is kept as a plain View.
        target.ioView = Utils.findRequiredView(source, R.id.io_view, "field 'ioView'");
        target.ioGoodsPayState = Utils.findRequiredViewAsType(source, R.id.io_goods_pay_state, "field 'ioGoodsPayState'", TextView.class);
        target.ioIvSendHead = Utils.findRequiredViewAsType(source, R.id.io_iv_sendHead, "field 'ioIvSendHead'", ImageView.class);
        target.ioTvSendName = Utils.findRequiredViewAsType(source, R.id.io_tv_sendName, "field 'ioTvSendName'", TextView.class);
        target.ioTvSendType = Utils.findRequiredViewAsType(source, R.id.io_tv_sendType, "field 'ioTvSendType'", TextView.class);
        target.sendView = Utils.findRequiredViewAsType(source, R.id.io_linear_send, "field 'sendView'", LinearLayout.class);
        target.ioOrderBtn1 = Utils.findRequiredViewAsType(source, R.id.io_order_btn1, "field 'ioOrderBtn1'", TextView.class);
        target.ioOrderBtn2 = Utils.findRequiredViewAsType(source, R.id.io_order_btn2, "field 'ioOrderBtn2'", CountdownTextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.io_btn_rl, "field 'bottomView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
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
