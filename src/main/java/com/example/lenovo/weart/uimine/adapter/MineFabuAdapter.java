/*
 * Binds the user's published posts to rows with a title, a publish date, an original mark and a
 * rounded cover image. convert reads all fields from the item and toggles the two original views
 * together. It then picks the placeholder according to night mode before loading the cover.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.MineFabuModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineFabuAdapter extends BaseQuickAdapter<MineFabuModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public MineFabuAdapter(int layoutId, @Nullable List<MineFabuModel.DataBeanX.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MineFabuModel.DataBeanX.DataBean item) {
        // An original value of 1 shows both the icon and the label; any other value hides both.
        int original = item.getOriginal();
        long publishTime = item.getPublishTime();
        String title = item.getTitle();
        String coverPic = item.getCoverPic();
        helper.setText(R.id.tv_title, title);
        // publishTime is in seconds; the 1000L factor converts it to milliseconds in long
        // arithmetic.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(publishTime*1000L, ConstantsUtils.YYYY_MM_DD));
        if (original == 1) {
            // setGone with false keeps the view visible, and with true hides it; both views are
            // always set together so they never disagree.
            helper.setGone(R.id.iv_yc, false);
            helper.setGone(R.id.tv_yc, false);
        } else {
            helper.setGone(R.id.iv_yc, true);
            helper.setGone(R.id.tv_yc, true);
        }

        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        // The two loads differ only in their placeholder. The transforms passed through apply crop
        // to the center, then round all four corners by 8 dp.
        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic)
                    .placeholder(R.mipmap.iv_mine_fabu_defult_dark)
                    .centerCrop()
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(iv_coverPic);
        } else {
            Glide.with(getContext()).load(coverPic)
                    .placeholder(R.mipmap.iv_mine_fabu_defult)
                    .centerCrop()
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(iv_coverPic);
        }
    }

    /**
     * Compares the night bits of the current uiMode with the night-yes value, so the answer
     * follows the configuration at bind time.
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
