/*
 * Backs a list of editable product variants, where each row edits a name, price, weight and
 * optional stock quantity and writes every keystroke straight into the matching
 * RequestVariantBean. Only the last row takes view type 1, so only that row shows the bottom
 * footer. Toggling the inventory switch rewrites the item's limit flag and rebinds the whole list.
 * A caller can use getEmptyPostion to find the first row still missing required input before
 * submitting, and row removal is handed to an OnHandlerListener the caller sets.
 */
package com.dw.localstoremerchant.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.InputUtils;

public class EditGoodsSpecAdapter extends EasyRecyclerAdapter<GoodsBean.RequestVariantBean> {

    /**
     * Optional; when it is null, tapping remove does nothing.
     */
    private OnHandlerListener onHandlerListener;

    public EditGoodsSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, viewType);
    }

    @Override
    public int getViewType(int position) {
        // Only the last position gets type 1: with 3 items, positions 0 and 1 are type 0 and
        // position 2 is type 1, and a single item is type 1.
        return position < getCount() - 1 ? 0 : 1;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Receives the data position of the row whose remove view was tapped; the listener does the
     * actual removal.
     */
    public interface OnHandlerListener {
        void onRemove(int position);
    }

    class ViewHolder extends BaseViewHolder<GoodsBean.RequestVariantBean> {

        @BindView(R.id.et_specName)
        EditText etSpecName;
        @BindView(R.id.tv_remove)
        TextView tvRemove;
        @BindView(R.id.et_specPrice)
        EditText etSpecPrice;
        @BindView(R.id.et_specWeight)
        EditText etSpecWeight;
        @BindView(R.id.switch_inventory)
        SwitchCompat switchInventory;
        @BindView(R.id.et_inventoryNumber)
        EditText etInventoryNumber;
        @BindView(R.id.linear_inventoryNumber)
        LinearLayout linearInventoryNumber;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        /**
         * Fixed at construction from the adapter's view type; setData uses it to decide whether
         * the footer is visible.
         */
        int viewType;
        private GoodsBean.RequestVariantBean data;

        public ViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_edit_goods_spec);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;

            // Restricts the price and weight fields to decimal input; this is set once per holder,
            // not on every bind.
            InputUtils.setLimitInputDecimal(etSpecPrice);
            InputUtils.setLimitInputDecimal(etSpecWeight);
        }

        @Override
        public void setData(GoodsBean.RequestVariantBean data) {
            super.setData(data);
            this.data = data;
            tvBottom.setVisibility(viewType == 0 ? View.GONE : View.VISIBLE);

            // The tag holds the position this holder is bound to, and all four text watchers read
            // it, so edits are written to the item at that position.
            etSpecName.setTag(getDataPosition());
            // Empty or null bean fields show as blank text.
            etSpecName.setText(TextUtils.isEmpty(data.getProperty()) ? "" : data.getProperty());
            etSpecPrice.setText(TextUtils.isEmpty(data.getPrice()) ? "" : data.getPrice());
            etSpecWeight.setText(TextUtils.isEmpty(data.getWeight()) ? "" : data.getWeight());
            etInventoryNumber.setText(TextUtils.isEmpty(data.getQuantity()) ? "" : data.getQuantity());

            // Flag "2" turns the switch on and fades the quantity row out; any other value,
            // including null, leaves the switch off and shows the row.
            if (TextUtils.equals(data.getIs_limited(), "2")) {
                switchInventory.setChecked(true);
            } else {
                switchInventory.setChecked(false);
                etInventoryNumber.setText(data.getQuantity());
            }

            // When the switch is on, this fades to alpha 0 and, once the animation ends, sets the
            // row INVISIBLE so it keeps its space but is hidden; otherwise it fades back to 1 and
            // VISIBLE.
            linearInventoryNumber.animate().alpha(switchInventory.isChecked() ? 0 : 1).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    linearInventoryNumber.setVisibility(switchInventory.isChecked() ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            // Drops focus from the edit fields so none of them stays focused while the row shows
            // new data.
            etSpecName.clearFocus();
            etSpecPrice.clearFocus();
            etSpecWeight.clearFocus();
            etInventoryNumber.clearFocus();
            etSpecName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes the current name text into the item at the tagged position on every
                    // change.
                    getItem((Integer) etSpecName.getTag()).setProperty(editable.toString());
                }
            });

            etSpecPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getItem((Integer) etSpecName.getTag()).setPrice(editable.toString());
                }
            });

            etSpecWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getItem((Integer) etSpecName.getTag()).setWeight(editable.toString());
                }
            });

            etInventoryNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getItem((Integer) etSpecName.getTag()).setQuantity(editable.toString());
                }
            });
        }

        /**
         * Branches on the clicked view's id; both ids are wired through the binding class.
         */
        @OnClick({R.id.tv_remove, R.id.switch_inventory})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_remove:
                    if (onHandlerListener != null) {
                        onHandlerListener.onRemove(getDataPosition());
                    }
                    break;
                case R.id.switch_inventory:
                    // Switching on writes "2" and empties the quantity, and switching off writes
                    // "1", which matches getEmptyPostion demanding a quantity only under "1".
                    data.setIs_limited(switchInventory.isChecked() ? "2" : "1");
                    if (switchInventory.isChecked()) {
                        data.setQuantity("");
                    }
                    // Rebinds every row so the quantity row's fade and text reflect the new flag.
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns the index of the first item that has an empty name, price or weight, or has flag "1"
     * with an empty quantity. It returns -1 for an empty list or when every item is complete; for
     * example, items [complete, flag "1" with blank quantity] give 1.
     */
    public int getEmptyPostion() {
        if (getCount() == 0) return -1;
        for (int i = 0; i < getAllData().size(); i++) {
            GoodsBean.RequestVariantBean data = getAllData().get(i);
            if (TextUtils.isEmpty(data.getProperty())
                    || TextUtils.isEmpty(data.getPrice())
                    || TextUtils.isEmpty(data.getWeight())
                    || (TextUtils.equals(data.getIs_limited(), "1") && TextUtils.isEmpty(data.getQuantity()))) {
                return i;
            }
        }
        return -1;
    }
}
