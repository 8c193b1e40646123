/*
 * Shows customer comments, one CommentListBean.ListBean per row, with name, time, content, goods
 * name, spec, score stars and an optional image grid. Visibility rules decide which of the shop
 * reply, the platform reply and the reply container appear. The edit icon shows only while the
 * shop has not replied. Tapping an image opens a full-screen viewer over all the comment's images.
 * Tapping the edit icon reports the comment id to the MyClick set through setClick, if one is set.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CommentListBean;
import com.dw.localstoremerchant.widget.MultiImageView;
import com.dw.localstoremerchant.widget.StarBar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.luck.picture.lib.photoview.PhotoView;

public class CommentListAdapter extends EasyRecyclerAdapter<CommentListBean.ListBean> {

    /**
     * Optional here: the edit handler checks it for null before calling.
     */
    MyClick click;

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        /**
         * Receives the comment id together with the edit icon view that was tapped.
         */
        void onEdit(String id, View view);
    }

    class ViewHolder extends BaseViewHolder<CommentListBean.ListBean> {

        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.textView109)
        TextView textView109;
        @BindView(R.id.store_score_rat)
        StarBar storeScoreRat;
        @BindView(R.id.textView108)
        TextView textView108;
        @BindView(R.id.food_score_rat)
        StarBar foodScoreRat;
        @BindView(R.id.img_comments_edit)
        ImageView imgCommentsEdit;
        @BindView(R.id.forum_mv_img)
        MultiImageView forumMvImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_attr_value)
        TextView tvAttrValue;
        @BindView(R.id.tv_goods_tags)
        TextView tvGoodsTags;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_reply_admin)
        TextView tvReplyAdmin;
        @BindView(R.id.reply_ll)
        LinearLayout replyLl;
        @BindView(R.id.ll_imgs)
        LinearLayout llImgs;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_comments_detail);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final CommentListBean.ListBean data) {
            super.setData(data);
            //有图
            if (data.getImgs() != null && data.getImgs().size() > 0) {
                llImgs.setVisibility(View.VISIBLE);
                forumMvImg.setList(data.getImgs());
            } else {
                llImgs.setVisibility(View.GONE);
            }

            // The score arrives as a string and must parse as a float. "4.5" gives 4.5 to
            // foodScoreRat, a null score throws NullPointerException, and non-numeric text throws
            // NumberFormatException.
            foodScoreRat.setStarMark(Float.parseFloat(data.getScore()));
            tvAddTime.setText(data.getAddtime());
            tvContent.setText(data.getContent());
            tvNickname.setText(data.getName());
            tvGoodsName.setText(data.getGoods_name());
            if (!TextUtils.isEmpty(data.getDesc())) {
                tvAttrValue.setVisibility(View.VISIBLE);
                tvAttrValue.setText("规格：" + data.getDesc());
            } else {
                tvAttrValue.setVisibility(View.GONE);
            }
            // The text is set even for an empty reply, and the visibility checks below decide
            // whether it is shown.
            tvReplyContent.setText("店铺回复：" + data.getReply());

            //商家
            if (data.getReply().equals("")) {
                tvReplyContent.setVisibility(View.GONE);
                imgCommentsEdit.setVisibility(View.VISIBLE);
            } else {
                tvReplyContent.setVisibility(View.VISIBLE);
                imgCommentsEdit.setVisibility(View.INVISIBLE);
            }
            //平台
            if (!TextUtils.isEmpty(data.getAdmin_reply())) {
                tvReplyAdmin.setVisibility(View.VISIBLE);
                tvReplyAdmin.setText("平台回复：" + data.getAdmin_reply());
            } else {
                tvReplyAdmin.setVisibility(View.GONE);
            }

            //隐藏回复
            if (TextUtils.isEmpty(data.getReply()) && TextUtils.isEmpty(data.getAdmin_reply())) {
                replyLl.setVisibility(View.GONE);
            } else {
                replyLl.setVisibility(View.VISIBLE);
            }

            //预览
            forumMvImg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The viewer gets the full image list and opens at the tapped position. Each
                    // page loads its string model into the PhotoView, passing ic_default_icon as
                    // the last argument.
                    new ShowImagesDialog<String>(getContext())
                            .setDatas(data.getImgs())
                            .setLoadAdapter(new ShowImagesDialog.LoadAdapter() {
                                @Override
                                public void loadImage(ShowImagesDialog dialog, PhotoView view, Object model, int position) {
                                    ImageLoad.load(getContext(), (ImageView) view, (String) model, R.drawable.ic_default_icon);
                                }
                            })
                            .show(position);
                }
            });

            //回复
            imgCommentsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback, taps on the edit icon are ignored.
                    if (click != null) {
                        click.onEdit(data.getId(), imgCommentsEdit);
                    }
                }
            });
        }
    }
}
