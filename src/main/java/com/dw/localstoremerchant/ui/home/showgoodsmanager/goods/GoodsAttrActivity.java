/*
 * Lets the merchant edit a goods item's list of attribute tags and hand the edited list back to
 * the calling screen. The list arrives as the serializable "attr" extra and is loaded into an
 * EditGoodsAttrAdapter. From then on the adapter's data is the working copy that adding, removing
 * and saving all act on. Saving needs a non-empty list with every row filled in, and returns the
 * adapter's data under the same "attr" key with RESULT_OK.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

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
 * @描述 商品属性
 **/
public class GoodsAttrActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.button_add)
    FloatingActionButton buttonAdd;

    private EditGoodsAttrAdapter adapter;
    /**
     * Incoming list from the intent; null when the caller sent no "attr" extra, a case initView
     * treats like an empty list.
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
        easyRecyclerView.setAdapter(adapter = new EditGoodsAttrAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无属性 ~"));
        // Relies on initData having already filled attrsBean.
        adapter.addAll(attrsBean);

        // The empty placeholder is shown explicitly for a null or zero-size list so it appears
        // right away.
        if (attrsBean == null || attrsBean.size() <= 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new EditGoodsAttrAdapter.OnHandlerListener() {
            @Override
            public void onRemove(int position) {
                HSelector.choose(context, "请确认要删除该属性吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // The position is captured when the delete action fires; the row is
                        // removed only after the confirm dialog is accepted.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                if (adapter.getCount() == 0) {
                    showWarningMessage("请添加商品属性");
                } else if (adapter.getEmptyPostion() > -1) {
                    showWarningMessage("请填写完整第" + (adapter.getEmptyPostion() + 1) + "项商品属性信息");
                } else {
                    Intent intent = new Intent();
                    // The cast is needed because putExtra takes a Serializable; the whole adapter
                    // list is returned, including rows added on this screen.
                    intent.putExtra("attr", (Serializable) adapter.getAllData());
                    setResult(RESULT_OK, intent);
                    backHelper.backward();
                }
            }
        });
    }

    @OnClick(R.id.button_add)
    public void onViewClicked() {
        adapter.add(new GoodsBean.TagsBean());
        adapter.notifyDataSetChanged();
        // Scrolls to the newly added blank row, which is always last: with 4 rows, position 3.
        easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
    }
}
