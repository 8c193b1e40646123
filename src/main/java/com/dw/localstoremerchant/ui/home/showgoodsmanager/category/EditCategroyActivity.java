/*
 * Adds a custom goods category, or edits one passed in as an "info" extra, from a chosen main
 * category, a chosen sub category and a typed name. Both categories are picked in
 * ChooseSystemCategoryActivity, started with request codes 10 and 11, and read back in
 * onActivityResult. The title bar menu then sends all the values to the presenter, and editSuccess
 * returns RESULT_OK to the caller.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.category;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CustomCategoryInfo;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.EditCategoryCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.List;

public class EditCategroyActivity extends BaseMvpActivity<EditCategoryCollection.View, EditCategoryCollection.Presenter> implements EditCategoryCollection.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_mainCate)
    TextView tvMainCate;
    @BindView(R.id.tv_rateCate)
    TextView tvRateCate;
    @BindView(R.id.et_name)
    XEditText etName;

    /**
     * Null in add mode; otherwise its values fill the form and its id is sent back on save.
     */
    private CustomCategoryInfo customCategoryInfo;
    private GoodsCategoryBean mainCategory, lessCategory;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_goodscategory;
    }

    @Override
    protected void initData() {
        customCategoryInfo = (CustomCategoryInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView() {
        if (customCategoryInfo == null) {


            titleBar.setTitleText("添加分类");

        } else {


            titleBar.setTitleText("编辑分类");
            // Rebuilds both picks from the info's parent and category fields, so an unchanged save
            // keeps the same ids and the chooser can mark them.
            mainCategory = new GoodsCategoryBean();
            mainCategory.setId(customCategoryInfo.getParent_id());
            mainCategory.setCat_name(customCategoryInfo.getParent());
            lessCategory = new GoodsCategoryBean();
            lessCategory.setId(customCategoryInfo.getCategory_id());
            lessCategory.setCat_name(customCategoryInfo.getCategory());
            tvMainCate.setText(mainCategory.getCat_name());
            tvRateCate.setText(lessCategory.getCat_name());
            etName.setText(customCategoryInfo.getCat_name());


        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // An id of "0" marks a new category, and a category not picked is sent as an empty
                // string; e.g. adding with only a main chosen sends "0", that main's id, "" and
                // the name.
                presenter.editGoodsCategory(customCategoryInfo == null ? "0" : customCategoryInfo.getId(), mainCategory == null ? "" : mainCategory.getId(), lessCategory == null ? "" : lessCategory.getId(), HUtil.ValueOf(etName));
            }
        });
    }


    @OnClick({R.id.tv_mainCate, R.id.tv_rateCate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mainCate:

                ChooseSystemCategoryActivity.start(backHelper, "", ChooseSystemCategoryActivity.MAIN, mainCategory, 10);
                break;

            case R.id.tv_rateCate:
                // Sub categories are looked up by the main category's id, so a main must be picked
                // first.
                if (mainCategory == null) {
                    showWarningMessage("请选择主分类");
                    return;
                }
                ChooseSystemCategoryActivity.start(backHelper, mainCategory.getId(), ChooseSystemCategoryActivity.LESS, lessCategory, 11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves both picks unchanged.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 10:
                    mainCategory = (GoodsCategoryBean) data.getSerializableExtra("category");
                    tvMainCate.setText(mainCategory.getCat_name());
                    // A new main makes the old sub invalid, since it belonged to the previous
                    // parent, so it is cleared and must be picked again.
                    lessCategory = null;
                    tvRateCate.setText("");
                    break;
                case 11:
                    lessCategory = (GoodsCategoryBean) data.getSerializableExtra("category");
                    tvRateCate.setText(lessCategory.getCat_name());
                    break;
            }
    }

    @Override
    public EditCategoryCollection.Presenter initPresenter() {
        return new EditCategoryCollection.Presenter();
    }

    @Override
    public void setMainCategoryList(List<GoodsCategoryBean> data) {

    }

    @Override
    public void setLessCategoryList(List<GoodsCategoryBean> data) {

    }

    @Override
    public void editSuccess() {
        // Tells the caller that a save happened before closing the screen.
        setResult(RESULT_OK);
        backHelper.backward();
    }
}
