/*
 * Shows each picked LocalMedia image as a thumbnail with 4dp rounded corners, using a placeholder
 * that follows the system night mode. The constructor registers the picture and delete views for
 * child clicks, so the hosting screen handles taps on them through the adapter's child-click
 * listener.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.luck.picture.lib.entity.LocalMedia;

public class CircleCommentPicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public CircleCommentPicAdapter() {
        super(R.layout.item_add_circle_dialog_comment_pic);
        // Only ids registered here reach the adapter's child-click listener, so removing either
        // one makes taps on that view do nothing at the adapter level.
        addChildClickViewIds(R.id.iv_pic, R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        //图片添加圆角
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
        if (isDarkMode()) {
            options.placeholder(R.mipmap.iv_circle_tab_pic_dark);
        } else {
            options.placeholder(R.mipmap.iv_circle_tab_pic);
        }
        Glide.with(getContext()).asBitmap().load(item.getPath()).apply(options).into((ImageView) helper.getView(R.id.iv_pic));
    }

    //判断是否为日夜间模式,true为夜间模式，false为日间模式
    public boolean isDarkMode() {
        // Masking uiMode keeps only the night bits, so the other uiMode flags cannot affect the
        // result, and an undefined night mode counts as day.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
