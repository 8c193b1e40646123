/*
 * Edits the delivery address object passed in the "address" extra and hands the edited object back
 * as the result. initView fills the fields from that object. The area row opens AreaListActivity
 * under request code 10, and a reply with result code 1024 and at least three areas writes their
 * names into province, city, county and the area text. Submit checks that name, phone and address
 * are non-empty, copies them into the same object and returns it with RESULT_OK in the launching
 * intent.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.dw.localstoremerchant.ui.home.auth.AreaListActivity;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;

import java.util.List;

public class MaterialEditAddressActivity extends BaseActivity{


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Both the area result and submit call setters on this object directly, so the caller must
     * pass an address.
     */
    private MaterialDetailsBean.MerchantBean merchantAddress;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material_edit_address;
    }

    @Override
    protected void initData() {
        merchantAddress = (MaterialDetailsBean.MerchantBean) getIntent().getSerializableExtra("address");
    }

    @Override
    protected void initView() {
        if(merchantAddress != null){
            etName.setText(merchantAddress.getShop_name());
            etPhone.setText(merchantAddress.getMobile());
            tvArea.setText(merchantAddress.getArea_str());
            etAddress.setText(merchantAddress.getAddress());
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_area, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // Request code 10 is the value matched in onActivityResult below.
                AreaListActivity.start(backHelper, 10, 3);
                break;
            case R.id.btn_submit:
                // The checks run in order and stop at the first empty field, so only one warning
                // shows at a time; the area is not checked.
                if (TextUtils.isEmpty(HUtil.ValueOf(etName))) {
                    showWarningMessage("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etPhone))) {
                    showWarningMessage("请输入收货人电话");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etAddress))) {
                    showWarningMessage("请输入收货地址");
                    return;
                }
                merchantAddress.setShop_name(HUtil.ValueOf(etName));
                merchantAddress.setMobile(HUtil.ValueOf(etPhone));
                merchantAddress.setAddress(HUtil.ValueOf(etAddress));

                // Reuses the launching intent to carry the result, overwriting its "address" extra
                // with the edited object.
                Intent intent = getIntent();
                intent.putExtra("address",merchantAddress);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled; any other result leaves the area unchanged.
        if (resultCode == 1024) {
            switch (requestCode) {
                case 10:
                    List<AreaBean> areas = (List<AreaBean>) data.getSerializableExtra("areas");
                    // With fewer than three areas, both the label and the address stay unchanged.
                    if (areas != null && areas.size() >= 3) {
                        tvArea.setText(areas.get(0).getName() + " " +
                                areas.get(1).getName() + " " +
                                areas.get(2).getName());
                        // The values stored here are the area names.
                        merchantAddress.setProvince(areas.get(0).getName());
                        merchantAddress.setCity(areas.get(1).getName());
                        merchantAddress.setCounty(areas.get(2).getName());
                        // area_str is copied from the label just set, that is, the first three
                        // names joined by single spaces.
                        merchantAddress.setArea_str(HUtil.ValueOf(tvArea));
                    }
                    break;
            }
        }
    }
}
