/*
 * Binds top-level comments, each with a nested list of reply comments driven by its own
 * ArticleCommentSecondAdapter. convert fills the author, content, counts, time, badge and like
 * icon. It then builds the nested adapter and wires two handlers: a delete dialog for reply menu
 * taps, and a "more" footer that pages further replies from the server into the parent item.
 * Server responses update the parent item's reply list and paging fields, then call
 * notifyDataSetChanged, so the next convert rebuilds the nested list from that state. The uid and
 * token used for ownership and login checks come from the "userInfo" preferences.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCommentFirstAdapter extends BaseQuickAdapter<VideoTiktoModel.DataBeanX.DataBean, BaseViewHolder>implements LoadMoreModule {
    Gson gson = new Gson();
    /**
     * Reassigned to getData() on every bind, so the click handlers index into the adapter's live
     * list rather than a copy made earlier.
     */
    private List<VideoTiktoModel.DataBeanX.DataBean> dataBeans = new ArrayList<>();
    /**
     * The "userInfo" preference file supplies "uid" for ownership checks and "token" for the
     * logged-in check.
     */
    private SPUtils spUtils = SPUtils.getInstance("userInfo");
    private Intent intent = new Intent();
    /**
     * Reinflated on every bind, so each row's footer is a fresh view tied to that row's nested
     * adapter.
     */
    private View footView;
    /**
     * Overwritten on every bind. Handlers that read this field at tap time get the adapter from
     * the most recent convert call, not necessarily their own row's.
     */
    private ArticleCommentSecondAdapter commentSecondAdapter;
    //确认删除
    CustomDialog delDialog;
    public ArticleCommentFirstAdapter() {
        super(R.layout.item_article_video_head);
        // Registering these ids routes taps on them to whatever OnItemChildClickListener the owner
        // sets. This adapter handles none of them itself.
        addChildClickViewIds(R.id.iv_like_status,R.id.iv_head,R.id.tv_job_name,R.id.iv_renzheng,R.id.tv_nickName,R.id.iv_menu);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VideoTiktoModel.DataBeanX.DataBean item) {
        dataBeans= getData();
        ImageView headView = helper.getView(R.id.iv_head);
        Glide.with(getContext()).load(item.getHeadPic())
                .placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headView);
        helper.setText(R.id.tv_nickName, item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView ivMenu = helper.getView(R.id.iv_menu);
        String uId=spUtils.getString("uid");
        String userId=item.getUserId();
        // The menu appears only when the stored uid matches the comment author. INVISIBLE rather
        // than GONE keeps the row layout stable.
        if (uId.equals(userId)){
            ivMenu.setVisibility(View.VISIBLE);
        }else {
            ivMenu.setVisibility(View.INVISIBLE);
        }

        int like_num = item.getAgreeCount();
        int comment_num = item.getCommentCount();
        helper.setText(R.id.tv_like_num, like_num+"");
        helper.setText(R.id.tv_comment_num, comment_num+"");

        long createTime=item.getCreateTime()*1000L;
        String time = TimeUtils.millis2String(createTime, ConstantsUtils.MM_DD_HH);
        helper.setText(R.id.tv_time, time);

        String identityType = item.getIdentityType();
        ImageView ivRenzheng = helper.findView(R.id.iv_renzheng);
        // An identity type of "1" shows the certification badge; any other value hides it.
        if (identityType .equals("1")){
            ivRenzheng.setVisibility(View.VISIBLE);
        }else {
            ivRenzheng.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_like_num, like_num + "");
        helper.setText(R.id.tv_job_name, item.getJobName());

        ImageView ivLikeStatus = helper.findView(R.id.iv_like_status);
        int agreeState = item.getIsAgree();
        // Only 1 and 0 change the icon. Any other value leaves whatever image the recycled view
        // last had.
        if (agreeState == 1) {
            ivLikeStatus.setImageResource(R.mipmap.iv_like);
        } else if (agreeState == 0) {
            ivLikeStatus.setImageResource(R.mipmap.iv_un_like);
        }

        RecyclerView recyclerView = helper.findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabling nested scrolling lets the outer list handle all scrolling while the reply list
        // lays out at full height.
        recyclerView.setNestedScrollingEnabled(false);
        // The layout position is captured at bind time and later used to find this comment in
        // dataBeans when "more" is tapped.
        int index = helper.getLayoutPosition();

        // Each bind creates a new nested adapter, so a row's replies never share an adapter with
        // another row.
        commentSecondAdapter = new ArticleCommentSecondAdapter();
        recyclerView.setAdapter(commentSecondAdapter);
        // A reply menu tap first requires a token and goes to login without one. Otherwise it
        // opens a delete confirmation for the reply at the tapped position.
        commentSecondAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId()==R.id.iv_menu){
                if (TextUtils.isEmpty(spUtils.getString("token"))){
                  login();
                }else{
                    if(delDialog != null && delDialog.isShowing()){
                        return;
                    }else{
                        View delView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del_comment,null);
                        delDialog= new CustomDialog(getContext(),delView, Gravity.CENTER);
                        delDialog.setCancelable(true);
                        delDialog.show();
                        VideoTiktoModel.DataBeanX.DataBean dataBean = (VideoTiktoModel.DataBeanX.DataBean) adapter1.getData().get(position);
                        String commentId=dataBean.getCommentId();
                        TextView tvDel = delView.findViewById(R.id.tv_del_comment);
                        tvDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                delDialog.dismiss();
                                String url = HttpApi.delComment + commentId;
                                // A DELETE to delComment plus the reply id. Status 1 removes the
                                // reply from the nested adapter at the position captured at tap
                                // time; any other status shows the server message.
                                OkGo.<String>delete(url).execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String body = response.body();
                                        BaseModel baseModel = gson.fromJson(body,BaseModel.class);
                                        if (baseModel.status==1){
                                            adapter1.removeAt(position);
                                            MyToastUtils.showCenter("删除成功");
                                        }else {
                                            MyToastUtils.showCenter(baseModel.msg);
                                        }
                                    }
                                });
                            }
                        });

                    }

                }
            }
        });
        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_bottom_guide,null);
        commentSecondAdapter.removeFooterView(footView);
        boolean more = item.isMore();
        // The footer appears only when there are more than two replies, the item's more flag is
        // set, and not all replies are loaded yet. For example, 5 replies with 2 loaded and more
        // true shows it, while 2 replies never does.
        if (comment_num>2&&more&&comment_num!=item.getArticleCommentTwo().size()){
            commentSecondAdapter.addFooterView(footView);
        }

        commentSecondAdapter.setList(item.getArticleCommentTwo());
        // setList replaces the nested rows with the item's current replies, and setCommentCount
        // hands over the total count.
        commentSecondAdapter.setCommentCount(comment_num);

        TextView tvMoreClick = footView.findViewById(R.id.tv_more_click);

        tvMoreClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentId = dataBeans.get(index).getCommentId();
                // Requests the page after the one last stored on the item, so a first tap with
                // pageIndex 0 asks for page 1. The body is JSON with oneCommentId, pageNum and
                // pageSize.
                int pageIndex = dataBeans.get(index).getPageIndex()+1;
                Map<String, String> params = new HashMap<>();
                params.put("oneCommentId", commentId);
                params.put("pageNum", pageIndex + "");
                params.put("pageSize", ConstantsUtils.PAGESIZE);

                OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getTwoComment)
                        .upJson(gson.toJson(params))
                        .execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>() {
                            @Override
                            public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {
                                BaseEntity<VideoTiktoModel.DataBeanX> body = response.body();
                                List<VideoTiktoModel.DataBeanX.DataBean> dataBeans1 = body.data.getData();
                                // Page 1 replaces the parent's reply list, and later pages append
                                // to it, so the parent item always holds every reply loaded so
                                // far.
                                if (pageIndex==1){
                                    dataBeans.get(index).setArticleCommentTwo(dataBeans1);
                                }else{
                                    dataBeans.get(index).getArticleCommentTwo().addAll(dataBeans1);
                                }

                                boolean hasNextPage= body.data.isHasNextPage();
                                // Only a non-empty page advances pageIndex and updates the more
                                // flag from hasNextPage; an empty page leaves both unchanged, so
                                // the next tap requests the same page again. notifyDataSetChanged
                                // then rebinds every row, and convert rebuilds each nested list
                                // from the updated parent items.
                                if (dataBeans1.size()>0){
                                    if (pageIndex==1){
                                        commentSecondAdapter.setList(dataBeans.get(index).getArticleCommentTwo());
                                    }else{
                                        commentSecondAdapter.addData(dataBeans.get(index).getArticleCommentTwo());
                                    }
                                    dataBeans.get(index).setPageIndex(pageIndex);
                                    dataBeans.get(index).setMore(hasNextPage);
                                    notifyDataSetChanged();
                                }

                            }
                        });
            }
        });
    }


    /**
     * Reuses the shared intent to open LoginActivity, passing this adapter's simple class name as
     * the "tag" extra.
     */
    private void  login(){
        intent.setClass(getContext(),LoginActivity.class);
        intent.putExtra("tag",getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }
}
