/*
 * Binds exhibition entries from SpreadTrumMoreModel, showing the title, a rounded cover, the
 * location, a start-to-end date range and a status marker. Implementing LoadMoreModule lets the
 * host list page in more entries through the library.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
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
import com.example.lenovo.weart.bean.SpreadTrumMoreModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

/**
 * 热门展位
 */
public class HotExhibitionAdapter extends BaseQuickAdapter<SpreadTrumMoreModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public HotExhibitionAdapter() {
        super(R.layout.item_hot_exhibition);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpreadTrumMoreModel.DataBeanX.DataBean item) {

          helper.setText(R.id.tv_title,item.getTitle());

          ImageView artImage=helper.getView(R.id.iv_art);

        TextView tv_local=helper.getView(R.id.tv_local);

          TextView tv_time=helper.getView(R.id.tv_time);

        String coverurl=item.getCoverUrl();


          // Both branches build the same options: CenterCrop followed by 4dp rounded corners
          // inside one MultiTransformation, so the rounding applies to the cropped bitmap.
          if(isDarkMode()){
              RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0f))));

              Glide.with(getContext()).load(coverurl)
                      .apply(options)
                      .into(artImage);

          }else {


              RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0f))));

              Glide.with(getContext()).load(coverurl)
                      .apply(options)
                      .into(artImage);

          }


        // Start and end times arrive in seconds. The 1000L literal makes the multiplication long,
        // so the milliseconds value is computed without int overflow.
        long startTime=item.getStartTime()*1000L;
        long endTime=item.getEndTime()*1000L;

        tv_local.setText( item.getLocation());

        // Both ends are formatted with ConstantsUtils.YYYY_MM_DD and joined with a hyphen, so the
        // view shows the start date, a dash, then the end date.
        String time= TimeUtils.millis2String(startTime,ConstantsUtils.YYYY_MM_DD)+"-"+TimeUtils.millis2String(endTime,ConstantsUtils.YYYY_MM_DD);

        tv_time.setText(time);

        ImageView ivStatus=helper.getView(R.id.iv_art_end);

        // Only status 4 shows iv_art_end. Every other status hides it, which also clears the
        // marker from a recycled row.
        if (item.getStatus()==4){

            ivStatus.setVisibility(View.VISIBLE);

        }else {

            ivStatus.setVisibility(View.GONE);

        }

    }





    /**
     * Reads uiMode fresh on each call and compares only its night bits with UI_MODE_NIGHT_YES.
     */
    public boolean isDarkMode() {

        return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    }

}
