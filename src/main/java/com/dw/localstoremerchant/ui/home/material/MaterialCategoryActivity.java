/*
 * Lets the user pick a material category in two levels, with one tab per level above a shared
 * list. Loading starts with the top-level list under parent id "0". The presenter's reply in
 * setMaterialCategory fills the list and adds a placeholder tab at the current level when none
 * exists there. Picking a top-level item labels tab 0 with that category, stores the bean as the
 * tab's tag, and loads its children for tab 1. Picking a child returns the beans held in all tab
 * tags to the caller and finishes; selecting an earlier tab clears it, drops every tab after it
 * and reloads that level.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MaterialCategoryListAdapter;
import com.dw.localstoremerchant.bean.MaterialBean;
import com.dw.localstoremerchant.bean.MaterialCategoryBean;
import com.dw.localstoremerchant.presenter.MaterialListCollection;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialCategoryActivity extends BaseMvpActivity<MaterialListCollection.View, MaterialListCollection.Presenter>
    implements MaterialListCollection.View {
  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.categoryList_tabLayout) TabLayout tabLayout;
  @BindView(R.id.categoryList_recyclerView) RecyclerView recyclerView;

  private MaterialCategoryListAdapter adapter;
  /**
   * Index of the tab being filled. getNowPid writes it as a side effect, and setMaterialCategory
   * uses it as the position for a new tab.
   */
  private int nowChoose = 0;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_material_category_list;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
        DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16f), 0));
    recyclerView.setAdapter(adapter = new MaterialCategoryListAdapter(context));
    presenter.getMaterialCategory(getNowPid(nowChoose = 0));
  }

  @Override
  protected void initListener() {
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        tab.setText("请选择");
        tab.setTag(null);

        //从当前点击位置开始删除所有后面的tab,之后再添加新tab
        for (int i = tabLayout.getTabCount() - (tab.getPosition() + 1); i > 0; i--) {
          // For example, with three tabs and tab 0 selected, i starts at 2 and removes index 2,
          // then index 1, which leaves only tab 0.
          tabLayout.removeTabAt(tab.getPosition() + i);
        }
        presenter.getMaterialCategory(getNowPid(tab.getPosition()));
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) { }

      @Override public void onTabReselected(TabLayout.Tab tab) { }
    });

    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Pulls nowChoose back into the range of existing tabs before that tab is relabelled.
        if(nowChoose >= tabLayout.getTabCount()){
          nowChoose --;
        }
        tabLayout.getTabAt(nowChoose).setText(adapter.getItem(position).getCat_name());
        tabLayout.getTabAt(nowChoose).setTag(adapter.getItem(position));
        // At level 0 the pre-increment moves to level 1 and requests the children of the bean just
        // stored on tab 0.
        if(nowChoose<=0) {
          presenter.getMaterialCategory(getNowPid(++nowChoose));
        }else{
          List<MaterialCategoryBean> cates = new ArrayList<>();
          // The result is sent only when at least two tabs exist. The launching intent is reused,
          // so its extras go back to the caller along with the list under the key categorys.
          if(tabLayout.getTabCount() >= 2) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
              MaterialCategoryBean bean = (MaterialCategoryBean)tabLayout.getTabAt(i).getTag();
              cates.add(bean);
            }
            Intent intent = getIntent();
            intent.putExtra("categorys", (Serializable)cates);
            setResult(Activity.RESULT_OK, intent);
            finish();
          }
        }
      }
    });
  }

  @Override
  public MaterialListCollection.Presenter initPresenter() {
    return new MaterialListCollection.Presenter();
  }

  @Override
  public void setMaterialCategory(List<MaterialCategoryBean> data) {
    adapter.clear();
    adapter.addAll(data);

    // A tab is added only when none exists at this level, and the new tab is selected.
    if(tabLayout.getTabAt(nowChoose) == null) {
      tabLayout.addTab(tabLayout.newTab().setText("请选择"), nowChoose, true);
    }
  }

  @Override
  public void setMaterial(MaterialBean material) {

  }

  private String getNowPid(int nowChoose){
    // A level above the tab count is pulled back by one, so level 3 with two tabs becomes level 2.
    if(nowChoose > tabLayout.getTabCount() && nowChoose>1){
      nowChoose--;
    }
    String id = "0";
    this.nowChoose = nowChoose;
    // Level 1 takes the id of the bean on tab 0, so that tab must hold a tag; level 0 and any
    // other level yield "0".
    switch (nowChoose){
      case 0:
        id = "0";
        break;
      case 1:
        MaterialCategoryBean bean = (MaterialCategoryBean)tabLayout.getTabAt(0).getTag();
        id = bean.getId();
        break;
    }
    return id;
  }
}
