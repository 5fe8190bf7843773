/*
 * Binds article entries of a search result into rows showing a rounded cover, the author name, the
 * title with the search keyword highlighted, a verification badge, the job name, the comment count
 * and a relative time. The row count is capped at three. The last shown row has no bottom margin,
 * while the rows above it get a 33dp gap. The keyword is set through setKeyStr and is read on
 * every bind.
 */
package com.example.lenovo.weart.uihome.adapter.children;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeSearchModel;
import com.example.lenovo.weart.utils.ChangTextColorUtils;
import com.example.lenovo.weart.utils.TimeUtil;
import com.example.lenovo.weart.views.MarginView;

import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeChildrenSearchWorksAdapter extends BaseQuickAdapter<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean, BaseViewHolder> {
    private String title;

    public HomeChildrenSearchWorksAdapter() {
        super(R.layout.item_home_search_all_works);
    }

    //告诉rv需要几项，最多只展示前三项
    @Override
    protected int getDefItemCount() {
        // With 5 items the list shows 3 rows, and with 2 items the base count of 2 applies, so
        // data past the third item is never bound.
        int size = getData().size();
        if (size > 3) {
            return 3;
        }
        return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeSearchModel.DataBeanXX.ArticlesBean.DataBean item) {
        ImageView iv_coverPic = baseViewHolder.getView(R.id.iv_coverPic);
        // The cover is centre-cropped and then given 8dp rounded corners on all four sides with no
        // extra margin.
        Glide.with(getContext()).load(item.getCoverPic())
                .centerCrop()
                .placeholder(R.mipmap.iv_home_search_defult)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(iv_coverPic);
        String nickName = item.getNickName();
        baseViewHolder.setText(R.id.tv_nickName, nickName);

        String text = item.getTitle();
        int color = getContext().getResources().getColor(R.color.color_red);
        CharSequence spannableString = ChangTextColorUtils.findSearch(color, text, title);
        baseViewHolder.setText(R.id.tv_title, spannableString);

        String jobIdentity = item.getIdentityType();
        ImageView iv_renzheng = baseViewHolder.getView(R.id.iv_renzheng);
        // The badge shows only when the identity string contains "1"; empty or null hides it.
        if (TextUtils.isEmpty(jobIdentity)) {
            iv_renzheng.setVisibility(View.GONE);
        } else if (jobIdentity.contains("1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }

        baseViewHolder.setText(R.id.tv_job_name, item.getJobName());
        baseViewHolder.setText(R.id.tv_pinglun_num, item.getCommentNum() + "");
        long createTime = item.getCreateTime();
        // createTime holds seconds and Date expects milliseconds, so a value of 60 becomes 60000
        // before formatting.
        String time = TimeUtil.getTimeFormatText(new Date(createTime * 1000));
        baseViewHolder.setText(R.id.tv_time, time);

        // With three rows, position 2 gets zero margins and positions 0 and 1 get a 33dp bottom
        // margin. Both branches set the margin, so a recycled row does not keep a stale value.
        if (baseViewHolder.getLayoutPosition() == getDefItemCount() - 1) {
            MarginView.setViewMargin(baseViewHolder.itemView, 0, 0, 0, 0);
        } else {
            MarginView.setViewMargin(baseViewHolder.itemView, 0, 0, 0, SizeUtils.dp2px(33f));
        }
    }

    /**
     * Stores the keyword that later binds highlight in titles.
     */
    public void setKeyStr(String title) {
        this.title = title;
    }
}
