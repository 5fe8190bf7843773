/*
 * Binds circle cards for the inner guess-you-like list and shows at most two entries. Each card
 * shows the entry's name and its info text followed by 人已加入 (people joined). Its cover is
 * center-cropped and then rounded to 4 dp corners, with a placeholder chosen by the current night
 * mode.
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
import com.example.lenovo.weart.bean.CircleIndexModel;

public class GuessYourLikeContentCircleAdapter extends BaseQuickAdapter<CircleIndexModel.DataBean.MineCuBean, BaseViewHolder> {
    public GuessYourLikeContentCircleAdapter() {
        super(R.layout.item_circle_guess_you_like_content_circle);
    }

    @Override
    public int getItemCount() {
        // Caps the count at two; e.g. three entries show only the first two.
        return getData().size() > 2 ? 2 : getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexModel.DataBean.MineCuBean item) {
        helper.setText(R.id.tv_circle_title,item.getName());
        // getInfo() is shown as the joined count here, while the activity card shows it as a
        // description.
        helper.setText(R.id.tv_circle_content,item.getInfo()+"人已加入");
        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap and
        // survive. SizeUtils turns 4 dp into pixels for the screen density, e.g. 8 px at density
        // 2.0.
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(4)));

        // 先指定 RequestOptions
        RequestOptions options = new RequestOptions()
                .transform(multi);

        // 再调用 RequestOptions 进行进行设置
        if (isDarkMode()) {
            // placeholder changes this new options object in place and returns it, so its result
            // need not be stored.
            options.placeholder(R.mipmap.iv_circle_guess_like_defult_dark);
        }else{
            options.placeholder(R.mipmap.iv_circle_guess_like_defult);
        }
        Glide.with(getContext())
                .load(item.getCover())
                .apply(options)
                .into(iv_coverPic);
    }

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {
        return (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
