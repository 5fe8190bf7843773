/*
 * Binds each exhibition record into a row of the mine_zhanlan_item layout, showing its title, a
 * start-to-end date range, a colored status label and a rounded cover image. The base quick
 * adapter calls convert once for each row it binds, and the load-more module lets the host screen
 * append further pages to the same list. The cover placeholder is picked by isDarkMode, which
 * reads the night-mode bits of the current context's configuration on every bind.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ZhanLanModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

public class MineZhanLanAdapter extends BaseQuickAdapter<ZhanLanModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MineZhanLanAdapter() {
        super(R.layout.mine_zhanlan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhanLanModel.DataBeanX.DataBean item) {
        String title = item.getEhbName();

        helper.setText(R.id.tv_title, title);

        long startTime = item.getStartTime();
        long endTime = item.getEndTime();

        // Start and end times are in seconds, so each is multiplied by 1000 before formatting with
        // the shared YYYY_MM_DD pattern. For example, 1600000000 becomes 1600000000000 ms, and the
        // two formatted dates are joined with a hyphen.
        String time = TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM_DD)
                + "-"
                + TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM_DD);

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(time);

        int status = item.getStatus();

        TextView zhanlanStatus = helper.getView(R.id.tv_apply_status);
        Resources resources = getContext().getResources();
        String text = "";
        // Statuses 1 to 6 show red text and 7 and 8 use the muted theme color. Any other value
        // leaves the text empty, and the color stays whatever this recycled view last had.
        switch (status) {
            case 1://"申请待审核"
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_red));
                text = "申请待审核";
                break;
            case 2://"申请未通过"
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_red));
                text = "申请未通过";
                break;
            case 3://"申请通过"
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_red));
                text = "申请通过";
                break;
            case 4://"展览待审核"
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_red));
                text = "展览待审核";
                break;
            case 5://"展览审核未通过"
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_red));
                text = "展览审核未通过";
                break;
            case 6://"展览待发布"
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_red));
                text = "展览待发布";
                break;
            case 7:// 正在展览
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
                text = "展览中";
                break;
            case 8://展览结束
                zhanlanStatus.setTextColor(resources.getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
                text = "展览结束";
                break;
        }

        zhanlanStatus.setText(text);

        String coverPic = item.getCoverPic();

        ImageView iv_coverPic = helper.getView(R.id.iv_coverPic);
        // An empty cover URL hides the image view, but the Glide load below still runs for the
        // row.
        if (!TextUtils.isEmpty(coverPic)) {
            iv_coverPic.setVisibility(View.VISIBLE);
        } else {
            iv_coverPic.setVisibility(View.GONE);
        }

        // The center crop runs first, then corners are rounded with an 8dp radius converted to
        // pixels, so the rounding applies to the cropped bitmap.
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8f)));
        RequestOptions options = new RequestOptions().transform(multiTransformation);

        // Only the placeholder differs between the two branches, so the dark placeholder appears
        // while a cover loads in night mode.
        if (isDarkMode()) {
            Glide.with(getContext())
                    .load(item.getCoverPic())
                    .placeholder(R.mipmap.iv_find_defult_dark)
                    .apply(options)
                    .into(iv_coverPic);
        } else {
            Glide.with(getContext())
                    .load(item.getCoverPic())
                    .placeholder(R.mipmap.iv_find_defult)
                    .apply(options)
                    .into(iv_coverPic);
        }
    }


    public boolean isDarkMode() {
        // Masking uiMode keeps only the night bits, so the method is true only for
        // UI_MODE_NIGHT_YES; an undefined night mode counts as light.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

}
