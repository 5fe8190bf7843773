/*
 * Binds collected service requests to rows showing the publish date, a type label, a follow-up
 * status label, the project date range, the address, the title and a rounded cover. Every field is
 * written on each bind, so a recycled row carries nothing over from the item it showed before.
 */
package com.example.lenovo.weart.uimine.adapter;

import android.text.TextUtils;
import android.view.View;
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
import com.example.lenovo.weart.bean.MineCollectModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineCollectAdapter extends BaseQuickAdapter<MineCollectModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MineCollectAdapter(int layoutId, @Nullable List<MineCollectModel.DataBeanX.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MineCollectModel.DataBeanX.DataBean item) {
        // Times arrive in seconds. Multiplying by 1000L turns them into milliseconds as a long
        // before formatting with the year-month-day pattern.
        String time = TimeUtils.millis2String(item.getPublishTime() * 1000L, ConstantsUtils.YYYY_MM_DD);
        helper.setText(R.id.tv_time, time);
        String type = null;
        // Types 1 to 3 map to fixed labels. Any other value leaves type null, and that null is
        // passed to setText as it is.
        if (1 == item.getType()) {
            type = "征集艺术品";
        } else if (2 == item.getType()) {
            type = "个人空间艺术品服务";
        } else if (3 == item.getType()) {
            type = "企业项目空间艺术品服务";
        }
        helper.setText(R.id.tv_type, type);
        String status = null;
        // Status codes 0, 1 and 2 map to fixed labels; any other code leaves status null.
        if (0 == item.getStatus()) {
            status = "未跟进";

        } else if (1 == item.getStatus()) {
            status = "跟进中";
        } else if (2 == item.getStatus()) {
            status = "已完成";
        }
        helper.setText(R.id.tv_status, status);
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();
        // Start and end are each converted from seconds and formatted on their own, then joined
        // with a hyphen into one line.
        helper.setText(R.id.tv_time_project, TimeUtils.millis2String(startTime * 1000L, ConstantsUtils.YYYY_MM_DD) + "-" + TimeUtils.millis2String(endTime * 1000L, ConstantsUtils.YYYY_MM_DD));
        helper.setText(R.id.tv_local, item.getAddress());
        helper.setText(R.id.tv_title, item.getTitle());

        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        String coverPic = item.getCoverPic();
        // An empty or null cover path hides the image view. The Glide load below still runs for
        // every row.
        if (TextUtils.isEmpty(coverPic)) {
            iv_coverPic.setVisibility(View.GONE);
        } else {
            iv_coverPic.setVisibility(View.VISIBLE);
        }
        // Center crop runs before the 8 dp rounding, so the corners are cut from the cropped image
        // rather than from the full source.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL));
        Glide.with(getContext()).load(coverPic).apply(options)
                .placeholder(R.mipmap.iv_mine_fabu_defult)
                .into(iv_coverPic);
    }
}
