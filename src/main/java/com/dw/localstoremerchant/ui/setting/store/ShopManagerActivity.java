/*
 * Shows a store's profile, certification and delivery settings, and sends the merchant's edits to
 * the server through the presenter. Loading is a chain: initView asks for certification info,
 * setStoreCertifyInfo stores it and asks for store info, and setStoreManagerInfo fills the
 * remaining rows and clears isFirst. Row clicks either open editor screens under request codes or
 * open the picture selector for the logo (188) or video (1001); onActivityResult applies what
 * comes back. Switch clicks call the presenter, and OnHandlerRequest flips a switch back when its
 * request fails. The isFirst flag decides whether loading and errors use the in-page LoadingLayout
 * or the base class's handling.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ImageGridAdapter;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.presenter.StoreManagerCollection;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.widget.ScrollGridView;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 店铺管理
 */
public class ShopManagerActivity extends BaseMvpActivity<StoreManagerCollection.StoreManagerView, StoreManagerCollection.StoreManagerPresenter> implements StoreManagerCollection.StoreManagerView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.shopManager_iv_storeLogo)
    ImageView ivStoreLogo;
    @BindView(R.id.shopManager_stv_storeName)
    SuperTextView stvStoreName;
    @BindView(R.id.shopManager_stv_storeArea)
    SuperTextView stvStoreArea;
    @BindView(R.id.shopManager_stv_storeAddress)
    SuperTextView stvStoreAddress;
    @BindView(R.id.shopManager_stv_storeBusinessTime)
    SuperTextView stvStoreBusinessTime;
    @BindView(R.id.shopManager_stv_storeTelPhone)
    SuperTextView stvStoreTelPhone;
    @BindView(R.id.shopManager_stv_storeAdvert)
    SuperTextView stvStoreAdvert;
    @BindView(R.id.shopManager_stv_storeEnvironment)
    SuperTextView stvStoreEnvironment;
    @BindView(R.id.shopManager_stv_deliveryMinPrice)
    SuperTextView stvDeliveryMinPrice;
    @BindView(R.id.shopManager_stv_deliveryTime)
    SuperTextView stvDeliveryTime;
    @BindView(R.id.shopManager_switch_autoOrder)
    SwitchCompat switchAutoOrder;
    @BindView(R.id.shopManager_switch_delivery)
    SwitchCompat switchDelivery;
    @BindView(R.id.shopManager_stv_legalPersonName)
    SuperTextView stvLegalPersonName;
    @BindView(R.id.shopManager_stv_legalPersonCardNumber)
    SuperTextView stvLegalPersonCardNumber;
    @BindView(R.id.shopManager_stv_storeType)
    SuperTextView stvStoreType;
    @BindView(R.id.shopManager_iv_businessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.shopManager_switch_business)
    SwitchCompat switchBusiness;
    @BindView(R.id.shopManager_stv_storeVideo)
    SuperTextView stvStoreAdvertVideo;

    @BindView(R.id.shopManager_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.shopManager_gridView_otherLicense)
    ScrollGridView gridViewOtherLicense;

    @BindView(R.id.shopManager_linear_takeOutConfig)
    LinearLayout linearTakeOutConfig;
    @BindView(R.id.shopManager_linear_otherLicense)
    LinearLayout linearOtherLicense;
    @BindView(R.id.shopManager_stv_store_desc)
    SuperTextView shopManagerStvStoreDesc;


    /**
     * Lists the other certification documents; initListener attaches its handler, so it has to be
     * created in initView first.
     */
    private ImageGridAdapter imageGridAdapter;
    /**
     * Comes from the server in setStoreManagerInfo or from the file picked under request 1001;
     * while empty, the video row opens the selector directly instead of the view-or-change dialog.
     */
    private String videoPath;//视频地址

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        gridViewOtherLicense.setAdapter(imageGridAdapter = new ImageGridAdapter(context, -1));
        // A label changes only when the checked state changes, so a switch the server leaves
        // unchecked keeps its layout text.
        setSwitchValueDesc(switchBusiness);
        setSwitchValueDesc(switchDelivery);
        setSwitchValueDesc(switchAutoOrder);
        // Starts the load chain; store info is requested only after certification info arrives.
        presenter.getStoreCertifyInfo();
    }

    @Override
    protected void initListener() {
        imageGridAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
            @Override
            public void onAdd() {

            }

            @Override
            public void onRemove(int position) {

            }

            @Override
            public void onClick(int position) {
                // Ignores taps until certification info with a document list has been loaded.
                if (storeCertifyBean == null || storeCertifyBean.getOther_documents() == null) return;
                new ShowImagesDialog<String>(context).setDatas(storeCertifyBean.getOther_documents()).
                        setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
                            @Override
                            public void loadImage(ShowImagesDialog showImagesDialog, PhotoView photoView, Object model, int position) {
                                ImageLoad.load(context, photoView, (String) model);

                            }
                        }).show(position);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from certification info, which again chains the store info
                // request.
                presenter.getStoreCertifyInfo();
            }
        });
    }

    @OnClick({R.id.shopManager_iv_businessLicense, R.id.shopManager_iv_storeLogo,
            R.id.shopManager_stv_storeAddress, R.id.shopManager_stv_storeTelPhone,
            R.id.shopManager_stv_storeBusinessTime, R.id.shopManager_switch_business,
            R.id.shopManager_stv_storeVideo, R.id.shopManager_stv_storeAdvert,
            R.id.shopManager_stv_storeEnvironment, R.id.shopManager_stv_deliveryTime,
            R.id.shopManager_switch_delivery, R.id.shopManager_stv_deliveryMinPrice,
            R.id.shopManager_switch_autoOrder, R.id.shopManager_stv_store_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopManager_iv_storeLogo:
                // Single image with a square crop and compression; the result under 188 is read
                // from the compressed path.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .compress(true)
                        .forResult(188);
                break;
            case R.id.shopManager_iv_businessLicense:
                // The license preview needs loaded certification info.
                if (storeCertifyBean == null) return;
                new ShowImagesDialog<String>(context).setDatas(storeCertifyBean.getLicense().getOg())
                        .setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
                            @Override
                            public void loadImage(ShowImagesDialog showImagesDialog, PhotoView photoView, Object model, int position) {
                                ImageLoad.load(context, photoView, (String) model);
                            }
                        }).show();
                break;
            case R.id.shopManager_stv_storeTelPhone:
                // Reads the row's current text from the child view given by getViewId(4) and
                // passes it to the editor; the new value comes back under 101.
                TextView textView1 = (TextView) stvStoreTelPhone.findViewById(stvStoreTelPhone.getViewId(4));
                EditStoreSettingActivity.start(backHelper, 101, HUtil.ValueOf(textView1));
                break;
            case R.id.shopManager_stv_storeBusinessTime://营业时间
                Intent intent1 = new Intent(context, StoreBusinessTimeActivity.class);
                intent1.putExtra("storeInfo", storeManagerBean);
                backHelper.forward(intent1, 11);
                break;
            case R.id.shopManager_switch_business:
                // The click fires after the switch has toggled, so isChecked is the new state:
                // checked sends 2 and unchecked sends 1. This matches setStoreManagerInfo, which
                // checks the switch when business is "2".
                presenter.editPromotion("business", switchBusiness.isChecked() ? 2 : 1);
                break;
            case R.id.shopManager_stv_storeVideo://店铺视频
                // Both selector calls allow one video of at most 15 seconds, picked or recorded,
                // and return under 1001, where the duration is checked again.
                if (TextUtils.isEmpty(videoPath)) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofVideo())
                            .selectionMode(1)
                            .isCamera(true)
                            .compress(true)
                            .videoQuality(0)
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .videoMaxSecond(15)
                            .recordVideoSecond(15)
                            .forResult(1001);
                } else {
                    // The first callback reopens the selector to replace the video, and the second
                    // plays the current videoPath.
                    HSelector.choose(context, true, "是否查看视频", "查看", "修改", new HSelector.DialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    PictureSelector.create(activity)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .selectionMode(1)
                                            .isCamera(true)
                                            .compress(true)
                                            .videoQuality(0)
                                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                            .videoMaxSecond(15)
                                            .recordVideoSecond(15)
                                            .forResult(1001);
                                }
                            },
                            new HSelector.DialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    PictureSelector.create(activity).externalPictureVideo(videoPath);
                                }
                            });
                }
                break;
            case R.id.shopManager_stv_storeAdvert://店铺广告
                Intent intent = new Intent(context, StoreAdvertActivity.class);
                // The editor's result under 13 triggers a fresh store info load instead of reading
                // data back.
                intent.putExtra("storeAdvert", (Serializable) storeManagerBean.getShop_ads());
                backHelper.forward(intent, 13);
                break;
            case R.id.shopManager_stv_storeEnvironment://店铺环境
                Intent intent2 = new Intent(context, StoreEnvironmentActivity.class);
                intent2.putExtra("storeEnvironment", (Serializable) storeManagerBean.getShop_imgs());
                backHelper.forward(intent2, 12);
                break;
            case R.id.shopManager_stv_deliveryTime://配送时间
                TextView textView2 = (TextView) stvDeliveryTime.findViewById(stvDeliveryTime.getViewId(4));
                EditStoreSettingActivity.start(backHelper, 102, HUtil.ValueOf(textView2));
                break;
            case R.id.shopManager_switch_delivery://是否自动配送
                // Same mapping as the business switch: unchecked sends 1 and checked sends 2, the
                // value that setStoreManagerInfo reads as checked.
                presenter.setStoreSetting("shipping_type", !switchDelivery.isChecked() ? 1 : 2);
                break;
            case R.id.shopManager_stv_deliveryMinPrice:
                TextView textView3 = (TextView) stvDeliveryMinPrice.findViewById(stvDeliveryMinPrice.getViewId(4));
                EditStoreSettingActivity.start(backHelper, 103, HUtil.ValueOf(textView3));
                break;
            case R.id.shopManager_switch_autoOrder://是否自动接单
                presenter.setStoreSetting("auto_take", !switchAutoOrder.isChecked() ? 1 : 2);
                break;
            case R.id.shopManager_stv_store_desc:
                // An empty description is passed as an empty string, and the result comes back
                // under 104.
                EditMerchatDescActivity.start(backHelper, 104, !TextUtils.isEmpty(storeCertifyBean.getDescription())?storeCertifyBean.getDescription():"");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code are ignored, including cancelled editors.
        if (resultCode == RESULT_OK || resultCode == 1024) {
            switch (requestCode) {
                // Both editors change image lists, so the whole store info is fetched again to
                // update the counts.
                case 12://更新店铺环境图片
                case 13:  //店铺广告
                    presenter.getStoreInfo();
                    break;
                case 11://营业时间设置
                    // Keeps the edited bean, so the next time the business-time editor is opened
                    // it starts from the new values; the row still says "查看详情".
                    storeManagerBean = (StoreManagerBean) data.getSerializableExtra("storeInfo");
                    break;
                case 101://修改电话
                    // Requests 101 to 103 show the value returned by the editor directly, with no
                    // unit suffix added.
                    stvStoreTelPhone.setRightString(data.getStringExtra("value"));
                    break;
                case 102://配送时间
                    stvDeliveryTime.setRightString(data.getStringExtra("value"));
                    break;
                case 103://起送价
                    stvDeliveryMinPrice.setRightString(data.getStringExtra("value"));
                    break;
                case 104:
                    // The label is set only when the editor returned data; fetching certification
                    // info again also re-requests store info through setStoreCertifyInfo.
                    if(data!=null){
                        shopManagerStvStoreDesc.setRightString("已设置");
                    }
                    presenter.getStoreCertifyInfo();
                    break;
                case 188:
                    // Uses the first selected item's compressed file: it shows the file locally as
                    // a circle at once, then uploads it.
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        File file = new File(selectList.get(0).getCompressPath());
                        ImageLoad.loadCircleFile(context, ivStoreLogo, file, R.mipmap.ic_default_shop);
                        presenter.uploadPortrait(activity, file);
                    }
                    break;
                case 1001:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        LocalMedia media = selectList.get(0);
                        Logger.e(" path = " + media.getPath() + "   getCompressPath = " + media.getCompressPath());
                        // Duration check and upload both use the original path, not the compressed
                        // one; both paths are logged.
                        videoPath = media.getPath();
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(videoPath);
                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The retriever reports duration in milliseconds, and integer division
                            // truncates. For example, 15999 ms gives 15 and passes, while 16000 ms
                            // gives 16 and is rejected. A file the retriever cannot open, or a
                            // missing duration that makes valueOf throw, is reported as a
                            // resource error.
                            int mSecond = Integer.valueOf(duration) / 1000;
                            if (mSecond <= 15) {
                                // The row is marked uploaded before the upload finishes;
                                // uploadVideoSuccess reports completion.
                                stvStoreAdvertVideo.setRightString("已上传");
                                presenter.commitVideo(activity, new File(videoPath));
                            } else {
                                showWarningMessage("视频过长请重新选择");
                            }
                        } catch (Exception e) {
                            Logger.e("video error = " + e);
                            showWarningMessage("视频资源异常");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Null until the first certification response; click handlers that read it check for that.
     */
    private StoreCertifyBean storeCertifyBean;

    @Override
    public void setStoreCertifyInfo(StoreCertifyBean data) {
        this.storeCertifyBean = data;
        presenter.getStoreInfo();
        // A category id of exactly "3" hides the take-out settings, and any other value shows
        // them.
        if (!TextUtils.equals(LoginManager.getInstance().getLogin().getCategory_id(), "3")) {
            linearTakeOutConfig.setVisibility(View.VISIBLE);
        } else {
            linearTakeOutConfig.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(data.getDescription())){
            shopManagerStvStoreDesc.setRightString("已设置");
        }else {
            shopManagerStvStoreDesc.setRightString("未设置");
        }
        ImageLoad.load(context, ivBusinessLicense, data.getLicense().getOg(), R.mipmap.ic_business_license);
        stvLegalPersonName.setRightString(data.getId_name());
        stvLegalPersonCardNumber.setRightString(HUtil.formatCardNumber(data.getIdentification()));
        stvStoreType.setRightString(data.getShop_type_name());
        // The adapter is cleared before adding, so a reload does not duplicate items; a null or
        // empty list hides the whole section.
        if (data.getOther_documents() != null && data.getOther_documents().size() > 0) {
            linearOtherLicense.setVisibility(View.VISIBLE);
            imageGridAdapter.clear();
            imageGridAdapter.addAllToString(data.getOther_documents());
        } else {
            linearOtherLicense.setVisibility(View.GONE);
        }
    }

    /**
     * Null until store info arrives, and replaced by the edited copy returned under request 11.
     */
    private StoreManagerBean storeManagerBean;

    @Override
    public void setStoreManagerInfo(StoreManagerBean data) {
        this.storeManagerBean = data;
        // After the first store info arrives, later loads use the base loading UI and their errors
        // no longer replace the page.
        isFirst = false;
        // An empty video leaves videoPath as it was, so a locally picked video keeps its path
        // across refreshes.
        if (!TextUtils.isEmpty(data.getVideo())) {
            videoPath = data.getVideo();
            stvStoreAdvertVideo.setRightString("已上传");
        }
        // The business and shipping values are compared as the string "2", and auto_take as the
        // int 2.
        switchBusiness.setChecked(TextUtils.equals("2", data.getBusiness()));
        ImageLoad.loadCircle(context, ivStoreLogo, data.getPortrait(), R.mipmap.ic_default_shop);
        stvStoreName.setRightString(data.getShop_name());
        stvStoreArea.setRightString(data.getArea());
        stvStoreAddress.setRightString(data.getAddress());
        stvStoreBusinessTime.setRightString("查看详情");
        stvStoreTelPhone.setRightString(TextUtils.isEmpty(data.getStore_tel()) ? "未添加" : data.getStore_tel());
        // Three ads give "3张", and a null or empty list gives "未添加"; the environment row below
        // works the same way.
        stvStoreAdvert.setRightString(storeManagerBean.getShop_ads() != null && storeManagerBean.getShop_ads().size() > 0 ? data.getShop_ads().size() + "张" : "未添加");
        stvStoreEnvironment.setRightString(storeManagerBean.getShop_imgs() != null && storeManagerBean.getShop_imgs().size() > 0 ? data.getShop_imgs().size() + "张" : "未添加");
        // A value of "20" shows as "20元" and an empty value shows nothing; the delivery time row
        // adds "分钟" the same way.
        stvDeliveryMinPrice.setRightString(TextUtils.isEmpty(data.getMin_consume()) ? "" : data.getMin_consume() + "元");
        stvDeliveryTime.setRightString(TextUtils.isEmpty(data.getExpect_arrive_time()) ? "" : data.getExpect_arrive_time() + "分钟");
        switchDelivery.setChecked(TextUtils.equals("2", data.getShipping_type()));
        switchAutoOrder.setChecked(data.getAuto_take() == 2);
    }

    @Override
    public void OnHandlerRequest(boolean isSuccess, String what) {
        // Failure flips the switch named by the key back to its state before the click, and the
        // label listener updates its text. Success leaves it as clicked.
        if (!isSuccess) {
            if (TextUtils.equals("business", what)) {
                switchBusiness.setChecked(!switchBusiness.isChecked());
            } else if (TextUtils.equals("shipping_type", what)) {
                switchDelivery.setChecked(!switchDelivery.isChecked());
            } else if (TextUtils.equals("auto_take", what)) {
                switchAutoOrder.setChecked(!switchAutoOrder.isChecked());

            }
        }
    }

    @Override
    public StoreManagerCollection.StoreManagerPresenter initPresenter() {
        return new StoreManagerCollection.StoreManagerPresenter();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only a failure while isFirst is set replaces the page; later failures get only the base
        // class's handling.
        if (isFirst) {
            // Codes 1003 and 1002 get No_Network without a message. Every other code shows its
            // own message under Error.
            if (e.code == 1003 || e.code == 1002) {
                // Codes 1003 and 1002 get the no-network state; every other code shows its own
                // message under Error.
                loadingLayout.setStatus(LoadingLayout.No_Network);
            } else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }


    @Override
    public void showLoading() {
        // The first load shows progress inside the page, and later ones use the base class's
        // loading UI.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Success restores the content whether the first or a later load has finished.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    private void setSwitchValueDesc(final SwitchCompat switchCompat) {
        // Index 0 is the label when unchecked and index 1 when checked; an id not listed below
        // leaves both empty. The array is final so the listener can read it.
        final String[] switchValue = {"", ""};
        switch (switchCompat.getId()) {
            case R.id.shopManager_switch_autoOrder:
                switchValue[0] = "已关闭";
                switchValue[1] = "已开启";
                break;
            case R.id.shopManager_switch_business:
                switchValue[0] = "休息";
                switchValue[1] = "营业";
                break;
            case R.id.shopManager_switch_delivery:
                switchValue[0] = "自己配送";
                switchValue[1] = "自动推送配送员";
                break;
        }
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchCompat.setText(!isChecked ? switchValue[0] : switchValue[1]);
            }
        });
    }

    @Override
    public void uploadVideoSuccess() {
        // Confirms the video upload that started after the duration check under request 1001.
        showSuccessMessage("店铺视频已上传");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

}
