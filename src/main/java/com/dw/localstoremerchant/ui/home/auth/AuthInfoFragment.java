/*
 * Collects the store details for certification: shop category, name, region, map location and
 * street address. It writes them into the request held by the hosting AuthActivity and then moves
 * that activity on. On start it asks the presenter for shop categories, which arrive in
 * setShopCateGory and fill a three-column grid. Region and location come back through
 * onActivityResult from the area picker and the map screen, and setData can refill every field
 * from an earlier StoreCertifyBean. The category choice can only be restored once the list exists,
 * so saved data is applied again after categories load.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AuthCategoryAdapter;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.presenter.AuthCollection;
import com.dw.localstoremerchant.ui.bdlocationd.BDLocationBean;
import com.dw.localstoremerchant.ui.bdlocationd.BaiduMapActivity;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class AuthInfoFragment extends BaseMvpFragment<AuthCollection.AuthView, AuthCollection.AuthPresenter> implements AuthCollection.AuthView {

    @BindView(R.id.authInfo_recyclerView_cate)
    RecyclerView recyclerViewCate;
    @BindView(R.id.authInfo_et_storeName)
    XEditText etStoreName;
    @BindView(R.id.authInfo_tv_storeArea)
    TextView tvStoreArea;
    @BindView(R.id.authInfo_tv_storeAddress)
    TextView tvStoreAddress;
    @BindView(R.id.authInfo_et_storeDetailsAddress)
    EditText etStoreDetailsAddress;
    @BindView(R.id.authInfo_btn_next)
    TextView btnNext;

    /**
     * Province, city and county in that order; the next button needs at least three entries and
     * reads indexes 0 to 2.
     */
    private List<AreaBean> areas;
    /**
     * Chosen map point: its name becomes the address, and its coordinates become the longitude and
     * latitude sent on.
     */
    private BDLocationBean locationBean;
    private AuthActivity authActivity;
    private AuthCategoryAdapter categoryAdapter;
    /**
     * Last data passed to setData, kept so it can be applied again after the category list loads.
     */
    private StoreCertifyBean oldData;


    @Override
    protected int getLayout() {
        return R.layout.fragment_auth_info;
    }

    @Override
    protected void initData() {
        // The cast ties this fragment to AuthActivity, whose shared request bean and toNext drive
        // the steps.
        authActivity = ((AuthActivity) getActivity());
    }

    @Override
    protected void initView() {

        recyclerViewCate.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewCate.setAdapter(categoryAdapter = new AuthCategoryAdapter(context));

        // The result is delivered to setShopCateGory, which fills the adapter created just above.
        presenter.getShopCategory();

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.authInfo_btn_next, R.id.authInfo_tv_storeArea, R.id.authInfo_tv_storeAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authInfo_tv_storeArea:
                // Request code 10 is matched in onActivityResult to read the chosen areas.
                AreaListActivity.start(backHelper, 10, 3);
                break;
            case R.id.authInfo_tv_storeAddress:
                // Request code 11 is matched in onActivityResult to read the picked location.
                BaiduMapActivity.start(backHelper, 11);
                break;
            case R.id.authInfo_btn_next:
                // Checks run in form order and stop at the first gap with a warning, so nothing
                // reaches the request until all five pass.
                ShopCateGoryBean shopCateGory = categoryAdapter.getChooseItem();
                if (shopCateGory == null) {
                    showWarningMessage("请选择店铺类型");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etStoreName))) {
                    showWarningMessage("请填写店铺名称");
                    return;
                }
                // A list with fewer than three levels, for example only a province and a city,
                // counts as no region chosen.
                if (areas == null || areas.size() < 3) {
                    showWarningMessage("请选择店铺所属区域");
                    return;
                }
                if (locationBean == null) {
                    showWarningMessage("请选择店铺地址");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etStoreDetailsAddress))) {
                    showWarningMessage("请填写店铺详细地址");
                    return;
                }

                // Every value goes into the activity's single request bean, which the other
                // certification steps also fill.
                authActivity.getAuthRequestBean().setCategory_id(shopCateGory.getId());
                authActivity.getAuthRequestBean().setShop_name(HUtil.ValueOf(etStoreName));
                authActivity.getAuthRequestBean().setProvince(areas.get(0).getId());
                authActivity.getAuthRequestBean().setCity(areas.get(1).getId());
                authActivity.getAuthRequestBean().setCounty(areas.get(2).getId());
                authActivity.getAuthRequestBean().setAddress(locationBean.getName());
                authActivity.getAuthRequestBean().setLongitude(locationBean.getLongitude());
                authActivity.getAuthRequestBean().setLatitude(locationBean.getLatitude());
                authActivity.getAuthRequestBean().setStreet(HUtil.ValueOf(etStoreDetailsAddress));

                authActivity.toNext();

                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1024 is handled; any other result, such as a cancel, leaves earlier
        // choices as they were.
        if (resultCode == 1024) {
            switch (requestCode) {
                case 10://选择区域-返回
                    areas = (List<AreaBean>) data.getSerializableExtra("areas");
                    // The label shows the first three names joined with no separator. A shorter
                    // list is still stored but leaves the label unchanged, and the next button
                    // then rejects it.
                    if (areas.size() >= 3)
                        tvStoreArea.setText(areas.get(0).getName() + areas.get(1).getName() + areas.get(2).getName());
                    break;
                case 11://选择百度地图坐标系 回调
                    locationBean = (BDLocationBean) data.getSerializableExtra("location_info");
                    tvStoreAddress.setText(locationBean.getName());
                    break;
            }
        }
    }

    @Override
    public void setShopCateGory(List<ShopCateGoryBean> data) {
        isFirst = false;
        // Clearing first means a repeat load replaces the grid's items rather than adding to them.
        categoryAdapter.clear();
        categoryAdapter.addAll(data);
        //分类加载完成后回填已有认证数据
        if (oldData != null) setData(oldData);

    }

    @Override
    public void setAreaList(List<AreaBean> data) {

    }

    @Override
    public void submitCertificationSuccess() {

    }


    @Override
    public void setStoreCertifyInfo(StoreCertifyBean data) {

    }

    @Override
    public AuthCollection.AuthPresenter initPresenter() {
        return new AuthCollection.AuthPresenter();
    }

    /**
     * Refills the form from saved certification data. The category is selected by id on the
     * adapter, so it only takes effect once categories are present; that is why the data is kept
     * in oldData and applied again from setShopCateGory.
     */
    public void setData(StoreCertifyBean data) {
        oldData = data;
        categoryAdapter.setChooseItem(data.getCategory_id());
        etStoreName.setText(data.getShop_name());
        tvStoreArea.setText(data.getProvince_name() + data.getCity_name() + data.getCounty_name());
        // Rebuilding the three area levels from the stored ids and names lets the next button's
        // check pass without reopening the picker.
        areas = new ArrayList<>();
        areas.add(new AreaBean(data.getProvince(), data.getProvince_name()));
        areas.add(new AreaBean(data.getCity(), data.getCity_name()));
        areas.add(new AreaBean(data.getCounty(), data.getCounty_name()));
        tvStoreAddress.setText(data.getAddress());
        // The rebuilt location keeps the stored point, so unless a new one is picked, the store's
        // own longitude and latitude are sent on.
        locationBean = new BDLocationBean();
        locationBean.setName(data.getAddress());
        locationBean.setLatitude(data.getLatitude());
        locationBean.setLongitude(data.getLongitude());
        etStoreDetailsAddress.setText(data.getStreet());
    }
}
