/*
 * Lets the merchant edit a goods item's list of variants (specifications) and pass the edited list
 * back to the caller. The list arrives as the "variant" extra and is loaded into an
 * EditGoodsSpecAdapter, whose data then serves as the working copy for adding, removing and
 * saving. Saving requires at least one row and no incomplete row, and returns the adapter's data
 * under "variant" with RESULT_OK. The layout is shared with GoodsAttrActivity, so the title set
 * here is what tells the two screens apart.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.EditGoodsSpecAdapter;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 商品规格
 **/
public class GoodsSpecActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.button_add)
    FloatingActionButton buttonAdd;

    private EditGoodsSpecAdapter adapter;
    /**
     * Incoming list from the intent; null when no "variant" extra was sent.
     */
    private List<GoodsBean.RequestVariantBean> variantBeans;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_spec;
    }

    @Override
    protected void initData() {
        variantBeans = (List<GoodsBean.RequestVariantBean>) getIntent().getSerializableExtra("variant");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("商品规格");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new EditGoodsSpecAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无规格 ~"));
        // Animates row insertions and removals; setHasFixedSize tells the RecyclerView that
        // content changes do not resize the list view itself.
        easyRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.getRecyclerView().setHasFixedSize(true);
        // Relies on initData having filled variantBeans.
        adapter.addAll(variantBeans);
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new EditGoodsSpecAdapter.OnHandlerListener() {
            @Override
            public void onRemove(int position) {
                HSelector.choose(context, "请确认要删除该规格吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        // The add button is made visible again after a confirmed removal.
                        buttonAdd.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                if (adapter.getCount() == 0) {
                    showWarningMessage("请添加商品规格");
                } else if (adapter.getEmptyPostion() > -1) {
                    // A non-negative result is the zero-based index of an incomplete row and is
                    // shown one-based, so index 0 becomes item 1.
                    showWarningMessage("请填写完整第" + (adapter.getEmptyPostion() + 1) + "项商品规格信息");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("variant", (Serializable) adapter.getAllData());
                    setResult(RESULT_OK, intent);
                    backHelper.backward();
                }
            }
        });
    }

    @OnClick(R.id.button_add)
    public void onViewClicked() {
        // Appends a blank variant for the merchant to fill in, then scrolls to it as the last row.
        adapter.add(new GoodsBean.RequestVariantBean());
        adapter.notifyDataSetChanged();
        easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
    }
}
