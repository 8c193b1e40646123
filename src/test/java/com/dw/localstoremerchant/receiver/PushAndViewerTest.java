/*
 * Tests how opening a notification routes to a screen, and how the image viewer follows the tapped
 * picture. setUp starts the server and logs in so the opened screens can load. openNotification
 * receives the push's extra JSON: "type" picks the screen and "relation_id" the record, with type
 * 3 opening order details, type 1 the message list and type 4 after-sale details. The viewer test
 * taps the second picture and checks that the pager and the index label stay in step.
 */
package com.dw.localstoremerchant.receiver;

import com.dw.localstoremerchant.TestSupport;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.aftersale.AfterDetailAty;
import com.dw.localstoremerchant.ui.home.message.MessageListActivity;
import com.dw.localstoremerchant.ui.order.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static com.dw.localstoremerchant.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 41 and 42: a tapped push opens its screen; the image viewer opens on the tapped picture. */
@RunWith(RobolectricTestRunner.class)
public class PushAndViewerTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
        login(SHOP_MOBILE);
    }

    @Test
    public void pushedOrderOpensItsDetailsAndMessageTheList() {
        // relation_id 102 reaches the details as the "id" extra, and the screen then loads that
        // order.
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "{\"type\":\"3\",\"relation_id\":\"102\"}");
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        assertEquals("102", details.getIntent().getStringExtra("id"));
        waitUntil("the order's details", () -> texts(details.getWindow().getDecorView()).contains("DD202406031102"));

        // A type 1 push opens the message list even though its relation_id is empty.
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "{\"type\":\"1\",\"relation_id\":\"\"}");
        next(MessageListActivity.class);
    }

    @Test
    public void pushedAfterSaleOpensItsDetailsWhoseImagesPage() {
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "{\"type\":\"4\",\"relation_id\":\"3\"}");
        AfterDetailAty detail = next(AfterDetailAty.class);
        RecyclerView images = detail.findViewById(R.id.asod_recyclerView_image);
        // Both the item count and the laid-out child count must exceed one, so getChildAt(1)
        // exists.
        waitUntil("the request's pictures", () -> images.getAdapter().getItemCount() > 1
                && images.getChildCount() > 1);
        // Tapping the second picture opens the viewer at position 1, and the label reads "2 / 2":
        // the index plus one over the two pictures.
        images.getChildAt(1).findViewById(R.id.item_afterImage_image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pages = viewer.findViewById(R.id.vp_images);
        TextView index = viewer.findViewById(R.id.tv_image_index);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2 / 2", index.getText().toString());
        // The label changes as soon as the page changes, with no looper idle in between.
        pages.setCurrentItem(0);
        assertEquals("1 / 2", index.getText().toString());
    }
}
