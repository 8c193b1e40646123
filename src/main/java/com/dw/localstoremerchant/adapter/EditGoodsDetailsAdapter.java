/*
 * Shows goods detail entries as an editable list in which each entry is either a text block or an
 * image. The view type is picked from the item's type field. Text rows write edits back into their
 * item, and every bind renumbers the item's sort from its position. Deleting an entry is left to
 * the listener set through setOnHandlerListener. hasEmptyContent lets callers check that no text
 * block is blank.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.TEasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class EditGoodsDetailsAdapter extends TEasyRecyclerAdapter<GoodsBean.DetailBean> {
    private OnHandlerListener onHandlerListener;

    public EditGoodsDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, viewType);
    }

    @Override
    public int getViewType(int position) {
        // Only type "1" is treated as text. Any other value, including null, is shown as an image.
        return TextUtils.equals(getItem(position).getType(), "1") ? 0 : 1;     // 0：文字； 1：图片
    }


    class ViewHolder extends BaseViewHolder<GoodsBean.DetailBean> {

        @BindView(R.id.edit_content)
        EditText editContent;
        @BindView(R.id.image_img)
        ImageView imageImg;
        @BindView(R.id.btn_drop)
        LinearLayout btnDrop;
        @BindView(R.id.linear_delete)
        LinearLayout linearDelete;
        int viewType;
        private GoodsBean.DetailBean data;

        public ViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_goods_details);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }

        @Override
        public void setData(GoodsBean.DetailBean data) {
            super.setData(data);
            this.data = data;
            // The position is turned into a string on each bind, so the third row gets sort "2".
            // Only rows that have been bound get renumbered.
            data.setSort(getDataPosition() + "");
            if (viewType == 0) {
                editContent.setVisibility(View.VISIBLE);
                imageImg.setVisibility(View.GONE);

                // Stores the data position, so the watcher writes to the item the row is bound to
                // when the text changes.
                editContent.setTag(getDataPosition());
                editContent.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
                editContent.clearFocus();
                editContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The tag is cast back to int to select the item, and that item's content
                        // is replaced with the full current text.
                        getItem((int) editContent.getTag()).setContent(s.toString());
                    }
                });
            } else {
                editContent.setVisibility(View.GONE);
                imageImg.setVisibility(View.VISIBLE);
                // For image rows, content is used as the image source to load. The options are
                // built from the default icon drawable.
                Glide.with(getContext())
                        .load(data.getContent())
                        .apply(ImageLoad.getOptions(R.drawable.ic_default_icon))
                        .into(imageImg);
            }

        }

        @OnClick(R.id.linear_delete)
        public void onViewClicked() {
            // If no listener is set, the delete tap does nothing; the adapter does not remove the
            // entry itself.
            if (onHandlerListener != null)
                onHandlerListener.onRemove(getDataPosition());
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onRemove(int position);
    }

    /**
     * Returns true only when a text entry (type "1") has empty or null content. Image entries with
     * empty content are not counted, and an empty list gives false.
     */
    public boolean hasEmptyContent() {
        if (getCount() > 0) {
            for (GoodsBean.DetailBean detailBean : getAllData()) {
                if (TextUtils.isEmpty(detailBean.getContent()) && TextUtils.equals(detailBean.getType(), "1")) {
                    return true;
                }
            }
        }
        return false;
    }

}
