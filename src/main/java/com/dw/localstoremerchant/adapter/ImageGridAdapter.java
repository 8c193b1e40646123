/*
 * Backs an image picker grid: a list of File or String entries, each shown as a thumbnail with a
 * remove button, plus one trailing add cell while the list is below maxNum. Mutators change the
 * list and call notifyDataSetChanged, and getCount and getView then rebuild the cells. Each cell
 * forwards its clicks, with its position, to the single OnHandleListener. With maxNum equal to
 * ONLY_SHOW there is no add cell and remove buttons are hidden, so the grid only displays images.
 */
package com.dw.localstoremerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.loper7.base.utils.img.ImageLoad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter{
    /**
     * Passing this as maxNum turns off both the add cell and the remove buttons.
     */
    public static final int ONLY_SHOW = -1;
    private Context context;
    private int maxNum = 1;
    private int addIcon = R.mipmap.ic_image_default;
    /**
     * setData loads only File and String entries; for any other type no image load is started.
     */
    private List<Object> list;
    private OnHandleListener onHandleListener;

    public ImageGridAdapter(Context context, int maxNum) {
        list = new ArrayList<>();
        this.context = context;
        this.maxNum = maxNum;
    }

    public ImageGridAdapter(Context context, int maxNum,int addIcon) {
        list = new ArrayList<>();
        this.context = context;
        this.maxNum = maxNum;
        this.addIcon = addIcon;
    }

    public void addAll(List<Object> mss) {
        if (mss != null) {
            list.addAll(mss);
            notifyDataSetChanged();
        }
    }
    /**
     * Same as addAll but for a list of strings; a null list is ignored and no refresh happens.
     */
    public void addAllToString(List<String> mss) {
        if (mss != null) {
            list.addAll(mss);
            notifyDataSetChanged();
        }
    }

    public void add(Object ms) {
        if (ms != null) {
            list.add(ms);
            notifyDataSetChanged();
        }
    }

    public List<Object> getAllData() {
        return list;
    }

    /**
     * A position at or above the size is skipped, but the grid is refreshed either way.
     */
    public void remove(int position){
        if (list.size()>position){
            list.remove(position);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Free slots left: maxNum 3 with 1 entry gives 2; a full list gives 0, and so does ONLY_SHOW,
     * since -1 minus the size is never positive.
     */
    public int getSurplus(){
        return maxNum-list.size()>0?maxNum-list.size():0;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button unless the grid is display-only or full: maxNum 3 with
        // 2 entries gives 3 cells, and with 3 entries also 3.
        return maxNum==ONLY_SHOW||list.size()>= maxNum ?list.size():list.size()+1;
    }

    public int getDataCount(){
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        // The add cell sits at a position equal to the list size, so it yields null here.
        return position<list.size()&&list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are recycled: a view is inflated only when none is passed in, and its holder
        // travels in the view's tag.
        ViewHolder viewHolder = null;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_choose, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    /**
     * Inner, not static, so setData reads the adapter's list, maxNum, addIcon and listener
     * directly.
     */
    class ViewHolder {
        @BindView(R.id.itemImage_image)
        ImageView image;
        @BindView(R.id.itemImage_remove)
        ImageView imageRemove;
        @BindView(R.id.itemImage_image_add)
        ImageView add;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
        /**
         * Positions below the list size are image cells; the single position equal to the size is
         * the add cell.
         */
        private void setData(final int position) {
            add.setImageResource(addIcon);
            if (position<list.size()) {
                if (list.get(position) instanceof File){
                    ImageLoad.loadFile(context,image, (File) list.get(position),R.drawable.ic_default_icon);
                }else  if (list.get(position) instanceof String){
                    ImageLoad.load(context,image,list.get(position).toString(),R.drawable.ic_default_icon);
                }

                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageRemove.setVisibility(View.VISIBLE);
                // This line overrides the visibility set just above, so only it decides remove for
                // an image cell.
                imageRemove.setVisibility(maxNum==ONLY_SHOW? View.INVISIBLE : View.VISIBLE);

            }else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                imageRemove.setVisibility(View.INVISIBLE);
            }
            // Listeners are set again on every bind so that a recycled cell reports its current
            // position, not the one it was created for.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener!=null){
                        onHandleListener.onClick(position);
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener!=null){
                        onHandleListener.onAdd();
                    }
                }
            });
            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener!=null){
                        onHandleListener.onRemove(position);
                    }
                }
            });

        }

    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    /**
     * onRemove only reports the tap; the adapter drops the entry only if the listener then calls
     * remove.
     */
    public interface OnHandleListener {
        void onAdd();
        void onClick(int position);
        void onRemove(int position);
    }

}
