/*
 * Binds a circle's activity list, showing each activity's title, its round cover and its
 * participant count. When the adapter is built with the leader flag, the first row also shows an
 * add-activity button, whose taps reach the hosting screen through the child-click listener.
 * Placeholders follow the system night mode.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleHomePageModel;

public class CircleHomePageActivityAdapter extends BaseQuickAdapter<CircleHomePageModel.DataBean.ActsBean, BaseViewHolder> {

    /**
     * This flag is set once in the constructor and never changes afterwards, so a different value
     * needs a new adapter.
     */
    private boolean leaderFlag;

    public CircleHomePageActivityAdapter(boolean leaderFlag) {
        super(R.layout.item_circle_home_page_activity);
        // The add-activity icon is the only view registered for child clicks. It is only visible
        // in the first row, and only for a leader.
        addChildClickViewIds(R.id.iv_add_activity);
        this.leaderFlag = leaderFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHomePageModel.DataBean.ActsBean item) {
        int layoutPosition = helper.getLayoutPosition();
        ImageView ivAdd = helper.getView(R.id.iv_add_activity);
        // getLayoutPosition is the holder's current position in the RecyclerView, so the button
        // goes on whichever row is laid out first. The else branch hides the button on every other
        // row.
        if (layoutPosition == 0 && leaderFlag) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_circle_title, item.getTitle());
        //图片裁剪为圆形
        RequestOptions options2 = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop()));
        if (isDarkMode()) {
            options2.placeholder(R.mipmap.iv_circle_head_defult_dark);
        } else {
            options2.placeholder(R.mipmap.iv_circle_head_defult);
        }
        Glide.with(getContext()).load(item.getCover())
                .apply(options2)
                .into((ImageView) helper.getView(R.id.iv_head_pic));

        // For example, a personNum of 12 is shown as "12人参与".
        helper.setText(R.id.tv_num, item.getPersonNum() + "人参与");
    }

    //判断是否为日夜间模式,true为夜间模式，false为日间模式
    private boolean isDarkMode() {
        // Only the night bits of uiMode are compared, so an undefined night mode returns false.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

}
