/*
 * Lists messages in a RecyclerView, with one of two row designs picked from each message's type
 * string. Types 1 and 2 use the system layout, 3 and 4 use the order layout, and any other type
 * falls back to the system layout. Both holders fill their texts and show or hide a badge pinned
 * to the content area. They send content taps and delete taps to the one OnHandlerListener held by
 * the adapter, along with the data position.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import q.rorbin.badgeview.QBadgeView;

/**
 * 消息
 */

public class MessageListAdapter extends EasyRecyclerAdapter<MessageBean.ListBean> {
    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value returned by getViewType, which is the parsed message type.
        switch (viewType) {
            case 1:
            case 2:
                return new SystemViewHolder(parent);
            case 3:
            case 4:
                return new OrderViewHolder(parent);
        }
        // Reached for any type outside 1 to 4, for example 0 or 9.
        return new SystemViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // type must be a decimal integer string. Otherwise parseInt throws NumberFormatException
        // while rows are laid out.
        return Integer.parseInt(getItem(position).getType());
    }

    class SystemViewHolder extends BaseViewHolder<MessageBean.ListBean> {
        @BindView(R.id.message_swipeMenu)
        SwipeMenuLayout swipeMenu;
        @BindView(R.id.message_linear)
        LinearLayout linearContent;
        @BindView(R.id.message_tv_title)
        TextView tvTitle;
        @BindView(R.id.message_tv_desc)
        TextView tvDesc;
        @BindView(R.id.message_tv_delete)
        TextView tvDelete;

        /**
         * Badge created once per holder and reused across binds.
         */
        QBadgeView badgeRead;

        public SystemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            ButterKnife.bind(this, itemView);
            // The badge is anchored to the top start corner of the content area, offset 3 and 2
            // dp. It has no shadow and a 1 px text size, so its single-space text keeps it small.
            badgeRead = new QBadgeView(getContext());
            badgeRead.bindTarget(linearContent)
                    .setShowShadow(false)
                    .setBadgeTextSize(1f, false)
                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                    .setGravityOffset(3, 2, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }

        @Override
        public void setData(MessageBean.ListBean data) {
            super.setData(data);
            tvTitle.setText(data.getTitle());
            tvDesc.setText(data.getContent());
            // Only a viewed value of exactly "1" shows the badge; null or any other value hides
            // it. Both branches run on every bind because holders are recycled and would otherwise
            // keep the previous message's badge.
            if (TextUtils.equals("1", data.getViewed())) {
                badgeRead.setBadgeText(" ");
            } else {
                badgeRead.hide(false);
            }
            // Listeners are set again on each bind. They read onHandlerListener at click time, so
            // a listener set later still takes effect.
            linearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());
                    }
                }
            });
            // The delete tap only reports the position; this adapter does not remove the item
            // itself.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onDelete(getDataPosition());
                    }
                }
            });
        }

    }

    class OrderViewHolder extends BaseViewHolder<MessageBean.ListBean> {
        @BindView(R.id.message_swipeMenu)
        SwipeMenuLayout swipeMenu;
        @BindView(R.id.message_linear)
        LinearLayout linearContent;
        @BindView(R.id.message_tv_title)
        TextView tvTitle;
        @BindView(R.id.message_tv_delete)
        TextView tvDelete;
        @BindView(R.id.message_tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.message_tv_orderPrice)
        TextView tvOrderPrice;
        @BindView(R.id.message_tv_orderTime)
        TextView tvOrderTime;
        @BindView(R.id.message_tv_remark)
        TextView tvRemark;

        QBadgeView badgeRead;

        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_order);
            ButterKnife.bind(this, itemView);
            // Same badge setup as the system holder, anchored to this layout's content area.
            badgeRead = new QBadgeView(getContext());
            badgeRead.bindTarget(linearContent)
                    .setShowShadow(false)
                    .setBadgeTextSize(1f, false)
                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                    .setGravityOffset(3, 2, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }

        @Override
        public void setData(MessageBean.ListBean data) {
            super.setData(data);
            // The title line shows the message's status, not a title field.
            tvTitle.setText(data.getStatus());
            tvOrderNo.setText("订  单  号： " + data.getCode());
            tvOrderPrice.setText("订单金额： ￥" + data.getAmount());
            tvOrderTime.setText("发生时间： " + data.getAddtime());
            // Null or empty tips fall back to the fixed prompt text.
            tvRemark.setText(TextUtils.isEmpty(data.getTips()) ? "查看详情" : data.getTips());
            if (TextUtils.equals("1", data.getViewed())) {
                badgeRead.setBadgeText(" ");
            } else {
                badgeRead.hide(false);
            }
            linearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());
                    }
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onDelete(getDataPosition());
                    }
                }
            });
        }

    }

    /**
     * One listener shared by both holder kinds. While it is null, taps are ignored.
     */
    private MessageListAdapter.OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(MessageListAdapter.OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Both callbacks receive the holder's data position.
     */
    public interface OnHandlerListener {
        void onClick(int position);

        void onDelete(int position);
    }

}
