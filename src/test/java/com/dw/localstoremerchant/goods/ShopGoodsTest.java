package com.dw.localstoremerchant.goods;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.goodsmanager.GoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.AddGoodsActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsAttrActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsIntroActivity;
import com.dw.localstoremerchant.ui.home.goodsmanager.goods.GoodsSpecActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.loper7.layout.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.goods.GoodsSteps.*;
import static org.junit.Assert.*;

/** Jobs 11 and 12 for the type 1 shop: the goods list by category, adding and editing goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void listBySaleStateSortAndDelete() throws Exception {
        GoodsManagerActivity gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class).get();
        RecyclerView list = goodsList(gm, "101");
        assertTrue(texts(row(list, "回锅肉")).contains("已下架"));
        assertFalse(texts(list).contains("夫妻肺片"));

        click(row(list, "宫保鸡丁").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认下架当前商品？", confirm());
        waitUntil("off sale", () -> texts(row(list, "宫保鸡丁")).contains("已下架"));
        assertEquals("1", storedGoods("1", "宫保鸡丁").get("status").getAsString());
        click(row(list, "宫保鸡丁").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认上架当前商品？", confirm());
        waitUntil("on sale", () -> texts(row(list, "宫保鸡丁")).contains("出售中"));

        dragFirstDown(goodsFragment(gm, "101"), list);
        waitUntil("sorted", () -> storedGoods("1", "鱼香肉丝").get("sort").getAsInt() == 1
                && storedGoods("1", "宫保鸡丁").get("sort").getAsInt() == 2);

        click(row(list, "宫保鸡丁").findViewById(R.id.goods_btn_edit));
        pick("删除商品");
        assertEquals("您是否确认要删除当前商品？", confirm());
        waitUntil("deleted", () -> !texts(list).contains("宫保鸡丁"));
        assertNull(storedGoods("1", "宫保鸡丁"));
        assertTrue(texts(list).indexOf("鱼香肉丝") < texts(list).indexOf("回锅肉"));
    }

    @Test
    public void saleStateOrderFollowsTheTabs() {
        GoodsManagerActivity gm = openGoods(SHOP_MOBILE, GoodsManagerActivity.class).get();
        RecyclerView signature = goodsList(gm, "101");
        row(signature, "宫保鸡丁");
        row(goodsList(gm, "102"), "夫妻肺片");
        click(((TitleBar) gm.findViewById(R.id.titleBar)).getMenuView());
        pick("下架中");
        waitUntil("off sale only", () -> !texts(signature).contains("宫保鸡丁"));
        assertTrue(texts(signature).contains("回锅肉"));

        // the order chosen on one tab applies to the tab selected next
        ((ViewPager) gm.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        View cold = goodsFragment(gm, "102").getView();
        waitUntil("empty tab", () -> texts(cold).contains("暂无商品 ~"));
        assertFalse(texts(cold).contains("夫妻肺片"));

        click(((TitleBar) gm.findViewById(R.id.titleBar)).getMenuView());
        pick("上架中");
        assertTrue(texts(gm.findViewById(R.id.titleBar)).contains("上架中"));
        RecyclerView coldList = goodsList(gm, "102");
        click(row(coldList, "夫妻肺片").findViewById(R.id.goods_btn_state));
        confirm();
        waitUntil("gone from the on-sale list", () -> texts(cold).contains("暂无商品 ~"));
        assertEquals("1", storedGoods("1", "夫妻肺片").get("status").getAsString());

        ((ViewPager) gm.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();
        waitUntil("on sale only", () -> !texts(signature).contains("回锅肉"));
        assertTrue(texts(signature).contains("宫保鸡丁") && texts(signature).contains("鱼香肉丝"));
    }

    @Test
    public void addWithImageSpecsAndAttributeThenEditPrice() {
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
        click(add.findViewById(R.id.switch_inventory));
        click(add.findViewById(R.id.tv_goodsIntro));
        GoodsIntroActivity intro = open(GoodsIntroActivity.class).get();
        type(intro.findViewById(R.id.et_content), "鸡肉嫩滑，红油香辣");
        save(intro);
        back(form, intro);

        click(add.findViewById(R.id.linear_goodsSpec));
        GoodsSpecActivity spec = open(GoodsSpecActivity.class).get();
        RecyclerView specs = list(spec.getWindow().getDecorView());
        click(spec.findViewById(R.id.button_add));
        click(spec.findViewById(R.id.button_add));
        waitUntil("two spec rows", () -> specs.getChildCount() == 2);
        String[][] values = {{"小份", "22"}, {"大份", "30"}};
        for (int i = 0; i < 2; i++) {
            View r = specs.getChildAt(i);
            type(r.findViewById(R.id.et_specName), values[i][0]);
            type(r.findViewById(R.id.et_specPrice), values[i][1]);
            type(r.findViewById(R.id.et_specWeight), "0.5");
            click(r.findViewById(R.id.switch_inventory));
        }
        save(spec);
        back(form, spec);

        click(add.findViewById(R.id.linear_goodsAttr));
        GoodsAttrActivity attr = open(GoodsAttrActivity.class).get();
        RecyclerView attrs = list(attr.getWindow().getDecorView());
        click(attr.findViewById(R.id.button_add));
        waitUntil("attribute row", () -> attrs.getChildCount() == 1);
        type(attrs.getChildAt(0).findViewById(R.id.et_specName), "辣度");
        click(attrs.getChildAt(0).findViewById(R.id.tv_addTag));
        type(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_et), "微辣");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_submit));
        save(attr);
        back(form, attr);

        save(add);
        waitToast("保存成功");
        back(gm, add);
        ActivityController<GoodsManagerActivity> again = open(GoodsManagerActivity.class);
        RecyclerView list = goodsList(again.get(), "102");
        assertTrue(texts(row(list, "口水鸡")).contains("￥30"));
        JsonObject stored = storedGoods("1", "口水鸡");
        assertTrue(stored.get("icon").getAsString().startsWith("http://api.example/uploads/"));
        JsonArray variants = stored.getAsJsonArray("variant");
        assertEquals(2, variants.size());
        assertEquals("大份", variants.get(1).getAsJsonObject().get("property").getAsString());
        assertEquals("30", variants.get(1).getAsJsonObject().get("goods_price").getAsString());
        assertEquals("鸡肉嫩滑，红油香辣", stored.get("description").getAsString());
        assertEquals("[{\"tag_name\":\"辣度\",\"tag_value\":[\"微辣\"]}]", stored.get("tags").toString());

        // edit its price
        click(row(list, "口水鸡").findViewById(R.id.goods_btn_edit));
        pick("编辑商品");
        ActivityController<AddGoodsActivity> editForm = open(AddGoodsActivity.class);
        AddGoodsActivity edit = editForm.get();
        waitUntil("goods loaded", () -> "口水鸡".equals(((android.widget.TextView) edit.findViewById(R.id.et_goodsName)).getText().toString()));
        assertEquals("已设置", ((android.widget.TextView) edit.findViewById(R.id.tv_goodsSpec)).getText().toString());
        type(edit.findViewById(R.id.et_goodsPrice), "32");
        save(edit);
        waitToast("保存成功");
        back(again, edit);
        waitUntil("new price", () -> texts(row(list, "口水鸡")).contains("￥32"));
        assertEquals(2, storedGoods("1", "口水鸡").getAsJsonArray("variant").size());
    }
}
