/*
 * Binds each guess-you-like article into an item_home_children_follow_like card. The cover URL is
 * given a resize-and-quality query, then loaded with a day or night placeholder chosen by
 * isDarkMode and rounded on the top corners only. Below it the card shows the title, a badge, the
 * nickname, the job name, the comment count and a relative time. LoadMoreModule allows paging
 * further items onto the list.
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

public class HomeChildrenFollowLikeAdapter extends BaseQuickAdapter<HomeChildrenFollowModel.DataBeanXX.GuessYouLikeBean.DataBeanX, BaseViewHolder> implements
        LoadMoreModule {
    public HomeChildrenFollowLikeAdapter() {
        super(R.layout.item_home_children_follow_like);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChildrenFollowModel.DataBeanXX.GuessYouLikeBean.DataBeanX dataBeanX) {
        ImageView ivPic = holder.getView(R.id.iv_coverPic);
        String coverPic = dataBeanX.getCoverPic();
        // The appended query asks the image server for a copy 344 pixels wide at quality 80, which
        // keeps downloads small for card-sized covers.
        coverPic = coverPic + "?x-oss-process=image/resize,w_344/quality,q_80";
        if (isDarkMode()) {
            // CenterCrop runs before the rounding, so the 8dp corners are cut from the cropped
            // bitmap. TOP leaves the bottom corners square where the card text sits below the
            // image.
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_home_defult_dark).
                    apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP))).into(ivPic);
        } else {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_home_defult).
                    apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP))).into(ivPic);
        }

        String title = dataBeanX.getTitle();
        ImageView ivRenzheng = holder.getView(R.id.iv_auth);
        String identityType = dataBeanX.getIdentityType();
        if (!TextUtils.isEmpty(identityType)) {
            // The badge appears when the type contains a 1; null or empty types hide it.
            if (identityType.contains("1")) {
                ivRenzheng.setVisibility(View.VISIBLE);
            } else {
                ivRenzheng.setVisibility(View.GONE);
            }
        } else {
            ivRenzheng.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_nickName, dataBeanX.getNickName());
        holder.setText(R.id.tv_job_name, dataBeanX.getJobName());
        holder.setText(R.id.tv_comment_num, "" + dataBeanX.getCommentNum());
        long createTime = dataBeanX.getCreateTime();
        // createTime is in seconds while Date takes milliseconds, so 60 becomes 60000. The long
        // multiply keeps large values from overflowing.
        holder.setText(R.id.tv_time, TimeUtil.getTimeFormatText(new Date(createTime * 1000)));


    }

    /**
     * True only when the night bits of the configuration's uiMode equal UI_MODE_NIGHT_YES; this
     * selects the dark placeholder.
     */
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK;
        return mode == UI_MODE_NIGHT_YES;
    }
}
