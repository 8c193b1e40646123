/*
 * Binds the claim records shown on coupon and red envelope details, with the claimant's nickname
 * and claim time per ReceiveRecordBean. The adapter keeps no state. Each bind copies the two
 * fields straight into the views.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ReceiveRecordBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 优惠券、红包详情里的领取记录：领取人昵称和领取时间
 */
public class ReceiveRecordAdapter extends EasyRecyclerAdapter<ReceiveRecordBean> {

    public ReceiveRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Finds its two views once, when the holder is created.
     */
    class ViewHolder extends BaseViewHolder<ReceiveRecordBean> {
        TextView tvName;
        TextView tvTime;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_receive_record);
            tvName = itemView.findViewById(R.id.receiveRecord_tv_name);
            tvTime = itemView.findViewById(R.id.receiveRecord_tv_time);
        }

        @Override
        public void setData(ReceiveRecordBean data) {
            super.setData(data);
            tvName.setText(data.getNickname());
            // addtime is displayed as received, with no date formatting here.
            tvTime.setText(data.getAddtime());
        }
    }
}
