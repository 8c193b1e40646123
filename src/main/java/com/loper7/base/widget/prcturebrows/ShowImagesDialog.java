/*
 * Full-screen dialog that pages through images, with one tap-to-dismiss PhotoView per data item.
 * Call setDatas first: it builds the views, the pager adapter and the "current / total" label.
 * Then setLoadAdapter passes each view together with its item and index to the caller's loader.
 * Finally, show(index) opens the dialog on a chosen page. The context must be an Activity, because
 * the window size is read through its WindowManager.
 */
package com.loper7.base.widget.prcturebrows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loper7.base.R;
import com.loper7.base.adapter.ShowImagesAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片展示Dialog
 *
 */
public class ShowImagesDialog<T> extends Dialog {
    private View mView;
    private ShowImagesViewPager mViewPager;
    private TextView mIndexText;
    private ShowImagesAdapter mAdapter;

    private List<PhotoView> mViews;
    private List<T> mDatas;
    private Context mContext;

    public ShowImagesDialog(@NonNull Context context) {
        // The dialog is created with the transparentBgDialog style.
        super(context, R.style.transparentBgDialog);
        mContext = context;
        mViews = new ArrayList<>();
        mDatas = new ArrayList<>();
        initView();
    }


    private void initView() {

        // The view is inflated in the constructor and only set as content in onCreate, so setDatas
        // can configure the pager before the dialog is shown.
        mView = View.inflate(mContext, R.layout.dialog_images_brower, null);
        mViewPager = (ShowImagesViewPager) mView.findViewById(R.id.vp_images);
        mIndexText = (TextView) mView.findViewById(R.id.tv_image_index);
        // This puts a 10 dp gap, converted to pixels, between neighbouring pages.
        mViewPager.setPageMargin(DisplayUtil.dip2px(getContext(), 10));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        Window window = getWindow();
        // Together with FLAG_FULLSCREEN below, these flags let the window extend over the whole
        // screen, including the areas of the system bars.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        //窗口的高和宽
        wl.height = getWindowDisplayMetrics().heightPixels;
        wl.width = getWindowDisplayMetrics().widthPixels;
        wl.gravity = Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(wl);
    }

    /**
     * 设置图片
     *
     * @param datas
     */
    public ShowImagesDialog setDatas(@NonNull List<T> datas) {
        // The views are cleared first; a null or empty list leaves no new pages and keeps the
        // earlier mDatas.
        mViews.clear();
        if (datas != null && datas.size() > 0) {
            mDatas = datas;
            for (int i = 0; i < datas.size(); i++) {
                PhotoView photoView = new PhotoView(mContext);
                // A value of -1 is MATCH_PARENT, so each image fills its page in both directions.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                photoView.setLayoutParams(layoutParams);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImagesDialog.this.dismiss();
                    }
                });
                mViews.add(photoView);
            }
            mAdapter = new ShowImagesAdapter(mViews);
            mViewPager.setAdapter(mAdapter);
            // The label starts on the first page: with three images it reads "1 / 3".
            mIndexText.setText(1 + " / " + mDatas.size());
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions start at zero, so the third page of three reads "3 / 3".
                    mIndexText.setText((position + 1) + " / " + mDatas.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        return this;
    }

    /**
     * 设置图片
     *
     * @param datas
     */
    public ShowImagesDialog setDatas(@NonNull T... datas) {
        // Arrays.asList wraps the varargs array as a fixed-size list, which is passed to the list
        // overload.
        List<T> mDatas = Arrays.asList(datas);
        return setDatas(mDatas);
    }

    /**
     * 设置加载图片
     */
    public ShowImagesDialog setLoadAdapter(LoadAdapter loadAdapter) {
        // This relies on setDatas having run: view i is paired with mDatas.get(i), and before
        // setDatas there are no views, so nothing is loaded.
        if (loadAdapter != null && mViews != null) {
            for (int i = 0; i < mViews.size(); i++) {
                loadAdapter.loadImage(this, mViews.get(i), mDatas.get(i), i);
            }
        }
        return this;
    }

    /**
     * 返回一个接口用来加载数据
     */
    public interface LoadAdapter<T> {
        /**
         * The loader receives the dialog, the view to fill, the data item and that item's page
         * position.
         */
        void loadImage(ShowImagesDialog dialog, PhotoView imageView, T image, int index);
    }

    public void show(int index) {
        // The dialog is shown before the page is selected; an index at or beyond the image count
        // keeps the current page.
        super.show();
        if (mViewPager != null && index < mViews.size())
            mViewPager.setCurrentItem(index, false);
    }

    public DisplayMetrics getWindowDisplayMetrics() {
        // A fresh DisplayMetrics object is filled on each call, so onCreate queries the display
        // once for the height and once for the width.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
