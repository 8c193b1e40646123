/*
 * Binds the goods management list and provides the row logic shared with ShowGoodsListAdapter. The
 * abstract ViewHolder wires the edit and on/off-sale buttons once. Each adapter subclasses it
 * anonymously so handler() returns that adapter's listener field at tap time. Binding goes through
 * the static bindGoods, and ordering goes through the static buildSortJson. That keeps both
 * adapters' rows and sort output identical, and the only state each adapter keeps is its listener.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.TEasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

import java.util.List;

/**
 * 商品管理列表：每行显示图片、名称、价格、销量、库存和上下架状态，
 * 行内"编辑"和"上架/下架"按钮交给 OnHandlerListener，拖动排序后由 getSortJson 给出新的顺序。
 */
public class GoodsListAdapter extends TEasyRecyclerAdapter<ComGoodsBean> {

    /**
     * Read through handler() on every tap, so it may be set or replaced at any time after rows
     * exist.
     */
    private OnHandlerListener onHandlerListener;

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass closes over this adapter, so handler() always reads its current
        // onHandlerListener field rather than a copy.
        return new ViewHolder(parent, this) {
            @Override
            OnHandlerListener handler() {
                return onHandlerListener;
            }
        };
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * The rows as they now stand, as a JSON array of {"id", "sort"}: the first row gets sort 1, the
     * next 2, and so on. Each bean's sort field is updated to the same value.
     */
    public String getSortJson() {
        return buildSortJson(getAllData());
    }

    /**
     * Walks the list in its current order and numbers rows from 1. For three goods a, b, c it
     * produces [{"id":a,"sort":1},{"id":b,"sort":2},{"id":c,"sort":3}]. An empty list gives "[]".
     */
    static String buildSortJson(List<ComGoodsBean> goods) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < goods.size(); i++) {
            ComGoodsBean bean = goods.get(i);
            // Updates each bean's sort as a side effect, so the in-memory list matches what is
            // sent without a reload.
            bean.setSort(String.valueOf(i + 1));
            JsonObject object = new JsonObject();
            object.addProperty("id", bean.getId());
            // sort goes into the JSON as a number, while the bean keeps the string form.
            object.addProperty("sort", i + 1);
            array.add(object);
        }
        return array.toString();
    }

    /**
     * Fills one goods row; shared with ShowGoodsListAdapter, which uses the same item layout.
     */
    static void bindGoods(Context context, View itemView, ComGoodsBean data) {
        // Views are looked up on each call because the helper is static and works on any
        // item_goods_list row it is handed.
        ImageView ivIcon = itemView.findViewById(R.id.goods_iv_icon);
        TextView tvName = itemView.findViewById(R.id.goods_tv_name);
        TextView tvPrice = itemView.findViewById(R.id.goods_tv_price);
        TextView tvSales = itemView.findViewById(R.id.goods_tv_sales);
        TextView tvQuantity = itemView.findViewById(R.id.goods_tv_quantity);
        TextView tvStatus = itemView.findViewById(R.id.goods_tv_status);
        TextView btnState = itemView.findViewById(R.id.goods_btn_state);

        ImageLoad.load(context, ivIcon, data.getIcon());
        tvName.setText(data.getName());
        // A null price leaves just "￥", and a null sales count shows 销量：0.
        tvPrice.setText("￥" + (data.getGoods_price() == null ? "" : data.getGoods_price()));
        tvSales.setText("销量：" + (data.getSales() == null ? "0" : data.getSales()));
        // is_limited "2" means unlimited stock, so the count is not shown.
        tvQuantity.setText("库存：" + (TextUtils.equals("2", data.getIs_limited()) ? "无限"
                : (data.getQuantity() == null ? "0" : data.getQuantity())));
        // Status "1" is off sale: the button offers to put it on sale, matching the screens' prompt.
        boolean offSale = TextUtils.equals("1", data.getStatus());
        tvStatus.setText(offSale ? "已下架" : "出售中");
        // Fixed ARGB colours: grey for off sale, green for on sale.
        tvStatus.setTextColor(offSale ? 0xFF999999 : 0xFF4CAF50);
        btnState.setText(offSale ? "上架" : "下架");
    }

    /**
     * The row both goods lists show (item_goods_list). The listener is asked for at click time,
     * since the screens set it after the rows exist; positions too, so they stay right after drags
     * and removals.
     */
    abstract static class ViewHolder extends BaseViewHolder<ComGoodsBean> {
        /**
         * rows is the adapter that owns the holder, used only to check that a tapped position
         * still has data.
         */
        ViewHolder(ViewGroup parent, final RecyclerArrayAdapter<ComGoodsBean> rows) {
            super(parent, R.layout.item_goods_list);
            itemView.findViewById(R.id.goods_btn_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped when the position is not below the adapter's current count,
                    // so the listener never receives a position past the end of the data.
                    if (handler() != null && getDataPosition() < rows.getCount())
                        handler().onClickEdit(getDataPosition());
                }
            });
            itemView.findViewById(R.id.goods_btn_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler() != null && getDataPosition() < rows.getCount())
                        handler().onClickState(getDataPosition());
                }
            });
        }

        /**
         * Supplied by each adapter's anonymous subclass, and may return null.
         */
        abstract OnHandlerListener handler();

        @Override
        public void setData(ComGoodsBean data) {
            super.setData(data);
            // All view work is delegated to bindGoods so both goods lists stay in step.
            bindGoods(getContext(), itemView, data);
        }
    }

    public interface OnHandlerListener {
        /**
         * The edit button: the screen offers edit or delete for the goods at position.
         */
        void onClickEdit(int position);

        /**
         * The on/off sale button for the goods at position.
         */
        void onClickState(int position);
    }
}
