/*
 * Multi-choice list of service models, kept as a bitmask in chooseType. Each bind ticks its
 * checkbox from the bit for that model's id, and ticking or unticking sets or clears that bit
 * without redrawing the list. The question link notifies both the position listener and the
 * Callback.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.AuthModelBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * The service models of the certification step (model id 0 送货上门, id 1 到店消费); several may be
 * ticked. The choice is kept as the shop type: 1 delivery, 2 in-store, 3 both, 0 none.
 */
public class AuthModelAdapter extends EasyRecyclerAdapter<AuthModelBean> {

    /**
     * Bit (1 << model id) is set for every ticked model.
     */
    private int chooseType = 0;
    /**
     * Gets the data position of the row whose question link was tapped.
     */
    private OnHandlerLisnener onHandlerLisnener;
    /**
     * Chooses door or store text by model id, not by position.
     */
    private Callback callback;

    public AuthModelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * For example, ticking both models gives 1 | 2 = 3, and then unticking delivery gives 3 & ~1 =
     * 2.
     */
    public int getChooseType() {
        return chooseType;
    }

    /**
     * Redraws every row so each checkbox follows the new mask, e.g. 3 ticks both and 0 ticks none.
     */
    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
        notifyDataSetChanged();
    }

    public void setOnHandlerLisnener(OnHandlerLisnener onHandlerLisnener) {
        this.onHandlerLisnener = onHandlerLisnener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface OnHandlerLisnener {
        /**
         * The explanation of the model at this position was asked for.
         */
        void onClickQuestion(int index);
    }

    /**
     * Opens the explanation of a model: delivery (id 0) asks for the door one, in-store (id 1)
     * for the store one.
     */
    public interface Callback {
        void setToStoreDesc();

        void setToDoorDesc();
    }

    private static int bitOf(AuthModelBean bean) {
        // Model id 0 maps to bit 1 and id 1 to bit 2, which gives the shop type values 1, 2 and 3.
        return 1 << bean.getId();
    }

    class ViewHolder extends BaseViewHolder<AuthModelBean> {

        ImageView ivIcon;
        TextView tvTitle;
        CheckBox cbLabel;
        TextView tvQuestion;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_auth_model);
            ivIcon = itemView.findViewById(R.id.item_authModel_iv_icon);
            tvTitle = itemView.findViewById(R.id.item_authModel_tv_title);
            cbLabel = itemView.findViewById(R.id.item_authModel_cb_label);
            tvQuestion = itemView.findViewById(R.id.item_authModel_tv_question);
        }

        @Override
        public void setData(final AuthModelBean data) {
            super.setData(data);
            ivIcon.setImageResource(data.getIcon());
            tvTitle.setText(data.getTitle());
            cbLabel.setText(data.getLabel());
            // The old listener is dropped before the state is set, so binding does not change the
            // choice.
            cbLabel.setOnCheckedChangeListener(null);
            cbLabel.setChecked((chooseType & bitOf(data)) != 0);
            cbLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // No redraw is needed, because the checkbox already shows the new state.
                        chooseType |= bitOf(data);
                    } else {
                        chooseType &= ~bitOf(data);
                    }
                }
            });
            tvQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerLisnener != null) {
                        // Both listeners run on the same tap when both are set.
                        onHandlerLisnener.onClickQuestion(getDataPosition());
                    }
                    if (callback != null) {
                        // Only id 0 counts as delivery. Every other id opens the store
                        // explanation.
                        if (data.getId() == 0) {
                            callback.setToDoorDesc();
                        } else {
                            callback.setToStoreDesc();
                        }
                    }
                }
            });
        }
    }
}
