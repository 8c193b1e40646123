/*
 * Shows the merchant's bound bank cards, lets the user add or unbind one, and when opened with
 * type "choose" lets them pick a card to return to the host activity. initView builds the adapter
 * and asks the presenter for page 1. The presenter answers through setBankCardList,
 * showLoading/hideLoading and requestException. The inherited isFirst flag decides whether loading
 * and failure fill the LoadingLayout or go to the base class, and setBankCardList clears it after
 * the first successful load. Unbinding and a result code of 1024 from a started activity both
 * trigger a fresh reload of the list.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.BankCardAdapter;
import com.dw.localstoremerchant.adapter.MessageListAdapter;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.bean.BankListBean;
import com.dw.localstoremerchant.presenter.BankCardCollection;
import com.dw.localstoremerchant.widget.HSelector;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.List;

public class BankFragment extends BaseMvpFragment<BankCardCollection.View, BankCardCollection.Presenter> implements BankCardCollection.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private BankCardAdapter adapter;
    /**
     * Replaced in initData from the arguments. Only the value "choose" changes behaviour, namely
     * what a card tap does.
     */
    private String type = "";

    /**
     * Putting type in the argument Bundle lets the fragment get it back after the system recreates
     * it.
     */
    public static BankFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        BankFragment fragment = new BankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_bank;
    }

    @Override
    protected void initData() {
        // getArguments is only non-null when the fragment was built through newInstance.
        type = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        btnAdd.setText("添加银行卡");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BankCardAdapter(context);
        recyclerView.setAdapter(adapter);
        presenter.getBankCardList(1);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The tag records which state the reload button belongs to. "nodata" from
                // hideLoading opens the add-card screen, while "error" from requestException, or
                // any other tag, refetches the list.
                if (TextUtils.equals("nodata", (String) loadingLayout.getTag())) {
                    backHelper.forward(AddBankCardActivity.class, 0);
                } else {
                    presenter.getBankCardList(1);
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(AddBankCardActivity.class, 0);
            }
        });

        adapter.setOnHandlerListener(new MessageListAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                // Outside choose mode a tap on a card does nothing.
                if (TextUtils.equals("choose", type)) {
                    Intent intent = new Intent();
                    intent.putExtra("bank", (Serializable) adapter.getItem(position));
                    // The card goes back under the "bank" extra with result code 1024, the same
                    // key and code BankListActivity uses, and then the screen closes.
                    getActivity().setResult(1024, intent);
                    backHelper.backward();
                }
            }

            @Override
            public void onDelete(int position) {
                // Unbinding only starts after the user confirms. removeSuccess then reloads the
                // list.
                HSelector.choose(context, "您确认要解绑此银行卡吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.remove(adapter.getItem(position).getId());
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result of 1024 reloads page 1.
        if (resultCode == 1024) {
            presenter.getBankCardList(1);
        }
    }

    @Override
    public void setBankCardList(List<BankCardBean.ListBean> data) {
        // Once a load has succeeded, later loading and errors go to the base class and no longer
        // cover the list.
        isFirst = false;
        // Clearing first makes each response replace the whole list, which fits always requesting
        // page 1.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void removeSuccess() {
        presenter.getBankCardList(1);
    }

    @Override
    public void setBankList(List<BankListBean> bankList) {

    }

    @Override
    public BankCardCollection.Presenter initPresenter() {
        return new BankCardCollection.Presenter();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only a failed first load shows the full-page error. Its "error" tag makes the reload
        // button retry instead of opening the add screen.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            loadingLayout.setReloadButtonText("重新获取");
            loadingLayout.setTag("error");
        }
    }

    @Override
    public void showLoading() {
        // The first load shows progress inside the LoadingLayout. Later reloads use the base-class
        // indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Runs after every request, including failed ones. An empty adapter shows the "no card"
        // state tagged "nodata"; after a failed first load, requestException follows and puts the
        // error state over it.
        if (adapter.getAllData().size() <= 0) {
            loadingLayout.setErrorText("您还没有绑定银行卡");
            loadingLayout.setErrorImage(R.mipmap.ic_no_bank);
            loadingLayout.setReloadButtonText("立即绑定");
            loadingLayout.setTag("nodata");
            loadingLayout.setStatus(LoadingLayout.Error);
        } else {
            loadingLayout.setStatus(LoadingLayout.Success);
        }
        super.hideLoading();
    }

}
