/*
 * Shows a grid of image paths, followed by an add tile until selectMax paths are present.
 * getItemCount and isShowAddItem both derive the extra tile from the list size. onBindViewHolder
 * routes the add tile to the add-picture callback, and routes image tiles to a delete icon and to
 * the item-click listener. delete and the delete icon update the view through notifications, while
 * remove, setList and addList change only the data. The inflater comes from the context
 * constructor alone, and onCreateViewHolder relies on it.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineShowGridImageAdapter extends RecyclerView.Adapter<MineShowGridImageAdapter.ViewHolder> {


    public static final String TAG = "PictureSelector";

    /**
     * Type returned for the trailing add tile; TYPE_PICTURE is returned for every image tile.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * Paths shown as tiles. setList keeps the caller's list itself, so changes made here are
     * visible to the caller and changes made there are visible here.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Maximum image count, 9 unless set otherwise; at this count the add tile is no longer
     * counted.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;


    public MineShowGridImageAdapter(int selectMax) {
        this.selectMax = selectMax;
    }

    public MineShowGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.fiv);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * 删除
     *
     * @param position
     */
    public void delete(int position) {
        try {
            // Skips NO_POSITION and indexes at or past the end. Notifying the range after the
            // removal makes the following tiles bind again with their shifted indexes.
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void addList(List<String> list) {
        // Adds to the existing list with no notification, so the caller must refresh the view.
        this.list.addAll(list);
    }


    public List<String> getData() {
        // Returns the list in use, or a fresh empty list when it is null.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        // Data-only removal; the RecyclerView is not told, and indexes beyond the end do nothing.
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, an empty list gives 1 item, which is just the add tile; 5
        // paths give 6; 9 paths give 9.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gv_filter_image,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    private boolean isShowAddItem(int position) {
        // True only at index list.size(), the slot right after the last image.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // The add tile shows the add icon, forwards clicks to the add-picture callback and
            // hides the delete icon while keeping its space.
            holder.mImg.setImageResource(R.mipmap.iv_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // Uses the holder's position at click time, not the bound one, because removals
                // shift tiles without always binding them again.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && list.size() > adapterPosition) {
                    list.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, list.size());
                    // Once the path is removed and notified, the position is read again and passed
                    // to the item-click listener.
                    adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                }
            });

            // Loads the path at this index into the tile, center-cropped, with a placeholder while
            // it loads.
            Glide.with(holder.itemView.getContext())
                    .load(list.get(position))
                    .placeholder(R.mipmap.iv_mine_fabu_defult)
                    .centerCrop()
                    .into(holder.mImg);
            // A tap listener is attached only when an item-click listener is already set at bind
            // time.
            if (mItemClickListener != null) {
                holder.mImg.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever an earlier item is removed.
        return position;
    }
}
