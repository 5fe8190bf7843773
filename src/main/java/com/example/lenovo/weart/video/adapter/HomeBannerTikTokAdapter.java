/*
 * Binds one full-screen page per banner video in a RecyclerView, showing the cover, title, text,
 * topic, avatar, publish date, collect and comment counts, and a follow icon. Avatar taps start an
 * activity, and back and comment taps post EventBus events. Follow and collect taps post JSON to
 * the server; on a status of 1 they update the list item and, if the holder still shows it, the
 * page. Each bind queues the item's video URL with PreloadManager, and detaching from the window
 * removes it again. The tvComment field links the comment icon to setCommentNum, so a count set
 * from outside lands on the page whose icon was tapped last.
 */
package com.example.lenovo.weart.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerVideoModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.VideoTiktoEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.cache.PreloadManager;
import com.example.lenovo.weart.views.TikTokView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerTikTokAdapter extends RecyclerView.Adapter<HomeBannerTikTokAdapter.VideoHolder> {
    private static final String TAG = "TikTokAdapter";
    private Context context;
    private List<BannerVideoModel.DataBeanX.DataBean> videos;
    /**
     * One Intent serves every avatar tap; setClass and putExtra overwrite its target and extras on
     * each tap before it is started.
     */
    private Intent intent = new Intent();
    /**
     * One request-body map is shared by the follow and collect taps; each tap puts its keys into
     * it and then serializes the whole map with gson.
     */
    private Map<String, String> map = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Reads the "userInfo" preferences; an empty "token" there sends avatar taps to the login
     * screen instead of the user's home page.
     */
    private SPUtils spUtils = SPUtils.getInstance("userInfo");
    /**
     * Target of setCommentNum; it is reassigned at every bind and at every comment-icon tap.
     */
    private TextView tvComment;

    public HomeBannerTikTokAdapter(List<BannerVideoModel.DataBeanX.DataBean> videos,
                                   Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoHolder viewHolder, final int mPosition) {
        Log.d(TAG, "onBindViewHolder: " + mPosition);
        // The position indexes straight into the list given to the constructor, which is held by
        // reference, so that list must keep at least getItemCount() entries.
        final BannerVideoModel.DataBeanX.DataBean item = videos.get(mPosition);
        Glide.with(context)
                .load(item.getCoverPic())
                .placeholder(android.R.color.white)
                .into(viewHolder.mThumb);
        viewHolder.mTitle.setText(item.getTitle());
        viewHolder.tvContent.setText(item.getContent());
        viewHolder.tvhauTi.setText(item.getTopicName());
        // Relation sets the follow icon's visibility: 0 hides it and 1 shows it. Any other value
        // leaves whatever visibility the recycled view already had.
        final int relation = item.getRelation();
        Glide.with(context)
                .load(item.getHeadPic())
                .placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.ivHead);
        viewHolder.ivHead.setBackgroundResource(R.drawable.shape_fdd6b3_oval);
        if (relation == 0) {
            viewHolder.ivFensiHead.setVisibility(View.GONE);
        } else if (relation == 1) {
            viewHolder.ivFensiHead.setVisibility(View.VISIBLE);
        }
        // isCollect holds getCollectNum(), the count written into tvCollectNum; whether the item
        // is collected is read separately through getIsCollect().
        int isCollect = item.getCollectNum();
        int commentNum = item.getCommentNum();
        long publishTime = item.getPublishTime();

        // publishTime is multiplied by 1000 as a long before formatting, so a stored 86400 becomes
        // 86400000 milliseconds for millis2String.
        viewHolder.tvTime.setText(TimeUtils.millis2String(publishTime*1000, ConstantsUtils.YYYY_MM_DD));
        // These ids are captured for the listeners below. The next bind replaces every listener on
        // a recycled holder, so each tap uses the ids of the item bound at that moment.
        final int id = item.getId();
        final int userId = item.getUserId();
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored token the tap opens the login screen and passes a "tag" extra;
                // otherwise it opens the user's page and passes userId as a string.
                if (TextUtils.isEmpty(spUtils.getString("token"))) {
                    intent.setClass(context, LoginActivity.class);
                    intent.putExtra("tag", getClass().getSimpleName());
                } else {
                    intent.setClass(context, UserHomePageActivity.class);
                    intent.putExtra("userId", "" + userId);
                }
                ActivityUtils.startActivity(intent);
            }
        });
        viewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts (0,0) on the default bus; the comment icon posts (0,1), so the two events
                // differ only in their second argument.
                EventBus.getDefault().post(new VideoTiktoEvent(0,0));
            }
        });
        viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment sheet opens for this page, so its count is the one that
                // setCommentNum writes.
                tvComment = viewHolder.tvCommentNum;
                EventBus.getDefault().post(new VideoTiktoEvent(0,1));
            }
        });
        // Any flag other than 0 shows the selected collect icon.
        if (item.getIsCollect() == 0) {
            viewHolder.ivCollect.setImageResource(R.mipmap.iv_video_collect);
        } else {
            viewHolder.ivCollect.setImageResource(R.mipmap.iv_video_collect_select);
        }
        viewHolder.ivFensiHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relation is read at tap time, not at bind, so an earlier follow change on this
                // page is seen. Relation 1 (not followed) sends "1" to follow, relation 0 sends "0".
                int relation = item.getRelation();
                if (relation == 0) {
                    map.put("status", "0");
                } else if (relation == 1) {
                    map.put("status", "1");
                }
                map.put("userId", "" + userId);
                // The JSON body holds "status" and "userId" from the shared map.
                OkGo.<String>post(HttpApi.concren)
                        .upJson(gson.toJson(map))
                        .execute(new JsonCallback<String>(context) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                // Only status 1 counts as success; any other status shows the
                                // server's msg as a centered toast.
                                if (((BaseModel) baseModel).status == 1) {
                                    // This relation is the tap-time value. On success the item
                                    // changes and, while this page still shows it, the icon's
                                    // visibility follows the new value.
                                    if (relation == 1) {
                                        item.setRelation(0);
                                        // The holder may have been rebound to another position
                                        // while the request ran. Comparing mPosition keeps the
                                        // change off a page that now shows a different item, while
                                        // the item itself is still updated.
                                        if (viewHolder.mPosition == mPosition) {
                                            viewHolder.ivFensiHead.setVisibility(View.GONE);
                                        }
                                        MyToastUtils.showCenter("关注成功");
                                    } else if (relation == 0) {
                                        item.setRelation(1);
                                        if (viewHolder.mPosition == mPosition) {
                                            viewHolder.ivFensiHead.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    MyToastUtils.showCenter(((BaseModel) baseModel).msg);
                                }
                            }
                        });
            }
        });
        viewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag and count are read at tap time, so repeated taps toggle. Example: with
                // collect 0 and num 12 the tap sends status "1"; on success the item is collected
                // with a count of 13, and a later tap sends "0" and brings it back to 12.
                int collect = item.getIsCollect();
                int num = item.getCollectNum();
                if (collect == 0) {
                    map.put("status", "1");
                } else if (collect == 1) {
                    map.put("status", "0");
                }
                map.put("resourceId", "" + id);
                map.put("type", "2");
                OkGo.<String>post(HttpApi.collect)
                        .upJson(gson.toJson(map))
                        .execute(new JsonCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                // Unlike the follow response, only status 0 shows the server's
                                // msg; any other status that is not 1 changes nothing.
                                if (((BaseModel) baseModel).status == 1) {
                                    //收藏成功
                                    if (collect == 0) {
                                        // This is the same rebinding guard as the follow response:
                                        // the page is redrawn only if it still shows this
                                        // position, but the item is updated either way.
                                        if (viewHolder.mPosition == mPosition) {
                                            viewHolder.ivCollect.setImageResource(R.mipmap.iv_video_collect_select);
                                            viewHolder.tvCollectNum.setText("" + (num + 1));
                                        }
                                        item.setIsCollect(1);
                                        item.setCollectNum((num + 1));
                                    } else if (collect == 1) {//取消收藏
                                        if (viewHolder.mPosition == mPosition) {
                                            viewHolder.ivCollect.setImageResource(R.mipmap.iv_video_collect);
                                            viewHolder.tvCollectNum.setText("" + (num - 1));
                                        }
                                        item.setIsCollect(0);
                                        item.setCollectNum((num - 1));
                                    }
                                } else if (((BaseModel) baseModel).status == 0) {
                                    MyToastUtils.showCenter(((BaseModel) baseModel).msg);
                                }
                            }

                        });
            }
        });

        // After binding, tvComment points at the most recently bound page until a page's comment
        // icon is tapped.
        tvComment = viewHolder.tvCommentNum;
        viewHolder.tvCollectNum.setText("" + isCollect);
        tvComment.setText("" + commentNum);
        // mPosition is written only after the listeners are set. The response guards compare
        // against it, and onViewDetachedFromWindow uses it to find the item.
        viewHolder.mPosition = mPosition;
        // Queues the video URL together with its position for preloading; onViewDetachedFromWindow
        // removes the same URL.
        PreloadManager.getInstance(viewHolder.itemView.getContext())
                .addPreloadTask(item.getVideoUrl(), mPosition);
    }

    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Finds the item by the position stored at the last bind, not by the adapter position, and
        // drops its URL from the preload queue.
        BannerVideoModel.DataBeanX.DataBean item = videos.get(holder.mPosition);
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(item.getVideoUrl());
    }

    /**
     * Writes to the page whose comment icon was tapped last. It must not be called before any
     * bind, because tvComment is still null then.
     */
    public void setCommentNum(int comment) {
        tvComment.setText("" + comment);
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Caches the views of item_tik_tok once per holder. Most are looked up inside the TikTokView
     * child, but the player container is looked up from the root view.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TextView mTitle;
        public TextView tvhauTi;
        public TextView tvContent;
        public TextView tvTime;
        public ImageView ivHead;
        public ImageView ivCollect;
        public ImageView ivComment;
        public TextView tvCollectNum;
        public TextView tvCommentNum;
        public ImageView ivFensiHead;
        public ImageView ivBack;
        /**
         * Position of the last bind, used to tell whether an asynchronous response still belongs
         * to the page this holder shows.
         */
        public int mPosition;

        VideoHolder(View view) {
            super(view);
            mTikTokView = view.findViewById(R.id.tiktok_View);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            tvContent = mTikTokView.findViewById(R.id.tv_content);
            tvhauTi = mTikTokView.findViewById(R.id.tv_hauti);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            tvTime = mTikTokView.findViewById(R.id.tv_time);
            ivComment = mTikTokView.findViewById(R.id.iv_comment);
            tvCollectNum = mTikTokView.findViewById(R.id.tv_collect_num);
            tvCommentNum = mTikTokView.findViewById(R.id.tv_comment_num);
            ivHead = mTikTokView.findViewById(R.id.iv_head);
            ivCollect = mTikTokView.findViewById(R.id.iv_collect);
            ivFensiHead = mTikTokView.findViewById(R.id.iv_fensi_head);
            mPlayerContainer = view.findViewById(R.id.container);
            ivBack = mTikTokView.findViewById(R.id.iv_back);
            // Stores the holder as the root view's tag, so code that has only the item view can
            // get the holder back.
            view.setTag(this);
        }
    }
}
