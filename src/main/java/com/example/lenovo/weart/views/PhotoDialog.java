/*
 * Shows the pictures from the fragment arguments in a HackyViewPager. Its PhotoAdapter makes one
 * PhotoView per page and loads it with Glide, and a page-change listener keeps the counter in
 * step. onCreate sets the full-screen theme before onCreateView builds the pager, and onCreateView
 * needs arguments the caller has already set.
 */
package com.example.lenovo.weart.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen picture viewer. Arguments: "imageData" (the picture URLs or paths) and
 * "currentPostion" (the page to open on). Pictures can be pinched and swiped; a tap closes the
 * viewer, and with more than one picture a "2/5" counter follows the page.
 */
public class PhotoDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo, container, false);
        HackyViewPager vpPhoto = view.findViewById(R.id.vp_photo);
        TextView tvIndex = view.findViewById(R.id.tv_photo_index);
        Bundle args = getArguments();
        // The arguments and the list are used without null checks. The position key is read as
        // "currentPostion", so callers must use that exact spelling.
        ArrayList<String> imageData = args.getStringArrayList("imageData");
        int currentPosition = args.getInt("currentPostion", 0);
        final int size = imageData.size();
        vpPhoto.setAdapter(new PhotoAdapter(imageData));
        if (size > 1) {
            tvIndex.setVisibility(View.VISIBLE);
            vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tvIndex.setText((position + 1) + "/" + size);
                }
            });
        } else {
            tvIndex.setVisibility(View.GONE);
        }
        // The counter is set directly so it is right even when the listener is not called, as at
        // position 0 where the current item does not change. For example, currentPosition 2 of 5
        // shows "3/5".
        tvIndex.setText((currentPosition + 1) + "/" + size);
        // Passing false skips the slide animation, so the viewer opens straight on the chosen
        // picture.
        vpPhoto.setCurrentItem(currentPosition, false);
        return view;
    }

    private class PhotoAdapter extends PagerAdapter {
        private final ArrayList<String> urls;

        PhotoAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its own key, because instantiateItem returns the PhotoView itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Because Glide is bound to this fragment, loads stop when the fragment's lifecycle
            // ends.
            Glide.with(PhotoDialog.this).load(urls.get(position)).into(photoView);
            // A tap on the picture dismisses the whole dialog, not just the page.
            photoView.setOnClickListener(v -> dismiss());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes each page that ViewPager drops from its offscreen range, so only nearby
            // pages stay in the container.
            container.removeView((View) object);
        }
    }
}
