/*
 * Binds the goods list for a display-type shop by reusing GoodsListAdapter's ViewHolder, bindGoods
 * and buildSortJson, so rows, buttons and sort output match that list. Its own state is only the
 * listener field. The anonymous holder reads this field through handler() at tap time, so the
 * listener can be set after rows exist.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 展示型店铺的商品列表：与 GoodsListAdapter 同样的行（item_goods_list）和按钮，
 * 编辑与上架/下架交给 OnHandlerListener，getSortJson 给出拖动后的顺序。
 */
public class ShowGoodsListAdapter extends EasyRecyclerAdapter<ComGoodsBean> {

    /**
     * Typed as this adapter's OnHandlerListener, which extends GoodsListAdapter's, so it can be
     * returned from handler() directly.
     */
    private OnHandlerListener onHandlerListener;

    public ShowGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is given this adapter as its rows, so tap positions are checked against this
        // list's count.
        return new GoodsListAdapter.ViewHolder(parent, this) {
            @Override
            GoodsListAdapter.OnHandlerListener handler() {
                return onHandlerListener;
            }
        };
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Same format as GoodsListAdapter.getSortJson: [{"id":..,"sort":1},...] in row order.
     */
    public String getSortJson() {
        // Also rewrites each bean's sort field to its new 1-based position.
        return GoodsListAdapter.buildSortJson(getAllData());
    }

    /**
     * The same two buttons as GoodsListAdapter's.
     */
    public interface OnHandlerListener extends GoodsListAdapter.OnHandlerListener {
    }
}
