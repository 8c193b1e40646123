/*
 * Edits the list of product spec entries that the calling screen passes in under the "variant"
 * extra. initData reads that list, and initView shows it through an EditGoodsSpecAdapter in a
 * vertical list. The floating button adds a blank entry, and removing a row needs confirmation in
 * a dialog. The title bar menu checks the entries first and only then sends the adapter's full
 * list back as the result under the same "variant" key. initView depends on variantBeans having
 * been set by initData.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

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
 * 商品规格
 */
public class GoodsSpecActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.button_add)
    FloatingActionButton buttonAdd;
    private EditGoodsSpecAdapter adapter;
    /**
     * Holds the incoming spec list only until initView copies it into the adapter; after that the
     * adapter's data is what gets edited and returned.
     */
    private List<GoodsBean.RequestVariantBean> variantBeans;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_spec;
    }

    @Override
    protected void initData() {
        // Unchecked cast: the caller must put a Serializable List of RequestVariantBean under
        // "variant", or this cast fails at runtime.
        variantBeans = (List<GoodsBean.RequestVariantBean>) getIntent().getSerializableExtra("variant");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("商品规格");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is assigned inside the call so that the addAll below and the listeners in
        // initListener reuse the same instance.
        easyRecyclerView.setAdapter(adapter = new EditGoodsSpecAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无规格 ~"));
        easyRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.getRecyclerView().setHasFixedSize(true);
        adapter.addAll(variantBeans);
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new EditGoodsSpecAdapter.OnHandlerListener() {
            @Override
            public void onRemove(final int position) {
                // The position is captured when delete is tapped, and the row is removed only if
                // the user confirms in the dialog.
                HSelector.choose(context, "请确认要删除该规格吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        buttonAdd.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
       titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
           @Override
           public void onMenuClick() {
               // The checks run in order: an empty list is rejected first, then the first
               // incomplete row is reported as a 1-based number. For example, getEmptyPostion()
               // returning 2 gives the message for item 3.
               if(adapter.getCount()==0){
                   showWarningMessage("请添加商品规格");
               }else if(adapter.getEmptyPostion()>-1){
                   showWarningMessage("请填写完整第" +(adapter.getEmptyPostion()+1) +"项商品规格信息");
               }else{
                   Intent intent=new Intent();
                   // The list goes back under the same "variant" key it arrived on, so the caller
                   // can read it the same way. setResult comes before backward so the result is
                   // attached before the screen closes.
                   intent.putExtra("variant",(Serializable)adapter.getAllData());
                   setResult(RESULT_OK,intent);
                   backHelper.backward();
               }
           }
       });
    }

    @OnClick(R.id.button_add)
    public void onViewClicked() {
        // Adds a blank entry, then scrolls to index count-1. With 3 rows the new one is at index
        // 3, so the scroll brings that new row into view.
        adapter.add(new GoodsBean.RequestVariantBean());
        adapter.notifyDataSetChanged();
        easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount()-1);
    }
}
