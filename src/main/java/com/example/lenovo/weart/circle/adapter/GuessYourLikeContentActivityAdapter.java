/*
 * Binds activity cards for the inner guess-you-like list and shows at most two entries. Each card
 * shows the entry's name, its info text prefixed with 小组·, and a cover that Glide crops to a
 * circle, with a placeholder chosen by the current night mode.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleIndexModel;

public class GuessYourLikeContentActivityAdapter extends BaseQuickAdapter<CircleIndexModel.DataBean.MineCuBean, BaseViewHolder> {
    public GuessYourLikeContentActivityAdapter() {
        super(R.layout.item_circle_guess_you_like_content_activity);
    }

    @Override
    public int getItemCount() {
        // Caps the count at two while getData() keeps every entry; e.g. 5 entries show rows 0 and
        // 1, and 1 entry shows one row.
        return getData().size() > 2 ? 2 : getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexModel.DataBean.MineCuBean item) {
        helper.setText(R.id.tv_circle_title,item.getName());
        helper.setText(R.id.tv_circle_content,"小组·"+item.getInfo());
        ImageView iv_headPic = helper.getView(R.id.iv_head_pic);
        // The two branches differ only in placeholder image; both crop the cover to a circle.
        if (isDarkMode()) {
            Glide.with(getContext()).load(item.getCover())
                    .placeholder(R.mipmap.iv_circle_head_defult_dark)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_headPic);
        }else{
            Glide.with(getContext()).load(item.getCover())
                    .placeholder(R.mipmap.iv_circle_head_defult)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_headPic);
        }
    }

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES; NIGHT_NO or UNDEFINED give
     * false.
     */
    public boolean isDarkMode() {
        return (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
