/*
 * Shows material orders as RecyclerView cards. Each card has a nested list of the order's goods, a
 * computed total, and action buttons that depend on the order status. On each bind the card holder
 * builds a fresh MaterialGoodsAdapter, fills it with the order's products and sums price times
 * quantity for the total. Every click goes to the one OnHandlerListener stored on the outer
 * adapter, with the holder's data position.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.MaterialOrderListBean;
import com.dw.localstoremerchant.widget.MyListView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料订单
 */

public class MaterialOrderAdapter extends EasyRecyclerAdapter<MaterialOrderListBean.ListBean> {


    public MaterialOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same order card holder, because viewType is not read.
        return new ViewHolder(parent);
    }


    /**
     * Order card holder. It is an inner class, so its click handlers read the outer adapter's
     * onHandlerListener at click time.
     */
    class ViewHolder extends BaseViewHolder<MaterialOrderListBean.ListBean> {
        @BindView(R.id.materialOrder_tv_no)
        TextView tvNo;
        @BindView(R.id.materialOrder_tv_status)
        TextView tvStatus;
        @BindView(R.id.materialOrder_listView_goods)
        MyListView listViewGoods;
        @BindView(R.id.materialOrder_tv_totalPrice)
        TextView tvTotalPrice;
        @BindView(R.id.materialOrder_tv_btn1)
        TextView tvBtn1;
        @BindView(R.id.materialOrder_tv_btn2)
        TextView tvBtn2;

        /**
         * Goods adapter for the currently bound order. Each call to setData replaces it.
         */
        MaterialGoodsAdapter adapter;

        ViewHolder(View view) {
            // The view passed in is the RecyclerView parent from OnCreateViewHolder, which the
            // base holder uses to inflate item_material_order.
            super(((ViewGroup) view), R.layout.item_material_order);
            ButterKnife.bind(this, itemView);
            // Keeps the nested list from taking focus away from the card. setData repeats this on
            // every bind.
            listViewGoods.setFocusable(false);
            // Tapping any goods row counts as tapping the whole order. The inner position is
            // ignored and the card's data position is reported.
            listViewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onItemClick(getDataPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onItemClick(getDataPosition());
                    }
                }
            });
        }

        @Override
        public void setData(final MaterialOrderListBean.ListBean data) {
            super.setData(data);
            listViewGoods.setFocusable(false);
            // A new adapter on each bind means products from a recycled card's previous order do
            // not carry over. The clear that follows runs on this list, which is already empty.
            listViewGoods.setAdapter(adapter = new MaterialGoodsAdapter(getContext()));
            adapter.clear();
            // getProduct must not return null, because ArrayList.addAll throws on a null
            // collection.
            adapter.addAll(data.getProduct());
            tvNo.setText("订单号：" + data.getCode());
            tvStatus.setText(data.getStatus_name());
            // The total is summed from the products just added, so this line must come after
            // addAll.
            tvTotalPrice.setText("总计：￥" + HUtil.double2String(adapter.getTotalPrice()));
            // status must be a decimal integer string, or parseInt throws NumberFormatException.
            // Status 1 shows cancel and pay, 5 and 7 show only delete, and 2 or any other value
            // hides both buttons. Each branch sets visibility explicitly because a recycled card
            // may still show buttons from its last order.
            switch (Integer.parseInt(data.getStatus())) {
                case 1:
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn1.setText("取消");
                    tvBtn2.setText("支付");
                    break;
                case 2:
                    tvBtn1.setVisibility(View.GONE);
                    tvBtn2.setVisibility(View.GONE);
                    break;
                case 5:
                case 7:
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn2.setVisibility(View.GONE);
                    tvBtn1.setText("删除");
                    break;
                default:
                    tvBtn1.setVisibility(View.GONE);
                    tvBtn2.setVisibility(View.GONE);
                    break;
            }
            // Listeners are attached on every bind and close over this data. The status is parsed
            // again at click time, so cancel fires only for 1, remove only for 5 or 7, and any
            // other status does nothing.
            tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Integer.parseInt(data.getStatus())) {
                        case 1:
                            if (onHandlerListener != null) {
                                onHandlerListener.onCancel(getDataPosition());
                            }
                            break;
                        case 5:
                        case 7:
                            if (onHandlerListener != null) {
                                onHandlerListener.onRemove(getDataPosition());
                            }
                            break;
                    }
                }
            });
            // The second button reacts only for status 1, where it requests payment.
            tvBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Integer.parseInt(data.getStatus())) {
                        case 1:
                            if (onHandlerListener != null) {
                                onHandlerListener.onPay(getDataPosition());
                            }
                            break;
                    }
                }
            });
        }

    }

    /**
     * Single listener shared by all card holders. While it is null, clicks are ignored.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Each callback gets the order's data position in this adapter, not a position in the inner
     * goods list.
     */
    public interface OnHandlerListener {
        void onItemClick(int position);

        void onCancel(int position);
        void onRemove(int position);
        void onPay(int position);
    }

    /**
     * ListView adapter for the goods of one order. It is static, so it keeps its own context
     * instead of reaching the outer adapter.
     */
    public static class MaterialGoodsAdapter extends BaseAdapter {

        private Context context;
        /**
         * Backing rows. Each mutator below calls notifyDataSetChanged, so the nested list redraws
         * after every change.
         */
        private List<MaterialOrderListBean.ListBean.ProductBean> list = new ArrayList<>();

        public MaterialGoodsAdapter(Context context) {
            this.context = context;
        }

        public void addAll(List<MaterialOrderListBean.ListBean.ProductBean> datas) {
            list.addAll(datas);
            notifyDataSetChanged();
        }

        public void add(MaterialOrderListBean.ListBean.ProductBean data) {
            list.add(data);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when rows are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are reused. A row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the tagged holder is taken back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_material_goods, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setData(list.get(position));
            return convertView;
        }

        /**
         * Sums price times quantity over all rows, and an empty list gives 0. Both values are
         * strings, so a non-numeric price or quantity throws NumberFormatException. Example:
         * prices 12.5 and 2 with quantities 3 and 2 give 37.5 + 4 = 41.5.
         */
        public double getTotalPrice() {
            double totalPrice = 0;
            for (MaterialOrderListBean.ListBean.ProductBean bean : list) {
                double price = Double.parseDouble(bean.getPrice());
                int nums = Integer.parseInt(bean.getQuantity());
                totalPrice += price * nums;
            }
            return totalPrice;
        }

        /**
         * Inner class, so setData can use the enclosing adapter's context for Glide.
         */
        class ViewHolder {
            @BindView(R.id.item_mall_iv_logo)
            ImageView ivLogo;
            @BindView(R.id.item_mall_tv_name)
            TextView tvName;
            @BindView(R.id.item_mall_tv_spec)
            TextView tvSpec;
            @BindView(R.id.item_mall_tv_number)
            TextView tvNumber;
            @BindView(R.id.item_mall_tv_price)
            TextView tvPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            private void setData(MaterialOrderListBean.ListBean.ProductBean data) {
                // Loads the icon's xs image into the logo. getIcon must not return null here.
                Glide.with(context).load(data.getIcon().getXs()).into(ivLogo);
                tvName.setText(data.getName());
                tvSpec.setText(data.getProperty());
                // The price string is parsed and then reformatted by HUtil.double2String, so the
                // display follows that helper and not the raw text.
                tvPrice.setText("￥" + HUtil.double2String(Double.parseDouble(data.getPrice())));
                // The quantity is shown as it comes, with an x in front, e.g. x3.
                tvNumber.setText("x" + (data.getQuantity()));
            }

        }

    }


}
