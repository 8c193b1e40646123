/*
 * Binds the views of a comment-summary screen, found in a given root view, to fields of a
 * CommentTotalAty, and clears them again. The constructor looks up each view by id and assigns it
 * to the matching field on the target. unbind sets the same fields to null and forgets the target.
 * The binding needs a source view whose layout already holds every id below, and unbind may run
 * only once per instance, since a second call throws.
 */
package com.dw.localstoremerchant.ui.home.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.BGAProgressBar;
import com.dw.localstoremerchant.widget.StarBar;
import com.loper7.layout.TitleBar;

public class CommentTotalAty_ViewBinding<T extends CommentTotalAty> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source as the root view that contains every id below; none of
   * these views is optional.
   */
  @UiThread
  public CommentTotalAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent from source or the view is
    // not of the given class, and the quoted string names the field in that error. A layout change
    // that drops or retypes a view therefore fails at bind time instead of leaving a null field.
    target.tvTotalAvg = Utils.findRequiredViewAsType(source, R.id.tv_total_avg, "field 'tvTotalAvg'", TextView.class);
    target.textView106 = Utils.findRequiredViewAsType(source, R.id.textView106, "field 'textView106'", TextView.class);
    target.textView109 = Utils.findRequiredViewAsType(source, R.id.textView109, "field 'textView109'", TextView.class);
    target.shopCommentStarService = Utils.findRequiredViewAsType(source, R.id.shopComment_star_service, "field 'shopCommentStarService'", StarBar.class);
    target.textView108 = Utils.findRequiredViewAsType(source, R.id.textView108, "field 'textView108'", TextView.class);
    target.shopCommentStarGoods = Utils.findRequiredViewAsType(source, R.id.shopComment_star_goods, "field 'shopCommentStarGoods'", StarBar.class);
    target.todayCountprogress = Utils.findRequiredViewAsType(source, R.id.today_countprogress, "field 'todayCountprogress'", BGAProgressBar.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
    target.textView110 = Utils.findRequiredViewAsType(source, R.id.textView110, "field 'textView110'", TextView.class);
    target.todayGoodprogress = Utils.findRequiredViewAsType(source, R.id.today_goodprogress, "field 'todayGoodprogress'", BGAProgressBar.class);
    target.tvTodayGood = Utils.findRequiredViewAsType(source, R.id.tv_today_good, "field 'tvTodayGood'", TextView.class);
    target.todayBadprogress = Utils.findRequiredViewAsType(source, R.id.today_badprogress, "field 'todayBadprogress'", BGAProgressBar.class);
    target.tvTodayBad = Utils.findRequiredViewAsType(source, R.id.tv_today_bad, "field 'tvTodayBad'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.textView113 = Utils.findRequiredViewAsType(source, R.id.textView113, "field 'textView113'", TextView.class);
    target.viewDetailedText = Utils.findRequiredViewAsType(source, R.id.view_detailedText, "field 'viewDetailedText'", TextView.class);
    target.oneProgress = Utils.findRequiredViewAsType(source, R.id.one_progress, "field 'oneProgress'", BGAProgressBar.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.towProgress = Utils.findRequiredViewAsType(source, R.id.tow_progress, "field 'towProgress'", BGAProgressBar.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.threeProgress = Utils.findRequiredViewAsType(source, R.id.three_progress, "field 'threeProgress'", BGAProgressBar.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.fourProgress = Utils.findRequiredViewAsType(source, R.id.four_progress, "field 'fourProgress'", BGAProgressBar.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.fiveProgress = Utils.findRequiredViewAsType(source, R.id.five_progress, "field 'fiveProgress'", BGAProgressBar.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Subclasses that override this must call super so the target's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views, and the layout behind them, be released while the
    // target object itself stays alive.
    target.tvTotalAvg = null;
    target.textView106 = null;
    target.textView109 = null;
    target.shopCommentStarService = null;
    target.textView108 = null;
    target.shopCommentStarGoods = null;
    target.todayCountprogress = null;
    target.tvTodayCount = null;
    target.textView110 = null;
    target.todayGoodprogress = null;
    target.tvTodayGood = null;
    target.todayBadprogress = null;
    target.tvTodayBad = null;
    target.labels = null;
    target.textView113 = null;
    target.viewDetailedText = null;
    target.oneProgress = null;
    target.tvOne = null;
    target.towProgress = null;
    target.tvTwo = null;
    target.threeProgress = null;
    target.tvThree = null;
    target.fourProgress = null;
    target.tvFour = null;
    target.fiveProgress = null;
    target.tvFive = null;
    target.titleBar = null;
    target.swipeRefreshLayout = null;

    // Clearing the target last arms the check above for any later call.
    this.target = null;
  }
}
