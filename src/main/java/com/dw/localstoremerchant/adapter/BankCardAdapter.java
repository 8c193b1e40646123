/*
 * Lists the merchant's withdrawal accounts. Alipay accounts (type "2") are shown by account, and
 * bank cards by bank name with a masked number from showNumber. A row tap and a 解绑 tap each report
 * the current data position to the OnHandlerListener.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * The merchant's withdrawal accounts: bank cards (type "1") or Alipay accounts (type "2"). A tap
 * on the row reports onClick, a tap on 解绑 reports onDelete, both with the data position.
 */
public class BankCardAdapter extends EasyRecyclerAdapter<BankCardBean.ListBean> {

    /**
     * Reuses the listener interface of MessageListAdapter, so onClick and onDelete here take a
     * data position.
     */
    private MessageListAdapter.OnHandlerListener onHandlerListener;

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerListener(MessageListAdapter.OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * A bank card number shows only its last four digits, e.g. "6222021234567890" gives
     * "**** **** **** 7890"; Alipay accounts are shown in full.
     */
    static String showNumber(BankCardBean.ListBean data) {
        // A null number becomes "", and spaces at the ends are trimmed before its length is
        // checked.
        String number = data.getAccount_number() == null ? "" : data.getAccount_number().trim();
        // Four or fewer characters are shown unmasked, e.g. "7890" stays "7890", because there is
        // nothing to hide in front of the last four.
        if (TextUtils.equals("2", data.getType()) || number.length() <= 4) {
            return number;
        }
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    class ViewHolder extends BaseViewHolder<BankCardBean.ListBean> {

        ImageView ivIcon;
        TextView tvBank;
        TextView tvName;
        TextView tvNumber;
        TextView tvDelete;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bank_card);
            ivIcon = itemView.findViewById(R.id.item_bankCard_iv_icon);
            tvBank = itemView.findViewById(R.id.item_bankCard_tv_bank);
            tvName = itemView.findViewById(R.id.item_bankCard_tv_name);
            tvNumber = itemView.findViewById(R.id.item_bankCard_tv_number);
            tvDelete = itemView.findViewById(R.id.item_bankCard_tv_delete);
        }

        @Override
        public void setData(BankCardBean.ListBean data) {
            super.setData(data);
            ImageLoad.load(getContext(), ivIcon, data.getIcon(), R.drawable.ic_default_icon);
            boolean alipay = TextUtils.equals("2", data.getType());
            // Bank cards show open_bank. Alipay rows show a fixed label, whatever open_bank holds.
            tvBank.setText(alipay ? "支付宝" : data.getOpen_bank());
            // The "户名：" prefix appears only when there is a name, so a missing name leaves an
            // empty line.
            tvName.setText(TextUtils.isEmpty(data.getAccount_name()) ? "" : "户名：" + data.getAccount_name());
            tvNumber.setText(showNumber(data));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        // The position is read at tap time, so it matches the row's current data
                        // after recycling.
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
}
