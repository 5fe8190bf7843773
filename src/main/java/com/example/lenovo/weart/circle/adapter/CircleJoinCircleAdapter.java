/*
 * Binds each joinable circle row. A row shows the title, an optional activity label, a line with
 * post and member counts, and a rounded cover whose placeholder follows night mode. Taps on the
 * activity label go to the host's item-child-click listener. LoadMoreModule lets the host page in
 * more circles.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleSearchListModel;

/**
 * @desc ：加入圈子
 */

public class CircleJoinCircleAdapter extends BaseQuickAdapter<CircleSearchListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleJoinCircleAdapter() {
        super(R.layout.item_circle_home_join_circles);
        addChildClickViewIds(R.id.tv_activity_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleSearchListModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_title, item.getName());
        String activityName = item.getActivityName();
        // BaseViewHolder.setVisible uses INVISIBLE when false, so an empty activity name keeps the
        // label's space in the layout.
        holder.setVisible(R.id.tv_activity_name, !TextUtils.isEmpty(activityName));
        holder.setText(R.id.tv_activity_name,activityName);
        // For example, 12 posts and 300 members give "12篇内容  300人已加入", with two spaces between the
        // parts.
        holder.setText(R.id.tv_content_num, item.getPostNum() + "篇内容" + "  " + item.getPersonNum() + "人已加入");
        // The center crop runs first, so the 4dp corners are cut from the cropped bitmap. dp2px
        // converts 4dp to pixels for the screen density.
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<Bitmap>(
                new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0f))));
        if (isDarkMode()){
            requestOptions.placeholder(R.mipmap.iv_circle_guess_like_defult_dark);
        }else {
            requestOptions.placeholder(R.mipmap.iv_circle_guess_like_defult);
        }
        Glide.with(getContext()).load(item.getCover()).apply(requestOptions).into((ImageView) holder.getView(R.id.iv_coverPic));
    }

    /*判断是否处于暗黑模式*/
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
