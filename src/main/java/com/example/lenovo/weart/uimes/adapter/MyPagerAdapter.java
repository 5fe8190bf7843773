/*
 * ViewPager adapter that makes one zoomable PhotoView per URL in data, loads it with Glide, and
 * reports taps through an optional onCallBack. instantiateItem creates and adds each page, and
 * destroyItem removes it. isViewFromObject works because the page view itself is returned as the
 * key object.
 */
package com.example.lenovo.weart.uimes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * viewpager的数据填充设置
 */
public class MyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;
    private onCallBack callBack;

    public MyPagerAdapter(Context context, List<String> data) {
        this.context = context;
        // Stores the caller's list itself, so later changes to it affect getCount and the pages
        // that get created.
        this.data = data;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(context);
        String url = data.get(position);
        // The "ADD" entry gets a PhotoView with no image loaded, so that page stays blank.
        if (!"ADD".equals(url)) {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        }
        // The page must be added to the container before it is returned, as the PagerAdapter
        // contract requires.
        container.addView(imageView);
//item设置点击的事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调点击事件
                if (callBack != null) {
                    // Taps are ignored until setCallBack supplies a callback.
                    callBack.onItemClick();
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Listener for page taps; it does not receive the tapped position.
     */
    public interface onCallBack {
        public void onItemClick();
    }
}
