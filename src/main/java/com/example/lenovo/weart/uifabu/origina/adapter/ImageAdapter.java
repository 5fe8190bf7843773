/*
 * Keeps one list of LocalMedia as its only state; addList, the delete button and any holder of
 * getData's list change it, and getItemCount derives the cell count from its size. Each bind fills
 * either the add cell, wired to the add-picture callback, or a picture cell with a delete action
 * and a tap that reports the holder's current position. Picture cells pick a cut, compressed or
 * original path and load it with Glide.
 */
package com.example.lenovo.weart.uifabu.origina.adapter;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of one work on the original-article screen: picked or portfolio pictures,
 * each with a delete button, and a trailing add cell while fewer than 9 are chosen. A picture
 * click goes to the item click listener (preview).
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell; both types inflate the same layout and differ only in
     * how onBindViewHolder fills it.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private static final int SELECT_MAX = 9;
    private final LayoutInflater mInflater;
    private final List<LocalMedia> list = new ArrayList<>();
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public ImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Appends without notifying; callers call notifyDataSetChanged.
     */
    public void addList(List<LocalMedia> list) {
        this.list.addAll(list);
    }

    /**
     * The live list, not a copy.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Below the cap there is one extra slot for the add cell: 3 pictures give 4 cells with the
        // add cell at position 3, while 9 pictures give 9 cells and no add cell.
        return list.size() < SELECT_MAX ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last picture is the add cell, and at 9 pictures no position
        // equals list.size().
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused between the two types, so each branch sets its own click listeners
        // and delete visibility rather than relying on an earlier bind.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.iv_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // Reads the live position instead of the bound one, because earlier removals shift
            // later items without rebinding them; the checks skip a click that lands after the
            // holder has left the adapter.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                list.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, list.size());
            }
        });
        holder.mImg.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, index);
            }
        });
        LocalMedia media = list.get(position);
        // A null entry or an empty path stops here, so nothing is loaded, but the listeners set
        // above already apply.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }
        String path;
        // Compressed output wins over the crop: a cut and compressed picture uses getCompressPath,
        // a cut-only one getCutPath, and anything else its original path.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        // Only an original path that PictureMimeType reports as content is wrapped in a Uri; cut
        // and compressed paths load as plain strings, and Glide caches both the source and the
        // transformed result on disk.
        Glide.with(holder.itemView.getContext())
                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.iv_mine_fabu_defult)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.mImg);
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

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
