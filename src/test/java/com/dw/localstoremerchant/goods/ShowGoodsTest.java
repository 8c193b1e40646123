/*
 * Walks the showcase merchant's goods flow end to end: add a goods item with cover, carousel and
 * details blocks, rename it, take an item off sale, reorder and delete. The manager screen
 * rebuilds its tabs each time it comes back, so after every return the test uses the tab from
 * newTab instead of views from the old fragment. Stored results are checked in merchant "2"'s data
 * on the server.
 */
package com.dw.localstoremerchant.goods;

import com.dw.localstoremerchant.TestSupport;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.ShowGoodsManagerActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowAddGoodsActivity;
import com.dw.localstoremerchant.ui.home.showgoodsmanager.goods.ShowGoodsDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.goods.GoodsSteps.*;
import static org.junit.Assert.*;

/** Job 14: showcase goods of the type 2 merchant (its goods have no price or specs: cover, carousel, details). */
@RunWith(RobolectricTestRunner.class)
// tall enough that the details list holds a text block and an image block at its full height (the placeholder shows at once)
@Config(qualifiers = "h1000dp")
public class ShowGoodsTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void addEditSaleStateSortAndDelete() throws Exception {
        ActivityController<ShowGoodsManagerActivity> sgm = openGoods(SHOWCASE_MOBILE, ShowGoodsManagerActivity.class);
        assertTrue(texts(row(goodsList(sgm.get(), "202"), "绿萝")).contains("已下架"));
        // The current tab is kept so that newTab can wait for a different instance after the
        // screen returns.
        Fragment tab = goodsFragment(sgm.get(), "201");
        click(sgm.get().findViewById(R.id.actionButton_add_goods));
        ActivityController<ShowAddGoodsActivity> form = open(ShowAddGoodsActivity.class);
        ShowAddGoodsActivity add = form.get();
        menu(add);
        // On this form the carousel image is checked first, even before the category.
        waitToast("请选择轮播图片");
        chooseCategory(form, "鲜切花");
        type(add.findViewById(R.id.et_goodsName), "粉色郁金香");
        click(add.findViewById(R.id.iv_goodsLogo));
        click(add.findViewById(R.id.ivAddImage));
        // The grid becomes visible only once a carousel image has been added.
        waitUntil("carousel image", () -> add.findViewById(R.id.gridView).getVisibility() == View.VISIBLE);

        click(add.findViewById(R.id.linear_goodsDetails));
        ShowGoodsDetailsActivity details = open(ShowGoodsDetailsActivity.class).get();
        RecyclerView blocks = list(details);
        click(details.findViewById(R.id.btn_addText));
        waitUntil("text block", () -> blocks.getChildCount() == 1);
        type(blocks.getChildAt(0).findViewById(R.id.edit_content), "荷兰进口郁金香，十枝一束。");
        click(details.findViewById(R.id.btn_addImage));
        // The image block is added after the text block and must become the second child.
        waitUntil("image block", () -> blocks.getChildCount() == 2);
        menu(details);
        // The details blocks return to the form as the details screen's result.
        back(form, details);
        menu(add);
        waitToast("保存成功");
        back(sgm, add);
        // Replaces the tab with the rebuilt one; rows of the old fragment would no longer update.
        tab = newTab(sgm.get(), "201", tab);
        row(list(tab.getView()), "粉色郁金香");
        JsonObject stored = storedGoods("2", "粉色郁金香");
        // The carousel address is kept so that, after the edit, the test can check the same single
        // image is still stored.
        String carousel = stored.getAsJsonArray("img").get(0).getAsString();
        assertTrue(carousel.startsWith("http://api.example/uploads/"));
        assertTrue(stored.get("icon").getAsString().startsWith("http://api.example/uploads/"));
        assertEquals("荷兰进口郁金香，十枝一束。", stored.getAsJsonArray("detail").get(0).getAsJsonObject().get("content").getAsString());
        // The second detail block is stored with type "2", the image block added after the text
        // block.
        assertEquals("2", stored.getAsJsonArray("detail").get(1).getAsJsonObject().get("type").getAsString());

        click(row(list(tab.getView()), "粉色郁金香").findViewById(R.id.goods_btn_edit));
        pick("编辑商品");
        ShowAddGoodsActivity edit = open(ShowAddGoodsActivity.class).get();
        waitUntil("goods loaded", () -> "粉色郁金香".equals(text(edit, R.id.et_goodsName)));
        type(edit.findViewById(R.id.et_goodsName), "粉色郁金香花束");
        menu(edit);
        waitToast("保存成功");
        back(sgm, edit);
        tab = newTab(sgm.get(), "201", tab);
        RecyclerView list = list(tab.getView());
        row(list, "粉色郁金香花束");
        // After the rename the carousel is exactly the one image from before: the edit neither
        // added nor dropped any.
        assertEquals("[\"" + carousel + "\"]", storedGoods("2", "粉色郁金香花束").getAsJsonArray("img").toString());

        click(row(list, "红玫瑰花束").findViewById(R.id.goods_btn_state));
        assertEquals("您是否确认下架当前商品？", confirm());
        waitUntil("off sale", () -> texts(row(list, "红玫瑰花束")).contains("已下架"));
        // Going off sale is stored as status "1".
        assertEquals("1", storedGoods("2", "红玫瑰花束").get("status").getAsString());

        dragFirstDown(list);
        // The dragged first row (红玫瑰花束) ends second, so 向日葵花束 gets sort 1 and 红玫瑰花束 sort 2.
        waitUntil("sorted", () -> storedGoods("2", "向日葵花束").get("sort").getAsInt() == 1
                && storedGoods("2", "红玫瑰花束").get("sort").getAsInt() == 2);

        click(row(list, "粉色郁金香花束").findViewById(R.id.goods_btn_edit));
        pick("删除商品");
        // The question is confirmed without checking its text; the list and the storage checks
        // show the deletion.
        confirm();
        waitUntil("deleted", () -> !texts(list).contains("粉色郁金香花束"));
        assertNull(storedGoods("2", "粉色郁金香花束"));
    }
}
