/*
 * Edits the store's advert images in a one-column grid. Existing image URLs come from the
 * launching intent, new images come from a gallery picker, and tapping an image previews the whole
 * set. Saving takes two presenter steps: the menu button passes the adapter's images to imgsTemp;
 * its success callback passes the returned string to saveStoreAdvert; that step's success sets
 * result 1024 and leaves the screen.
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

public class StoreAdvertActivity extends BaseMvpActivity<StoreImagesCollection.View, StoreImagesCollection.Presenter>
    implements StoreImagesCollection.View {

  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.gridView) GridView gridView;

  private List<String> netImages;
  private ImageGridAdapter imageAdapter;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_store_environment;
  }

  @Override
  protected void initData() {
    // Unchecked cast. The caller must put a serializable list of strings under "storeAdvert", and
    // initData has to run before initView, which adds the list to the adapter.
    netImages = (List<String>) getIntent().getSerializableExtra("storeAdvert");
  }

  @Override
  protected void initView() {
    titleBar.setTitleText("店铺广告");
    gridView.setNumColumns(1);
    gridView.setAdapter(imageAdapter = new ImageGridAdapter(context, 15, R.mipmap.ic_add_advert));
    // Existing images enter the adapter as strings, while picked images are added later as File
    // objects, so the adapter holds both kinds.
    imageAdapter.addAllToString(netImages);
  }

  @Override
  protected void initListener() {
    titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
      @Override public void onMenuClick() {
        // Sends everything in the adapter, both kept URLs and new files; the result comes back
        // through saveImagesTempSuccess.
        presenter.imgsTemp(activity, imageAdapter.getAllData());
      }
    });

    imageAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
      @Override public void onAdd() {
        // maxSelectNum is taken from getSurplus at the moment of the tap, so the picker cannot
        // return more images than the adapter has room for. Request code 10 must match the case in
        // onActivityResult.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .maxSelectNum(imageAdapter.getSurplus())
            .minSelectNum(1)
            .compress(true)
            .forResult(10);
      }

      @Override public void onRemove(int index) {
        imageAdapter.remove(index);
      }

      @Override public void onClick(int index) {
        new ShowImagesDialog<>(context)
            .setDatas(imageAdapter.getAllData())
            .setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
              @Override public void loadImage(ShowImagesDialog showImagesDialog, PhotoView photoView, Object model, int position) {
                // Items picked in this session are File objects and are loaded from disk; any
                // other item is treated as a String and loaded through ImageLoad.load.
                if (model instanceof File){
                  ImageLoad.loadFile(context, photoView, (File) model, R.drawable.ic_default_icon);
                }else {
                  ImageLoad.load(context, photoView, (String) model, R.drawable.ic_default_icon);
                }
              }
            })
            .show(index);
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK){
      switch (requestCode){
        case 10:
          if (data != null){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
              // The picker was asked to compress, so each image is taken from its compressed path,
              // not its original path.
              File file = new File(selectList.get(i).getCompressPath());
              imageAdapter.add(file);
            }
          }
          break;
        default:
          break;
      }
    }
  }

  @Override public StoreImagesCollection.Presenter initPresenter() {
    return new StoreImagesCollection.Presenter();
  }

  @Override public void saveImagesTempSuccess(String data) {
    // Second step of the save: the string returned by imgsTemp is passed on to saveStoreAdvert.
    presenter.saveStoreAdvert(data);
  }

  @Override public void saveStoreEnviromentSuccess() {

  }

  @Override public void saveStoreAdvertSuccess() {
    // Result code 1024 tells the caller that the adverts were saved.
    setResult(1024);
    backHelper.backward();
  }
}
