/*
 * Binds searched content posts as cards with a title, the author's nickname and round avatar, and
 * a cover image. The cover's height is calculated from the item's stated cover size, so the
 * picture keeps its aspect ratio at half the screen width. LoadMoreModule lets further result
 * pages be appended to the same adapter.
 */
package com.example.lenovo.weart.circle.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleSearchContentModel;

public class CircleHomeSearchContentAdapter extends BaseQuickAdapter<CircleSearchContentModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public CircleHomeSearchContentAdapter() {
        super(R.layout.item_circle_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleSearchContentModel.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_title, item.getContent());
        helper.setText(R.id.tv_nickName, item.getNickName());

        ImageView ivMain = helper.getView(R.id.iv_coverPic);

        // The avatar uses only a circle crop, with a fixed placeholder that does not change with
        // night mode.
        Glide.with(getContext()).load(item.getHeadPic())
                .placeholder(R.mipmap.iv_circle_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));


        //计算图片等比例
        float scaleValue = 0;

        // The integer division happens before the conversion to float, so an odd screen width
        // loses its half pixel: 1081 px gives 540.
        float viewSize = (ScreenUtils.getScreenWidth() / 2) + 0.0f;//图片显示长度，屏幕长度/2

        // Dividing the target width by the cover's width gives the scale factor. With a 1080 px
        // screen and a 1000x1500 cover, it is 540/1000 = 0.54, so the height becomes (int)(1500 ×
        // 0.54) = 810 px.
        scaleValue = (viewSize) / item.getCoverWidth();//图片宽度比例（已知屏幕宽度，与图片宽度，求出宽度比例scaleValue）
        // New RelativeLayout params replace whatever params the view had. Width stays MATCH_PARENT
        // and only the height comes from the scaled cover size.
        ivMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (item.getCoverHeight() * scaleValue)));//item图片宽度，适配屏幕宽度，高度按已知比例scaleValue乘图片高

        //图片添加圆角
        RequestOptions options2 = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
        // The cover is loaded after the height is fixed, and CenterCrop then fills that box before
        // the 4dp corners are rounded.
        Glide.with(getContext()).asBitmap().load(item.getCover())
                .placeholder(R.mipmap.iv_circle_home_page_defult)
                .apply(options2)
                .into(ivMain);

    }
}
