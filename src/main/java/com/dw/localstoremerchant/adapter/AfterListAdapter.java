/*
 * Lists after-sale refund requests, one SalesOrderBean per row. Each row shows title, quantity,
 * order code, refund amount and icon. The status decides whether the agree and reject buttons or a
 * plain divider view is visible. Taps on the buttons and on the row go to the MyClick callback
 * stored by setClick. Those listeners call click without a null check, so setClick has to be
 * called before any row can be tapped.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.SalesOrderBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class AfterListAdapter extends EasyRecyclerAdapter<SalesOrderBean> {

    Context context;
    /**
     * Receives every button and row tap from all rows. It stays null until setClick is called.
     */
    MyClick click;

    public AfterListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * onAgree and onRefound receive the order code, while onDetail receives the record id, so
     * implementers must not treat the two strings as the same key.
     */
    public interface MyClick {
        void onAgree(String code);

        void onRefound(String code);

        void onDetail(String id);
    }

    class ViewHolder extends BaseViewHolder<SalesOrderBean> {

        @BindView(R.id.iso_tv)
        TextView isoTv;
        @BindView(R.id.iso_order_num)
        TextView isoOrderNum;
        @BindView(R.id.iso_order_state)
        TextView isoOrderState;
        @BindView(R.id.iso_goods_image)
        ImageView isoGoodsImage;
        @BindView(R.id.iso_goods_name)
        TextView isoGoodsName;
        @BindView(R.id.iso_tv1)
        TextView isoTv1;
        @BindView(R.id.iso_refund_amount)
        TextView isoRefundAmount;
        @BindView(R.id.iso_goods_quantity)
        TextView isoGoodsQuantity;
        @BindView(R.id.iso_reject_refund)
        TextView isoRejectRefund;
        @BindView(R.id.iso_agree_refund)
        TextView isoAgreeRefund;
        @BindView(R.id.iso_btn_rl)
        RelativeLayout isoBtnRl;
        @BindView(R.id.iso_view)
        View isoView;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sales_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SalesOrderBean data) {
            super.setData(data);
            isoGoodsName.setText(data.getTitle());
            isoGoodsQuantity.setText("×" + data.getQuantity());
            isoOrderNum.setText(data.getCode());
            isoRefundAmount.setText("￥" + data.getRefund_amount());
            ImageLoad.load(context, isoGoodsImage, data.getIcon());
            // Status "3" shows the button bar and hides isoView, while "2" and "4" do the reverse.
            // Any other status changes neither view, so the row keeps whatever visibility the
            // holder had from its previous data.
            switch (data.getStatus()) {
                case "2":
                    isoBtnRl.setVisibility(View.GONE);
                    isoView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    isoBtnRl.setVisibility(View.VISIBLE);
                    isoView.setVisibility(View.GONE);
                    break;
                case "4":
                    isoBtnRl.setVisibility(View.GONE);
                    isoView.setVisibility(View.VISIBLE);
                    break;
            }
            isoOrderState.setText(data.getStatus_name());
            // Listeners are replaced on every setData call, so a recycled holder reports the code
            // of the row it now shows, not of an earlier one.
            isoAgreeRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onAgree(data.getCode());
                }
            });
            isoRejectRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onRefound(data.getCode());
                }
            });
            // A tap anywhere else on the row opens the detail for the record's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onDetail(data.getId());
                }
            });
        }
    }
}
