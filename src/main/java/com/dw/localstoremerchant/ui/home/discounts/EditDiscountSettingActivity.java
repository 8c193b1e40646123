/*
 * Edits one money amount of the store's promotion settings: either the minimum spend or the
 * first-order discount, chosen by the form code in the launching intent. Callers open it through
 * start(), which passes the form code as both an extra and the request code, together with the
 * text they currently show. initData reduces that text to a bare number, and initView sets the
 * prompt, the unit and decimal-only input. The title bar menu sends the amount to the presenter,
 * and on success OnHandlerRequest returns display text with result code 1024 and closes the
 * screen.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.DisCountBean;
import com.dw.localstoremerchant.presenter.DiscountCollection;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class EditDiscountSettingActivity extends BaseMvpActivity<DiscountCollection.View, DiscountCollection.Presenter> implements DiscountCollection.View {

    /**
     * 最低消费
     */
    public static final int MIN_CONSUMPTION = 101;
    /**
     * 首单减免
     */
    public static final int FIRST_BREAKS = 102;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.storeSetting_tv_alert)
    TextView tvAlert;
    @BindView(R.id.storeSetting_et_value)
    XEditText etValue;

    @BindView(R.id.storeSetting_unitBorder)
    View unitBorder;
    @BindView(R.id.storeSetting_tv_unit)
    TextView tvUnit;
    /**
     * 表单类型
     */
    private int form;
    private String content;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_store_setting;
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        form = it.getIntExtra("form", 0);
        content = it.getStringExtra("text");
        // Text starting with 未 (the caller's "not set" label) opens the field empty. Otherwise a
        // trailing unit is dropped, e.g. "12.5元" becomes "12.5"; replace removes every 元 in the
        // text, not only the last one.
        if (content.startsWith("未")) content = "";
        if (content.endsWith("元")) content = content.replace("元", "");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("店铺优惠");
        switch (form) {
            case MIN_CONSUMPTION:
                tvAlert.setText("编辑店铺最低消费");
                etValue.setHint("0");
                break;
            case FIRST_BREAKS:
                tvAlert.setText("编辑店铺首单减免");
                etValue.setHint("0");
                break;
        }

        tvUnit.setVisibility(View.VISIBLE);
        unitBorder.setVisibility(View.VISIBLE);
        tvUnit.setText("元");
        // Allows digits and a decimal point; InputUtils.setLimitInputDecimal then restricts what
        // may be typed further.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputUtils.setLimitInputDecimal(etValue);
        etValue.setText(content);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                String key = "";
                String emptyMessage = "";
                switch (form) {
                    case MIN_CONSUMPTION:
                        emptyMessage = "请输入店铺最低消费金额";
                        key = "min_consume";
                        break;
                    case FIRST_BREAKS:
                        emptyMessage = "请输入店铺首单减免金额";
                        key = "first_order_reduce";
                        break;
                }
                // An empty field shows the form's warning instead of sending. Otherwise the field
                // text goes to editPromotion under the form's key, e.g. "min_consume" with "30".
                if (TextUtils.isEmpty(HUtil.ValueOf(etValue)))
                    showWarningMessage(emptyMessage);
                else
                    presenter.editPromotion(key, HUtil.ValueOf(etValue));
            }
        });

    }

    @Override
    public DiscountCollection.Presenter initPresenter() {
        return new DiscountCollection.Presenter();
    }

    @Override
    public void setDiscountInfo(DisCountBean data) {
    }

    @Override
    public void setDesc(String desc) {

    }

    @Override
    public void OnHandlerRequest(boolean isSuccess, String type) {
        if (isSuccess) {
            String unit = "";
            switch (form) {
                case EditDiscountSettingActivity.MIN_CONSUMPTION:
                case EditDiscountSettingActivity.FIRST_BREAKS:
                    unit = "元";
                    break;
            }
            Intent intent = new Intent();
            // Builds what the caller should display: zero or less becomes "未设置", and any other
            // amount gets the unit, e.g. "30" gives "30元". The caller must check result code 1024
            // to read it.
            intent.putExtra("value", Double.parseDouble(HUtil.ValueOf(etValue)) <= 0 ? "未设置" : HUtil.ValueOf(etValue) + unit);
            setResult(1024, intent);
            backHelper.backward();
        }
    }

    /**
     * form doubles as the request code. content is the caller's current display text, which
     * initData normalizes.
     */
    public static void start(BackHelper backHelper, int form, String content) {
        Intent intent = new Intent(backHelper.getContext(), EditDiscountSettingActivity.class);
        intent.putExtra("form", form);
        intent.putExtra("text", content);
        backHelper.forward(intent, form);
    }
}
