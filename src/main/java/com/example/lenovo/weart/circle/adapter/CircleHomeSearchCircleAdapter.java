/*
 * Binds circle search results, each showing a name, an optional activity tag, post and member
 * counts, and a cover with 4dp rounded corners. The activity tag is registered for child clicks,
 * and its taps go to the child-click listener. LoadMoreModule lets the screen page further results
 * into the same adapter. The cover placeholder follows the system night mode.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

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
import com.example.lenovo.weart.bean.CircleSearchListModel;

public class CircleHomeSearchCircleAdapter extends BaseQuickAdapter<CircleSearchListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleHomeSearchCircleAdapter() {
        super(R.layout.item_circle_home_search_circles_right);
        // Only the activity tag is registered, so taps on it reach the child-click listener.
        // Whole-row taps still use the normal item-click listener.
        addChildClickViewIds(R.id.tv_activity_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleSearchListModel.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());

        String activityName = item.getActivityName();
        // The tag is hidden whenever the activity name is null or empty, and shown otherwise. The
        // text is set either way, so a hidden tag never keeps stale text from a recycled row.
        helper.setVisible(R.id.tv_activity_name, !TextUtils.isEmpty(activityName));
        helper.setText(R.id.tv_activity_name, activityName);
        // Two spaces separate the parts. For example, 12 posts and 3 members give "12篇内容  3人已加入".
        helper.setText(R.id.tv_content_num, item.getPostNum() + "篇内容  " + item.getPersonNum() + "人已加入");


        //图片添加圆角
        RequestOptions options2 = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
        if (isDarkMode()) {
            options2.placeholder(R.mipmap.iv_circle_guess_like_defult_dark);
        } else {
            options2.placeholder(R.mipmap.iv_circle_guess_like_defult);
        }
        Glide.with(getContext())
                .load(item.getCover())
                .apply(options2)
                .into((ImageView) helper.getView(R.id.iv_coverPic));


    }

    //判断是否为日夜间模式,true为夜间模式，false为日间模式
    public boolean isDarkMode() {
        // Only the night bits of uiMode decide the result, and an undefined night mode counts as
        // day.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
