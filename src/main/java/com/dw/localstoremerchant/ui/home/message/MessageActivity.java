/*
 * Shows unread counts for order and system messages and opens the message list for whichever row
 * is tapped. The counts come from presenter.getStoreInfo(), which is requested when the view is
 * built and again whenever the list screen returns result code 1024. The result arrives in
 * setStoreInfo. The other MainView callbacks are left empty here.
 */
package com.dw.localstoremerchant.ui.home.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.presenter.MainCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class MessageActivity extends BaseMvpActivity<MainCollection.MainView, MainCollection.MainPresenter> implements MainCollection.MainView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * 消息提示 order
     */
    @BindView(R.id.message_tv_order)
    TextView tvOrder;
    @BindView(R.id.message_tv_system)
    TextView tvSystem;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter.getStoreInfo();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.message_linear_order, R.id.message_linear_system})
    public void onViewClicked(View view) {
        // Both rows open the same list screen, and only the type extra differs: 3 for order
        // messages and 1 for system messages. MessageListActivity reads this extra to choose its
        // title, empty text and query.
        Intent intent = new Intent(context, MessageListActivity.class);
        switch (view.getId()) {
            case R.id.message_linear_order:
                // 订单消息
                intent.putExtra("type", 3);
                break;
            case R.id.message_linear_system:
                // 系统消息
                intent.putExtra("type", 1);
                break;
        }
        // The list screen sets result code 1024 after a message is opened or deleted, and
        // onActivityResult below reacts to that code.
        backHelper.forward(intent, 0);
    }

    @Override
    public MainCollection.MainPresenter initPresenter() {
        return new MainCollection.MainPresenter();
    }

    @Override
    public void setStoreInfo(StoreInfoBean store) {
        // A count is shown only when it is non-empty and parses to more than zero. For example,
        // "5" becomes "5条未读", while "0" or an empty value clears the label. A non-numeric value
        // makes parseInt throw.
        if (!TextUtils.isEmpty(store.getOrder_message_number()) && Integer.parseInt(store.getOrder_message_number()) > 0) {
            tvOrder.setText(store.getOrder_message_number() + "条未读");
        } else {
            tvOrder.setText("");
        }

        if (!TextUtils.isEmpty(store.getSystem_message_number()) && Integer.parseInt(store.getSystem_message_number()) > 0) {
            tvSystem.setText(store.getSystem_message_number() + "条未读");
        } else {
            tvSystem.setText("");
        }
    }

    @Override
    public void verfySuccess() {

    }

    @Override
    public void previewOrder(OrderDetailBean data, String code) {

    }

    @Override
    public void showCouponDialog(CouponBean data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1024, the code set by MessageListActivity, reloads the counts; any other result
        // leaves them as they are.
        if (resultCode == 1024) {
            presenter.getStoreInfo();
        }
    }
}
