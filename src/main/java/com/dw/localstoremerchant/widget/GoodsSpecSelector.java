/*
 * A bottom panel where the user picks a product's property values and a quantity, then submits.
 * setData loads a MaterialDetailsBean and resets the choice and quantity. show(to) slides the
 * panel up and remembers which mode to report. Each label change in GoodsSpecAdapter recomputes
 * the summary text, the matching variant and the displayed price. Submit is blocked while the item
 * has variants and none matches. Otherwise the listener receives the mode, the quantity and the
 * variant, and the panel hides. setData must run before any label change or submit, because both
 * read details.
 */
package com.dw.localstoremerchant.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.GoodsSpecAdapter;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.UIHelper;

import java.util.List;

public class GoodsSpecSelector extends FrameLayout implements View.OnClickListener {

    /**
     * Modes passed to show and handed back unchanged as the to argument of onSubmitClick.
     */
    public static final int TO_CAR = 0;
    public static final int TO_BUY = 1;
    public static final int NORMAL = -1;

    private GoodsSpecAdapter specAdapter;
    private onSubmitClickListener onSubmitClickListener;
    /**
     * True from show until hide starts, not until the slide-out ends.
     */
    private boolean isShowing = false;
    private int quantity = 1;
    private int to = NORMAL;

    /**
     * Null when the item has no variants, when a property is still unselected, or when no variant
     * matches the choices.
     */
    private MaterialDetailsBean.VariantBean chooseVariant;

    //xml view
    private View bg;
    private RelativeLayout relativeLayout;
    private ImageView ivLogo, btnClose;
    private TextView tvPrice, tvInventory, tvSpec, tvQuantity, btnAdd, btnSubtract, btnSubmit;
    private RecyclerView recyclerView;

    /**
     * Measured in show's layout callback and reused by hide. It is 0 if hide runs before the first
     * measurement.
     */
    private int panelHeight; //布局高度  动画要用到

    private MaterialDetailsBean details;

    public GoodsSpecSelector(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GoodsSpecSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsSpecSelector(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_spec_choose, null);
        bg = view.findViewById(R.id.view_bg);

        relativeLayout = view.findViewById(R.id.relative_parent);

        ivLogo = view.findViewById(R.id.goods_iv_logo);
        btnClose = view.findViewById(R.id.goods_iv_close);
        tvPrice = view.findViewById(R.id.goods_tv_price);
        tvInventory = view.findViewById(R.id.goods_tv_inventory);
        tvSpec = view.findViewById(R.id.goods_tv_choose);
        tvQuantity = view.findViewById(R.id.goods_tv_number);
        btnSubtract = view.findViewById(R.id.goods_btn_subtract);
        btnAdd = view.findViewById(R.id.goods_btn_add);
        btnSubmit = view.findViewById(R.id.goods_btn_submit);

        recyclerView = view.findViewById(R.id.goods_recyclerView_spec);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        // The view starts hidden; show makes it visible.
        setVisibility(View.GONE);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(specAdapter = new GoodsSpecAdapter(getContext()));

        // Greyed at start because the quantity begins at its minimum of 1.
        btnSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));

        bg.setOnClickListener(this);
        // The panel gets a listener with no matching case, so taps on its empty areas are consumed
        // there and do nothing.
        relativeLayout.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSubtract.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        specAdapter.setOnLabelSelectChangeListener(new GoodsSpecAdapter.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(int parentPosition,
                                            TextView labelView,
                                            String dataValue,
                                            boolean isSelect,
                                            int childPosition) {
                tvSpec.setText(getNeedSpecLable());
                chooseVariant = getChooseVariant();
                // Falls back to the item's own price until a variant matches.
                tvPrice.setText("￥" + (chooseVariant == null ? details.getPrice() : chooseVariant.getPrice()));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bg:
            case R.id.goods_iv_close:
                hide();
                break;
            case R.id.goods_btn_subtract:
                // Quantity never drops below 1. From 2, a tap gives 1 and greys the button; at 1
                // it stays 1.
                if (quantity > 1) quantity--;
                if (quantity < 2) {
                    btnSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                }
                tvQuantity.setText(quantity + "");
                break;
            case R.id.goods_btn_add:
                // There is no upper bound here; inventory is not checked.
                btnSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBlack));
                quantity++;
                tvQuantity.setText(quantity + "");
                break;
            case R.id.goods_btn_submit:
                // 有规格时必须选中一个规格才能提交
                if (details.getVariant() != null && details.getVariant().size() > 0 && chooseVariant == null) {
                    // The toast shows the summary text: "请选择" with the unselected property labels,
                    // or "已选择…" when all are selected but no variant matched.
                    UIHelper.makeToast(getContext(), getNeedSpecLable()).showWarning();
                    break;
                }
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onSubmitClick(to, quantity, chooseVariant);
                }
                hide();
                break;
        }
    }

    public void setData(MaterialDetailsBean details) {
        this.details = details;
        // Assumes getIcon() is non-null.
        Glide.with(getContext()).load(details.getIcon().getXs()).into(ivLogo);
        tvPrice.setText("￥" + details.getPrice());
        tvInventory.setVisibility(View.GONE);
        // Computed before the adapter is refilled, from whatever chosen values the new item's
        // properties already carry.
        tvSpec.setText(getNeedSpecLable());
        specAdapter.clear();
        // Quantity and chooseVariant start over for each item; to is set again by show.
        chooseVariant = null;
        quantity = 1;
        tvQuantity.setText(quantity + "");
        btnSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
        // A null property list hides the list; an empty list still shows it, with no rows.
        if (details.getProperty() == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            specAdapter.addAll(details.getProperty());
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Ignored while the panel is showing, including a call with a different mode.
     */
    public void show(int to) {
        if (!isShowing) {
            isShowing = true;
            setVisibility(View.VISIBLE);
            this.to = to;
            // Waits for a layout pass so the panel height is known. The listener removes itself,
            // so the slide-in runs once per show.
            relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = relativeLayout.getHeight();
                    // The panel starts below the screen at window height plus panel height (for
                    // example 1920 + 800 = 2720 px) and slides to 0 in 300 ms.
                    ObjectAnimator.ofFloat(relativeLayout, "translationY", DisplayUtil.getWindowHeight(getContext()) + panelHeight, 0f)
                            .setDuration(300)
                            .start();
                }
            });
            // Asks for a layout pass so the global layout listener above fires.
            relativeLayout.requestLayout();
        }
    }

    public void hide() {
        if (isShowing) {
            isShowing = false;
            // 为底部动画写的代码
            ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "translationY", 0f, DisplayUtil.getWindowHeight(getContext()) + panelHeight).setDuration(300);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Not hidden if show() was called during the slide-out.
                    if (!isShowing) {
                        setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    public void setOnSubmitClickListener(GoodsSpecSelector.onSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface onSubmitClickListener {
        void onSubmitClick(int to, int quantity, MaterialDetailsBean.VariantBean variantBean);
    }


    /**
     * Builds the selection summary from each property's chosen value. Example: with 颜色 chosen as
     * "红" and 尺码 unchosen, it returns "请选择 尺码"; with both chosen as "红" and "L", it returns "已选择 红
     * L". A missing details object or an empty property list gives "此商品没有属性".
     */
    public String getNeedSpecLable() {
        String tv_spec = "";
        String choose = "";
        if (details == null || details.getProperty() == null || details.getProperty().size() <= 0) {
            tv_spec = "此商品没有属性";
        } else {
            List<MaterialDetailsBean.PropertyBean> propertys = details.getProperty();
            for (MaterialDetailsBean.PropertyBean info : propertys) {
                if (TextUtils.isEmpty(info.getChooseValues())) {
                    tv_spec += " " + info.getLable();
                } else {
                    choose += " " + info.getChooseValues();
                }
            }
            tv_spec = TextUtils.isEmpty(tv_spec) ? "已选择" + choose : "请选择" + tv_spec;
        }
        return tv_spec;
    }


    public MaterialDetailsBean.VariantBean getChooseVariant() {
        if (details == null) return null;
        if (!isChooseComplete()) return null;
        if (details.getVariant() == null) return null;
        // A variant matches when each of its properties' values equals the chosen value of a
        // different detail property. The first such variant is returned.
        for (MaterialDetailsBean.VariantBean info : details.getVariant()) {
            // Counts this variant's properties that have found a chosen value so far.
            int correct = 0;
            // Reset for each variant, so one chosen value cannot satisfy two of its properties.
            // For example, variant [红, 红] against choices [红, L] counts only 1 of 2 and does not
            // match.
            boolean[] used = new boolean[details.getProperty().size()];
            for (MaterialDetailsBean.VariantBean.PropertyBeanX cp : info.getProperty()) {
                //当前变体的属性的选中情况 与   商品的详细属性的选中情况  对比正确性
                //info 变体组  cp变体组内属性  caPro商品属性
                for (int i = 0; i < used.length; i++) {
                    MaterialDetailsBean.PropertyBean caPro = details.getProperty().get(i);
                    if (!used[i] && TextUtils.equals(cp.getValue(), caPro.getChooseValues())) {
                        used[i] = true;
                        correct++;
                        break;
                    }
                }
                // Each variant property counts at most once, and each detail property is used
                // by at most one variant property.
                if (correct == info.getProperty().size()) {
                    // The check runs after each variant property, so a variant returns as soon as
                    // its count reaches its property count. A variant with no properties never
                    // returns.
                    return info;
                }
            }
        }
        return null;
    }


    /**
     * True only when every property has a non-empty chosen value. An empty property list gives
     * true. The loop does not stop at the first unselected property.
     */
    public boolean isChooseComplete() {
        boolean complete = true;
        List<MaterialDetailsBean.PropertyBean> propertys = details.getProperty();
        for (MaterialDetailsBean.PropertyBean info : propertys) {
            if (TextUtils.isEmpty(info.getChooseValues())) {
                complete = false;
            }
        }
        return complete;
    }

}
