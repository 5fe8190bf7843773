/*
 * Backs a picture-picking grid whose cells show the chosen LocalMedia items, followed by one add
 * cell while fewer than selectMax are chosen. Binding picks the cut, compressed or original path
 * for each picture. The delete badge removes an item and notifies the RecyclerView, while setList,
 * addList and remove change the list without notifying. Click, long-click and add-picture
 * callbacks are held in fields and attached during binding, so they must be set before the cells
 * bind.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uifabu.OnItemLongClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineAddGridImageAdapter extends RecyclerView.Adapter<MineAddGridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    private LayoutInflater mInflater;
    /**
     * The list is shared by reference with callers through setList and getData, so changes on
     * either side affect what the grid shows.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Caps how many pictures can be chosen. It defaults to 9, and the add cell disappears once the
     * list reaches this size.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * TYPE_CAMERA is used both as the add cell's view type and, in getItemCount, as the count of
     * one extra cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private OnItemLongClickListener mItemLongClickListener;


    public MineAddGridImageAdapter(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * This constructor sets the inflater used by onCreateViewHolder and the add-picture callback,
     * and leaves selectMax at 9.
     */
    public MineAddGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void delete(int position) {
        try {
            // Both the NO_POSITION value of -1 and an out-of-range index are skipped. The
            // range-changed call after the removal rebinds the shifted rows below it.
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


    public void setList(List<LocalMedia> list) {
        // The caller's list replaces the current one with no notification, so the caller must
        // refresh the grid.
        this.list = list;
    }

    public void addList(List<LocalMedia> list) {
        // Appends without notifying; the caller must call a notify method for the new items to
        // show.
        this.list.addAll(list);
    }

    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        if (list != null && position < list.size())
            list.remove(position);
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures with a maximum of 9 give 4 cells, the last being the add cell;
        // with 9 pictures there are exactly 9 cells.
        if (list.size() < selectMax) {
            return list.size() + TYPE_CAMERA;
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
        View view = mInflater.inflate(R.layout.item_mine_showreel_gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell always sits at the index equal to the list size, just after the last picture.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //少于最大张数时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.iv_add_image);
            // Tapping the add cell only forwards to the callback, which is responsible for picking
            // and adding media.
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete badge's space, so the add cell keeps the
            // same layout as picture cells.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(view -> {
                // The position is read when the click happens, because earlier removals may have
                // shifted this row since it was bound.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });
            LocalMedia media = list.get(position);
            if (media == null
                    || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int chooseModel = media.getChooseModel();
            String path = "";
            // A cut but uncompressed picture uses the cut path, any compressed picture uses the
            // compressed path, and otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // 图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.iv_mine_fabu_defult)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // An untouched original given as a content string is parsed into a Uri, while cut or
            // compressed files are loaded by their path string.
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                            Uri.parse(path) : path)
                    .apply(options)
                    .into(holder.mImg);

            // Listeners are attached only if they were set before this bind; each reports the
            // position current at the moment of the click.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }

            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press so a normal click does not follow.
                    return true;
                });
            }
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so it changes whenever items before it are removed.
        return position;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
