/*
 * Binds each work entry of a load-more list to a card whose cover height follows the entry's
 * aspect ratio at half the screen width. convert sizes the cover, then picks a cover source by
 * file type and night mode. It toggles the flag and more icons from the certification status and
 * file count, and records the layout position on the item. Finally it sets the title through
 * ChangTextColorUtils.findSearch, using the keyword last passed to setKeyStr. setKeyStr only
 * stores the keyword, so rows already bound keep their old title until they are bound again.
 */
package com.example.lenovo.weart.uimine.adapter;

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
import com.example.lenovo.weart.utils.ChangTextColorUtils;

import org.jetbrains.annotations.NotNull;

public class MineAuthListStageAdapter extends BaseQuickAdapter<ShowWorkListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Keyword handed to findSearch for every title; it stays null until setKeyStr is called.
     */
    private String title;

    public MineAuthListStageAdapter() {
        super(R.layout.item_mine_copyright_stage);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShowWorkListModel.DataBeanX.DataBean item) {
        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        ImageView iv_more = helper.getView(R.id.iv_more);
        ImageView iv_flag = helper.getView(R.id.iv_flag);

        int position = helper.getLayoutPosition();
        int certStatus = item.getCertStatus();
        // Scale factor from the entry's own width to half the screen width; adding 0.0f forces
        // float division. Example: a 1080 px screen gives 540, and an entry 1000 wide yields 0.54.
        float hBili = (ScreenUtils.getScreenWidth() / 2 + 0.0f) / item.getWidth();
        int fileType = item.getFileType();
        String coverPic = item.getFilePath();
        // Height uses the same scale, so the 1000 by 800 entry above gets 800 × 0.54 = 432 px,
        // while the width fills the parent.
        iv_coverPic.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (item.getHeight() * hBili)));

        RequestOptions options2 = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4f))));
        // File types 1 and 2 load the stored file path as the cover, with center crop before 4 dp
        // corner rounding. Any other type shows a fixed attachment image, and only when the entry
        // has no work id.
        if (fileType == 1 || fileType == 2) {
            if (isDarkMode()) {
                Glide.with(getContext()).load(coverPic).apply(options2)
                        .placeholder(R.mipmap.iv_find_defult_dark).into(iv_coverPic);
            } else {
                Glide.with(getContext()).load(coverPic).apply(options2)
                        .placeholder(R.mipmap.iv_find_defult).into(iv_coverPic);
            }
        } else {
            if (item.getWorkId() == null) {
                if (isDarkMode()) {
                    Glide.with(getContext()).load(R.mipmap.iv_copy_right_fujian)
                            .placeholder(R.mipmap.iv_copy_right_fujian).into(iv_coverPic);
                } else {
                    Glide.with(getContext()).load(R.mipmap.iv_copy_right_fujian)
                            .placeholder(R.mipmap.iv_copy_right_fujian).into(iv_coverPic);
                }
            }
        }
        int tv_workNum = item.getFileNum();
        // Status 2 shows the flag icon. Visibility is set in both branches because a recycled view
        // keeps whatever state it was last given.
        if (certStatus == 2) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }

        // The more icon appears only when the entry holds two or more files.
        if (tv_workNum > 1) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }
        // Writes the current layout position back into the data item, so code that reads the item
        // later knows which row it occupies.
        item.setPosition(position);
        String name = item.getName();
        helper.setText(R.id.tv_title, ChangTextColorUtils.findSearch(getContext().getResources().getColor(R.color.color_red), name, title));
    }

    public void setKeyStr(String title) {
        this.title = title;
    }

    /**
     * Night mode is read from the current resource configuration on every call, so a theme change
     * takes effect at the next bind.
     */
    public boolean isDarkMode() {
        //获取当前Configuration
        Configuration mConfiguration = getContext().getResources().getConfiguration();
        int currentNightMode = mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }
}
