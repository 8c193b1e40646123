/*
 * End-to-end tests of the type 1 shop's goods manager against the server. Each test logs in with
 * SHOP_MOBILE, opens the first home menu entry, and drives the list, forms and category screens
 * through GoodsSteps. Child screens are opened with open() and closed with back(), so their
 * results reach the parent controller. Each change is checked twice: on screen through row texts,
 * and in storage through storedGoods or stored. The tests rely on the server's data: categories
 * 101 and 102, the goods in them, their sale states and their sort order.
 */
package com.dw.localstoremerchant.goods;

import com.dw.localstoremerchant.TestSupport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.goodsmanager.GoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.EditCategroyActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.category.GoodsCategoryActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.AddGoodsActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsAttrActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsIntroActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsSpecActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.goods.GoodsSteps.*;
import static org.junit.Assert.*;

/** Jobs 11 to 13 for the type 1 shop: the goods list by category, adding and editing goods, custom categories. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void listBySaleStateSortAndDelete() throws Exception {
        GoodsManagerActivity gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class).get();
        // Category 101's tab holds the goods used below; 夫妻肺片 belongs to category 102, so it is
        // missing from this list.
        RecyclerView list = goodsList(gm, "101");
        assertTrue(texts(row(list, "回锅肉")).contains("已下架"));
        assertFalse(texts(list).contains("夫妻肺片"));

        // The state button toggles sale state, and the confirmation question differs by direction.
        click(row(list, "宫保鸡丁").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认下架当前商品？", confirm());
        waitUntil("off sale", () -> texts(row(list, "宫保鸡丁")).contains("已下架"));
        click(row(list, "宫保鸡丁").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认上架当前商品？", confirm());
        waitUntil("on sale", () -> texts(row(list, "宫保鸡丁")).contains("出售中"));

        // The first row (宫保鸡丁) moves one place down, so the server should store sort 1 for 鱼香肉丝
        // and sort 2 for 宫保鸡丁.
        dragFirstDown(list);
        waitUntil("sorted", () -> storedGoods("1", "鱼香肉丝").get("sort").getAsInt() == 1
                && storedGoods("1", "宫保鸡丁").get("sort").getAsInt() == 2);

        // The edit button opens a list dialog of actions, from which pick() chooses one.
        click(row(list, "宫保鸡丁").findViewById(R.id.goods_btn_edit));
        pick("删除商品");
        assertEquals("您是否确认要删除当前商品？", confirm());
        waitUntil("deleted", () -> !texts(list).contains("宫保鸡丁"));
        assertNull(storedGoods("1", "宫保鸡丁"));
    }

    @Test
    public void addWithImageSpecsAndAttributeThenEditPrice() {
        // The controller is kept because the goods form returns to this screen when it closes.
        ActivityController<GoodsManagerActivity> gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class);
        click(gm.get().findViewById(R.id.actionButton_add_goods));
        ActivityController<AddGoodsActivity> form = open(AddGoodsActivity.class);
        AddGoodsActivity add = form.get();
        chooseCategory(form, "凉菜");
        type(add.findViewById(R.id.et_goodsName), "口水鸡");
        click(add.findViewById(R.id.iv_goodsLogo));
        type(add.findViewById(R.id.et_goodsPrice), "30");
        type(add.findViewById(R.id.et_goodsWeight), "0.5");
        type(add.findViewById(R.id.et_packagePrice), "1");
        // The switch moves away from limited stock (the default), so no quantity is needed here.
        click(add.findViewById(R.id.switch_inventory));

        click(add.findViewById(R.id.tv_goodsIntro));
        GoodsIntroActivity intro = open(GoodsIntroActivity.class).get();
        type(intro.findViewById(R.id.et_content), "鸡肉嫩滑，红油香辣");
        menu(intro);
        // The description returns to the goods form as the intro screen's result.
        back(form, intro);

        click(add.findViewById(R.id.linear_goodsSpec));
        GoodsSpecActivity spec = open(GoodsSpecActivity.class).get();
        RecyclerView specs = list(spec);
        click(spec.findViewById(R.id.button_add));
        click(spec.findViewById(R.id.button_add));
        waitUntil("two spec rows", () -> specs.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View r = specs.getChildAt(i);
            type(r.findViewById(R.id.et_specName), i == 0 ? "小份" : "大份");
            type(r.findViewById(R.id.et_specPrice), i == 0 ? "22" : "30");
            type(r.findViewById(R.id.et_specWeight), "0.5");
            // Each spec row's stock switch is clicked once; the rows then save without a quantity.
            click(r.findViewById(R.id.switch_inventory));
        }
        menu(spec);
        back(form, spec);

        click(add.findViewById(R.id.linear_goodsAttr));
        GoodsAttrActivity attr = open(GoodsAttrActivity.class).get();
        RecyclerView attrs = list(attr);
        click(attr.findViewById(R.id.button_add));
        waitUntil("attribute row", () -> attrs.getChildCount() == 1);
        type(attrs.getChildAt(0).findViewById(R.id.et_specName), "辣度");
        click(attrs.getChildAt(0).findViewById(R.id.tv_addTag));
        input("微辣");
        menu(attr);
        back(form, attr);

        menu(add);
        waitToast("保存成功");
        // Once the result is delivered, a new GoodsManagerActivity is started, which open()
        // catches, and the test goes on with that one.
        back(gm, add);
        ActivityController<GoodsManagerActivity> again = open(GoodsManagerActivity.class);
        RecyclerView list = goodsList(again.get(), "102");
        assertTrue(texts(row(list, "口水鸡")).contains("￥30"));
        JsonObject stored = storedGoods("1", "口水鸡");
        assertTrue(stored.get("icon").getAsString().startsWith("http://api.example/uploads/"));
        assertEquals("鸡肉嫩滑，红油香辣", stored.get("description").getAsString());
        // The regex checks that both spec names and their prices are in the stored variants, in
        // row order.
        assertTrue(stored.get("variant").toString().matches(".*小份.*\"22\".*大份.*\"30\".*"));
        assertEquals("[{\"tag_name\":\"辣度\",\"tag_value\":[\"微辣\"]}]", stored.get("tags").toString());

        click(row(list, "口水鸡").findViewById(R.id.goods_btn_edit));
        pick("编辑商品");
        // Editing opens the same form class, filled from the server.
        AddGoodsActivity edit = open(AddGoodsActivity.class).get();
        waitUntil("goods loaded", () -> "口水鸡".equals(text(edit, R.id.et_goodsName)));
        // The spec field's text shows that the specs were loaded along with the goods item.
        assertEquals("已设置", text(edit, R.id.tv_goodsSpec));
        type(edit.findViewById(R.id.et_goodsPrice), "32");
        menu(edit);
        waitToast("保存成功");
        back(again, edit);
        waitUntil("new price", () -> texts(row(list, "口水鸡")).contains("￥32"));
        // Changing only the price leaves both stored variants in place.
        assertEquals(2, storedGoods("1", "口水鸡").getAsJsonArray("variant").size());
    }

    @Test
    public void customCategoriesAddRenameSortAndDelete() throws Exception {
        ActivityController<GoodsManagerActivity> gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class);
        click(gm.get().findViewById(R.id.actionButton_add_category));
        ActivityController<GoodsCategoryActivity> screen = open(GoodsCategoryActivity.class);
        RecyclerView cats = list(screen.get());
        // The category row shows the three goods that the server holds under it.
        assertTrue(texts(row(cats, "招牌菜")).contains("共3件商品"));

        menu(screen.get());
        ActivityController<EditCategroyActivity> form = open(EditCategroyActivity.class);
        chooseSystem(form, R.id.tv_mainCate, "美食");
        chooseSystem(form, R.id.tv_rateCate, "小吃");
        type(form.get().findViewById(R.id.et_name), "特价菜");
        menu(form.get());
        // The new category comes back with a count of 0 goods.
        back(screen, form.get());
        assertTrue(texts(row(cats, "特价菜")).contains("共0件商品"));

        click(row(cats, "特价菜").findViewById(R.id.item_goodsCategory_tv_edit));
        pick("编辑分类");
        EditCategroyActivity edit = open(EditCategroyActivity.class).get();
        // The edit form loads both the main and the sub category that were chosen at creation.
        assertEquals("美食", text(edit, R.id.tv_mainCate));
        assertEquals("小吃", text(edit, R.id.tv_rateCate));
        type(edit.findViewById(R.id.et_name), "今日特价");
        menu(edit);
        back(screen, edit);
        row(cats, "今日特价");
        // The rename replaces the record: the old name is no longer stored.
        assertNull(stored("1", "categories", "特价菜"));

        dragFirstDown(cats);
        // The first row (招牌菜) moves below 凉菜, so 凉菜 gets sort 1 and 招牌菜 sort 2.
        waitUntil("sorted", () -> sortOf("凉菜") == 1 && sortOf("招牌菜") == 2);

        click(row(cats, "今日特价").findViewById(R.id.item_goodsCategory_tv_edit));
        pick("删除分类");
        // The delete question includes the category's name.
        assertEquals("您是否确认要删除分类-今日特价？", confirm());
        waitUntil("deleted", () -> !texts(cats).contains("今日特价"));
        assertNull(stored("1", "categories", "今日特价"));

        // back on the goods screen, the tabs follow the new order
        screen.get().onBackPressed();
        // onBackPressed finishes the category screen, and back() returns to the goods manager,
        // which again starts a new copy of itself for open() to catch.
        back(gm, screen.get());
        TabLayout tabs = open(GoodsManagerActivity.class).get().findViewById(R.id.tabLayout);
        // After the deletion three tabs remain, and their order follows the drag.
        waitUntil("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("凉菜", tabs.getTabAt(0).getText().toString());
        assertEquals("招牌菜", tabs.getTabAt(1).getText().toString());
    }

    /** The sale-state orders ("上架中", "下架中") hold for every tab, also after a goods item changes state. */
    @Test
    public void saleStateOrderFollowsTheTabs() {
        GoodsManagerActivity gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class).get();
        RecyclerView signature = goodsList(gm, "101");
        row(signature, "宫保鸡丁");
        // Loads the second tab once before filtering, so both tabs already exist when the filter
        // changes.
        row(goodsList(gm, "102"), "夫妻肺片");
        menu(gm);
        // On this screen the title-bar menu opens the sale-state filter.
        pick("下架中");
        waitUntil("off sale only", () -> !texts(signature).contains("宫保鸡丁"));
        assertTrue(texts(signature).contains("回锅肉"));

        ((ViewPager) gm.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        View cold = goodsFragment(gm, "102").getView();
        waitUntil("empty tab", () -> texts(cold).contains("暂无商品 ~"));
        assertFalse(texts(cold).contains("夫妻肺片"));

        menu(gm);
        pick("上架中");
        // The title bar shows the chosen filter.
        assertTrue(texts(gm.findViewById(R.id.titleBar)).contains("上架中"));
        // Taking the item off sale while the on-sale filter is active removes it from the list at
        // once.
        click(row(list(cold), "夫妻肺片").findViewById(R.id.goods_btn_state));
        confirm();
        waitUntil("gone from the on-sale list", () -> texts(cold).contains("暂无商品 ~"));

        ((ViewPager) gm.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();
        // Back on the first tab, the on-sale filter hides 回锅肉, which is off sale, and keeps the
        // two items on sale.
        waitUntil("on sale only", () -> !texts(signature).contains("回锅肉"));
        assertTrue(texts(signature).contains("宫保鸡丁") && texts(signature).contains("鱼香肉丝"));
    }
}
