/*
 * Shows a history of feedback entries as collapsible rows, each with a replied or unreplied badge.
 * Tapping a row's title flips the entry's open flag and rebinds the list, so the row expands or
 * collapses. The expansion state lives in each ListBean, so it survives holder recycling.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.HistoryFeedBackBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

public class FeedBackAdapter extends EasyRecyclerAdapter<HistoryFeedBackBean.ListBean> {

    public FeedBackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<HistoryFeedBackBean.ListBean> {

        @BindView(R.id.feedback_tv_status)
        TextView tvStatus;
        @BindView(R.id.feedback_tv_title)
        TextView tvTitle;
        @BindView(R.id.feedback_tv_content)
        TextView tvContent;
        @BindView(R.id.feedback_tv_back)
        TextView tvBack;
        @BindView(R.id.feedback_linear_details)
        LinearLayout linearDetails;

        private HistoryFeedBackBean.ListBean data;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_feedback);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(HistoryFeedBackBean.ListBean data) {
            super.setData(data);
            this.data = data;
            // Status "2" picks the "已回复" label and the green background; any other status,
            // including null, picks "未回复" and the accent background.
            tvStatus.setText(TextUtils.equals("2", data.getStatus()) ? "已回复" : "未回复");
            tvStatus.setBackgroundResource(TextUtils.equals("2", data.getStatus()) ? R.drawable.shape_bg_oval_green : R.drawable.shape_bg_oval_accent);
            tvContent.setText(data.getContent());

            // The reply line shows only when the status is "2" and a reply text exists, so a
            // replied entry with an empty reply keeps it hidden.
            if (TextUtils.equals("2", data.getStatus()) && !TextUtils.isEmpty(data.getReply())) {
                tvBack.setText(data.getReply());
                tvBack.setVisibility(View.VISIBLE);
            } else {
                tvBack.setVisibility(View.GONE);
            }

            // Open rows show just the time in the title with a down arrow and reveal the details.
            // Closed rows hide the details and append the content after the time with a right
            // arrow, so the content stays readable when collapsed.
            if (data.isOpen()) {
                tvTitle.setText("[ " + data.getAddtime() + " ]");
                HUtil.setTextViewDrawable(getContext(), tvTitle, R.mipmap.ic_arrow_down, 2, 5);
                linearDetails.setVisibility(View.VISIBLE);
            } else {
                linearDetails.setVisibility(View.GONE);
                HUtil.setTextViewDrawable(getContext(), tvTitle, R.mipmap.ic_arrow_right, 2, 5);
                tvTitle.setText("[ " + data.getAddtime() + " ]    " + data.getContent());
            }
        }

        @OnClick(R.id.feedback_tv_title)
        public void onViewClicked() {
            // Toggles the flag on the bean rather than on the view, then rebinds all rows so
            // setData redraws this one.
            data.setOpen(!data.isOpen());
            notifyDataSetChanged();
        }
    }
}
