/*
 * Lists distribution amount records, one DistributionAmountBean per row. Each row is inflated from
 * item_distribution_amount, and its TextViews are bound through ButterKnife. setData puts the
 * nickname and time in the first pair of views and two yen-prefixed amounts in title1 and title2.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.DistributionAmountBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class DistributionAmountAdapter extends EasyRecyclerAdapter<DistributionAmountBean> {


    public DistributionAmountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent group goes straight into the holder constructor, which casts it back to
        // ViewGroup for the inflating super call.
        return new DistributionAmountAdapter.ViewHolder(parent);
    }

    static class ViewHolder extends BaseViewHolder<DistributionAmountBean> {
        @BindView(R.id.title0)
        TextView title0;
        @BindView(R.id.info0)
        TextView info0;
        @BindView(R.id.title1)
        TextView title1;
        @BindView(R.id.info1)
        TextView info1;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.info2)
        TextView info2;

        /**
         * The argument must be a ViewGroup, because it is cast before super inflates the row into
         * it.
         */
        ViewHolder(View view) {
            super((ViewGroup) view, R.layout.item_distribution_amount);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DistributionAmountBean data) {
            super.setData(data);
            // A null item leaves all views unchanged, so a recycled row keeps its previous texts.
            if (data != null) {
                title0.setText(data.getNickname());
                info0.setText(data.getAddtime());
                // Amounts are joined as-is after the yen sign, so an order_amount of "30" shows as
                // "￥30".
                title1.setText("￥" + data.getOrder_amount());
                title2.setText("￥" + data.getAmount());
            }
        }
    }
}
