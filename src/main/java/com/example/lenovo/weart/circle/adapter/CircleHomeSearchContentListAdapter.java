/*
 * Binds each post row of the circle search results. A row shows the author header, follow and
 * circle-owner labels, text that collapses to 3 lines, and media, which is one image, a 3-column
 * image grid or a muted inline video, plus a short comment list. The base adapter calls convert
 * for each row it shows. Row views are recycled, so each branch sets visibility for the views it
 * does not use. Expanded rows are tracked in a set that lasts across binds. Image taps are posted
 * on EventBus, and video taps open CircleVideoPlayActivity.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleHomePageListModel;
import com.example.lenovo.weart.circle.activity.CircleVideoPlayActivity;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

import static com.example.lenovo.weart.utils.ConstantsUtils.sizePic;

public class CircleHomeSearchContentListAdapter extends BaseQuickAdapter<CircleHomePageListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    private boolean isExPan = false;
    /**
     * The set compares items by identity, so two posts that are equal by equals() still expand on
     * their own. The state holds only while the same bean objects stay in the list, so a list
     * rebuilt from new objects shows every row collapsed.
     */
    private final Set<CircleHomePageListModel.DataBeanX.DataBean> expandedItems = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * One Intent is reused for every video tap. Each tap overwrites its target class and its
     * "path" extra before starting the activity.
     */
    private Intent intent = new Intent();
    /**
     * Refers only to the grid adapter made by the latest multi-image bind. Each such row builds
     * its own adapter.
     */
    private CirclePicAdapter circlePicAdapter;

    public CircleHomeSearchContentListAdapter() {
        super(R.layout.item_circle_home_search_content_list);
        // Taps on these child views go to the host's item-child-click listener, which tells them
        // apart by view id.
        addChildClickViewIds(R.id.tv_more, R.id.iv_comment, R.id.rl_comment,R.id.iv_like_status,R.id.iv_pic,R.id.thumb,R.id.tv_description,R.id.tv_guanzhu,R.id.iv_head,R.id.tv_nickName,R.id.iv_auth);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleHomePageListModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_nickName, item.getNickName());
        RelativeLayout rl_expan = holder.getView(R.id.rl_expan);
        RelativeLayout rl_open = holder.getView(R.id.rl_open);
        TextView tv_expan = holder.getView(R.id.tv_expan);
        ImageView iv_expan = holder.getView(R.id.iv_expan);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_content_line_count = holder.getView(R.id.tv_content_line_count);
        // The text goes to two TextViews. tv_content is the one capped at 3 lines.
        // tv_content_line_count is measured in the post below, because tv_content's own line count
        // would be limited by its max-lines setting.
        String content = item.getContent();//内容
        tv_content.setText(content);
        tv_content_line_count.setText(content);
        // createTime is in seconds and is scaled to milliseconds. The long literal keeps the
        // product out of int range, since a value such as 1,700,000,000 times 1000 overflows an
        // int.
        String time = TimeUtils.millis2String(item.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH);
        holder.setText(R.id.tv_time,time);
        int likeNum = item.getLikeNum();
        int commentCount = item.getCommentNum();
        holder.setText(R.id.tv_like_num,likeNum+"");
        holder.setText(R.id.tv_comment,commentCount+"");
        ImageView ivLike = (ImageView) holder.findView(R.id.iv_like_status);

        // Only 0 and 1 change the icon. Any other value leaves the icon the recycled view already
        // had.
        int isAgree = item.getIsAgree();
        if (isAgree==1){
            ivLike.setImageResource(R.mipmap.iv_like);
        }else if (isAgree==0){
            ivLike.setImageResource(R.mipmap.iv_un_like);
        }
        String cuActivityName = item.getCuActivityName();
        // The activity label is hidden when its name is null or empty.
        holder.setGone(R.id.tv_description,TextUtils.isEmpty(cuActivityName));
        holder.setText(R.id.tv_description,cuActivityName);
        // The post runs after layout, when getLineCount is valid; before layout it returns 0. It
        // also sets the item's expanded line limit to 1000, which the expanded state applies as
        // max lines.
        tv_content.post(() -> {
            item.setMaxLines(1000);
            //超过3行时显示展开按钮
            if (tv_content_line_count.getLineCount() > 3) {
                rl_expan.setVisibility(View.VISIBLE);
            } else {
                rl_expan.setVisibility(View.GONE);
            }
        });

        // The expanded state is kept per item, so each row is restored to its own state on bind.
        boolean expanded = expandedItems.contains(item);
        // The row is restored from the shared set on each bind, so a recycled view never keeps
        // another post's expanded look.
        iv_expan.setImageResource(expanded ? R.mipmap.iv_infomation_up_black : R.mipmap.iv_infomation_down_black);
        tv_content.setEllipsize(expanded ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        tv_expan.setText(expanded ? "收起" : "展开");
        tv_content.setMaxLines(expanded ? item.getMaxLines() : 3);
        // A new listener is set on every bind and captures this item and these views, so a
        // recycled row toggles only the post it now shows. Marquee ellipsis with a large max-line
        // count shows the full text, and END ellipsis with 3 lines shows the collapsed text.
        rl_open.setOnClickListener(view -> {
            if (!expandedItems.contains(item)) {
                //展开
                iv_expan.setImageResource(R.mipmap.iv_infomation_up_black);
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_expan.setText("收起");
                tv_content.setMaxLines(item.getMaxLines());
                tv_content.postInvalidate();
                expandedItems.add(item);
            } else {
                //收起
                iv_expan.setImageResource(R.mipmap.iv_infomation_down_black);
                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                tv_expan.setText("展开");
                tv_content.setMaxLines(3);
                tv_content.postInvalidate();
                expandedItems.remove(item);
            }
        });
        /*头像*/
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.findView(R.id.iv_head));
        String identityType = item.getIdentityType();//认证标识
        ImageView ivAuth = holder.getView(R.id.iv_auth);
        // Matches a substring, so an identity value of "1,3" shows the badge and "2" hides it.
        ivAuth.setVisibility(identityType.contains("1") ? View.VISIBLE:View.GONE);

        TextView tv_guanzhu = holder.getView(R.id.tv_guanzhu);
        int guanzhuType = item.getRelation();
        //关注状态 0 未关注 1 已关注 2 不显示按钮
        if (guanzhuType == 1) {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(Color.parseColor("#c2c2c2"));
        } else if (guanzhuType == 0) {
            tv_guanzhu.setVisibility(View.VISIBLE);
            tv_guanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(Color.WHITE);
        } else if (guanzhuType == 2) {
            // INVISIBLE keeps the button's space in the row. Relation values other than 0, 1 or 2
            // leave the button as the recycled view had it.
            tv_guanzhu.setVisibility(View.INVISIBLE);
        }
        /*是否圈主*/
        int circleMainStatus = item.getAuth();//状态 0普通圈子 1圈子主
        TextView tvCircleMain = holder.getView(R.id.tv_circle_main);
        // INVISIBLE, not GONE, so the owner label still takes up its space when hidden.
        tvCircleMain.setVisibility(circleMainStatus==1 ? View.VISIBLE : View.INVISIBLE);

        int contentType = item.getType();//内容 1图片 2视频
        //显示内容
        RecyclerView recyclerPic = holder.getView(R.id.recycler_pic);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        VideoView videoView = holder.getView(R.id.videoView);
        ImageView ivIntoPlay = holder.getView(R.id.iv_into_play);
        String media = item.getMedia();
        Context context = getContext();
        String coverUrl = item.getCover();
        // For type 1, media is a comma-separated list of image URLs. For type 2 it is a single
        // video URL. An empty value hides every media view in the else branch.
        if (!TextUtils.isEmpty(media)) {
            if (contentType == 1) {//图片或者图片组
                /*加载图片*/
                ivIntoPlay.setVisibility(View.GONE);
                // For example, "a.jpg,b.jpg" gives 2 entries and uses the grid. split drops
                // trailing empty strings, so "a.jpg," counts as one image.
                String[] pics = media.split(",");
                videoView.setVisibility(View.GONE);
                if (pics.length == 1) {
                    ivPic.setVisibility(View.VISIBLE);
                    recyclerPic.setVisibility(View.GONE);
                    String defultUrl;
                    // A single image prefers the cover URL and falls back to the only entry in
                    // media.
                    if (!TextUtils.isEmpty(coverUrl)) {
                        defultUrl = coverUrl;
                    } else {
                        defultUrl = pics[0];
                    }
                    RequestOptions options = new RequestOptions().transform(new MultiTransformation<Bitmap>(
                            new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0f))));
                    if (isDarkMode()) {
                        options.placeholder(R.mipmap.iv_circle_tab_pic_dark);
                    } else {
                        options.placeholder(R.mipmap.iv_circle_tab_pic);
                    }
                    // The sizePic suffix is added only to the URL that is displayed. The tap event
                    // gets the URL without it.
                    Glide.with(context).asBitmap().load(defultUrl + sizePic).apply(options).into(ivPic);
                    ivPic.setOnClickListener(v -> {
                        List<String> imageUrl = new ArrayList<>();
                        imageUrl.add(defultUrl);
                        // The event carries the URL list and the index of the tapped picture, 0
                        // here. Whoever subscribes on EventBus shows the viewer.
                        EventBus.getDefault().post(new CircleFragmentPicBean((ArrayList<String>) imageUrl,0));
                    });
                } else if (pics.length > 1) {
                    ivPic.setVisibility(View.GONE);
                    recyclerPic.setVisibility(View.VISIBLE);
                    List<String> picList = new ArrayList<>();
                    List<String> picListOrigin = new ArrayList<>();
                    // picList holds the suffixed display URLs and picListOrigin the raw ones, in
                    // the same order. Grid position i therefore maps to the same picture in the
                    // posted event.
                    for (int i = 0; i < pics.length; i++) {
                        picList.add(pics[i] + sizePic);
                        picListOrigin.add(pics[i]);
                    }
                    circlePicAdapter = new CirclePicAdapter();
                    recyclerPic.setHasFixedSize(true);
                    // Three columns, so 5 pictures fill one row of 3 and one row of 2.
                    recyclerPic.setLayoutManager(new GridLayoutManager(context, 3));
                    // Nested scrolling is turned off so the inner grid does not take scroll
                    // gestures from the outer list.
                    recyclerPic.setNestedScrollingEnabled(false);
                    recyclerPic.setAdapter(circlePicAdapter);
                    circlePicAdapter.setList(picList);
                    circlePicAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                        EventBus.getDefault().post(new CircleFragmentPicBean((ArrayList<String>) picListOrigin,i));
                    });
                }

            } else if (contentType == 2) {//视频
                /*加载视频*/
                ivIntoPlay.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                recyclerPic.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                // A new controller and prepare view are built on each bind. The cover is loaded
                // into the thumb view inside the prepare view, so it shows before playback.
                StandardVideoController controller = new StandardVideoController(context);
                PrepareView prepareView = new PrepareView(context);//准备播放界面
                ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                controller.addControlComponent(prepareView);
                videoView.setVideoController(controller);
                videoView.setUrl(media); //设置视频地址
                int videoState = item.getState();
                RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<Bitmap>(
                        new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0f))));
                RequestBuilder<Drawable> load = Glide.with(context).load(coverUrl).placeholder(R.mipmap.iv_circle_home_page_defult);
                load.apply(requestOptions).into(thumb);
                // The item's state decides whether this row plays. A value of 1 starts playback;
                // any other value releases the player, so a recycled row stops its old video.
                // Playback is always muted.
                if (videoState == 1) {
                    videoView.start();//1 播放  其他 释放
                } else {
                    videoView.release();
                }
                videoView.setMute(true);

                // Opens the video in CircleVideoPlayActivity, passing the media URL under the
                // "path" extra.
                ivIntoPlay.setOnClickListener(v -> {
                    intent.setClass(context, CircleVideoPlayActivity.class);
                    intent.putExtra("path", media);
                    ActivityUtils.startActivity(intent);
                });
            }
        }else {
            ivPic.setVisibility(View.GONE);
            recyclerPic.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            ivIntoPlay.setVisibility(View.GONE);
        }

        RecyclerView recyclerComment = holder.getView(R.id.recycler_comment);
        RelativeLayout rlComment = holder.getView(R.id.rl_comment);
        // The comment box gets a fixed height with the 25dp-per-comment rule. A new comment
        // adapter with its own linear layout is set on each bind.
        if (item.getComments()!=null){
            List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = item.getComments();
            if (comments.size()>0){
                rlComment.setVisibility(View.VISIBLE);
                // Each comment gets 25dp. The list shows at most 2, so 2 or more give 50dp.
                if (comments.size()==1){
                    ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(25);
                    rlComment.setLayoutParams(layoutParams);
                }else{
                    ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(50);
                    rlComment.setLayoutParams(layoutParams);
                }
                recyclerComment.setVisibility(View.VISIBLE);
                recyclerComment.setLayoutManager(new LinearLayoutManager(context));
                CircleHomeCommentAdapter circleHomeCommentAdapter = new CircleHomeCommentAdapter();
                circleHomeCommentAdapter.setList(item.getComments());
                recyclerComment.setAdapter(circleHomeCommentAdapter);
            }else {
                rlComment.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                // The height is set to 0 together with GONE, so a later bind must set the height
                // again before showing the box.
                layoutParams.height = SizeUtils.dp2px(0);
                rlComment.setLayoutParams(layoutParams);
                recyclerComment.setVisibility(View.GONE);
            }
        }else {
            recyclerComment.setVisibility(View.GONE);
        }

    }

    /*判断是否处于暗黑模式*/
    public boolean isDarkMode() {
        // The mask keeps only the night-mode bits of uiMode. The same check decides the image
        // placeholder.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
