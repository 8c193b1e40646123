/*
 * Screen for adding a new goods item or editing an existing one. initData reads an optional
 * category and id from the launching Intent. A non-empty id makes initView ask the presenter for
 * the stored goods, which comes back through setGoodsInfo and fills the form. Sub-screens for
 * category, intro, spec, attributes and details are started with request codes 10 and 12 to 15,
 * and the image picker with 11; onActivityResult stores each answer in goodsBean, category,
 * goodsLogo or a view. The title-bar menu gathers all of this state into one presenter.addGoods
 * call, and addSuccess closes the screen with RESULT_OK.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.GoodsEditCollection;
import com.dw.localstoremerchant.utils.TranslationAnimUtils;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View side of GoodsEditCollection, so the presenter calls back into setGoodsInfo,
 * addSuccess and saveImagesTempSuccess.
 */
public class AddGoodsActivity extends BaseMvpActivity<GoodsEditCollection.View, GoodsEditCollection.Presenter> implements GoodsEditCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_goodsCategory)
    TextView tvGoodsCategory;
    @BindView(R.id.et_goodsName)
    EditText etGoodsName;
    @BindView(R.id.iv_goodsLogo)
    ImageView ivGoodsLogo;
    @BindView(R.id.tv_goodsIntro)
    TextView tvGoodsIntro;
    @BindView(R.id.et_goodsPrice)
    EditText etGoodsPrice;
    @BindView(R.id.et_goodsWeight)
    EditText etGoodsWeight;
    @BindView(R.id.et_packagePrice)
    EditText etPackagePrice;
    @BindView(R.id.switch_limitBuy)
    SwitchCompat switchLimitBuy;
    @BindView(R.id.et_limitBuyDiscount)
    EditText etLimitBuyDiscount;
    @BindView(R.id.et_limitBuyNumber)
    EditText etLimitBuyNumber;
    @BindView(R.id.switch_inventory)
    SwitchCompat switchInventory;
    @BindView(R.id.et_inventoryNumber)
    EditText etInventoryNumber;
    @BindView(R.id.switch_mustBuy)
    SwitchCompat switchMustBuy;
    @BindView(R.id.tv_goodsSpec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_goodsAttr)
    TextView tvGoodsAttr;
    @BindView(R.id.tv_goodsDetails)
    TextView tvGoodsDetails;
    @BindView(R.id.linear_limitBuy)
    LinearLayout linearLimitBuy;
    @BindView(R.id.linear_inventory)
    LinearLayout linearInventory;
    /**
     * Slide animations for the limit-buy and inventory panels, opened and closed by the switch
     * listeners.
     */
    private TranslationAnimUtils translationAnimLimitBuy, translationAnimInventory;
    /**
     * Category whose id is sent on save. It comes from the Intent, from the category picker (code
     * 10), or is rebuilt from loaded goods; when null, addGoods gets an empty category id.
     */
    private GoodsCategoryBean category;
    /**
     * Carries variants, tags and details between sub-screens until save; setGoodsInfo replaces it
     * whole when editing.
     */
    private GoodsBean goodsBean;
    /**
     * Compressed file of the picked logo; stays null unless the picker returns, and addGoods then
     * receives null.
     */
    private File goodsLogo;
    /**
     * JSON text of the array returned after imgsTemp; null until that reply arrives, so saving
     * earlier passes null.
     */
    private String goodsImages;
    /**
     * Empty or null means add mode; otherwise it is the goods id being edited and is passed
     * unchanged to addGoods.
     */
    private String id = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initData() {
        category = (GoodsCategoryBean) getIntent().getSerializableExtra("category");
        id = getIntent().getStringExtra("id");
        // A fresh bean gives spec, attr and detail results somewhere to land in add mode.
        goodsBean = new GoodsBean();
    }

    @Override
    protected void initView() {
        //初始化动画设置
        translationAnimLimitBuy = new TranslationAnimUtils(linearLimitBuy);
        // The limit-buy panel starts collapsed below; the inventory panel is left as laid out.
        translationAnimInventory = new TranslationAnimUtils(linearInventory);
        //限购linear关闭
        translationAnimLimitBuy.animClose();
        //商品分类
        if (category != null) {
            // The preset category is copied into the bean as well as the label.
            tvGoodsCategory.setText(category.getCat_name());
            goodsBean.setCategory(category.getCat_name());
            goodsBean.setCategory_id(category.getId());
        }
        //设置输入限制
        InputUtils.setLimitInputDecimal(etGoodsPrice);
        // Weight passes an extra argument of 3, while the price fields use InputUtils' default
        // limit.
        InputUtils.setLimitInputDecimal(etGoodsWeight, 3);
        InputUtils.setLimitInputDecimal(etPackagePrice);
        InputUtils.setLimitInputDecimal(etLimitBuyDiscount);

        // Edit mode: the reply arrives later through setGoodsInfo, which overwrites goodsBean and
        // the form.
        if (!TextUtils.isEmpty(id)) {
            //编辑
            presenter.getGoodsInfo(id);
        }
    }

    @Override
    protected void initListener() {
        //titleBar监听
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                //商品保存或新增
                presenter.addGoods(activity,
                        id,
                        category == null ? "" : category.getId(),
                        HUtil.ValueOf(etGoodsName),
                        goodsLogo,
                        HUtil.ValueOf(tvGoodsIntro),
                        HUtil.ValueOf(etGoodsPrice),
                        HUtil.ValueOf(etGoodsWeight),
                        HUtil.ValueOf(etPackagePrice),
                        switchLimitBuy.isChecked() ? HUtil.ValueOf(etLimitBuyNumber) : "0",
                        switchLimitBuy.isChecked() ? HUtil.ValueOf(etLimitBuyDiscount) : "0",
                        switchInventory.isChecked() ? "2" : "1",
                        HUtil.ValueOf(etInventoryNumber),
                        switchMustBuy.isChecked() ? "1" : "2",
                        GsonUtils.toJson(goodsBean.getRequestVariants()),
                        GsonUtils.toJson(goodsBean.getTags()),
                        goodsImages,
                        formatDetails2Json());
            }
        });
        //限购开关监听
        switchLimitBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning limit-buy off also clears both of its fields, so old values are not
                // submitted or shown again when it reopens.
                if (b) {
                    switchLimitBuy.setText("开启");
                    translationAnimLimitBuy.animOpen();
                } else {
                    switchLimitBuy.setText("关闭");
                    translationAnimLimitBuy.animClose();
                    etLimitBuyDiscount.setText("");
                    etLimitBuyNumber.setText("");
                }
            }
        });
        //库存开关监听
        switchInventory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means unlimited stock: the count panel hides and its field is emptied.
                if (b) {
                    switchInventory.setText("无限");
                    translationAnimInventory.animClose();
                    etInventoryNumber.setText("");
                } else {
                    switchInventory.setText("有限");
                    translationAnimInventory.animOpen();
                }
            }
        });
        //必点switch监听
        switchMustBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                switchMustBuy.setText(b ? "必点" : "非必点");
            }
        });
    }

    @OnClick({R.id.tv_goodsCategory, R.id.iv_goodsLogo, R.id.tv_goodsIntro, R.id.linear_goodsSpec, R.id.linear_goodsAttr, R.id.linear_goodsDetails})
    public void onViewClicked(View view) {
        // One Intent is reused by the cases that pass extras; each request code here must match a
        // case in onActivityResult.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_goodsCategory://分类选择
                backHelper.forward(GoodsCategoryListActivity.class, 10);
                break;
            case R.id.iv_goodsLogo://logo选取
                // Single image, square crop, with compression on; the result comes back under code
                // 11.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        //单选
                        .selectionMode(1)
                        //预览图片
                        .previewImage(true)
                        //拍照
                        .isCamera(true)
                        //裁剪
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        //压缩
                        .compress(true)
                        .forResult(11);
                break;
            case R.id.tv_goodsIntro://商品介绍
                intent.setClass(context, GoodsIntroActivity.class);
                intent.putExtra("intro", HUtil.ValueOf(tvGoodsIntro));
                backHelper.forward(intent, 12);
                break;
            case R.id.linear_goodsSpec://商品规格
                intent.setClass(context, GoodsSpecActivity.class);
                // Each list is cast to Serializable for the extra, and the sub-screen answers
                // under the same key.
                intent.putExtra("variant", (Serializable) goodsBean.getRequestVariants());
                backHelper.forward(intent, 13);
                break;
            case R.id.linear_goodsAttr://商品属性
                intent.setClass(context, GoodsAttrActivity.class);
                intent.putExtra("attr", (Serializable) goodsBean.getTags());
                backHelper.forward(intent, 14);
                break;
            case R.id.linear_goodsDetails://商品详情
                intent.setClass(context, GoodsDetailsActivity.class);
                intent.putExtra("details", (Serializable) goodsBean.getDetail());
                backHelper.forward(intent, 15);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving earlier values in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Only this field and the label change; goodsBean's category stays as it was,
                    // and the save reads the id from this field.
                    category = (GoodsCategoryBean) data.getSerializableExtra("category");
                    tvGoodsCategory.setText(category.getCat_name());
                    break;
                case 11:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first item is used, matching single selection, and the
                        // compressed path is read because compression was enabled.
                        goodsLogo = new File(selectList.get(0).getCompressPath());
                        ImageLoad.loadRoundFile(context, ivGoodsLogo, goodsLogo, R.mipmap.ic_default_shop);
                        // The same file also goes to presenter.imgsTemp, whose reply arrives in
                        // saveImagesTempSuccess.
                        presenter.imgsTemp(activity,goodsLogo);
                    }
                    break;
                case 12:
                    tvGoodsIntro.setText(data.getStringExtra("intro"));
                    break;
                case 13:
                    // The label switches to set whatever list comes back, including an empty one.
                    goodsBean.setRequestVariants((List) data.getSerializableExtra("variant"));
                    tvGoodsSpec.setText("已设置");
                    break;
                case 14:
                    goodsBean.setTags((List) data.getSerializableExtra("attr"));
                    tvGoodsAttr.setText("已设置");
                    break;
                case 15:
                    goodsBean.setDetail((List) data.getSerializableExtra("details"));
                    tvGoodsDetails.setText("已设置");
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
        // The loaded bean becomes the working state, so later spec, attr and details results
        // update it.
        goodsBean = data;
        // The category is rebuilt from the bean's id and name so that saving reads it the same way
        // as a picked one.
        category = new GoodsCategoryBean();
        category.setId(data.getCategory_id());
        category.setCat_name(data.getCategory());
        tvGoodsCategory.setText(category.getCat_name());
        etGoodsName.setText(data.getName());
        ImageLoad.loadRound(context, ivGoodsLogo, data.getIcon().getOg(), R.drawable.ic_default_icon);
        tvGoodsIntro.setText(data.getDescription());
        etGoodsPrice.setText(data.getGoods_price());
        etGoodsWeight.setText(data.getWeight());
        etPackagePrice.setText(data.getLunch_box_fee());
        // Limit-buy is on only when the limit number parses to above zero: "5" turns it on, while
        // "0" or empty leaves it off. The texts are set after the switch so that the listener's
        // clearing on uncheck cannot wipe the loaded values.
        switchLimitBuy.setChecked(!TextUtils.isEmpty(data.getLimit_number()) && Integer.parseInt(data.getLimit_number()) > 0);
        etLimitBuyNumber.setText(data.getLimit_number());
        etLimitBuyDiscount.setText(data.getDiscount());
        // is_limited "2" checks the switch, matching the save encoding; the quantity is shown only
        // for limited stock.
        switchInventory.setChecked(TextUtils.equals(data.getIs_limited(), "2"));
        etInventoryNumber.setText(switchInventory.isChecked() ? "" : data.getQuantity());
        switchMustBuy.setChecked(TextUtils.equals(data.getIs_must(), "1"));
        //规格
        if (data.getVariant() != null && data.getVariant().size() > 0) {
            tvGoodsSpec.setText("已设置");
            goodsBean.setRequestVariants(data.variantConversion(data.getVariant()));
        } else {
            tvGoodsSpec.setText("未设置");
        }
        //属性
        tvGoodsAttr.setText(data.getTags() != null && data.getTags().size() > 0 ? "已设置" : "未设置");

        //详情
        tvGoodsDetails.setText(data.getDetail() != null && data.getDetail().size() > 0 ? "已设置" : "未设置");
    }

    @Override
    public void addSuccess() {
        // The caller gets RESULT_OK before the screen goes back.
        showSuccessMessage("保存成功");
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void saveImagesTempSuccess(JSONArray data) {
        // Kept as JSON text for the next addGoods call.
        goodsImages = data.toString();
    }

    /**
     * Builds a JSON array with one {type, content} object per detail, in list order. No detail
     * list gives an empty string, and so does a JSONException, because details is assigned only
     * after the loop finishes.
     */
    private String formatDetails2Json() {
        String details = "";
        if (goodsBean.getDetail() == null) {
            details = "";
        } else {
            try {
                JSONArray array = new JSONArray();
                for (GoodsBean.DetailBean detail : goodsBean.getDetail()) {
                    JSONObject object = new JSONObject();
                    object.put("type", detail.getType());
                    object.put("content", detail.getContent());
                    array.put(object);
                }
                details = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return details;
    }
}
