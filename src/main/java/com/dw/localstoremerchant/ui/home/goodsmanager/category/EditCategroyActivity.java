/*
 * Adds a new custom goods category or edits an existing one, built from a system main category, a
 * system sub category and a typed name. A CustomCategoryInfo extra switches the screen into edit
 * mode and pre-fills all three. Tapping either category field opens ChooseSystemCategoryActivity,
 * whose pick comes back through onActivityResult. The title bar menu sends the fields to the
 * presenter, and editSuccess closes the screen with RESULT_OK.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.category;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CustomCategoryInfo;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.EditCategoryCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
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
     * Null when adding; set from the "info" extra when editing.
     */
    private CustomCategoryInfo customCategoryInfo;
    /**
     * Both stay null until picked or pre-filled; lessCategory is cleared whenever mainCategory
     * changes, so it always comes from the current main category.
     */
    private GoodsCategoryBean lessCategory;
    private GoodsCategoryBean mainCategory;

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
        etName.setFilters(new InputFilter[]{InputUtils.getNoEmojiFilter()});
        if (customCategoryInfo == null) {
            titleBar.setTitleText("添加分类");
        } else {
            titleBar.setTitleText("编辑分类");
            // Builds the beans from the info's parent and category fields so the picker can mark
            // them and the save call can read their ids.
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
                // An id of "0" marks a new category, and an unchosen category is sent as an empty
                // string; for example, adding with only a main category picked sends "0", that
                // category's id, "" and the typed name.
                presenter.editGoodsCategory(customCategoryInfo == null ? "0" : customCategoryInfo.getId(), mainCategory == null ? "" : mainCategory.getId(), lessCategory == null ? "" : lessCategory.getId(), HUtil.ValueOf(etName));
            }
        });
    }

    @OnClick({R.id.tv_mainCate, R.id.tv_rateCate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mainCate:
                // Request code 10 means main category and 11 sub category; onActivityResult tells
                // the two apart by these numbers.
                ChooseSystemCategoryActivity.start(backHelper, "", ChooseSystemCategoryActivity.MAIN, mainCategory, 10);
                break;
            case R.id.tv_rateCate:
                // The sub list is fetched by the main category's id, so it cannot open before a
                // main category exists.
                if (mainCategory == null) {
                    showWarningMessage("请选择主分类");
                } else {
                    ChooseSystemCategoryActivity.start(backHelper, mainCategory.getId(), ChooseSystemCategoryActivity.LESS, lessCategory, 11);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is read, and the picker always puts "category" on that result, so data is
        // present in both cases.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Picking a main category discards the sub category, because the sub list
                    // depends on the parent id.
                    mainCategory = (GoodsCategoryBean) data.getSerializableExtra("category");
                    tvMainCate.setText(mainCategory.getCat_name());
                    lessCategory = null;
                    tvRateCate.setText("");
                    break;
                case 11:
                    lessCategory = (GoodsCategoryBean) data.getSerializableExtra("category");
                    tvRateCate.setText(lessCategory.getCat_name());
                    break;
            }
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
        setResult(RESULT_OK);
        backHelper.backward();
    }
}
