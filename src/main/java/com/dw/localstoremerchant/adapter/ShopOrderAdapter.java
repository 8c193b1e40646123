/*
 * Lists a shop's orders in item_order rows, filling in the order code, first product, item count,
 * total, status text and tip text. It never shows the courier panel or any action except deletion.
 * ViewHolder.setData first resets the panel, the tip text and both buttons to fixed defaults, then
 * shows a delete button only for statuses outside 1 to 4. Deletions and taps on the row reach the
 * adapter's OrderClick listener with the order id.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class ShopOrderAdapter extends EasyRecyclerAdapter<OrderBean> {

    /**
     * Read when a click happens, so a null listener just drops the click.
     */
    OrderClick click;
    Context context;

    public void setClick(OrderClick click) {
        this.click = click;
    }

    public ShopOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * One holder type serves all rows, so viewType is unused.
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
        TextView ioOrderBtn2;
        @BindView(R.id.io_btn_rl)
        RelativeLayout bottomView;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final OrderBean data) {
            super.setData(data);
            // Uses the same text formats as the delivery list: 等3件商品 for a count of 3, ×2 for a
            // quantity of 2, and ￥ before the total.
            ioAllGoods.setText("等" + data.getProduct_count() + "件商品");
            ioOrderNum.setText(data.getCode());
            ioGoodsName.setText(data.getName());
            ioGoodsNum.setText("×" + data.getQuantity());
            ioGoodsPrice.setText("￥" + data.getTotal_amount());
            ioOrderState.setText(data.getStatus_desc());
            ioGoodsPayState.setText(data.getTips());
            ImageLoad.load(context, ioGoodsImage, data.getIcon());
            // The day index is shown exactly as received, including "0".
            ioOrderTagNumber.setText(data.getMerchant_day_index());
            // These defaults apply on every bind: courier panel hidden, tip text shown, both
            // buttons hidden. The switch only adds to them, so a reused row starts clean.
            sendView.setVisibility(View.GONE);
            ioGoodsPayState.setVisibility(View.VISIBLE);
            ioOrderBtn1.setVisibility(View.GONE);
            ioOrderBtn2.setVisibility(View.GONE);
            // parseInt throws NumberFormatException on a null or non-numeric status. Statuses 1 to
            // 4 keep the defaults.
            switch (Integer.parseInt(data.getStatus())) {
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
                // Other values, such as 0 or 5, reveal the delete button (删除订单), whose click calls
                // onDelete.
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
                    break;
            }
            // Set again on each bind, so a tap on the row always opens the order currently shown.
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
     * Only the two actions this list offers.
     */
    public interface OrderClick {
        void onDelete(String orderId);

        void onDetail(String orderId);
    }

}
