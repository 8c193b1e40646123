/*
 * Lets a merchant create or edit a showcase goods entry with a category, name, square cover image,
 * banner images and an ordered list of detail entries. When an "id" extra is present, the
 * presenter loads the stored goods and setGoodsInfo fills the form. Without it, the form starts
 * from the optional "category" extra. Pickers and sub-screens report back through
 * onActivityResult, keyed by request code: 10 for category, 11 for cover, 15 for details and 16
 * for banners. Saving takes two steps: the title-bar menu sends the banner images to imgsTemps,
 * then saveBannerImagesTempSuccess calls addGoods with the resulting JSON, and addSuccess closes
 * the screen.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ImageGridAdapter;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.ShowGoodsEditCollection;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsCategoryListActivity;
import com.loper7.base.utils.HUtil;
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
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowAddGoodsActivity extends BaseMvpActivity<ShowGoodsEditCollection.View, ShowGoodsEditCollection.Presenter> implements ShowGoodsEditCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Selected category. addGoods reads its id from this field, so the picker result and
     * setGoodsInfo both keep it current, not goodsBean alone.
     */
    private GoodsCategoryBean category;
    /**
     * Image URLs of the loaded goods, set only in setGoodsInfo.
     */
    private List<String> netImages;
    /**
     * Compressed, cropped cover file picked in this session. It stays null when editing without
     * changing the cover and is passed to addGoods as it stands.
     */
    private File goodsLogo;
    /**
     * Holds the detail list that goes to and comes back from ShowGoodsDetailsActivity.
     * setGoodsInfo replaces the whole bean with the server copy.
     */
    private GoodsBean goodsBean;
    /**
     * Empty for a new entry. initData overwrites it with the "id" extra, which may be null; both
     * null and empty skip loading.
     */
    private String id = "";
    /**
     * Banner image JSON sent with addGoods. The temp-save result replaces it before every save.
     */
    private String goodsImages = "";
    @BindView(R.id.tv_goodsCategory)
    TextView tvGoodsCategory;
    @BindView(R.id.et_goodsName)
    EditText etGoodsName;
    @BindView(R.id.iv_goodsLogo)
    ImageView ivGoodsLogo;
    @BindView(R.id.ivAddImage)
    ImageView ivAddImage;
    @BindView(R.id.llAddImage)
    LinearLayout llAddImage;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_goodsDetails)
    TextView tvGoodsDetails;
    @BindView(R.id.linear_goodsDetails)
    LinearLayout linearGoodsDetails;

    /**
     * Holds a mix of File objects picked locally and URL strings from the server, which is why the
     * preview loader checks each item's type.
     */
    private ImageGridAdapter imageAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_add_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        category = (GoodsCategoryBean) getIntent().getSerializableExtra("category");
        id = getIntent().getStringExtra("id");
        // A fresh bean gives the category and detail setters a target before any server data
        // arrives.
        goodsBean = new GoodsBean();
    }

    @Override
    protected void initView() {
        // Only when the caller passed a category are the label and bean prefilled.
        if (null != category) {
            tvGoodsCategory.setText(category.getCat_name());
            goodsBean.setCategory(category.getCat_name());
            goodsBean.setCategory_id(category.getId());
        }
        // Edit mode requests the stored goods. The answer arrives in setGoodsInfo, which uses
        // imageAdapter from initListener.
        if (!TextUtils.isEmpty(id)) {
            presenter.getGoodsInfo(id);
        }
    }

    @Override
    protected void initListener() {
        // The adapter is created here, so every path that touches imageAdapter depends on
        // initListener having run.
        gridView.setAdapter(imageAdapter = new ImageGridAdapter(context, 3));
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // A save needs at least one banner image. The whole list, Files and URLs alike,
                // goes to imgsTemps, and the save continues in saveBannerImagesTempSuccess.
                if (imageAdapter.getAllData().size() > 0){
                    presenter.imgsTemps(activity, imageAdapter.getAllData().toArray());
                }else {
                    showWarningMessage("请选择轮播图片");
                }

            }
        });

        imageAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
            @Override
            public void onClick(int position) {
                new ShowImagesDialog<>(context)
                        .setDatas(imageAdapter.getAllData())
                        .setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
                            @Override
                            public void loadImage(ShowImagesDialog showImagesDialog, PhotoView imageView, Object obj, int position) {
                                // Local picks are Files and loaded images are Strings; any other
                                // type would fail the String cast.
                                if (obj instanceof File) {
                                    ImageLoad.loadFile(context, imageView, (File) obj, R.drawable.ic_default_icon);
                                } else {
                                    ImageLoad.load(context, imageView, (String) obj, R.drawable.ic_default_icon);
                                }
                            }
                        })
                        .show(position);
            }

            @Override
            public void onAdd() {
                // Same multi-select gallery request as the add button. getSurplus caps the
                // selection so the grid is not overfilled, and results return under code 16.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .maxSelectNum(imageAdapter.getSurplus())
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(16);
            }

            @Override
            public void onRemove(int position) {
                imageAdapter.remove(position);
            }
        });

    }


    /**
     * One handler serves four views. The switch on the view id picks the request code that the
     * result will come back with.
     */
    @OnClick({R.id.ivAddImage, R.id.iv_goodsLogo, R.id.linear_goodsDetails, R.id.tv_goodsCategory})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ivAddImage://添加商品轮播图
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .maxSelectNum(imageAdapter.getSurplus())
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(16);
                break;
            case R.id.iv_goodsLogo://商品封面图
                // Picks a single cover image, cropped to 1:1, with the camera allowed. The result
                // returns under code 11.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .compress(true)
                        .forResult(11);
                break;
            case R.id.linear_goodsDetails://添加商品详情
                intent.setClass(context, ShowGoodsDetailsActivity.class);
                // Hands over the current detail list, which may be null; the details screen then
                // shows its empty view.
                intent.putExtra("details", (Serializable) goodsBean.getDetail());
                backHelper.forward(intent, 15);
                break;
            case R.id.tv_goodsCategory://选择分类
                backHelper.forward(GoodsCategoryListActivity.class, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or screen leaves all state untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Only the category field and label change here; goodsBean keeps its earlier
                    // category. Saving reads the id from this field.
                    category = (GoodsCategoryBean) data.getSerializableExtra("category");
                    tvGoodsCategory.setText(category.getCat_name());
                    break;
                case 11:
                    if (data != null) {
                        //获取选取结果
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Single selection mode means the first entry is the only one, and its
                        // compressed path is used.
                        goodsLogo = new File(selectList.get(0).getCompressPath());
                        ImageLoad.loadRoundFile(context, ivGoodsLogo, goodsLogo, R.mipmap.ic_default_shop);
                    }
                    break;
                case 15:
                    // Replaces the whole detail list with the edited, possibly reordered copy.
                    goodsBean.setDetail((List<GoodsBean.DetailBean>) data.getSerializableExtra("details"));
                    tvGoodsDetails.setText("已设置");
                    break;
                case 16:
                    if (data != null) {
                        //获取选取结果
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Appends each picked image as a File. For example, picking two into a
                        // grid holding one URL leaves three items: one String and two Files.
                        for (int i = 0; i < selectList.size(); i++) {
                            imageAdapter.add(new File(selectList.get(i).getCompressPath()));
                        }
                        // Swaps the placeholder for the grid only once something was added.
                        if (selectList.size() > 0) {
                            llAddImage.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public ShowGoodsEditCollection.Presenter initPresenter() {
        return new ShowGoodsEditCollection.Presenter();
    }

    @Override
    public void setGoodsInfo(GoodsBean data) {
        // The server bean replaces the local one, so its detail list is the one that gets edited
        // and saved.
        goodsBean = data;
        // Rebuilds category from the goods' own id and name, so saving without re-picking keeps
        // the current category.
        category = new GoodsCategoryBean();
        category.setId(data.getCategory_id());
        category.setCat_name(data.getCategory());
        tvGoodsCategory.setText(category.getCat_name());
        etGoodsName.setText(data.getName());
        ImageLoad.loadRound(context, ivGoodsLogo, data.getIcon().getOg(), R.drawable.ic_default_icon);
        netImages = data.getImg();
        if (null != netImages && netImages.size() > 0) {
            imageAdapter.addAllToString(netImages);
            llAddImage.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // Builds a bracketed, comma-joined list with no quoting; for example, a.jpg and b.jpg
            // give "[a.jpg,b.jpg]". The size check above ensures there is a trailing comma to cut.
            // saveBannerImagesTempSuccess overwrites this string before each save.
            goodsImages = "[";
            for (int i = 0; i < data.getImg().size(); i++) {
                goodsImages += data.getImg().get(i) + ",";
            }
            // drop the trailing comma
            goodsImages = goodsImages.substring(0, goodsImages.length() - 1);
            goodsImages += "]";
        } else {
            // With no images the placeholder is hidden as well, so the empty grid is shown.
            llAddImage.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        // The label shows whether any detail entries exist.
        tvGoodsDetails.setText(data.getDetail() != null && data.getDetail().size() > 0 ? "已设置" : "未设置");
    }

    /**
     * Reports RESULT_OK to the opening screen, then closes.
     */
    @Override
    public void addSuccess() {
        showSuccessMessage("保存成功");
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void saveImagesTempSuccess(JSONArray data) {
        //由于有详情页的编辑图片 这边不需要管了
    }

    @Override
    public void saveBannerImagesTempSuccess(JSONArray data) {
        // The temp-save array replaces any string built in setGoodsInfo, so the banner JSON sent
        // always comes from this result.
        goodsImages = data.toString();

        // Sends an empty category id when none was chosen. goodsLogo may be null when the cover
        // was not changed.
        presenter.addGoods(activity,
                id,
                category == null ? "" : category.getId(),
                HUtil.ValueOf(etGoodsName),
                goodsLogo,
                goodsImages,
                formatDetails2Json());
    }

    /**
     * Serialises the detail list, in list order, to a JSON array of {type, content} objects; one
     * text entry gives [{"type":"1","content":"Hi"}]. A null list returns an empty string and an
     * empty list returns "[]". A JSONException leaves the empty string, because details is
     * assigned only after the loop.
     */
    private String formatDetails2Json() {

        String details = "";
        if (goodsBean.getDetail() == null) {
            return details;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (GoodsBean.DetailBean item : goodsBean.getDetail()) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", item.getType());
                jSONObject.put("content", item.getContent());
                jsonArray.put(jSONObject);
            }
            details = jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details;

    }


}
