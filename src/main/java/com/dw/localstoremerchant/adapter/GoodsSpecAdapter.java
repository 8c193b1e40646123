/*
 * Lists a material's spec properties, each shown as a title plus a row of selectable labels. A
 * selection change is recorded on the PropertyBean first and then reported to an optional
 * adapter-level listener together with the row's data position.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class GoodsSpecAdapter extends RecyclerArrayAdapter<MaterialDetailsBean.PropertyBean> {

    public GoodsSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<MaterialDetailsBean.PropertyBean> {

        @BindView(R.id.goodsSpec_tv_title)
        TextView goodsSpecTt;
        @BindView(R.id.goodsSpec_labelsView)
        LabelsView labelsView;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_spec);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MaterialDetailsBean.PropertyBean data) {
            super.setData(data);
            goodsSpecTt.setText(data.getLable());
            // The bean's value list is passed as a raw ArrayList, and its entries become the
            // labels.
            labelsView.setLabels((ArrayList) data.getValue());
            labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object value, boolean isSelect, int position) {
                    // Selecting stores the text of the label's value as the chosen value;
                    // deselecting stores an empty string.
                    data.setChooseValues(isSelect ? value.toString() : "");
                    if (onLabelSelectChangeListener != null) {
                        // Passes data.toString() as the value rather than the label's own value;
                        // position is the label's index within this row.
                        onLabelSelectChangeListener.onLabelSelectChange(getDataPosition(), label, data.toString(), isSelect, position);
                    }
                }
            });
        }
    }

    /**
     * Optional; when it is null, selections are still saved on the beans but no listener is told.
     */
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener onLabelSelectChangeListener) {
        this.onLabelSelectChangeListener = onLabelSelectChangeListener;
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(int dataPosition, TextView label, String value, boolean isSelect, int position);
    }
}
