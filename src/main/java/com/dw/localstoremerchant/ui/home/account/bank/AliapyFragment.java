/*
 * Lists the merchant's bound Alipay accounts inside a LoadingLayout. The list is fetched with
 * argument 2 on start, after an add, and after a removal. When the type argument is "choose",
 * tapping a row returns that account to the host activity with result code 1024 and closes it. The
 * inherited isFirst flag is cleared by the first successful load. Until then, loading and errors
 * fill the whole LoadingLayout; afterwards the base class handles them. An empty list shows a bind
 * prompt, tagged "nodata", whose button opens AddAlipayActivity.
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

import java.util.List;

public class AliapyFragment extends BaseMvpFragment<BankCardCollection.View, BankCardCollection.Presenter> implements BankCardCollection.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Mode passed in through newInstance; only "choose" makes row taps return a result.
     */
    private String type = "";
    private BankCardAdapter adapter;

    public static AliapyFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        AliapyFragment fragment = new AliapyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_bank;
    }

    @Override
    protected void initData() {
        // getArguments is read here, so the fragment must be created with newInstance.
        type = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        btnAdd.setText("添加支付宝");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new BankCardAdapter(context));
        // Every list request in this fragment uses the same argument, 2.
        presenter.getBankCardList(2);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The tag records which state is showing: "nodata" means the button should bind a
                // new account, and anything else (set to "error" on failure) retries the fetch.
                if(TextUtils.equals("nodata",(String) loadingLayout.getTag())){
                    backHelper.forward(AddAlipayActivity.class,0);
                }else{
                    presenter.getBankCardList(2);
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(AddAlipayActivity.class,0);
            }
        });
        adapter.setOnHandlerListener(new MessageListAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                if(TextUtils.equals("choose",type)){
                    Intent intent = new Intent();
                    // Returned with result code 1024 and a "bank" extra, which
                    // WithdrawalActivity.onActivityResult reads.
                    intent.putExtra("bank", adapter.getItem(position));
                    getActivity().setResult(1024, intent);
                    backHelper.backward();
                }
            }

            @Override
            public void onDelete(int position) {
                HSelector.choose(context, "您确认要解绑此支付宝吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Removal goes through only after the confirm dialog; removeSuccess then
                        // reloads the list.
                        presenter.remove(adapter.getItem(position).getId());
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddAlipayActivity returns 1024 after a successful bind, so the list is refetched.
        if(resultCode==1024){
            presenter.getBankCardList(2);
        }
    }

    @Override
    public void setBankList(List<BankListBean> bankList) {

    }

    @Override
    public void setBankCardList(List<BankCardBean.ListBean> data) {
        // Cleared on the first delivered list, so later loads and errors no longer take over the
        // LoadingLayout.
        isFirst =false;
        // The list is cleared and refilled, so repeated loads replace rows rather than append
        // them.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void removeSuccess() {
        presenter.getBankCardList(2);
    }


    @Override
    public BankCardCollection.Presenter initPresenter() {
        return new BankCardCollection.Presenter();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The full-screen error state is shown only before any list has loaded; the tag "error"
        // makes reload refetch.
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.No_Network);
            loadingLayout.setReloadButtonText("重新获取");
            loadingLayout.setTag("error");
        }
    }

    @Override
    public void showLoading() {
        // Before the first load, the whole layout shows a spinner; after that, the base class
        // loading indicator is used.
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.Loading);
        }else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // The choice between the bind prompt and the list depends on the adapter's current rows,
        // so an empty result shows the prompt tagged "nodata".
        if(adapter.getAllData().size()<=0) {
            loadingLayout.setErrorText("您还没有绑定支付宝");
            loadingLayout.setErrorImage(R.mipmap.ic_no_alipay);
            loadingLayout.setReloadButtonText("立即绑定");
            loadingLayout.setTag("nodata");
            loadingLayout.setStatus(LoadingLayout.Error);
        }else{
            loadingLayout.setStatus(LoadingLayout.Success);
        }
        super.hideLoading();
    }
}
