/*
 * Shows an after-sale order's image urls as thumbnails. A tap on one passes its ImageView and
 * current position to the optional MyClick.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * Thumbnails of the evidence images of an after-sale order (image urls); a tap reports the image
 * view and its position through MyClick, which may be left null.
 */
public class AfterImageAdapter extends EasyRecyclerAdapter<String> {

    /**
     * Read when a tap happens, so calling setClick after items are bound still takes effect, and
     * null turns taps into no-ops.
     */
    private MyClick click;

    public AfterImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        void onClick(ImageView imageView, int position);
    }

    class ViewHolder extends BaseViewHolder<String> {

        ImageView ivImage;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_after_image);
            ivImage = itemView.findViewById(R.id.item_afterImage_image);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The url goes to ImageLoad with ic_default_icon as the default image.
            ImageLoad.load(getContext(), ivImage, data, R.drawable.ic_default_icon);
            // A new listener replaces the old one on each bind, so a recycled row never reports
            // the click for its previous image.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the image now bound.
                    if (click != null) {
                        click.onClick(ivImage, getDataPosition());
                    }
                }
            });
        }
    }
}
