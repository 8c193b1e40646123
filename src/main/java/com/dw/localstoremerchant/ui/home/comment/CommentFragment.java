/*
 * Shows one tab's paged list of store comments, where type selects the list (CommentListAty passes
 * 1, 2 or 3) and page tracks the last page requested. initView loads page 1, and pull-to-refresh
 * and a successful reply reset to page 1 again. Each non-empty page re-arms the adapter's more
 * listener to fetch the next page. listNetError rolls the counter back so the same page is asked
 * for again. The reply action on an item opens ReplyDialog and sends the text through the
 * presenter.
 */
package com.dw.localstoremerchant.ui.home.comment;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.CommentListAdapter;
import com.dw.localstoremerchant.bean.CommentListBean;
import com.dw.localstoremerchant.presenter.CommentCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

@SuppressLint("ValidFragment")
public class CommentFragment extends BaseMvpFragment<CommentCollection.CommentListView, CommentCollection.CommentListPresenter> implements CommentCollection.CommentListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * type defaults to 1 when the empty constructor is used; page is 1-based and only changes
     * through refresh, load-more and error rollback.
     */
    int type = 1, page = 1;
    CommentListAdapter adapter;

    public CommentFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommentFragment(int type) {
        this.type = type;
    }

    @Override
    public CommentCollection.CommentListPresenter initPresenter() {
        return new CommentCollection.CommentListPresenter();
    }

    public static CommentFragment newInstance(int type) {
        CommentFragment fragment = new CommentFragment(type);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), DisplayUtil.dip2px(context, 10), 0, 0));
        easyRecyclerView.setAdapter(adapter = new CommentListAdapter(getActivity()));
        // The first request is made here rather than in initData, because the adapter that setList
        // writes to is created on the line above.
        page = 1;
        presenter.getList(page, type);

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getList(page, type);
            }
        });

        adapter.setClick(new CommentListAdapter.MyClick() {
            @Override
            public void onEdit(String id, View view) {
                showPop(id);
            }
        });
    }

    @Override
    public void setList(CommentListBean data) {
        isFirst = false;
        // Page 1 results replace the list, and later pages append to it.
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // Pre-increments so the request and the stored counter agree; e.g. after page
                    // 2 loads, this asks for page 3 and page becomes 3.
                    presenter.getList(++page, type);
                }
            });
            adapter.addAll(data.getList());
        } else {
            // An empty or null page ends paging, so no further onMoreShow requests are made for
            // this list.
            adapter.showNoMore();
        }
    }


    @Override
    public void listNetError() {
        // Undoes the increment from load-more; e.g. if page 3 fails, page goes back to 2 and the
        // next onMoreShow requests 3 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showLoading() {
        // The full-screen progress shows only before the first result; later, the swipe indicator
        // is forced on only for page 1 loads, so loading more pages does not pull it down.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only when nothing has loaded yet; later failures keep
        // the current items on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void commentBack() {
        showMessage("回复成功");
        // A successful reply reloads from page 1 so the reply shows in the refreshed list.
        page = 1;
        presenter.getList(page, type);
    }

    public void showPop(String id) {
        // The listener is set after show(); the comment id is captured so each commit replies to
        // the item that opened the dialog.
        ReplyDialog dialog = new ReplyDialog(getActivity(), null);
        dialog.show();
        dialog.setClick(new ReplyDialog.MyClick() {
            @Override
            public void onCommit(String content) {
                presenter.reply(id, content);
            }
        });
    }
}
