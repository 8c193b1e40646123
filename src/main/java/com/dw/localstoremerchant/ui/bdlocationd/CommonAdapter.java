/*
 * Supplies rows to a ListView: getCount reads the list size, getView makes a row or reuses one
 * together with its ViewHolder, and convert, left to the subclass, fills that row for one item.
 */
package com.dw.localstoremerchant.ui.bdlocationd;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list the caller owns: each row is inflated from layoutId once and
 * reused, and subclasses fill it in convert. Changes to the list show after notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free for reuse: inflate one with attachToRoot false,
        // since the ListView adds it itself, and keep its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the holder stored in its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // convert runs for new and reused rows alike, so it must set every view it uses, or a
        // reused row keeps its old values.
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(ViewHolder helper, T item, int position);

    /**
     * One row; views found by id are kept so a reused row is not searched again.
     */
    public static class ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        public ViewHolder(View convertView) {
            this.mConvertView = convertView;
        }

        public View getConvertView() {
            return mConvertView;
        }

        public View getView(int viewId) {
            // The first lookup of an id searches the row and stores the result, and later lookups
            // read the SparseArray; a null result is stored too, so a missing id is searched again
            // on every call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }
    }
}
