/*
 * Lists order or system messages page by page, chosen by the type extra (1 is titled system, any
 * other value is titled order). The page counter and the isFirst flag come from the base class.
 * Each reload resets page to 1, setMessageList appends a batch and advances page, and the
 * adapter's more-listener fetches the next page. Tapping an item marks it viewed and then opens an
 * after-sale or order detail screen, or fetches the message content for a web page. Opening or
 * deleting a message sets result code 1024 so the caller refreshes its unread counts.
 */
package com.dw.localstoremerchant.ui.home.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MessageListAdapter;
import com.dw.localstoremerchant.bean.MessageBean;
import com.dw.localstoremerchant.presenter.MessageCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.home.aftersale.AfterDetailAty;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class MessageListActivity extends BaseMvpActivity<MessageCollection.View, MessageCollection.Presenter> implements MessageCollection
        .View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private MessageListAdapter adapter;
    /**
     * Message category taken from the intent, defaulting to 1; it is passed to every list request.
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(this.type == 1 ? "系统消息" : "订单消息");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new MessageListAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_message, this.type == 1 ? "暂无系统消息提醒" : "暂无订单消息提醒"));

        // The inline assignment page = 1 resets the shared counter before the first request.
        presenter.getMessageList(this.type, page = 1);
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new MessageListAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                // Set before navigating so that MessageActivity reloads its unread counts when
                // this screen closes.
                setResult(1024);
                // The row is marked viewed ("2") locally at once, without waiting for the server.
                adapter.getItem(position).setViewed("2");
                adapter.notifyDataSetChanged();
                // The item's type string picks the target: 4 opens the after-sale detail, 3 opens
                // the order detail, and any other value loads the message body. A non-numeric type
                // makes parseInt throw.
                switch (Integer.parseInt(adapter.getItem(position).getType())) {
                    case 4:
                        // 售后单
                        Intent intent = new Intent(context, AfterDetailAty.class);
                        intent.putExtra("id", adapter.getItem(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case 3:
                        // 订单
                        if (TextUtils.equals(LoginManager.getInstance().getLogin().getCategory_id(), "1")) {
                            Intent ordersIntent = new Intent(context, OrderDetailsActivity.class);
                            ordersIntent.putExtra("id", adapter.getItem(position).getOrder_id());
                            startActivity(ordersIntent);
                        }
                        break;
                    default:
                        // Calls the base class showLoading rather than this class's override, so
                        // the generic loading indicator appears instead of the list's refresh
                        // spinner.
                        MessageListActivity.super.showLoading();
                        presenter.getMessageDetails(adapter.getItem(position));
                        break;
                }
            }

            @Override
            public void onDelete(int position) {
                presenter.deleteMessage(adapter.getItem(position));
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getMessageList(type, page = 1);
            }
        });
    }

    @Override
    public MessageCollection.Presenter initPresenter() {
        return new MessageCollection.Presenter();
    }

    @Override
    public void setMessageList(List<MessageBean.ListBean> data) {
        // Any successful reply ends the first-load state. After that, loads use the swipe spinner,
        // and failures no longer swap the list for the error view.
        isFirst = false;
        // Page 1 means a fresh load (initial, pull-to-refresh, after the last delete, or on
        // returning with 1024), so existing rows are dropped before appending.
        if (page <= 1) {
            adapter.clear();
        }
        // A non-empty batch advances page and registers the more-listener again. For example,
        // after page 1 returns 10 items, page becomes 2 and scrolling to the end requests page 2.
        // A null or empty batch shows the no-more footer instead.
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getMessageList(type, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void setMessageDetails(MessageBean.ListBean bean, String data) {
        // Refreshes the row's viewed state before leaving for the web page that shows the returned
        // content.
        bean.setViewed("2");
        adapter.notifyDataSetChanged();

        WebActivity.start(backHelper, "消息详情", data);
    }

    @Override
    public void delSuccess(MessageBean.ListBean data) {
        setResult(1024);
        adapter.remove(data);
        adapter.notifyDataSetChanged();
        // When the last row is removed, the list reloads from page 1, so either remaining server
        // items or the empty view appear.
        if (adapter.getCount() <= 0) {
            presenter.getMessageList(type, page = 1);
        }

    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view. Later page-1 loads show the swipe spinner
        // unless a pull is already showing it. Loads of later pages show nothing extra.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Also stops the swipe spinner, whichever way the load was started.
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only while nothing has loaded yet; later failures keep
        // the existing rows.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen returning 1024 means the messages changed, so the list restarts from
        // page 1.
        if (resultCode == 1024) {
            presenter.getMessageList(type, page = 1);
        }
    }
}
