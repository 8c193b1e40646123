package com.dw.localstoremerchant.goods;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.goodsmanager.GoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.ChooseSystemCategoryActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.EditCategroyActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.GoodsCategoryActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.goods.GoodsSteps.*;
import static org.junit.Assert.*;

/** Job 13: the custom goods categories, added, renamed, sorted and deleted from the goods screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryTest {

    @Before
    public void setUp() {
        server();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks a system category through ChooseSystemCategoryActivity from the category form's field. */
    static void chooseSystem(ActivityController<EditCategroyActivity> form, int field, String name) {
        click(form.get().findViewById(field));
        ChooseSystemCategoryActivity chooser = open(ChooseSystemCategoryActivity.class).get();
        click(row(list(chooser.getWindow().getDecorView()), name));
        back(form, chooser);
    }

    static String categoryId(String merchant, String name) {
        for (JsonElement e : goodsData(merchant).getAsJsonArray("categories")) {
            if (name.equals(e.getAsJsonObject().get("cat_name").getAsString())) return e.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    static int sortOf(String name) {
        for (JsonElement e : goodsData("1").getAsJsonArray("categories")) {
            if (name.equals(e.getAsJsonObject().get("cat_name").getAsString())) return e.getAsJsonObject().get("sort").getAsInt();
        }
        return -1;
    }

    @Test
    public void addRenameSortAndDelete() throws Exception {
        ActivityController<GoodsManagerActivity> gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class);
        click(gm.get().findViewById(R.id.actionButton_add_category));
        ActivityController<GoodsCategoryActivity> screen = open(GoodsCategoryActivity.class);
        RecyclerView cats = list(screen.get().getWindow().getDecorView());
        assertTrue(texts(row(cats, "招牌菜")).contains("共3件商品"));

        save(screen.get());
        ActivityController<EditCategroyActivity> form = open(EditCategroyActivity.class);
        chooseSystem(form, R.id.tv_mainCate, "美食");
        chooseSystem(form, R.id.tv_rateCate, "小吃");
        type(form.get().findViewById(R.id.et_name), "特价菜");
        save(form.get());
        back(screen, form.get());
        assertTrue(texts(row(cats, "特价菜")).contains("共0件商品"));

        click(row(cats, "特价菜").findViewById(R.id.item_goodsCategory_tv_edit));
        pick("编辑分类");
        ActivityController<EditCategroyActivity> edit = open(EditCategroyActivity.class);
        assertEquals("美食", text(edit.get(), R.id.tv_mainCate));
        assertEquals("小吃", text(edit.get(), R.id.tv_rateCate));
        type(edit.get().findViewById(R.id.et_name), "今日特价");
        save(edit.get());
        back(screen, edit.get());
        row(cats, "今日特价");
        assertNull(categoryId("1", "特价菜"));

        dragFirstDown(screen.get(), cats);
        waitUntil("sorted", () -> sortOf("凉菜") == 1 && sortOf("招牌菜") == 2);

        click(row(cats, "今日特价").findViewById(R.id.item_goodsCategory_tv_edit));
        pick("删除分类");
        assertEquals("您是否确认要删除分类-今日特价？", confirm());
        waitUntil("deleted", () -> !texts(cats).contains("今日特价"));
        assertNull(categoryId("1", "今日特价"));

        // back on the goods screen, its tabs follow the new order
        screen.get().onBackPressed();
        back(gm, screen.get());
        TabLayout tabs = open(GoodsManagerActivity.class).get().findViewById(R.id.tabLayout);
        waitUntil("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("凉菜", tabs.getTabAt(0).getText().toString());
        assertEquals("招牌菜", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void categoryFormRefusesMissingFields() {
        openGoods(SHOP_MOBILE, GoodsManagerActivity.class);
        ActivityController<EditCategroyActivity> form = Robolectric.buildActivity(EditCategroyActivity.class).setup();
        EditCategroyActivity f = form.get();
        type(f.findViewById(R.id.et_name), "夜宵");
        save(f);
        waitToast("请选择主分类");
        click(f.findViewById(R.id.tv_rateCate));
        waitToast("请选择主分类");

        chooseSystem(form, R.id.tv_mainCate, "美食");
        save(f);
        waitToast("请选择次分类");
        chooseSystem(form, R.id.tv_rateCate, "川菜");
        type(f.findViewById(R.id.et_name), "");
        save(f);
        waitToast("请填写分类名称");

        // a new main category drops the sub category chosen under the old one
        chooseSystem(form, R.id.tv_mainCate, "超市便利");
        assertEquals("", text(f, R.id.tv_rateCate));
        type(f.findViewById(R.id.et_name), "夜宵");
        save(f);
        waitToast("请选择次分类");
        assertNull(categoryId("1", "夜宵"));
        assertFalse(f.isFinishing());
    }
}
