package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ArticleCopyRightModel;

import org.jetbrains.annotations.NotNull;

public class ArticleDenialPicAdapter extends BaseQuickAdapter<ArticleCopyRightModel, BaseViewHolder> {

    public ArticleDenialPicAdapter() {
        super(R.layout.item_detial_pic);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper,
                           final ArticleCopyRightModel bean) {
        ImageView ivPic = helper.findView(R.id.iv_pic);

        // Only the placeholder differs between the branches; both load the same URL as a bitmap
        // into the same view.
        if(isDarkMode()){
          Glide.with(getContext()).asBitmap().load(bean.getPicUrl())
                  .placeholder(R.mipmap.iv_detial_pic_loading_dark)
                  .into(ivPic);
      }else {
          Glide.with(getContext()).asBitmap().load(bean.getPicUrl())
                  .placeholder(R.mipmap.iv_detial_pic_loading)
                  .into(ivPic);
      }

        ImageView ivLine = helper.getView(R.id.iv_flag);
          // Hidden unconditionally because the shared row layout contains the flag, which this
          // list never shows.
          ivLine.setVisibility(View.GONE);
    }

    public boolean isDarkMode(){
        // The night bits are masked out of uiMode so unrelated configuration bits cannot change
        // the result.
        int mode = getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }


}
