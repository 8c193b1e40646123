/*
 * Overlay panel that slides up from the bottom to list income entries under a title, and stays
 * GONE until show is called. setData refills the adapter and the title and can be called while
 * hidden. show makes the overlay visible, waits for a layout pass to learn the panel height, then
 * slides the panel up from below the window. hide, also triggered by tapping the background,
 * slides it back down by the same distance and sets GONE when the animation ends. isShowing flips
 * at the start of each call, so a repeated show or hide is ignored.
 */
package com.dw.localstoremerchant.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.OrderEarningsAdapter;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.loper7.base.utils.DisplayUtil;

import java.util.List;

public class OrderEarningsView extends FrameLayout {

    private OrderEarningsAdapter adapter;
    private View bg;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;
    private TextView title;

    /**
     * Set before the animation starts, so it reflects the requested state rather than whether a
     * slide is still running.
     */
    private boolean isShowing = false;//当前是否正在显示
    /**
     * Measured in show's layout callback and reused by hide as the slide distance; stays 0 until
     * the first such callback.
     */
    private int panelHeight;//面板的高度

    private List<OrderDetailBean.IncomeBean> details;   //浮层数据

    public OrderEarningsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OrderEarningsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderEarningsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_earnings, null);
        bg=view.findViewById(R.id.view_bg);
        linearLayout=(LinearLayout) view.findViewById(R.id.linear_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        title = (TextView) view.findViewById(R.id.tv_earningsTitle);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(view,params);
        // Hidden until show; GONE also keeps it out of layout.
        this.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new OrderEarningsAdapter(getContext()));

        // Tapping the background view closes the panel through hide.
        bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Clears before adding, so each call replaces the list instead of appending to it.
     */
    public void setData(String titleString, List<OrderDetailBean.IncomeBean> details){
        this.details = details;
        adapter.clear();
        adapter.addAll(details);
        title.setText(titleString);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show(){
        if (!isShowing){
            isShowing=true;
            this.setVisibility(VISIBLE);
            // The height is read after the next layout pass because a view that was just GONE has
            // no measured size yet; the listener removes itself, so it runs once per show.
            linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    linearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight=linearLayout.getHeight();
                    // Starts the panel window height plus panel height below its resting place and
                    // slides it to 0 over 300 ms, e.g. window 1920 and panel 600 start at 2520.
                    ObjectAnimator.ofFloat(linearLayout,"translationY",DisplayUtil.getWindowHeight(getContext()) + panelHeight,0).setDuration(300).start();
                }
            });
            // Forces a layout pass so the global layout callback fires even if nothing else
            // changed.
            linearLayout.requestLayout();
        }
    }

    public void hide(){
        if (isShowing){
            isShowing=false;
            // Reverse of the show slide, ending at the same offset the panel started from.
            ObjectAnimator animator=ObjectAnimator.ofFloat(linearLayout,"translationY",0,DisplayUtil.getWindowHeight(getContext()) + panelHeight).setDuration(300);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // GONE is set only after the slide finishes, so the panel stays visible while
                    // it moves out, and not at all if show() was called meanwhile.
                    if (!isShowing) {
                        OrderEarningsView.this.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }
}
