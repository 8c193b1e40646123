/*
 * Collects the store owner's certification details (legal person name, ID number, one business
 * licence image and extra certificate images) and submits them. Image picks go through
 * PictureSelector with request code 10 for the licence and 11 for extra certificates, and
 * onActivityResult turns the compressed results into File objects. On submit, the values are
 * copied into the AuthRequestBean held by the hosting AuthActivity and sent through the presenter.
 * submitCertificationSuccess then sets the activity result and steps back. setData can prefill the
 * form from an existing StoreCertifyBean once the views and adapter exist.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ImageGridAdapter;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.presenter.AuthCollection;
import com.dw.localstoremerchant.widget.ScrollGridView;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺认证
 */
public class AuthQualificationFragment extends BaseMvpFragment<AuthCollection.AuthView, AuthCollection.AuthPresenter> implements AuthCollection.AuthView {

    @BindView(R.id.authInfo_et_legalPersonName)
    XEditText    etLegalPersonName;
    @BindView(R.id.authInfo_et_legalPersonCardNumber)
    XEditText    etLegalPersonCardNumber;
    @BindView(R.id.authInfo_iv_businessLicense)
    ImageView    ivBusinessLicense;
    @BindView(R.id.authInfo_btn_uploadBusinessLicense)
    TextView     btnUploadBusinessLicense;
    @BindView(R.id.gridView)
    ScrollGridView gridView;

    @BindView(R.id.authInfo_btn_submit)
    TextView btnSubmit;
    /**
     * Holds either a locally picked File (request code 10) or the value of
     * data.getLicense().getSm() from setData, which is why it is typed Object; submit only checks
     * that it is non-null.
     */
    private Object           licenseFile;//营业执照
    private ImageGridAdapter imageAdapter;
    private AuthActivity authActivity;
    private StoreCertifyBean oldData;

    @Override
    protected int getLayout() {
        return R.layout.fragment_auth_qualification;
    }

    @Override
    protected void initData() {
        // The fragment must be hosted by AuthActivity, otherwise this cast throws
        // ClassCastException; the submit and success paths depend on it through getAuthRequestBean
        // and backHelper.
        authActivity = (AuthActivity) getActivity();
    }

    @Override
    protected void initView() {
        // The adapter is built with 6, and onAdd later asks it for getSurplus() to cap how many
        // more images the gallery may return.
        imageAdapter = new ImageGridAdapter(context, 6);
        gridView.setAdapter(imageAdapter);
    }

    @Override
    protected void initListener() {
        imageAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
            @Override
            public void onClick(int position) {
            }

            @Override
            public void onAdd() {
                // Multi-select gallery for extra certificates; the maximum follows
                // imageAdapter.getSurplus(), and results come back under request code 11.
                PictureSelector.create(AuthQualificationFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .maxSelectNum(imageAdapter.getSurplus())
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(11);
            }

            @Override
            public void onRemove(int position) {
                imageAdapter.remove(position);
            }
        });
    }

    @OnClick({R.id.authInfo_btn_submit, R.id.authInfo_btn_uploadBusinessLicense})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authInfo_btn_submit:
                // Checks run in a fixed order (name, ID number, licence) and stop at the first
                // failure, so only one warning shows at a time and nothing reaches the presenter.
                if (TextUtils.isEmpty(HUtil.ValueOf(etLegalPersonName))) {
                    showWarningMessage("请填写店铺法人姓名");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etLegalPersonCardNumber))) {
                    showWarningMessage("请填写店铺法人身份证号");
                    return;
                }
                if (licenseFile == null) {
                    showWarningMessage("请选择店铺营业执照");
                    return;
                }
                //保存
                authActivity.getAuthRequestBean().setId_name(HUtil.ValueOf(etLegalPersonName));
                authActivity.getAuthRequestBean().setIdentification(HUtil.ValueOf(etLegalPersonCardNumber));
                authActivity.getAuthRequestBean().setLicense(licenseFile);
                authActivity.getAuthRequestBean().setOther_certificate(imageAdapter.getAllData());
                // The activity's shared request bean is sent as a whole, so fields set by other
                // steps of the activity go out with the ones filled here.
                presenter.shopCertification(getActivity(), authActivity.getAuthRequestBean());
                break;
            case R.id.authInfo_btn_uploadBusinessLicense:
                // Single image with camera allowed, cropped at a 3:5 aspect ratio and compressed;
                // the result arrives under request code 10.
                PictureSelector.create(AuthQualificationFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(3, 5)
                        .showCropFrame(true)
                        .showCropGrid(true)     // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .compress(true)// 是否压缩 true or false
                        .forResult(10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers give a result other than RESULT_OK, so the current licence and grid
        // stay untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:// 图片选择结果回调
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Uses the compressed path, which exists because the picker was opened
                        // with compress(true); only the first entry is read because the picker is
                        // in single mode.
                        licenseFile = new File(selectList.get(0).getCompressPath());
                        ImageLoad.loadFile(context, ivBusinessLicense, (File) licenseFile, R.mipmap.ic_business_license);
                    }
                    break;
                case 11:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Both branches append each selection's compressed file to the grid in the
                        // order the picker returned them.
                        if (selectList.size() == 1) {
                            //单张
                            File file = new File(selectList.get(0).getCompressPath());
                            imageAdapter.add(file);
                        } else {
                            //多张
                            for (int i = 0; i < selectList.size(); i++) {
                                File file = new File(selectList.get(i).getCompressPath());
                                imageAdapter.add(file);
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void setShopCateGory(List<ShopCateGoryBean> data) {

    }

    @Override
    public void setAreaList(List<AreaBean> areaList) {

    }

    @Override
    public void submitCertificationSuccess() {
        showSuccessMessage("提交成功，请耐心等待审核");
        // The code 1024 is what the caller of AuthActivity receives, and it is set before
        // backward() leaves the screen.
        authActivity.setResult(1024);
        authActivity.backHelper.backward();
    }

    @Override
    public void setStoreCertifyInfo(StoreCertifyBean data) {

    }


    @Override
    public AuthCollection.AuthPresenter initPresenter() {
        return new AuthCollection.AuthPresenter();
    }

    /**
     * Must be called after initView, since it writes into bound views and clears imageAdapter;
     * data.getLicense() and data.getOther_documents() must be non-null.
     */
    public void setData(StoreCertifyBean data) {
        oldData = data;
        etLegalPersonName.setText(data.getId_name());
        etLegalPersonCardNumber.setText(data.getIdentification());
        ImageLoad.load(getActivity(),ivBusinessLicense,data.getLicense().getSm());
        // Storing the server value lets a resubmission pass the licence check without picking a
        // new image.
        licenseFile = data.getLicense().getSm();
        imageAdapter.clear();
        List<String> list = new ArrayList<>();
        for (String s : data.getOther_documents()) {
            list.add(s);
        }
        // Existing documents are strings rather than Files, so they go through addAllToString
        // after clear() removes anything already in the grid.
        imageAdapter.addAllToString(list);

    }
}
