/*
 * Banner page holder. createView inflates the page and keeps its ImageView, and onBind loads that
 * page's url into it.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dw.localstoremerchant.R;
import com.loper7.base.utils.img.ImageLoad;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One page of the material details banner: a picture loaded from its url.
 */
public class BannerViewHolder implements MZViewHolder<String> {

    /**
     * Set by createView, so onBind on this holder must come after it.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the banner attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_material_banner, null);
        mImageView = view.findViewById(R.id.materialBanner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ImageLoad.load(context, mImageView, data, R.drawable.ic_default_icon);
    }
}
