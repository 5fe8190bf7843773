/*
 * Supplies ViewPager pages, one zoomable PhotoView per URL, and loads each image with Glide when
 * its page is created. The view is removed when the pager drops that page. The page object is the
 * view itself, and every page is reported as changed, so notifyDataSetChanged rebuilds them all.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * 自定义了一个名为MyImageAdapter的类，它继承自PagerAdapter。PagerAdapter是一个适用于ViewPager控件的适配器，
 * 它负责管理ViewPager中的每个页面，并为它们提供所需的数据和视图。
 * <p>
 * activity：一个AppCompatActivity对象，表示MyImageAdapter对象将要运行的Activity。
 * imageUrls：一个字符串列表，包含需要显示在ViewPager中的图片的URL地址。
 * TAG：一个字符串常量，表示该类的日志输出标记。
 */
public class MyImageAdapter extends PagerAdapter {

    public static final String TAG = MyImageAdapter.class.getSimpleName();
    private AppCompatActivity activity;
    private List<String> imageUrls;

    public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    /**
     * 使用Glide将图片加载到ViewPager的每个页面中，并使用PhotoView展示图片。
     *
     * @param container 页面容器
     * @param position  页面位置
     * @return 添加到容器中的PhotoView
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list is stored without copying, so caller changes appear after notifyDataSetChanged;
        // a position past its end throws.
        String imageUrl = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        Glide.with(activity).load(imageUrl).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for a page.
        return imageUrls != null ? imageUrls.size() : 0;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so a changed URL list is reloaded.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This comparison works because instantiateItem returns the PhotoView itself as the page
        // object.
        return view == object;
    }
}
