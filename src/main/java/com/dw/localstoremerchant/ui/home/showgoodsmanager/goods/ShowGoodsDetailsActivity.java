/*
 * Edits the ordered list of detail entries for a goods item and returns it to the caller. The list
 * arrives as the "details" extra and is shown in a RecyclerView whose rows can be dragged to
 * reorder. Two buttons grow the list: a text entry is added at once, while an image entry is added
 * only after the picked file goes to presenter.imgsTemp and saveImagesTempSuccess returns its
 * stored path. Entries are removed after a confirmation dialog. The title-bar menu returns the
 * adapter's full list as "details" with RESULT_OK, but only when the list is non-empty and no
 * entry has empty content.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.EditGoodsDetailsAdapter;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.presenter.ShowGoodsEditCollection;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShowGoodsDetailsActivity extends BaseMvpActivity<ShowGoodsEditCollection.View, ShowGoodsEditCollection.Presenter> implements ShowGoodsEditCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private EditGoodsDetailsAdapter adapter;
    /**
     * The incoming list may be null when the caller had no details, in which case the empty view
     * is shown.
     */
    private List<GoodsBean.DetailBean> detailBeans;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initData() {
        detailBeans = (List<GoodsBean.DetailBean>) getIntent().getSerializableExtra("details");

    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new EditGoodsDetailsAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无商品详情 ~"));
        easyRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.getRecyclerView().setHasFixedSize(true);
        // callback is set by a field initialiser, so it already exists when initView attaches the
        // helper.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(easyRecyclerView.getRecyclerView());
        if (null != detailBeans && detailBeans.size() > 0) {
            adapter.addAll(detailBeans);
        } else {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Checks the empty list first, then incomplete entries; only a list that passes
                // both is returned.
                if (adapter.getCount() == 0) {
                    showWarningMessage("请添加详细信息项");
                } else {
                    if (adapter.hasEmptyContent()) {
                        showWarningMessage("请将添加的详细信息填写完整");
                    } else {
                        Intent intent = new Intent();
                        // The caller receives the adapter's current order, including drag moves.
                        intent.putExtra("details", (Serializable) adapter.getAllData());
                        setResult(RESULT_OK, intent);
                        backHelper.backward();
                    }
                }
            }
        });
        adapter.setOnHandlerListener(new EditGoodsDetailsAdapter.OnHandlerListener() {
            @Override
            public void onRemove(int position) {
                // Deletion waits for the dialog's confirm click; closing the dialog otherwise
                // leaves the list as it is.
                HSelector.choose(
                        context,
                        "您确认要删除该条详情信息吗？",
                        new HSelector.DialogListener.OnClick() {
                            @Override
                            public void onClick() {
                                adapter.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
            }
        });
    }

    @OnClick({R.id.btn_addText, R.id.btn_addImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addText:
                GoodsBean.DetailBean textDetail = new GoodsBean.DetailBean();
                // Type "1" marks text entries and "2" marks image entries, as set in
                // saveImagesTempSuccess. Content starts unset, and the menu's hasEmptyContent
                // check runs before anything is returned.
                textDetail.setType("1");
                adapter.add(textDetail);
                // Scrolls to the new last row; with four entries the count becomes 5 and position
                // 4 is shown.
                easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
                break;
            case R.id.btn_addImage:
                // Picks a single image, with the camera allowed and no crop. The result returns
                // under code 10.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (data != null) {
                        //获取选取结果
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The image is not added here. It is sent first, and the entry is created
                        // in saveImagesTempSuccess.
                        presenter.imgsTemp(activity, new File(selectList.get(0).getCompressPath()));
                    }
                    break;
            }
        }
    }

    @Override
    public ShowGoodsEditCollection.Presenter initPresenter() {
        return new ShowGoodsEditCollection.Presenter();
    }

    /**
     * These callbacks belong to the shared view contract and do nothing on this screen.
     */
    @Override
    public void setGoodsInfo(GoodsBean data) {

    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void saveImagesTempSuccess(JSONArray data) {
        try {
            GoodsBean.DetailBean imageDetail = new GoodsBean.DetailBean();
            imageDetail.setType("2");
            // Only the first element of the returned array becomes the image content. A missing
            // element lands in the catch, which shows an error instead of adding an entry.
            imageDetail.setContent(data.getString(0));
            adapter.add(imageDetail);
            easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorMessage("图片格式错误");
        }
    }

    @Override
    public void saveBannerImagesTempSuccess(JSONArray data) {

    }

    private ItemTouchHelper itemTouchHelper;
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //拖拽
            int dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //侧滑
            int swipFlag = 0;
            // Allows vertical drag only. A swipe flag of zero disables swiping, which is why
            // onSwiped is empty.
            return makeMovementFlags(dragflag, swipFlag);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int targetPosition = target.getAdapterPosition();
            // Refuses drops onto positions at or past the adapter's item count.
            if (targetPosition >= adapter.getCount())
                return false;
            // Notifies the row move, then swaps the two data items so the list order follows the
            // rows on screen.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }


        @Override
        public boolean isLongPressDragEnabled() {
            // A long press on any row starts a drag; there is no separate drag handle.
            return true;
        }
    };
}
