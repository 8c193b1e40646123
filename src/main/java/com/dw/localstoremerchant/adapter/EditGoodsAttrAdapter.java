/*
 * Shows a list of goods attribute specs for editing. Each row has an editable spec name and the
 * spec's value tags, and only the last row shows the bottom view. Typing, tag clicks and the
 * add-tag dialog all write straight into the backing TagsBean items. Tag changes then redraw every
 * row with notifyDataSetChanged. Removing a whole row is left to the listener set through
 * setOnHandlerListener, which receives the row's data position. getEmptyPostion lets callers find
 * the first incomplete spec.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.dw.localstoremerchant.widget.HSelector;
import com.dw.localstoremerchant.widget.tagview.Tag;
import com.dw.localstoremerchant.widget.tagview.TagListView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditGoodsAttrAdapter extends EasyRecyclerAdapter<GoodsBean.TagsBean> {
    private OnHandlerListener onHandlerListener;

    public EditGoodsAttrAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, viewType);
    }

    @Override
    public int getViewType(int position) {
        // With three items, positions 0 and 1 get type 0, and position 2 gets type 1, so only the
        // final row shows tvBottom.
        return position < (getCount() - 1) ? 0 : 1;     // 0：普通； 1：末尾
    }


    class ViewHolder extends BaseViewHolder<GoodsBean.TagsBean> {

        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.et_specName)
        EditText etSpecName;
        @BindView(R.id.tv_remove)
        TextView tvRemove;
        @BindView(R.id.tagListView)
        TagListView tagListView;
        @BindView(R.id.tv_addTag)
        TextView tvAddTag;
        /**
         * Fixed when the holder is created, because the view type of a holder does not change when
         * it is rebound.
         */
        int viewType;
        private GoodsBean.TagsBean data;

        public ViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_edit_goods_attr);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }

        @Override
        public void setData(GoodsBean.TagsBean data) {
            super.setData(data);
            this.data = data;
            tvBottom.setVisibility(viewType == 0 ? View.GONE : View.VISIBLE);
            // The data position is stored on the EditText. The watcher reads it back when it fires
            // and writes to whichever item the row is bound to at that moment.
            etSpecName.setTag(getDataPosition());
            // A null or empty tag_name is shown as an empty field.
            etSpecName.setText(TextUtils.isEmpty(data.getTag_name()) ? "" : data.getTag_name());
            // An empty list is still passed when tag_value is null or empty, so tags left over
            // from a recycled row are cleared.
            List<Tag> t = new ArrayList<>();
            if (data.getTag_value() != null && data.getTag_value().size() > 0) {
                for (String value: data.getTag_value()) {
                    t.add(new Tag(value));
                }
                tagListView.setTags(t);
            }else {
                tagListView.setTags(t);
            }

            etSpecName.clearFocus();
            etSpecName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag is cast back from Object to int to select the item. The name is
                    // stored as typed, including an empty string.
                    getItem((int) etSpecName.getTag()).setTag_name(s.toString());
                }
            });

            tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
                @Override
                public void onTagClick(ImageView tagView, int position) {
                    // Deletes the clicked value by its index in this row's tag_value list, then
                    // rebinds all rows so the tag view matches the list.
                    data.getTag_value().remove(position);
                    notifyDataSetChanged();
                }
            });

        }

        @OnClick({R.id.tv_addTag, R.id.tv_remove})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_addTag:
                    // On confirm, the entered value is appended to this row's tag_value. A new
                    // list is created when tag_value is null. The cancel callback does nothing.
                    HSelector.input(getContext(), false, "添加属性标签", "取消", "确定", "填写属性标签名称", new HSelector.DialogListener.OnInputFinish() {
                        @Override
                        public void onInputFinish(String value) {
                            if (data.getTag_value()==null) {
                                List<String> list = new ArrayList<>();
                                list.add(value);
                                data.setTag_value(list);
                            }else {
                                data.getTag_value().add(value);
                            }
                            notifyDataSetChanged();
                        }
                    }, new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {

                        }
                    });
                    break;
                case R.id.tv_remove:
                    // If no listener is set, a remove tap has no effect; the adapter never drops
                    // the row itself.
                    if (onHandlerListener != null)
                        onHandlerListener.onRemove(getDataPosition());
                    break;
            }
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onRemove(int position);
    }

    /**
     * Returns the index of the first spec whose name is empty or whose value list is null or
     * empty, or -1 when every spec is complete or the list is empty. For [{"Color",[red]},
     * {"",[S]}] it returns 1.
     */
    public int getEmptyPostion() {
        int pos = -1;
        if (getCount() == 0) {
            return pos;
        }else {
            for (int i = 0; i < getAllData().size(); i++) {
                GoodsBean.TagsBean attr = getAllData().get(i);
                if (TextUtils.isEmpty(attr.getTag_name())
                        || attr.getTag_value() == null
                        || attr.getTag_value().size() <= 0) {
                    pos = i;
                    return pos;
                }
            }
        }
        return pos;
    }
}
