/*
 * Shows a selectable cart of MaterialCarBean items, each row with a quantity editor, check box and
 * delete action. Row edits write straight into the bean's quantity or chosen flag, refresh the
 * list, then report to OnCarChangedListener. Adding or removing items also fires checkChange, so
 * the owner can recompute totals. getTotalPrice, isChooseAll and getChooseGoods read the chosen
 * flags across all items, and chooseAll and clearChoose set them in bulk. Deletion is only
 * requested through OnDeleteClickListener; the adapter removes nothing on its own.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialCarBean;
import com.dw.localstoremerchant.widget.NumberEditView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MaterialCarAdapter extends RecyclerArrayAdapter<MaterialCarBean> {
    /**
     * Receives the bean whose delete text was tapped.
     */
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Told after selection or quantity changes and after add or remove; it may be null, and every
     * call site checks.
     */
    private OnCarChangedListener onCarChangedListener;

    public MaterialCarAdapter(Context context) {
        super(context);
    }

    @Override
    public void addAll(Collection<? extends MaterialCarBean> collection) {
        // The listener is notified after the super call, so it sees the new contents.
        super.addAll(collection);
        if (onCarChangedListener!=null){
            onCarChangedListener.checkChange();
        }
    }

    @Override
    public void remove(MaterialCarBean object) {
        super.remove(object);
        if (onCarChangedListener!=null){
            onCarChangedListener.checkChange();
        }
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        if (onCarChangedListener!=null){
            onCarChangedListener.checkChange();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MaterialCarBean> {
        @BindView(R.id.item_mall_iv_logo)
        ImageView ivLogo;
        @BindView(R.id.item_mall_tv_name)
        TextView tvName;
        @BindView(R.id.item_mall_tv_desc)
        TextView tvDesc;
        @BindView(R.id.item_mall_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_mall_tv_number)
        NumberEditView numberEditView;
        @BindView(R.id.item_checkBox)
        CheckBox checkBox;
        @BindView(R.id.item_tv_delete)
        TextView tvDelete;
        ViewHolder(View itemView) {
            super((ViewGroup) itemView, R.layout.item_material_car_list);
            // the inflated row (this.itemView), not the parent passed in under the same name
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(final MaterialCarBean data) {
            super.setData(data);
            Glide.with(getContext()).load(data.getIcon().getXs()).into(ivLogo);
            tvName.setText(data.getName());
            tvDesc.setText(data.getProperty());
            tvPrice.setText("￥"+data.getPrice());
            numberEditView.setNum(data.getQuantity());
            numberEditView.setMinnum(1);
            checkBox.setChecked(data.isChoose());
            // Both callbacks write the new number into the bean before notifying, so totals
            // reflect it: a chosen item at price "4.5" going from 2 to 3 raises getTotalPrice by
            // 4.5.
            numberEditView.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
                @Override
                public void getAddNowNum(int addnum) {
                    data.setQuantity(addnum);
                    notifyDataSetChanged();
                    if (onCarChangedListener!=null){
                        onCarChangedListener.numberChange(data,addnum);
                    }
                }

                @Override
                public void getcutNowNum(int cutnum) {
                    data.setQuantity(cutnum);
                    notifyDataSetChanged();
                    if (onCarChangedListener!=null){
                        onCarChangedListener.numberChange(data,cutnum);
                    }
                }
            });
            // A click listener rather than a checked-change listener, so setChecked during binding
            // above does not fire it; only user taps write the flag back.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setChoose(checkBox.isChecked());
                    notifyDataSetChanged();
                    if (onCarChangedListener!=null){
                        onCarChangedListener.checkChange();
                    }
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener!=null){
                        onDeleteClickListener.onClick(data);
                    }
                }
            });

        }
    }

    /**
     * Sums quantity times parsed price over chosen items only: chosen 2 × "3.5" and 1 × "10" give
     * 17.0, and unchosen items add nothing. A price that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    public double getTotalPrice(){
        Double totilaPrice = 0.0;
        for (MaterialCarBean goods:getAllData()){
            if (goods.isChoose()){
                totilaPrice += goods.getQuantity()*Double.parseDouble(goods.getPrice());
            }
        }
        return totilaPrice;
    }

    /**
     * Marks every item chosen and passes each back through update at its own index, then fires
     * checkChange once for the whole batch.
     */
    public void chooseAll(){
        for (int i = 0; i < getAllData().size(); i++) {
            MaterialCarBean data = getAllData().get(i);
            data.setChoose(true);
            update(data,i);
        }
        if (onCarChangedListener!=null){
            onCarChangedListener.checkChange();
        }
    }

    /**
     * Mirror of chooseAll with the flag cleared.
     */
    public void clearChoose(){
        for (int i = 0; i < getAllData().size(); i++) {
            MaterialCarBean data = getAllData().get(i);
            data.setChoose(false);
            update(data,i);
        }
        if (onCarChangedListener!=null){
            onCarChangedListener.checkChange();
        }
    }

    /**
     * An empty cart returns false; otherwise the result is true only when no item is unchosen.
     */
    public boolean isChooseAll(){
        if (getAllData().size()>0){
            for (MaterialCarBean goods: getAllData()){
                if (!goods.isChoose()){
                    return false;
                }
            }
        }else {
            return false;
        }
        return true;
    }

    /**
     * Returns a new list, so changing it does not change the adapter's item list; the beans in it
     * are the same objects.
     */
    public List<MaterialCarBean> getChooseGoods(){
        List<MaterialCarBean> data = new ArrayList<>();
        for (MaterialCarBean goods:getAllData()){
            if (goods.isChoose()){
                data.add(goods);
            }
        }
        return data;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnCarChangedListener(OnCarChangedListener onCarChangedListener) {
        this.onCarChangedListener = onCarChangedListener;
    }

    public interface OnDeleteClickListener {
        void onClick(MaterialCarBean goods);
    }

    /**
     * checkChange carries no data, so a receiver reads the state it needs from the adapter, for
     * example via getTotalPrice or isChooseAll.
     */
    public interface OnCarChangedListener {
        void checkChange();
        void numberChange(MaterialCarBean goods,int number);
    }
}
