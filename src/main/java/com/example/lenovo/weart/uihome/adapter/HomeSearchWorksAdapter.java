/*
 * Binds article results in the home search. Each row gets a rounded cover image with a placeholder
 * chosen by night mode, the author nickname, the title with the search keyword highlighted, a
 * verification badge, the job name, the comment count and a formatted creation time. The keyword
 * is stored through setKeyStr and read on each bind, so it needs to be set before rows are bound.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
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
import com.example.lenovo.weart.bean.HomeSearchModel;
import com.example.lenovo.weart.utils.ChangTextColorUtils;
import com.example.lenovo.weart.utils.TimeUtil;

import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页搜索 作品
 */
public class HomeSearchWorksAdapter extends BaseQuickAdapter<HomeSearchModel.DataBeanXX.ArticlesBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public HomeSearchWorksAdapter() {
        super(R.layout.item_home_search_works);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchModel.DataBeanXX.ArticlesBean.DataBean item) {

        ImageView ivcoverPic = helper.getView(R.id.iv_coverPic);

        // Both branches load the same cover with the same crop and 8dp rounded corners. Only the
        // placeholder differs, using the dark drawable in one branch and the light one in the
        // other.
        if (isDarkMode()){


            Glide.with(getContext())
                    .load(item.getCoverPic())
                    .centerCrop()
                    .placeholder(R.mipmap.iv_home_search_defult_dark)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(ivcoverPic);


        }else {


            Glide.with(getContext())
                    .load(item.getCoverPic())
                    .centerCrop()
                    .placeholder(R.mipmap.iv_home_search_defult)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(ivcoverPic);

        }


        helper.setText(R.id.tv_nickName, item.getNickName());

        String title=item.getTitle();

          // Here this.title is the keyword field, not the local article title. Both are passed to
          // ChangTextColorUtils.findSearch together with the red color.
          CharSequence spannableString= ChangTextColorUtils.findSearch(getContext().getResources().getColor(R.color.color_red),title,this.title);


        helper.setText(R.id.tv_title,spannableString);

        String identityType=item.getIdentityType();

        if(TextUtils.isEmpty(identityType)){
            helper.getView(R.id.iv_renzheng).setVisibility(View.GONE);
        }else {
            // Any identityType containing 1 shows the badge. Null, empty, or values without a 1
            // hide it.
            if (identityType.contains("1")) {
                helper.getView(R.id.iv_renzheng).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_renzheng).setVisibility(View.GONE);
            }
        }


        helper.setText(R.id.tv_job_name,item.getJobName());

        // Appending an empty string turns the count into text, so the String overload of setText
        // is used.
        helper.setText(R.id.tv_pinglun_num,item.getCommentNum()+"");

        long createTime=item.getCreateTime();

        // createTime is in seconds. Multiplying by 1000 as a long gives the milliseconds that Date
        // expects, so 1500 becomes 1500000.
        helper.setText(R.id.tv_time, TimeUtil.getTimeFormatText(new Date(createTime*1000)));
    }




    private String title;
    public void setKeyStr(String key){
        this.title=key;
    }


    /**
     * Reads the current configuration on each call and masks uiMode with UI_MODE_NIGHT_MASK. Only
     * those night bits are compared with UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {

        return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    }

}
