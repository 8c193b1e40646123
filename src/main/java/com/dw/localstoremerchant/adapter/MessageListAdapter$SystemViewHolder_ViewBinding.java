/*
 * Connects the system message holder to the five views of its row layout, and later releases them.
 * Each view is found by id and cast to its field's class. unbind clears the fields and the holder,
 * and it refuses to run twice.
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

public class MessageListAdapter$SystemViewHolder_ViewBinding<T extends MessageListAdapter.SystemViewHolder> implements Unbinder {
  /**
   * Holder being filled. unbind clears it.
   */
  protected T target;

  @UiThread
  public MessageListAdapter$SystemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.message_tv_desc, "field 'tvDesc'", TextView.class);
    // The delete button and swipe menu are required lookups, so the layout must contain views at
    // these ids as well as the text views.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.message_tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeMenu = Utils.findRequiredViewAsType(source, R.id.message_swipeMenu, "field 'swipeMenu'", SwipeMenuLayout.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.message_linear, "field 'linearContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDelete = null;
    target.swipeMenu = null;
    target.linearContent = null;

    this.target = null;
  }
}
