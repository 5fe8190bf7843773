/*
 * Binds the circle's featured people, showing each person's type badge, nickname and round avatar,
 * with badge colors and avatar placeholder depending on the type and night mode. Type 1 shows the
 * label that came from the layout, and types 2 to 4 show ranking texts. To keep that layout label
 * when holders are recycled, the original text is stored once on the view as a tag and restored
 * whenever a type-1 item is bound.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleHomePageModel;

public class CircleHomePagePeopleAdapter extends BaseQuickAdapter<CircleHomePageModel.DataBean.PersonsBean, BaseViewHolder> {
    public CircleHomePagePeopleAdapter() {
        super(R.layout.item_circle_home_page_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHomePageModel.DataBean.PersonsBean item) {
        TextView tvType = helper.findView(R.id.tv_circle_type);
        // The view's own id is used as the tag key, so the cache does not collide with the view's
        // plain tag.
        CharSequence layoutLabel = (CharSequence) tvType.getTag(R.id.tv_circle_type);
        // On the first bind the view still holds the layout's text, so it is captured before any
        // setText overwrites it. Without this, a holder that last showed "粉丝最多" would keep that
        // text when reused for a type-1 person.
        if (layoutLabel == null) {
            layoutLabel = tvType.getText();
            tvType.setTag(R.id.tv_circle_type, layoutLabel);
        }

        Context context = getContext();

        // Type 1 gets the yellow badge and the label the layout first gave this holder.
        int stype = item.getType();//2获赞最多，3评论最多，4粉丝最多
        if (stype == 1) {
            tvType.setText(layoutLabel);
            tvType.setBackgroundResource(R.drawable.shape_f1c517_raduis_2dp);
            tvType.setTextColor(context.getResources().getColor(R.color.color_FFFFFF_change_color_DEFFFFFF));
        } else {
            if (stype == 2) {
                tvType.setText("获赞最多");
            } else if (stype == 3) {
                tvType.setText("评论最多");
            } else if (stype == 4) {
                tvType.setText("粉丝最多");
            }
            tvType.setBackgroundResource(R.drawable.shape_e8ecef_radiu_2dp);
            tvType.setTextColor(context.getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
        }
        helper.setText(R.id.tv_nickName, item.getNickName());

        // The two branches differ only in the placeholder drawable. Both crop the avatar to a
        // circle.
        if (isDarkMode()) {
            Glide.with(getContext()).load(item.getHeadPic())
                    .placeholder(R.mipmap.iv_circle_head_defult_dark)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_head));
        } else {
            Glide.with(getContext()).load(item.getHeadPic())
                    .placeholder(R.mipmap.iv_circle_head_defult)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_head));
        }
    }

    //判断是否为日夜间模式,true为夜间模式，false为日间模式
    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
