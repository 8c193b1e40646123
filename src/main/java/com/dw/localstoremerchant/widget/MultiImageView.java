/*
 * Shows up to nine image addresses as a grid of square cells, three per row, built from horizontal
 * LinearLayouts stacked in this vertical one. setList copies the addresses and rebuilds every row,
 * so each call replaces the whole grid. A listener set later still applies, because each cell
 * reads the field at click time. Clicks report the cell's index in the list.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dw.localstoremerchant.R;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：把一组图片地址按每行 3 张的方格显示，点击某张图时回调它的位置（调用方据此打开大图浏览）
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    private final int spacing;
    /**
     * Always a private copy capped at MAX_COUNT, never the caller's list.
     */
    private List<String> imagesList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A 4dp gap rounded to whole pixels, used both between rows and between cells in a row.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置要显示的图片地址，最多显示 9 张
     */
    public void setList(List<String> lists) {
        imagesList = new ArrayList<>();
        // A null list is treated as empty, which clears the grid.
        if (lists != null) {
            for (int i = 0; i < lists.size() && i < MAX_COUNT; i++) {
                imagesList.add(lists.get(i));
            }
        }
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initView() {
        removeAllViews();
        if (imagesList.isEmpty()) {
            return;
        }
        // Ceiling division. For example, 5 images give (5+2)/3 = 2 rows, the second holding
        // positions 3 and 4 plus one empty cell.
        int rows = (imagesList.size() + COLUMNS - 1) / COLUMNS;
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (row > 0) {
                rowParams.topMargin = spacing;
            }
            addView(rowLayout, rowParams);
            for (int column = 0; column < COLUMNS; column++) {
                int position = row * COLUMNS + column;
                // Zero width with weight 1 splits each row's width equally among the three cells.
                LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                if (column > 0) {
                    cellParams.leftMargin = spacing;
                }
                if (position < imagesList.size()) {
                    rowLayout.addView(createImageView(position), cellParams);
                } else {
                    // 空位占住宽度，保证每张图大小一致
                    View empty = new View(getContext());
                    rowLayout.addView(empty, cellParams);
                }
            }
        }
    }

    private ImageView createImageView(final int position) {
        SquareImageView imageView = new SquareImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click, so the listener may be set or replaced after the grid is
                // built.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The address and a default drawable are handed to ImageLoad for this cell.
        ImageLoad.load(getContext(), imageView, imagesList.get(position), R.drawable.ic_default_icon);
        return imageView;
    }

    /**
     * 宽高相等的图片
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Using the width spec for the height makes each cell as tall as its weighted width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
