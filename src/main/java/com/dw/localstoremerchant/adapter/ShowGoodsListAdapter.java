package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 展示型店铺的商品列表：与 GoodsListAdapter 同样的行（item_goods_list）和按钮，
 * 编辑与上架/下架交给 OnHandlerListener，getSortJson 给出拖动后的顺序。
 */
public class ShowGoodsListAdapter extends EasyRecyclerAdapter<ComGoodsBean> {

    private OnHandlerListener onHandlerListener;

    public ShowGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Same format as GoodsListAdapter.getSortJson: [{"id":..,"sort":1},...] in row order.
     */
    public String getSortJson() {
        return GoodsListAdapter.buildSortJson(getAllData());
    }

    class ViewHolder extends BaseViewHolder<ComGoodsBean> {
        TextView btnEdit;
        TextView btnState;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_list);
            btnEdit = itemView.findViewById(R.id.goods_btn_edit);
            btnState = itemView.findViewById(R.id.goods_btn_state);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null && getDataPosition() < getCount())
                        onHandlerListener.onClickEdit(getDataPosition());
                }
            });
            btnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null && getDataPosition() < getCount())
                        onHandlerListener.onClickState(getDataPosition());
                }
            });
        }

        @Override
        public void setData(ComGoodsBean data) {
            super.setData(data);
            GoodsListAdapter.bindGoods(getContext(), itemView, data);
        }
    }

    public interface OnHandlerListener {
        void onClickEdit(int position);

        void onClickState(int position);
    }
}
