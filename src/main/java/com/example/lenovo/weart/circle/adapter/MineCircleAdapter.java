/*
 * Binds the user's own circles in a list that can page through BaseQuickAdapter's LoadMoreModule.
 * Each row shows the circle name, an optional activity name and one line joining the post count
 * and member count. The cover is loaded as a bitmap with 4 dp rounded corners. This adapter has no
 * night-mode check and always uses the light placeholder.
 */
package com.example.lenovo.weart.circle.adapter;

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
import com.example.lenovo.weart.bean.CircleCuMineModel;

public class MineCircleAdapter extends BaseQuickAdapter<CircleCuMineModel.DataBeanX.DataBean, BaseViewHolder>
implements LoadMoreModule{
    public MineCircleAdapter() {
        super(R.layout.item_mine_circle_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCuMineModel.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_title,item.getName());
        String cuActivityName = item.getCuActivityName();
        // The activity name view is shown only when the name is neither null nor empty.
        helper.setVisible(R.id.tv_activity_name, !TextUtils.isEmpty(cuActivityName));
        helper.setText(R.id.tv_activity_name,cuActivityName);
        // E.g. postNum 12 and personNum 30 give 12篇内容  30人已加入 (12 posts, 30 people joined), with
        // two spaces between.
        helper.setText(R.id.tv_content_num,item.getPostNum()+"篇内容"+"  "+item.getPersonNum()+"人已加入");

        // The rounded corners come from this CenterCrop plus 4 dp RoundedCorners pair, which is
        // applied to the request below through apply(options).
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(4)));

        // 先指定 RequestOptions
        RequestOptions options = new RequestOptions()
                .transform(multi);

        // 再调用 RequestOptions 进行进行设置

        Glide.with(getContext())
                .asBitmap()
                .load(item.getCover())
                .centerCrop()
                .placeholder(R.mipmap.iv_circle_guess_like_defult)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_coverPic));

    }
}
