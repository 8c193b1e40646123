/*
 * Connects the order message holder to the eight views of its row layout and later releases them.
 * The constructor looks up each view by id and assigns it to the holder's field. A lookup fails at
 * once if the view is missing or of another class. unbind nulls every field and forgets the
 * holder, so a second unbind throws IllegalStateException.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MessageListAdapter$OrderViewHolder_ViewBinding<T extends MessageListAdapter.OrderViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run.
   */
  protected T target;

  @UiThread
  public MessageListAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The title, delete, swipe menu and content ids are the same ones the system message binding
    // uses, so both holders find these four views under the same names.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.message_tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeMenu = Utils.findRequiredViewAsType(source, R.id.message_swipeMenu, "field 'swipeMenu'", SwipeMenuLayout.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.message_linear, "field 'linearContent'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.message_tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.message_tv_orderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.message_tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.message_tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDelete = null;
    target.swipeMenu = null;
    target.linearContent = null;
    target.tvOrderNo = null;
    target.tvOrderPrice = null;
    target.tvOrderTime = null;
    target.tvRemark = null;

    this.target = null;
  }
}
