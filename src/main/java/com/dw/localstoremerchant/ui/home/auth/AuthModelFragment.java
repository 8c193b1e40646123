/*
 * Lets the merchant pick which service modes the shop supports, home delivery or in-store
 * consumption. It stores the choice as shop_type in the hosting AuthActivity's request and then
 * moves that activity on. The two options are built in initData and shown by AuthModelAdapter in a
 * vertical list. The presenter fetches a description text for each mode, and the adapter's
 * callbacks open that text in WebActivity. When those texts arrive, any saved certification data
 * is applied again so that an earlier choice is restored.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AuthModelAdapter;
import com.dw.localstoremerchant.bean.AuthModelBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.presenter.AuthModelCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class AuthModelFragment extends BaseMvpFragment<AuthModelCollection.AuthModelView, AuthModelCollection.AuthModelPresenter> implements AuthModelCollection.AuthModelView {
    @BindView(R.id.authModel_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.authInfo_btn_next)
    TextView btnNext;

    /**
     * Two fixed options with ids 0 and 1, each with a title, an icon and a label.
     */
    private List<AuthModelBean> modelBeans;
    private AuthModelAdapter modelAdapter;
    private AuthActivity authActivity;
    private StoreInfoBean storeInfoBean;
    private StoreCertifyBean oldData;
    /**
     * Description text passed to WebActivity; it stays null until setDesc runs.
     */
    private String to_door_desc;
    private String to_store_desc;

    @Override
    protected int getLayout() {
        return R.layout.fragment_auth_model;
    }

    @Override
    protected void initData() {
        authActivity = (AuthActivity) getActivity();
        modelBeans = new ArrayList<>();
        storeInfoBean = LoginManager.getInstance().getStoreInfoBean();

        modelBeans.add(new AuthModelBean(0, "送货上门", R.mipmap.ic_auth_delivery, "我支持送货上门"));
        modelBeans.add(new AuthModelBean(1, "到店消费", R.mipmap.ic_auth_shop, "我支持到店消费"));
    }

    @Override
    protected void initView() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackGround));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(modelAdapter = new AuthModelAdapter(context));
        // The options can only be added here because initData built them before the view step.
        modelAdapter.addAll(modelBeans);
    }


    @Override
    protected void initListener() {
        modelAdapter.setOnHandlerLisnener(new AuthModelAdapter.OnHandlerLisnener() {
            @Override
            public void onClickQuestion(int index) {
            }
        });

        modelAdapter.setCallback(new AuthModelAdapter.Callback() {
            @Override
            public void setToStoreDesc() {
                // Until setDesc has delivered the text, a tap on this description does nothing.
                if (!TextUtils.isEmpty(to_store_desc))
                    WebActivity.startWithData(backHelper, "", to_store_desc);
            }

            @Override
            public void setToDoorDesc() {
                if (!TextUtils.isEmpty(to_door_desc))
                    WebActivity.startWithData(backHelper, "", to_door_desc);
            }
        });

        // Requested after the callbacks are installed; the texts come back through setDesc.
        presenter.getDescription();
    }


    @OnClick(R.id.authInfo_btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authInfo_btn_next:
                // The adapter's choose type 0 is treated as no selection; any other value is
                // copied unchanged into shop_type.
                if (modelAdapter.getChooseType() == 0) {
                    showWarningMessage("请选择店铺支持类型");
                    return;
                }
                authActivity.getAuthRequestBean().setShop_type(modelAdapter.getChooseType());

                authActivity.toNext();
                break;

        }
    }


    @Override
    public void setDesc(String to_store_desc, String to_door_desc) {
        this.to_store_desc = to_store_desc;
        this.to_door_desc = to_door_desc;
        // Saved data is applied again once the descriptions are loaded, so a choice set earlier is
        // shown with the loaded texts.
        if (oldData != null) setData(oldData);

    }

    @Override
    public AuthModelCollection.AuthModelPresenter initPresenter() {
        return new AuthModelCollection.AuthModelPresenter();
    }

    /**
     * Keeps the data so setDesc can apply it again, and selects its shop type on the adapter. The
     * stored shop_type must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public void setData(StoreCertifyBean data) {
        oldData = data;
        modelAdapter.setChooseType(Integer.parseInt(data.getShop_type()));
    }

}
