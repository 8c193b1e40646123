/*
 * A form for binding a bank card. The opening bank is picked in BankListActivity and comes back as
 * a BankListBean with result code 1024. Submitting sends the bank id and three text fields to the
 * bank-card presenter. On success the screen returns 1024 and closes, matching the code its caller
 * checks.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.bean.BankListBean;
import com.dw.localstoremerchant.presenter.BankCardCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.List;

public class AddBankCardActivity extends BaseMvpActivity<BankCardCollection.View, BankCardCollection.Presenter> implements BankCardCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_bankUserName)
    XEditText etBankUserName;
    @BindView(R.id.tv_openBank)
    TextView tvOpenBank;
    @BindView(R.id.et_bankCardNumber)
    XEditText etBankCardNumber;
    @BindView(R.id.et_bankUserPhone)
    XEditText etBankUserPhone;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Bank chosen from the list; it is null until the picker returns one.
     */
    private BankListBean bank;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_back_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public BankCardCollection.Presenter initPresenter() {
        return new BankCardCollection.Presenter();
    }


    @OnClick({R.id.tv_openBank, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_openBank:
                // Request code 0; the choice arrives in onActivityResult with result code 1024.
                backHelper.forward(BankListActivity.class,0);
                break;
            case R.id.btn_submit:
                // An empty id is sent when no bank has been picked yet.
                presenter.addBankCard(bank==null?"":bank.getId(),HUtil.ValueOf(etBankUserName),HUtil.ValueOf(etBankCardNumber),HUtil.ValueOf(etBankUserPhone));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1024){
            // The "bank" extra holds a BankListBean, and its name replaces the prompt text.
            bank = (BankListBean) data.getSerializableExtra("bank");
            if(bank!=null){
                tvOpenBank.setText(bank.getBank_name());
            }
        }
    }

    @Override
    public void setBankList(List<BankListBean> bankList) {

    }

    @Override
    public void setBankCardList(List<BankCardBean.ListBean> list) {

    }

    @Override
    public void addSuccess() {
        // Result code 1024 tells the calling list that a card was added.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void removeSuccess() {

    }
}
