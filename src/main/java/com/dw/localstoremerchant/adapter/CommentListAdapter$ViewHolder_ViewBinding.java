/*
 * Connects the sixteen views of a comment row to the fields of CommentListAdapter.ViewHolder by
 * id. These include the StarBar score bars and the MultiImageView image grid. The constructor
 * fetches each view with a type check and fails with the quoted field name if one is missing.
 * unbind clears all fields and then the target.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.MultiImageView;
import com.dw.localstoremerchant.widget.StarBar;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.textView109 = Utils.findRequiredViewAsType(source, R.id.textView109, "field 'textView109'", TextView.class);
    // StarBar and MultiImageView are looked up by their own classes, so the layout must declare
    // those exact widget types under these ids.
    target.storeScoreRat = Utils.findRequiredViewAsType(source, R.id.store_score_rat, "field 'storeScoreRat'", StarBar.class);
    target.textView108 = Utils.findRequiredViewAsType(source, R.id.textView108, "field 'textView108'", TextView.class);
    target.foodScoreRat = Utils.findRequiredViewAsType(source, R.id.food_score_rat, "field 'foodScoreRat'", StarBar.class);
    target.imgCommentsEdit = Utils.findRequiredViewAsType(source, R.id.img_comments_edit, "field 'imgCommentsEdit'", ImageView.class);
    // The image grid is bound on its own, separate from its container ll_imgs, because the holder
    // hides the container but sets the list and tap handler on the grid.
    target.forumMvImg = Utils.findRequiredViewAsType(source, R.id.forum_mv_img, "field 'forumMvImg'", MultiImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAttrValue = Utils.findRequiredViewAsType(source, R.id.tv_attr_value, "field 'tvAttrValue'", TextView.class);
    target.tvGoodsTags = Utils.findRequiredViewAsType(source, R.id.tv_goods_tags, "field 'tvGoodsTags'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvReplyAdmin = Utils.findRequiredViewAsType(source, R.id.tv_reply_admin, "field 'tvReplyAdmin'", TextView.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here with a null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvAddTime = null;
    target.textView109 = null;
    target.storeScoreRat = null;
    target.textView108 = null;
    target.foodScoreRat = null;
    target.imgCommentsEdit = null;
    target.forumMvImg = null;
    target.tvGoodsName = null;
    target.tvAttrValue = null;
    target.tvGoodsTags = null;
    target.tvContent = null;
    target.tvReplyContent = null;
    target.tvReplyAdmin = null;
    target.replyLl = null;
    target.llImgs = null;

    // Dropping the target reference ends this binding's tie to the holder, which blocks any later
    // unbind.
    this.target = null;
  }
}
