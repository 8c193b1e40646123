/*
 * Edits a list of goods attribute entries handed in under the "attr" extra and hands the edited
 * list back under the same key. initData reads the list first, then initView creates the adapter
 * and fills it, and initListener and the add button both depend on that adapter. The floating add
 * button appends a blank TagsBean, and each row's remove request goes through a confirmation
 * dialog. The title bar menu checks that the list is non-empty and that no row is reported
 * incomplete before setting RESULT_OK and going back.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.EditGoodsAttrAdapter;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 商品属性
 */

@SuppressWarnings("all")
public class GoodsAttrActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.button_add)
    FloatingActionButton buttonAdd;

    private EditGoodsAttrAdapter adapter;
    /**
     * List received from the caller; when it is null or has no items, initView shows the empty
     * view.
     */
    private List<GoodsBean.TagsBean> attrsBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_spec;
    }

    @Override
    protected void initData() {
        attrsBean = (List<GoodsBean.TagsBean>) getIntent().getSerializableExtra("attr");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("商品属性");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is assigned inline because initListener and onViewClicked use this field
        // afterwards.
        easyRecyclerView.setAdapter(adapter = new EditGoodsAttrAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无属性 ~"));

       adapter.addAll(attrsBean);
       // The empty view is shown explicitly for a null or zero-length list, so the placeholder
       // appears before the user adds anything.
       if (attrsBean == null || attrsBean.size() <= 0){
           easyRecyclerView.showEmpty();
       }
    }

    @Override
    protected void initListener() {

        adapter.setOnHandlerListener(new EditGoodsAttrAdapter.OnHandlerListener() {
            @Override
            public void onRemove(final int position) {
                HSelector.choose(context, "请确认要删除该属性吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // The position was captured when removal was requested; the row goes away
                        // only after the user confirms the dialog.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                if (adapter.getCount() == 0){
                    showWarningMessage("请添加商品属性");
                }else if (adapter.getEmptyPostion() > -1){
                    showWarningMessage("请填写完整第" + (adapter.getEmptyPostion() + 1) +"项商品属性信息");
                }else {
                    Intent intent = new Intent();
                    // The whole adapter list goes back under the same "attr" key it arrived with,
                    // cast to Serializable for putExtra.
                    intent.putExtra("attr", (Serializable) adapter.getAllData());
                    setResult(RESULT_OK, intent);
                    backHelper.backward();
                }
            }
        });
    }

    @OnClick({R.id.button_add})
    public void onViewClicked() {
        // A blank attribute is appended. With 4 rows the count becomes 5, so scrolling to index 4
        // brings the new row into view.
        adapter.add(new GoodsBean.TagsBean());
        adapter.notifyDataSetChanged();
        easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
    }


}
