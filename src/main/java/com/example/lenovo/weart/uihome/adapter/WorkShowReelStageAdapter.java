/*
 * Binds work items into a grid. Each cover's height is scaled from the item's own width and height
 * so that the cover fits half the screen width. The image is loaded with a placeholder that
 * follows night mode, and markers are shown for works with more than one file and for certStatus
 * 2. Each bind also writes the row's layout position back into the bean.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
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
import com.example.lenovo.weart.bean.ShowWorkListModel;

public class WorkShowReelStageAdapter extends BaseQuickAdapter<ShowWorkListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public WorkShowReelStageAdapter() {
        super(R.layout.item_work_showree_stage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowWorkListModel.DataBeanX.DataBean item) {
        ImageView ivCover = helper.getView(R.id.iv_coverPic);
        ImageView moreView = helper.getView(R.id.iv_more);
        ImageView iv_flag = helper.getView(R.id.iv_flag);

        int position = helper.getLayoutPosition();
        int certStatus = item.getCertStatus();

        // 按半屏宽度等比缩放图片高度
        float imageCompensation = 0;
        // The scale is half the screen width divided by the item's width. For example, a 1080px
        // screen and a 1080×1440 item give 540/1080 = 0.5, which makes a 720px-tall cover. Half
        // the screen width is taken as an integer before the float division, and the item's width
        // must be positive.
        imageCompensation = (ScreenUtils.getScreenWidth() / 2 + imageCompensation) / item.getWidth();
        ivCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (item.getHeight() * imageCompensation)));

        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(4.0f))));
        if (isDarkMode()) {
            Glide.with(getContext()).load(item.getFilePath())
                    .placeholder(R.mipmap.iv_find_defult_dark)
                    .apply(options)
                    .into(ivCover);

        } else {
            Glide.with(getContext()).load(item.getFilePath())
                    .placeholder(R.mipmap.iv_find_defult)
                    .apply(options)
                    .into(ivCover);
        }

        if (item.getFileNum() > 1) {
            //多张图片
            moreView.setVisibility(View.VISIBLE);
        } else {
            //1张图片
            moreView.setVisibility(View.GONE);
        }

        if (certStatus == 2) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }

        // Stores the layout position in the bean so that code holding the item can find its row.
        // The value reflects the position at the most recent bind.
        item.setPosition(position);
    }

    /**
     * Returns true only when the night bits of the current configuration's uiMode equal
     * UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {
        return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
