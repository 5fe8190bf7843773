/*
 * Binds one row per JoinCircleNoPassModel entry with no row cap, showing the entry's name and
 * cover. The cover is center-cropped and then rounded to 4 dp corners, with a placeholder chosen
 * by night mode, the same image treatment as the circle cards in this package.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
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
import com.example.lenovo.weart.bean.JoinCircleNoPassModel;

public class JoinCircleNoPassAdapter extends BaseQuickAdapter<JoinCircleNoPassModel.DataBean, BaseViewHolder> {
    public JoinCircleNoPassAdapter() {
        super(R.layout.item_join_cirlce_no_pass);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinCircleNoPassModel.DataBean item) {
        // New transformation and options are built on each bind, because the placeholder call
        // below changes the options object in place.
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(4)));

        // 先指定 RequestOptions
        RequestOptions options = new RequestOptions()
                .transform(multi);

        // 再调用 RequestOptions 进行进行设置
        if (isDarkMode()) {
            options.placeholder(R.mipmap.iv_circle_guess_like_defult_dark);
        }else{
            options.placeholder(R.mipmap.iv_circle_guess_like_defult);
        }
        // Glide ties the request to this ImageView, so loading into a recycled view replaces its
        // earlier request.
        Glide.with(getContext())
                .load(item.getCover())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_coverPic));
        // The title is set after the image request starts; the two do not depend on each other.
        helper.setText(R.id.tv_title,item.getName());
    }

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {
        return (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
