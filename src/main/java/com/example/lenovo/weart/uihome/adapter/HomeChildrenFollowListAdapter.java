/*
 * Binds each article from the followed-article result into the same item_home_children_follow_like
 * card the guess-you-like adapter uses, only over a different bean. The cover URL gets a
 * resize-and-quality query and is loaded with Glide with a night or day placeholder and
 * top-rounded corners. The card's text holds the title, nickname, job name, comment count and
 * relative publish time, and a badge depends on the identity type. LoadMoreModule supports
 * appending further pages.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeChildrenFollowModel;
import com.example.lenovo.weart.utils.TimeUtil;

import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static android.content.res.Configuration.UI_MODE_NIGHT_MASK;
import static android.content.res.Configuration.UI_MODE_NIGHT_YES;

public class HomeChildrenFollowListAdapter extends BaseQuickAdapter<HomeChildrenFollowModel.DataBeanXX.ArticleResultBean.DataBean, BaseViewHolder> implements
        LoadMoreModule {
    public HomeChildrenFollowListAdapter() {
        super(R.layout.item_home_children_follow_like);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChildrenFollowModel.DataBeanXX.ArticleResultBean.DataBean dataBean) {
        ImageView ivPic = holder.getView(R.id.iv_coverPic);
        String coverPic = dataBean.getCoverPic();
        // The query makes the image server return a 344-pixel-wide copy at quality 80 rather than
        // the full-size cover.
        coverPic = coverPic + "?x-oss-process=image/resize,w_344/quality,q_80";
        if (isDarkMode()) {
            // The crop happens first, then only the top corners are rounded by 8dp in pixels,
            // matching a card whose lower part holds text.
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_home_defult_dark).
                    apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP))).into(ivPic);
        } else {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_home_defult).
                    apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP))).into(ivPic);
        }

        String title = dataBean.getTitle();
        ImageView ivRenzheng = holder.getView(R.id.iv_auth);
        String identityType = dataBean.getIdentityType();
        if (!TextUtils.isEmpty(identityType)) {
            // A type such as "1" or "3,1" shows the badge; anything without a 1, or null or empty,
            // hides it.
            if (identityType.contains("1")) {
                ivRenzheng.setVisibility(View.VISIBLE);
            } else {
                ivRenzheng.setVisibility(View.GONE);
            }
        } else {
            ivRenzheng.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_nickName, dataBean.getNickName());
        holder.setText(R.id.tv_job_name, dataBean.getJobName());
        holder.setText(R.id.tv_comment_num, "" + dataBean.getCommentNum());
        long createTime = dataBean.getCreateTime();
        // Seconds are scaled to milliseconds before building the Date, so 120 becomes 120000.
        // TimeUtil turns that into display text.
        holder.setText(R.id.tv_time, TimeUtil.getTimeFormatText(new Date(createTime * 1000)));


    }

    /**
     * Compares the night bits of uiMode with UI_MODE_NIGHT_YES to decide between dark and light
     * placeholders.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK;
        return mode == UI_MODE_NIGHT_YES;
    }
}
