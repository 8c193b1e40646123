/*
 * Binds the merchant's goods categories. Each row shows the name and goods count and carries add
 * and edit buttons that report the row position to an OnHandlerListener. The screen reorders rows
 * by dragging, then calls getSortJson, which reads the adapter's current list order and serialises
 * it for the server. The listener field is the only state besides the data list, and it is read
 * when a button is tapped.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant's own goods categories with their goods count; each row offers 添加商品 and 编辑
 * (the screen shows the choices). Rows are reordered by dragging, and getSortJson gives the order
 * to send to the server.
 */
public class GoodsCategoryAdapter extends EasyRecyclerAdapter<GoodsCategoryBean> {

    /**
     * May be null. Taps are ignored until the screen sets it.
     */
    private OnHandlerListener onHandlerListener;

    public GoodsCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Both callbacks receive the data position of the tapped row, not a category id.
     */
    public interface OnHandlerListener {
        void onClickEdit(int position);

        void onClickAdd(int position);
    }

    /**
     * The current order as a JSON array of {"id", "sort"} objects, sort counting from 1 in list
     * order, e.g. [{"id":"7","sort":"1"},{"id":"3","sort":"2"}].
     */
    public String getSortJson() {
        // Each map becomes one {"id","sort"} object. LinkedHashMap keeps id before sort in the
        // output, and an empty list produces "[]".
        List<Map<String, String>> sorts = new ArrayList<>();
        for (int i = 0; i < getAllData().size(); i++) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", getAllData().get(i).getId());
            // sort is written as a string here, e.g. "1", "2", unlike GoodsListAdapter, which
            // writes numbers.
            item.put("sort", String.valueOf(i + 1));
            sorts.add(item);
        }
        return new Gson().toJson(sorts);
    }

    class ViewHolder extends BaseViewHolder<GoodsCategoryBean> {

        TextView tvName;
        TextView tvNumber;
        TextView tvAdd;
        TextView tvEdit;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_category);
            tvName = itemView.findViewById(R.id.item_goodsCategory_tv_name);
            tvNumber = itemView.findViewById(R.id.item_goodsCategory_tv_number);
            tvAdd = itemView.findViewById(R.id.item_goodsCategory_tv_add);
            tvEdit = itemView.findViewById(R.id.item_goodsCategory_tv_edit);
        }

        @Override
        public void setData(GoodsCategoryBean data) {
            super.setData(data);
            tvName.setText(data.getCat_name());
            // An empty count shows as 共0件商品, and "12" shows 共12件商品.
            tvNumber.setText("共" + (TextUtils.isEmpty(data.getNumber()) ? "0" : data.getNumber()) + "件商品");
            // Positions are read at tap time, so they stay right after rows are dragged.
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClickAdd(getDataPosition());
                    }
                }
            });
            // Listeners are set again on every bind, replacing those from the holder's previous
            // row.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClickEdit(getDataPosition());
                    }
                }
            });
        }
    }
}
