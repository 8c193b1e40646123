/*
 * Edits one store setting on a shared screen: phone, delivery time, minimum order price or
 * merchant introduction, picked by the "form" extra. initData loads the mode and current value,
 * initView sets keyboard, length limits and unit label to match, and the title bar menu submits
 * the field through the presenter under a per-mode key. On a successful response the text, with
 * its unit restored, is returned under "value" with result code 1024 and the screen closes. The
 * form and content fields carry state between these steps, so initData must run first.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.presenter.StoreManagerCollection;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class EditStoreSettingActivity extends BaseMvpActivity<StoreManagerCollection.StoreManagerView, StoreManagerCollection.StoreManagerPresenter> implements StoreManagerCollection.StoreManagerView {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_store_setting;
    }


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
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    /**
     * Mode constant from the intent, default 0; 0 matches no case, so initView leaves the field as
     * the layout built it.
     */
    private int form;
    private String content;
    //修改电话
    public static final int EDIT_PHONE = 101;
    // 修改送达时间
    public static final int EDIT_TIME = 102;
    // 修改起送价格
    public static final int EDIT_PRICE = 103;
    // 修改商家简介
    public static final int MERCHATN = 104;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        form = intent.getIntExtra("form", 0);
        content = intent.getStringExtra("text");
        // A value starting with 未 is treated as unset, so the field opens empty.
        if (content.startsWith("未")) content = "";
    }

    @Override
    protected void initView() {
        switch (form) {

            case EDIT_PHONE:
                tvAlert.setText("编辑店铺电话");
                tvUnit.setVisibility(View.GONE);
                unitBorder.setVisibility(View.GONE);
                etValue.setInputType(InputType.TYPE_CLASS_PHONE);
                // Phone numbers are capped at 11 characters.
                etValue.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(11)
                });
                etValue.setText(content);
                break;
            case EDIT_TIME:
                tvAlert.setText("编辑送达时间");
                tvUnit.setVisibility(View.VISIBLE);
                unitBorder.setVisibility(View.VISIBLE);
                tvUnit.setText("分钟");
                // Digits only, capped at three characters, so at most 999 minutes can be entered.
                etValue.setInputType(InputType.TYPE_CLASS_PHONE);
                etValue.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(3)
                });
                // Removes the minutes unit for editing, e.g. "45分钟" becomes "45". replace removes
                // every occurrence of the unit, not only the trailing one.
                content = content.endsWith("分钟") ? content.replace("分钟", "") : content;
                etValue.setText(content);
                break;
            case EDIT_PRICE:
                tvAlert.setText("编辑起送价格");
                tvUnit.setVisibility(View.VISIBLE);
                unitBorder.setVisibility(View.VISIBLE);
                tvUnit.setText("元");
                etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Decimal numeric keyboard; InputUtils then applies its decimal-input limit to the
                // field.
                InputUtils.setLimitInputDecimal(etValue);
                // "20元" becomes "20"; the unit appears in tvUnit instead.
                content = content.endsWith("元") ? content.replace("元", "") : content;
                etValue.setText(content);
                break;
            case MERCHATN:
                tvAlert.setText("编辑商家介绍");
                tvUnit.setVisibility(View.GONE);
                unitBorder.setVisibility(View.VISIBLE);
                tvUnit.setText("");
                // Plain text with a hard 500-character filter that matches the counter limit
                // below.
                etValue.setInputType(InputType.TYPE_CLASS_TEXT);
                etValue.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(500)
                });
                // The existing intro is prefilled after the counter is attached.
                InputUtils.setLimitInput(etValue, tvLabel, 500);
                etValue.setText(content);
                break;
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                String key = "";
                String tip = "";
                switch (form) {
                    case EDIT_PHONE:
                        key = "store_tel";
                        tip = "请输入店铺电话";
                        break;
                    case EDIT_TIME:
                        key = "expect_arrive_time";
                        tip = "请输入送达时间";
                        break;
                    case EDIT_PRICE:
                        key = "min_consume";
                        tip = "请输入起送价格";
                        break;
                    case MERCHATN:
                        // The introduction is saved under the keyword key.
                        key = "keyword";
                        tip = "请输入商家简介";
                        break;
                }
                // Blank input only shows the mode's prompt. Non-blank input is sent to the
                // presenter, whose answer returns in OnHandlerRequest. An unrecognised mode leaves
                // key and tip as empty strings.
                if (TextUtils.isEmpty(HUtil.ValueOf(etValue))) showWarningMessage(tip);
                else {
                    presenter.setStoreSetting(key, HUtil.ValueOf(etValue));
                }
            }
        });
    }

    @Override
    public StoreManagerCollection.StoreManagerPresenter initPresenter() {
        return new StoreManagerCollection.StoreManagerPresenter();
    }

    @Override
    public void setStoreCertifyInfo(StoreCertifyBean data) {

    }

    @Override
    public void setStoreManagerInfo(StoreManagerBean data) {

    }

    /**
     * Presenter callback after a save attempt; failures are ignored here and the user stays on the
     * screen.
     */
    @Override
    public void OnHandlerRequest(boolean isSuccess, String msg) {
        if (isSuccess) {
            String unit = "";
            switch (form) {
                case EDIT_TIME:
                    unit = "分钟";
                    break;
                case EDIT_PRICE:
                    unit = "元";
                    break;
            }
            Intent intent = new Intent();
            // Restores the unit removed in initView, e.g. "20" in EDIT_PRICE returns "20元".
            intent.putExtra("value", HUtil.ValueOf(etValue) + unit);
            // Result code 1024 tells the caller a new value is in the "value" extra.
            setResult(1024, intent);
            // Closes the screen through the inherited back helper once the result is set.
            backHelper.backward();
        }

    }

    @Override
    public void uploadVideoSuccess() {
        showSuccessMessage("店铺视屏已上传");
    }


    /**
     * jumpCode serves both as the form extra and as the request code for backHelper.forward, so
     * each setting's result arrives under its own request code.
     */
    public static void start(BackHelper backHelper,int jumpCode, String content) {
        Intent intent = new Intent(backHelper.getContext(), EditStoreSettingActivity.class);
        intent.putExtra("form", jumpCode);
        intent.putExtra("text", content);
        backHelper.forward(intent, jumpCode);
    }
}
