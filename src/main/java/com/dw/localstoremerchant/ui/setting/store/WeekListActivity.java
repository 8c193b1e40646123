/*
 * Lets the merchant pick the store's business days of the week. The incoming "week" text is split
 * on "、" into WeekBean entries, which the adapter uses as the starting choice. Saving needs at
 * least one chosen day and sends the chosen indices to the presenter. On success the chosen days'
 * text is returned under "week" with result code 1024, which StoreBusinessTimeActivity reads for
 * its request 10.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.WeekAdapter;
import com.dw.localstoremerchant.bean.WeekBean;
import com.dw.localstoremerchant.presenter.StoreBusinessTimeCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业周日
 */

public class WeekListActivity extends BaseMvpActivity<StoreBusinessTimeCollection.StoreBusinessTimeView, StoreBusinessTimeCollection.StoreBusinessTimePresenter> implements StoreBusinessTimeCollection.StoreBusinessTimeView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private WeekAdapter adapter;
    private List<WeekBean> chooseWeek;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // getStringExtra is used without a null check, so the caller must always pass "week". An
        // empty string splits into a single empty entry.
        String weekS = getIntent().getStringExtra("week");
        String[] week = weekS.split("、");
        chooseWeek = new ArrayList<>();
        for (String s : week) {
            WeekBean bean = new WeekBean(s);
            chooseWeek.add(bean);
        }
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("周营业日");
        titleBar.setMenuText("保存");
        titleBar.setMenuTextColor(ContextCompat.getColor(context, R.color.colorAccent));

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new WeekAdapter(context));
        adapter.setChooseWeek(chooseWeek);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // An empty chosen string means no day is selected, so nothing is sent.
                if (TextUtils.isEmpty(adapter.getChooseString())) {
                    showWarningMessage("请选择至少一个周营业日");
                } else {
                    // The presenter receives the indices, while the caller later receives the
                    // display string.
                    presenter.saveWeek(adapter.getChooseIndex());
                }
            }
        });
    }

    @Override
    public void saveWeekSuccess() {
        Intent intent = new Intent();
        intent.putExtra("week", adapter.getChooseString());
        setResult(1024, intent);
        backHelper.backward();
    }

    @Override
    public void saveDateSuccess() {

    }

    @Override
    public StoreBusinessTimeCollection.StoreBusinessTimePresenter initPresenter() {
        return new StoreBusinessTimeCollection.StoreBusinessTimePresenter();
    }
}
