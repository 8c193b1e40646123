/*
 * Exercises the comment screens from the home menu: the totals screen and the tabbed list it
 * opens, including the reply dialog. openList waits for the totals before tapping through to the
 * list. The reply checks read the server's comments records 4 and 5 as well as the rows shown. As
 * in the after-sale tests, the tall screen gives the lists room to lay out their rows for text
 * lookups.
 */
package com.dw.localstoremerchant.order;

import com.dw.localstoremerchant.TestSupport;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.ui.home.comment.CommentListAty;
import com.dw.localstoremerchant.ui.home.comment.CommentTotalAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.dw.localstoremerchant.TestSupport.*;
import static com.dw.localstoremerchant.order.OrderScreens.*;
import static org.junit.Assert.*;

/** Job 18: the shop's comments from the home menu: totals, list, reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CommentTest {

    @After
    public void settleRequests() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server();
    }


    private static CommentListAty openList() {
        // Entry 5 of the home menu opens the totals screen.
        homeMenu(login(SHOP_MOBILE), 5);
        CommentTotalAty totals = next(CommentTotalAty.class);
        // The totals arrive after the screen opens, so the five-star count of 2 is waited for
        // before the detail link is tapped.
        waitUntil("the totals", () -> text(totals, R.id.tv_five).equals("2"));
        click(totals, R.id.view_detailedText);
        return next(CommentListAty.class);
    }


    /** Scores 5,4,2,3,5,1 (service 5,4.5,3,4,5,2); three of them today: two good, one bad. */
    @Test
    public void totalsShowScoresTodayAndStars() {
        homeMenu(login(SHOP_MOBILE), 5);
        CommentTotalAty totals = next(CommentTotalAty.class);
        waitUntil("the totals", () -> text(totals, R.id.tv_total_avg).equals("3.6"));
        assertEquals("3", text(totals, R.id.tv_today_count));
        assertEquals("2", text(totals, R.id.tv_today_good));
        assertEquals("1", text(totals, R.id.tv_today_bad));
        int[] stars = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five};
        // Star counts from the scores 5,4,2,3,5,1: one each for 1 to 4 stars and two for 5.
        String[] counts = {"1", "1", "1", "1", "2"};
        for (int i = 0; i < 5; i++) assertEquals(counts[i], text(totals, stars[i]));
        String labels = texts(totals.findViewById(R.id.labels));
        // The label area's combined text must include each label followed by its count.
        assertTrue(labels, labels.contains("味道赞 2") && labels.contains("包装差 1"));
    }

    @Test
    public void replyAppearsUnderItsComment() {
        View all = tab(openList(), 0);
        // row climbs to the list item, so this comment's own reply icon is used. The icon is
        // visible while the comment has no reply.
        View row = row(all, "回锅肉分量足");
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_comments_edit).getVisibility());
        row.findViewById(R.id.img_comments_edit).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.ed_comment)).setText("感谢支持，油量我们会注意！");
        reply.findViewById(R.id.btn_send).performClick();
        waitToast("回复成功");
        // The reply is written to comments record 5 on the server.
        assertEquals("感谢支持，油量我们会注意！", record("comments", "5").get("reply").getAsString());
        // The row is fetched anew inside the wait, so the check sees the list's current item for
        // this comment.
        waitUntil("the reply under the comment", () -> texts(row(all, "回锅肉分量足")).contains("店铺回复：感谢支持，油量我们会注意！"));
        // After a reply the icon becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(all, "回锅肉分量足").findViewById(R.id.img_comments_edit).getVisibility());
    }

    /** An empty reply is not sent; replied comments offer no reply; the tabs split good and bad. */
    @Test
    public void replyRulesAndTabs() {
        CommentListAty list = openList();
        View all = tab(list, 0);
        row(all, "汤洒了").findViewById(R.id.img_comments_edit).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.ed_comment)).setText("   ");
        reply.findViewById(R.id.btn_send).performClick();
        waitToast("您还没有输入回复内容！");
        assertTrue(reply.isShowing());
        assertEquals("", record("comments", "4").get("reply").getAsString());

        View replied = row(all, "麻婆豆腐偏咸");
        assertEquals(View.INVISIBLE, replied.findViewById(R.id.img_comments_edit).getVisibility());
        assertTrue(texts(replied).contains("店铺回复：感谢反馈"));
        // Platform replies carry their own 平台回复 prefix, separate from the shop's 店铺回复.
        assertTrue(texts(row(all, "菜都凉了")).contains("平台回复：平台已核实"));

        // Tab 1 must hold 烤鱼很香 but neither 汤洒了 nor 麻婆豆腐偏咸. Tab 2 must hold 菜都凉了 but not 烤鱼很香.
        View good = tab(list, 1), bad = tab(list, 2);
        assertNotNull(row(good, "烤鱼很香"));
        assertNull(findRow(good, "汤洒了"));
        assertNull(findRow(good, "麻婆豆腐偏咸"));
        assertNotNull(row(bad, "菜都凉了"));
        assertNull(findRow(bad, "烤鱼很香"));
    }
}
