/*
 * A form for binding an Alipay account: the submit tap passes the account and name text to the
 * bank-card presenter. On success the screen returns result code 1024 and closes, which
 * AliapyFragment takes as its signal to reload the account list. The remaining bank-card view
 * callbacks are empty.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.bean.BankListBean;
import com.dw.localstoremerchant.presenter.BankCardCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.List;

public class AddAlipayActivity extends BaseMvpActivity<BankCardCollection.View, BankCardCollection.Presenter> implements BankCardCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_account)
    XEditText etAccount;
    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_alipay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are sent as entered, with no check made here.
                presenter.addAlipay(HUtil.ValueOf(etAccount), HUtil.ValueOf(etName));
            }
        });
    }

    /**
     * List and remove callbacks are not used by this form.
     */
    @Override
    public void setBankCardList(List<BankCardBean.ListBean> list) {

    }

    @Override
    public void addSuccess() {
        // 1024 is the result code that AliapyFragment.onActivityResult checks before reloading.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void removeSuccess() {

    }

    @Override
    public BankCardCollection.Presenter initPresenter() {
        return new BankCardCollection.Presenter();
    }

    @Override
    public void setBankList(List<BankListBean> bankList) {

    }
}
