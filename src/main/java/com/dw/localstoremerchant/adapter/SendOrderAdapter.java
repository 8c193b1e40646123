/*
 * Lists orders for the delivery workflow. Each row shows the order code, first product, item
 * count, total and status text. It then picks which action buttons and which panel (courier
 * details or tip text) to show from the numeric status and the shipping fields. ViewHolder.setData
 * does all of this on every bind. The buttons report back, with the order id, through the
 * OrderClick listener held by the adapter, and that listener may be set or replaced at any time
 * because each click reads the field when it fires.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.OrderBean;
import com.dw.localstoremerchant.widget.CountdownTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class SendOrderAdapter extends EasyRecyclerAdapter<OrderBean> {

    /**
     * Shared by every row; while it is null, clicks are ignored.
     */
    OrderClick click;
    /**
     * Kept for the image loader calls in setData.
     */
    Context context;

    public void setClick(OrderClick click) {
        this.click = click;
    }

    public SendOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * All rows use one holder type, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrderBean> {

        @BindView(R.id.io_tv)
        TextView ioTv;
        @BindView(R.id.io_order_num)
        TextView ioOrderNum;
        @BindView(R.id.io_order_state)
        TextView ioOrderState;
        @BindView(R.id.io_goods_image)
        ImageView ioGoodsImage;
        @BindView(R.id.io_goods_name)
        TextView ioGoodsName;
        @BindView(R.id.io_order_tagNumber)
        TextView ioOrderTagNumber;
        @BindView(R.id.io_goods_num)
        TextView ioGoodsNum;
        @BindView(R.id.io_all_goods)
        TextView ioAllGoods;
        @BindView(R.id.io_goods_price)
        TextView ioGoodsPrice;
        @BindView(R.id.io_view)
        View ioView;
        @BindView(R.id.io_goods_pay_state)
        TextView ioGoodsPayState;
        @BindView(R.id.io_iv_sendHead)
        ImageView ioIvSendHead;
        @BindView(R.id.io_tv_sendName)
        TextView ioTvSendName;
        @BindView(R.id.io_tv_sendType)
        TextView ioTvSendType;
        @BindView(R.id.io_linear_send)
        LinearLayout sendView;
        @BindView(R.id.io_order_btn1)
        TextView ioOrderBtn1;
        @BindView(R.id.io_order_btn2)
        CountdownTextView ioOrderBtn2;
        @BindView(R.id.io_btn_rl)
        RelativeLayout bottomView;

        /**
         * Inflates item_order into parent and binds the annotated fields to it.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final OrderBean data) {
            super.setData(data);
            // Reads, for example, 等3件商品, meaning 3 items in total. The price gets a ￥ prefix and
            // the quantity a × prefix, as in ×2.
            ioAllGoods.setText("等" + data.getProduct_count() + "件商品");
            ioOrderNum.setText(data.getCode());
            ioGoodsName.setText(data.getName());
            ioGoodsNum.setText("×" + data.getQuantity());
            ioGoodsPrice.setText("￥" + data.getTotal_amount());
            ioOrderState.setText(data.getStatus_desc());
            ioGoodsPayState.setText(data.getTips());
            ImageLoad.load(context, ioGoodsImage, data.getIcon());
            // A day index of "0" or "#0" is shown as blank text. Any other value, such as "#12",
            // is shown as received.
            if (TextUtils.equals("0", data.getMerchant_day_index()) || TextUtils.equals("#0", data.getMerchant_day_index())) {
                ioOrderTagNumber.setText("");
            } else {
                ioOrderTagNumber.setText(data.getMerchant_day_index());
            }
            OrderBean.ShippingInfoBean send = data.getShipping_info();
            // Courier name, phone and status are filled only when shipping info has a name.
            // Whether the panel is shown is decided per status in the switch below.
            if (send != null && !TextUtils.isEmpty(send.getName())) {
                ImageLoad.loadCircle(context, ioIvSendHead, data.getShipping_info().getPortrait(), R.drawable.ic_default_header);
                ioTvSendName.setText(send.getName() + "（" + send.getMobile() + "）");
                ioTvSendType.setText(send.getStatus());
            }
            // The countdown is stopped on every bind and only case 2 starts it again, so rows in
            // other states leave it stopped.
            ioOrderBtn2.stop();
            // A null or non-numeric status makes parseInt throw NumberFormatException. Every
            // branch sets the visibility of both buttons, the tip text and the courier panel, so
            // nothing shown for a previous order in a reused row carries into the new one.
            switch (Integer.parseInt(data.getStatus())) {
                case 1:
                    ioOrderBtn1.setVisibility(View.GONE);
                    ioOrderBtn2.setVisibility(View.GONE);
                    ioGoodsPayState.setVisibility(View.VISIBLE);
                    sendView.setVisibility(View.GONE);
                    break;
                // Status 2 shows only the accept button (接单). Its countdown is built from
                // expect_take_time multiplied by 1000 (90 becomes 90000) and shown with an mm:ss
                // pattern. parseLong throws if that field is not a whole number.
                case 2:
                    ioGoodsPayState.setVisibility(View.GONE);
                    sendView.setVisibility(View.GONE);
                    ioOrderBtn1.setVisibility(View.GONE);
                    ioOrderBtn2.setVisibility(View.VISIBLE);
                    ioOrderBtn2.setTextValue("接单").setTimestamp(Long.parseLong(data.getExpect_take_time()) * 1000, "mm:ss").start();
                    ioOrderBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null)
                                click.onTake(data.getId());
                        }
                    });
                    break;
                // Status 3 with shipping_type "1" offers a confirm-delivery button (确认送达) that
                // calls onArrive. Otherwise there is no button, and the courier panel replaces the
                // tip text only when shipping info has a name.
                case 3:
                    ioOrderBtn1.setVisibility(View.GONE);
                    if ("1".equals(data.getShipping_type())) {
                        ioGoodsPayState.setVisibility(View.GONE);
                        ioOrderBtn2.setVisibility(View.VISIBLE);
                        ioOrderBtn2.setText("确认送达");
                        ioOrderBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (click != null)
                                    click.onArrive(data.getId());
                            }
                        });
                        sendView.setVisibility(View.GONE);
                    } else {
                        ioOrderBtn2.setVisibility(View.GONE);
                        if (data.getShipping_info() != null && !TextUtils.isEmpty(data.getShipping_info().getName())) {
                            sendView.setVisibility(View.VISIBLE);
                            ioGoodsPayState.setVisibility(View.GONE);
                        } else {
                            sendView.setVisibility(View.GONE);
                            ioGoodsPayState.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Status 4 never shows buttons. A shipping_type of "1" or an expense_type of "2"
                // forces the tip text; otherwise the same courier-or-tip choice as in status 3
                // applies.
                case 4:
                    ioOrderBtn1.setVisibility(View.GONE);
                    ioOrderBtn2.setVisibility(View.GONE);
                    if ("1".equals(data.getShipping_type())
                            ||
                            "2".equals(data.getExpense_type())) {
                        ioGoodsPayState.setVisibility(View.VISIBLE);
                        sendView.setVisibility(View.GONE);
                    } else {
                        if (data.getShipping_info() != null && !TextUtils.isEmpty(data.getShipping_info().getName())) {
                            sendView.setVisibility(View.VISIBLE);
                            ioGoodsPayState.setVisibility(View.GONE);
                        } else {
                            sendView.setVisibility(View.GONE);
                            ioGoodsPayState.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Any other status, such as 0 or 5, gets a delete button (删除订单) that calls
                // onDelete, plus the courier-or-tip choice. The if below decides the tip text,
                // overriding the GONE set just before it.
                default:
                    ioOrderBtn1.setVisibility(View.VISIBLE);
                    ioOrderBtn1.setText("删除订单");
                    ioOrderBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null)
                                click.onDelete(data.getId());
                        }
                    });
                    ioOrderBtn2.setVisibility(View.GONE);
                    ioGoodsPayState.setVisibility(View.GONE);
                    if (data.getShipping_info() != null && !TextUtils.isEmpty(data.getShipping_info().getName())) {
                        sendView.setVisibility(View.VISIBLE);
                        ioGoodsPayState.setVisibility(View.GONE);
                    } else {
                        sendView.setVisibility(View.GONE);
                        ioGoodsPayState.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Tapping anywhere on the row opens details for this order. The listener is replaced
            // on each bind, so it always carries the current order's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null)
                        click.onDetail(data.getId());
                }
            });
        }
    }

    /**
     * Callbacks from a row, each given the order id from getId.
     */
    public interface OrderClick {
        void onDelete(String orderId);

        void onArrive(String orderId);

        void onTake(String orderId);

        void onDetail(String orderId);
    }

}
