/*
 * Hosts the three-step store certification: info, model and qualification fragments in a ViewPager
 * that cannot be swiped, with a stepper that follows the page. The fragments share one
 * AuthRequestBean through getAuthRequestBean and move forward through toNext. When category_id is
 * "3", the model step is skipped both going forward and going back. Certification data from the
 * presenter is handed to all three fragments.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.badoualy.stepperindicator.StepperIndicator;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.VpAdapter;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.AuthRequestBean;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.presenter.AuthCollection;
import com.loper7.base.widget.NoScrollViewPager;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthActivity extends BaseMvpActivity<AuthCollection.AuthView, AuthCollection.AuthPresenter> implements AuthCollection.AuthView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.auth_stepperIndicator)
    StepperIndicator stepperIndicator;
    @BindView(R.id.auth_viewPager)
    NoScrollViewPager viewPager;
    /**
     * Request built up across the steps; the fragments reach it through getAuthRequestBean.
     */
    private AuthRequestBean authRequestBean;
    private List<Fragment> fragments;
    private VpAdapter adapter;
    private AuthModelFragment authModelFragment;
    private AuthInfoFragment authInfoFragment;
    private AuthQualificationFragment authQualificationFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initData() {
        authRequestBean = new AuthRequestBean();
        // The order of this list sets the page indices 0, 1 and 2. The jump to 2 in toNext and the
        // return to 0 on back rely on it.
        fragments = new ArrayList<>(3);
        fragments.add(authInfoFragment = new AuthInfoFragment());
        fragments.add(authModelFragment = new AuthModelFragment());
        fragments.add(authQualificationFragment = new AuthQualificationFragment());
    }

    @Override
    protected void initView() {
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive, so fragments are not destroyed while moving
        // between steps.
        viewPager.setOffscreenPageLimit(2);
        // Swiping is off, so pages change only through toNext and the back handlers.
        viewPager.setCanScroll(false);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stepperIndicator.setCurrentStep(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                if (viewPager.getCurrentItem() > 0) {
                    // For category "3", back from page 2 goes straight to page 0, skipping the
                    // model step that toNext also skipped.
                    if ("3".equals(authRequestBean.getCategory_id())) {
                        viewPager.setCurrentItem(0, true);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }
                } else {
                    // On the first page, the title-bar back leaves the screen.
                    backHelper.backward();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The hardware back key repeats the title-bar back logic so both behave the same.
        if (viewPager.getCurrentItem() > 0) {
            if ("3".equals(authRequestBean.getCategory_id())) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        } else {
            super.onBackPressed();
        }
    }

    public void toNext() {
        // Category "3" jumps to the qualification page (index 2) and tells the user that step two
        // was skipped.
        if ("3".equals(authRequestBean.getCategory_id())) {
            viewPager.setCurrentItem(2, true);
            showMessage("您当前选择商家类型为展示商家，已为您跳过第二步，请继续完善第三步");
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public AuthRequestBean getAuthRequestBean() {
        return authRequestBean;
    }

    @Override
    public void setStoreCertifyInfo(StoreCertifyBean data) {
        // Each fragment receives the same StoreCertifyBean.
        authInfoFragment.setData(data);
        authModelFragment.setData(data);
        authQualificationFragment.setData(data);
    }

    @Override
    public void setShopCateGory(List<ShopCateGoryBean> data) {

    }

    @Override
    public void setAreaList(List<AreaBean> areaList) {

    }

    @Override
    public void submitCertificationSuccess() {

    }

    @Override
    public AuthCollection.AuthPresenter initPresenter() {
        return new AuthCollection.AuthPresenter();
    }
}
