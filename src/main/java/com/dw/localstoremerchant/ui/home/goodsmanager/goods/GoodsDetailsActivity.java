/*
 * Edits an ordered list of goods detail entries, each either text (type "1") or image (type "2"),
 * received and returned under the "details" extra. Text entries are appended directly. For an
 * image, the user picks a file in the picture selector and onActivityResult passes the compressed
 * file to presenter.imgsTemp; its success callback, saveImagesTempSuccess, appends an image entry
 * whose content is the first string of the returned JSON array. An ItemTouchHelper attached in
 * initView lets the user reorder entries by long-press drag, and removals need confirmation. The
 * title bar menu returns the adapter's data only when it is non-empty and hasEmptyContent is
 * false.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.app.Activity;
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
import com.dw.localstoremerchant.presenter.GoodsEditCollection;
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

@SuppressWarnings("all")
public class GoodsDetailsActivity extends BaseMvpActivity<GoodsEditCollection.View, GoodsEditCollection.Presenter> implements GoodsEditCollection.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private EditGoodsDetailsAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Entries passed in by the caller; when they are null or empty, the empty view is shown
     * instead of filling the adapter.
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
        // Tells RecyclerView that adapter changes do not alter its own size, so the list container
        // need not be measured again after each add, move or remove.
        easyRecyclerView.getRecyclerView().setHasFixedSize(true);

        // callback is a field initialiser, so it is already set when initView runs after
        // construction.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(easyRecyclerView.getRecyclerView());

        if (detailBeans != null && detailBeans.size() > 0) {
            adapter.addAll(detailBeans);
        } else {
            easyRecyclerView.showEmpty();
        }

    }

    /**
     * Drag-only behaviour: rows move up or down, the swipe flag of 0 disables swiping, and a drag
     * starts on long press.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipFlag = 0;
            return makeMovementFlags(dragflag, swipFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //滑动事件
            if (target.getAdapterPosition() >= adapter.getCount()) {
                return false;
            }
            // The move is announced for animation, then swap exchanges the two entries in the data
            // list, so getAllData returns the order the user sees.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //左右滑动事件
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };


    @Override
    protected void initListener() {

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // 检测是否详情信息填写完整
                if (adapter.getCount() == 0){
                    showWarningMessage("请添加详细信息项");
                }else if (adapter.hasEmptyContent()){
                    showWarningMessage("请将添加的详细信息填写完整");
                }else {
                    Intent intent = new Intent();
                    // The list goes back in its current dragged order, under the same "details"
                    // key it arrived with.
                    intent.putExtra("details", (Serializable) adapter.getAllData());
                    setResult(RESULT_OK, intent);
                    backHelper.backward();
                }
            }
        });

        adapter.setOnHandlerListener(new EditGoodsDetailsAdapter.OnHandlerListener() {
            @Override
            public void onRemove(final int position) {
                HSelector.choose(context, "您确认要删除该条详情信息吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // The position comes from the row at request time; removal and the full
                        // refresh happen only after the user confirms.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }


    @OnClick({R.id.btn_addImage, R.id.btn_addText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addImage:
                // Opens the gallery for a single image with camera and compression enabled; 10 is
                // the request code that onActivityResult matches.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)// 单选或多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .compress(true)// 是否压缩
                        .forResult(10);
                break;
            case R.id.btn_addText:
                GoodsBean.DetailBean detailBean = new GoodsBean.DetailBean();
                // Type "1" marks a text entry; saveImagesTempSuccess uses "2" for image entries.
                detailBean.setType("1");
                adapter.add(detailBean);
                easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Single selection mode means only the first item is read, and its
                        // compressed path is used because compress(true) was requested.
                        presenter.imgsTemp(activity, new File(selectList.get(0).getCompressPath()));
                    }
                    break;
            }
        }
    }

    @Override
    public GoodsEditCollection.Presenter initPresenter() {
        return new GoodsEditCollection.Presenter();
    }

    @Override
    public void setGoodsInfo(GoodsBean data) {

    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void saveImagesTempSuccess(JSONArray data) {
        try {
            GoodsBean.DetailBean detailBean = new GoodsBean.DetailBean();
            detailBean.setType("2");
            // An empty array makes getString throw JSONException; the error is reported as an
            // image format error and no entry is added.
            detailBean.setContent(data.getString(0));
            adapter.add(detailBean);
            easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount() - 1);
            
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorMessage("图片格式错误");
        }
    }
}
