/*
 * A FrameLayout placeholder that inflates view_empty and shows an icon with a message. It uses
 * ic_base_no_data and "暂无数据" unless the three-argument constructor supplies other values.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.localstoremerchant.R;

public class EmptyView extends FrameLayout {

    ImageView dataExceptionImg;
    TextView dataExceptionTxt;

    private int emptyIcon = R.drawable.ic_base_no_data;
    private String emptyMessage = "暂无数据";
    private View view;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, int emptyIcon, String emptyMessage) {
        super(context);
        // The custom values are assigned before initView runs, because initView reads these
        // fields.
        this.emptyIcon = emptyIcon;
        this.emptyMessage = emptyMessage;
        initView();
    }

    /**
     * Every call inflates and adds another copy of the layout, using the icon and message fields
     * as they are at that moment.
     */
    public void initView() {
        // With a null root, the layout_ attributes on the XML root are not applied, so addView
        // below supplies the size.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        dataExceptionImg = view.findViewById(R.id.dataException_img);
        dataExceptionTxt = view.findViewById(R.id.dataException_txt);
        dataExceptionTxt.setText(emptyMessage);
        dataExceptionImg.setImageResource(emptyIcon);
        // Match-parent in both dimensions, so the placeholder fills this view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }
}
