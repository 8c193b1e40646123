/*
 * Edits the store's environment photo gallery. The grid starts with the image URLs passed under
 * "storeEnvironment", and photos picked from the gallery are appended as compressed local files.
 * Saving takes two presenter steps in order: imgsTemp with every grid item, whose success delivers
 * a string that is then passed to saveStoreEnvironment. Only that second success ends the screen,
 * with result code 1024.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ImageGridAdapter;
import com.dw.localstoremerchant.presenter.StoreImagesCollection;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

/**
 * 店铺环境管理
 */
public class StoreEnvironmentActivity extends BaseMvpActivity<StoreImagesCollection.View, StoreImagesCollection.Presenter> implements StoreImagesCollection.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.gridView)
    GridView gridView;

    private ImageGridAdapter imageAdapter;
    /**
     * URLs from the caller, read in initData because initView loads them into the adapter.
     */
    private List<String> netImages;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_environment;
    }

    @Override
    protected void initData() {
        netImages = (List<String>) getIntent().getSerializableExtra("storeEnvironment");
    }

    @Override
    protected void initView() {
        gridView.setAdapter(imageAdapter = new ImageGridAdapter(context, 15));
        imageAdapter.addAllToString(netImages);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The list may mix remote URL strings and local File objects; turning it into the
                // string for the second call is left to the presenter.
                presenter.imgsTemp(activity, imageAdapter.getAllData());
            }
        });
        imageAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {

            @Override
            public void onClick(int position) {
                new ShowImagesDialog<>(context)
                        .setDatas(imageAdapter.getAllData())
                        .setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
                            @Override
                            public void loadImage(ShowImagesDialog showImagesDialog, PhotoView photoView, Object o, int position) {
                                // A grid item is either a picked File or a URL string, so each
                                // kind is loaded by its own ImageLoad method, with a default icon
                                // as the placeholder.
                                if (o instanceof File) {
                                    ImageLoad.loadFile(context, photoView, (File) o, R.drawable.ic_default_icon);
                                } else {
                                    ImageLoad.load(context, photoView, (String) o, R.drawable.ic_default_icon);
                                }
                            }
                        })
                        .show(position);
            }

            @Override
            public void onAdd() {
                // maxSelectNum is the adapter's getSurplus() value, so the picker is capped by the
                // room left in the grid. Request code 10 matches onActivityResult.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(2)
                        .previewImage(true)
                        .maxSelectNum(imageAdapter.getSurplus())
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(10);
            }

            @Override
            public void onRemove(int position) {
                imageAdapter.remove(position);
            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images are added only for a RESULT_OK on request 10 with data. Each pick is added by its
        // compressed path, which relies on compress(true) being set in onAdd.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectList.size(); i++) {
                            File file = new File(selectList.get(i).getCompressPath());
                            imageAdapter.add(file);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public StoreImagesCollection.Presenter initPresenter() {
        return new StoreImagesCollection.Presenter();
    }

    @Override
    public void saveImagesTempSuccess(String s) {
        presenter.saveStoreEnvironment(s);
    }

    @Override
    public void saveStoreEnviromentSuccess() {
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void saveStoreAdvertSuccess() {

    }
}
