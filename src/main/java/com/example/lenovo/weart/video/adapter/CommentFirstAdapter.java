/*
 * Shows the top-level comments of a video, each row holding its own nested list of replies driven
 * by a new CommentSecondAdapter. When a comment reports more replies than are loaded, a "more"
 * footer is added under the reply list. Tapping the footer posts a request for the next reply page
 * and merges the result into that comment's stored reply list. It then updates the comment's page
 * number and more flag and refreshes the whole adapter, so the row rebinds from the stored data.
 * Taps on the like icon and avatar are registered as child clicks for the owning screen to handle.
 */
package com.example.lenovo.weart.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFirstAdapter extends BaseQuickAdapter<VideoTiktoModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Replaced on every convert call, so it always holds the reply adapter made for the row bound
     * most recently.
     */
    CommentSecondAdapter commentSecondAdapter;
    private View footView;
    private Gson gson = new Gson();

    List<VideoTiktoModel.DataBeanX.DataBean> dataBeans = new ArrayList<>();

    public CommentFirstAdapter() {
        super(R.layout.item_video_head);
        // Registering these ids lets the host's item-child-click listener receive taps on the like
        // icon and avatar. This adapter sets no listener of its own for them.
        addChildClickViewIds(R.id.iv_like_status, R.id.iv_head);

    }


    @Override
    protected void convert(BaseViewHolder holder, VideoTiktoModel.DataBeanX.DataBean dataBean) {

        // Refreshed from getData() on each bind so the footer click handler can look up its
        // comment by position later.
        dataBeans = getData();//保存当前数据，供"更多"点击时按位置取用
        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        String headPic = dataBean.getHeadPic();
        Glide.with(getContext()).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        holder.setText(R.id.tv_nickName, dataBean.getNickName());
        holder.setText(R.id.tv_content, dataBean.getContent());

        int agreeCount = dataBean.getAgreeCount();
        int commentCount = dataBean.getCommentCount();
        holder.setText(R.id.tv_like_num, "" + agreeCount);
        holder.setText(R.id.tv_comment_num, "" + commentCount);
        //2.设置时间
        int createTime = dataBean.getCreateTime();
        // createTime is treated as seconds. The 1000L makes the product long, so 1,600,000,000
        // becomes 1,600,000,000,000 ms instead of overflowing int.
        String s = TimeUtils.millis2String(createTime * 1000L, ConstantsUtils.MM_DD_HH);
        holder.setText(R.id.tv_time, s);
        String identityType = dataBean.getIdentityType();//是否专业用户
        // identityType must be non-null here. "1" shows the badge and any other value hides it,
        // and the else branch resets views a recycled holder may have left visible.
        ImageView iv_renzheng = (ImageView) holder.findView(R.id.iv_renzheng);
        //是否有认证
        if (identityType.equals("1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_renzheng.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_like_num, "" + agreeCount);
        holder.setText(R.id.tv_job_name, dataBean.getJobName());
        //点赞
        ImageView iv_like_status = (ImageView) holder.findView(R.id.iv_like_status);
        int isAgree = dataBean.getIsAgree();
        // Only 1 and 0 set the icon. Any other value leaves whatever image the reused holder
        // showed before.
        if (isAgree == 1) {
            iv_like_status.setImageResource(R.mipmap.iv_like);
        } else if (isAgree == 0) {
            iv_like_status.setImageResource(R.mipmap.iv_un_like);

        }
        RecyclerView recycler = holder.findView(R.id.recycler);
        // Disabling nested scrolling keeps the reply list from scrolling on its own inside the
        // outer list.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setNestedScrollingEnabled(false);
        // Captured at bind time; the footer's click handler uses it to index dataBeans, so it
        // stays valid only until the list changes.
        int layoutPosition = holder.getLayoutPosition();//当前条目的位置

        commentSecondAdapter = new CommentSecondAdapter();
        recycler.setAdapter(commentSecondAdapter);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_bottom_guide, null);//所谓的更多
        commentSecondAdapter.removeFooterView(footView);//先移除

        //1.获取是否还有下级
        boolean more = dataBean.isMore();
        //先看看最大评论数是不是大于需要显示的二级评论
        if (commentCount > 2) {
            // For example, commentCount 5 with more true and 2 replies loaded adds the footer.
            // With commentCount 2, or all 5 loaded, there is no footer. articleCommentTwo must be
            // non-null when this check is reached.
            if (more) {//more为是不是还有其他评论
                List<VideoTiktoModel.DataBeanX.DataBean> articleCommentTwo = dataBean.getArticleCommentTwo();
                if (commentCount != articleCommentTwo.size()) {//加载更多的底部
                    commentSecondAdapter.addFooterView(footView);//添加
                }
            }
        }

        commentSecondAdapter.setList(dataBean.getArticleCommentTwo());
        //给二级评论更多加监听
        TextView tv_more_click = footView.findViewById(R.id.tv_more_click);
        tv_more_click.setOnClickListener(v -> {

            String commentId = dataBeans.get(layoutPosition).getCommentId();//当前二级评论所属评论的id
            // The next page is the stored page plus one. A stored 0 requests page 1, which
            // replaces the reply list, and a stored 1 requests page 2, which is appended.
            int pageIndex = dataBeans.get(layoutPosition).getPageIndex() + 1;//二级评论要请求的页码

            //0.发起网络请求动态显示这页的数据
            Map<String, Object> map = new HashMap<>();
            map.put("oneCommentId", commentId);
            map.put("pageNum", pageIndex + "");
            map.put("pageSize", ConstantsUtils.PAGESIZE);
            String s1 = gson.toJson(map);

            PostRequest<BaseEntity<VideoTiktoModel.DataBeanX>> post = OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getVideoTwoComment);
            post.upJson(s1).execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>() {
                @Override
                public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {
                    BaseEntity<VideoTiktoModel.DataBeanX> body = response.body();
                    List<VideoTiktoModel.DataBeanX.DataBean> data = body.data.getData();
                    // Page 1 replaces the comment's reply list with the response. Later pages add
                    // to the existing list in place.
                    if (pageIndex == 1) {
                        //把请求出来的数据重新赋值给这个list集合，赋值二级评论集合
                        dataBeans.get(layoutPosition).setArticleCommentTwo(data);
                    } else {
                        List<VideoTiktoModel.DataBeanX.DataBean> allData = dataBeans.get(layoutPosition).getArticleCommentTwo();
                        allData.addAll(data);
                    }
                    boolean hasNextPage = body.data.isHasNextPage();//是否还有数据
                    // An empty page changes nothing, neither the page number nor the more flag, so
                    // the next tap asks for the same page again.
                    if (data.size() > 0) {
                        if (pageIndex == 1) {
                            commentSecondAdapter.setList(dataBeans.get(layoutPosition).getArticleCommentTwo());
                        } else {
                            commentSecondAdapter.addData(dataBeans.get(layoutPosition).getArticleCommentTwo());
                        }
                        // The page number and more flag are saved only after a non-empty page.
                        // notifyDataSetChanged then rebinds every row, rebuilding this row's reply
                        // adapter and footer from the updated bean.
                        dataBeans.get(layoutPosition).setPageIndex(pageIndex);
                        dataBeans.get(layoutPosition).setMore(hasNextPage);
                        notifyDataSetChanged();//刷新
                    }
                }
            });

        });

    }

}
