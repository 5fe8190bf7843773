/*
 * Shows one static image under a title, chosen by the boolean "auth" intent extra and by dark
 * mode. initView reads the extra and sets the title. initData depends on isAuth having been set
 * first: it picks one of four drawables and has Glide copy it to a file. That file is then loaded
 * into a subsampling image view at a scale from ImageUtils. The back icon closes the screen.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.utils.ImageUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;

public class H5UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Intent intentGet;
    /**
     * False when the extra is absent, which selects the non-auth title and images.
     */
    private boolean isAuth;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;

    @Override
    protected int initLayout() {
        // Both modes share this layout; only the title and the image differ.
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        intentGet = getIntent();
        isAuth = intentGet.getBooleanExtra("auth", false);
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        if (isAuth) {
            tvTitle.setText("身份认证");
        } else {
            tvTitle.setText("关于我们");
        }
    }

    @Override
    protected void initData() {
        // Zoom is off, so the user cannot change the scale set from each ImageViewState below.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        imageView.setZoomEnabled(false);
        // The four branches differ only in the drawable id they load.
        if (isAuth) {
            if (isDarkMode()) {
                Glide.with(this)
                        .load(R.mipmap.iv_auth_card_dark)
                        .downloadOnly(new SimpleTarget<File>() {

                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                float imageScale = ImageUtils.getImageScale(H5UserInfoActivity.this, resource.getAbsolutePath());
                                // The view starts at the scale from ImageUtils, at source point
                                // (0, 0), with orientation 0.
                                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(imageScale, new PointF(0, 0), 0));
                            }
                        });

            } else {
                Glide.with(this)
                        .load(R.mipmap.iv_auth_card)
                        .downloadOnly(new SimpleTarget<File>() {

                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                float imageScale = ImageUtils.getImageScale(H5UserInfoActivity.this, resource.getAbsolutePath());
                                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(imageScale, new PointF(0, 0), 0));
                            }
                        });
            }

        } else {

            if (isDarkMode()) {
                Glide.with(this)
                        .load(R.mipmap.iv_contact_we_dark)
                        .downloadOnly(new SimpleTarget<File>() {

                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                float imageScale = ImageUtils.getImageScale(H5UserInfoActivity.this, resource.getAbsolutePath());
                                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(imageScale, new PointF(0, 0), 0));
                            }
                        });
            } else {
                Glide.with(this)
                        .load(R.mipmap.iv_contact_we)
                        .downloadOnly(new SimpleTarget<File>() {

                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                float imageScale = ImageUtils.getImageScale(H5UserInfoActivity.this, resource.getAbsolutePath());
                                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(imageScale, new PointF(0, 0), 0));
                            }
                        });
            }
        }
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
