/*
 * Binds group activity entries from CircleNewActivityModel to item_circle_activity_fragment rows
 * in a load-more list. convert fills the title, a source tag naming the group, the rules text and
 * a summary line. The summary combines the content count with either a date range or the long-term
 * label. It then loads the cover bitmap, center-cropped and circled, with a placeholder that
 * depends on night mode. The tag view is registered as a child click target, so taps on it reach
 * the adapter's child click listener rather than only the row click.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleNewActivityModel;

public class CircleActivityFragmentAdapter extends BaseQuickAdapter<CircleNewActivityModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleActivityFragmentAdapter() {
        super(R.layout.item_circle_activity_fragment);
        addChildClickViewIds(R.id.tv_circle_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleNewActivityModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_circle_tag, "来自" + "小组·" + item.getCuName());
        holder.setText(R.id.tv_content, item.getRegulation());


        TextView tvTime = holder.getView(R.id.tv_time);

        String contentNum = item.getContentNum();
        int effectAll = item.getEffect();
        long endMilli = item.getEndTime();
        long startMilli = item.getStartTime();
        // The count arrives as a string. A null or empty value becomes "0" so the summary never
        // starts with "null" or with nothing.
        contentNum = TextUtils.isEmpty(contentNum) ? "0" : contentNum;

        // Effect 0 formats the start and end seconds, times 1000, as month-day strings joined by a
        // dash. A non-zero effect shows the long-term label.
        if (effectAll == 0) {
            tvTime.setText(contentNum + "篇内容" + "  ·  " + TimeUtils.millis2String(startMilli * 1000, "MM月dd日") + "-" + TimeUtils.millis2String(endMilli * 1000, "MM月dd日"));
        } else {
            tvTime.setText(contentNum + "篇内容" + "  ·  " + "长期有效");
        }


        // CenterCrop runs before CircleCrop, so a non-square cover is first cropped to fill the
        // view and then cut to a circle.
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new CircleCrop()));
        if (isDarkMode()) {
            requestOptions.placeholder(R.mipmap.iv_circle_head_defult_dark);
        } else {
            requestOptions.placeholder(R.mipmap.iv_circle_head_defult);
        }
        Glide.with(getContext()).asBitmap().load(item.getCover()).apply(requestOptions)
                .into((ImageView) holder.getView(R.id.iv_pic));
    }


    /**
     * 当前是否为深色模式
     */
    public boolean isDarkMode() {
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;
        }
    }
}
