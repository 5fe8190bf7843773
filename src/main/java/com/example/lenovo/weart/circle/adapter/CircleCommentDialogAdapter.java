/*
 * Binds each top-level comment row of a comment dialog list: text, author badge, avatar, like and
 * reply counts, a horizontal strip of attached pictures, and a nested list of replies shown by
 * CircleCommentDialogSecondAdapter. Clicks on reply rows come back into this adapter. It opens the
 * login screen when no token is stored, or opens a user's home page, deletes a reply or toggles
 * its like through HTTP calls. Three static callback classes apply each server answer to the
 * shared model objects and views. The like callback acts on the commentBean field set at click
 * time, and the paging callback acts on the commentSecondAdapter field. Likes on replies only go
 * through once setJoinFlag(true) has been called.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.example.lenovo.weart.bean.CircleCommentListModel;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.EventNumModel;
import com.lzy.okgo.model.Response;

public class CircleCommentDialogAdapter extends BaseQuickAdapter<CircleCommentListModel.DataBeanX.DataBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Holds the reply adapter made for the most recently bound row that has replies, and each such
     * bind overwrites it. ReplyPageCallback adds fetched pages to whichever adapter this field
     * holds when the response arrives.
     */
    CircleCommentDialogSecondAdapter commentSecondAdapter;
    private SPUtils spUtilsInfo = SPUtils.getInstance("userInfo");
    /**
     * Set on every reply-row child click before the switch runs, so ReplyAgreeCallback updates
     * whichever reply was tapped last.
     */
    CircleCommentListModel.DataBeanX.DataBean commentBean;//点赞需要操作的评论对象
    Gson gson = new Gson();
    private CustomDialog delDialog;
    /**
     * One Intent is reused for the login and user-home launches; extras put on it earlier stay on
     * it, so a later launch also carries them.
     */
    private Intent intent = new Intent();

    public CircleCommentDialogAdapter() {
        super(R.layout.item_dialog_circle_comment_list);
        // These top-row child views are only registered here for the host's click listener;
        // reply-row clicks are handled inside convert instead.
        addChildClickViewIds(R.id.iv_more, R.id.iv_like_status, R.id.iv_head, R.id.iv_auth, R.id.tv_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CircleCommentListModel.DataBeanX.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_content_tv, dataBean.getContent());
        baseViewHolder.setText(R.id.tv_content, dataBean.getNickName());
        String identityTyp = dataBean.getIdentityType();
        ImageView iv_auth = (ImageView) baseViewHolder.getView(R.id.iv_auth);
        // Shows the badge for any identity string containing the digit 1, e.g. "1" or "21"; the
        // identity type must be non-null.
        if (identityTyp.contains("1")) {
            iv_auth.setVisibility(View.VISIBLE);
        } else {
            iv_auth.setVisibility(View.GONE);
        }
        ImageView iv_more = (ImageView) baseViewHolder.getView(R.id.iv_more);
        String uid = dataBean.getUserId();
        // The more menu appears only on the viewer's own comments, matched against the stored uid;
        // INVISIBLE keeps its layout space so neighbouring views don't shift.
        if (spUtilsInfo.getString("uid").equals(uid)) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.INVISIBLE);
        }
        Glide.with(getContext()).load(dataBean.getHeadPic()).placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) baseViewHolder.getView(R.id.iv_head));
        int like_num = dataBean.getAgreeCount();//评论点赞数量
        int comment_num = dataBean.getCommentCount();//评论回复数量
        baseViewHolder.setText(R.id.tv_like_num, like_num + "");
        baseViewHolder.setText(R.id.tv_comment, comment_num + "");
        ImageView iv_like_status = baseViewHolder.findView(R.id.iv_like_status);
        int status = dataBean.getIsAgree();
        // Only 0 and 1 set an icon; any other value leaves whatever icon the recycled view last
        // had.
        if (status == 1) {
            iv_like_status.setImageResource(R.mipmap.iv_like);
        } else if (status == 0) {
            iv_like_status.setImageResource(R.mipmap.iv_un_like);
        }
        // createTime is in seconds and is scaled to milliseconds with a long multiplier, e.g. 90
        // becomes 90000.
        baseViewHolder.setText(R.id.tv_time, TimeUtils.millis2String(dataBean.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));
        RecyclerView recyclerPic = baseViewHolder.findView(R.id.recycler_pic);
        recyclerPic.setNestedScrollingEnabled(false);//禁用滑动事件
        //横向布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPic.setLayoutManager(manager);
        String pics = dataBean.getPicUrl();
        if (!TextUtils.isEmpty(pics)) {
            recyclerPic.setVisibility(View.VISIBLE);
            //开始处理图片
            String[] pics2 = pics.split(",");
            List<String> datasPic = new ArrayList<>();
            for (int i = 0; i < pics2.length; i++) {
                datasPic.add(pics2[i]);
            }
            CircleCommentDialogPicAdapter commentPicAdapter = new CircleCommentDialogPicAdapter();
            recyclerPic.setAdapter(commentPicAdapter);
            commentPicAdapter.setList(datasPic);
            commentPicAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Tapping a thumbnail posts the whole URL list and the tapped index over EventBus
                // for a subscriber to show; the cast relies on getData returning an ArrayList.
                EventBus.getDefault().post(new CircleFragmentPicBean((ArrayList<String>) adapter.getData(), position));
            });
        } else {
            recyclerPic.setVisibility(View.GONE);
        }
        RecyclerView recyclerSecond = baseViewHolder.findView(R.id.recycler_second);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerSecond.getItemAnimator();
        // Change animations are off, so notifyItemChanged after a like redraws the reply in place
        // without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);//关闭条目刷新时的变更动画
        List<CircleCommentListModel.DataBeanX.DataBean> beans = dataBean.getArticleCommentTwo();
        // Replies are shown only when the list is non-null and non-empty; otherwise the nested
        // list is GONE.
        if (beans != null) {
            //如果是空，就不需要显示
            if (beans.size() > 0) {
                recyclerSecond.setVisibility(View.VISIBLE);
                commentSecondAdapter = new CircleCommentDialogSecondAdapter();
                recyclerSecond.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerSecond.setNestedScrollingEnabled(false);
                recyclerSecond.setAdapter(commentSecondAdapter);
                View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_bottom_guide, null);
                commentSecondAdapter.removeFooterView(bottomView);
                //如果二级评论大于2且还有未加载的，就需要添加尾部
                if (comment_num > 2) {
                    if (!dataBean.isMore()) {
                        if (comment_num != dataBean.getArticleCommentTwo().size()) {
                            commentSecondAdapter.addFooterView(bottomView);
                        }

                    }
                }
                commentSecondAdapter.setList(dataBean.getArticleCommentTwo());

                // Each reply click first records the tapped reply in commentBean, then reads the
                // stored token; an empty token sends the user to login in every branch.
                commentSecondAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    List<CircleCommentListModel.DataBeanX.DataBean> cBeanList =
                            (List<CircleCommentListModel.DataBeanX.DataBean>) adapter.getData();
                    commentBean = (CircleCommentListModel.DataBeanX.DataBean) adapter.getData().get(position);
                    String token = spUtilsInfo.getString("token");
                    switch (view.getId()) {
                        case R.id.iv_more:
                            if (TextUtils.isEmpty(token)) {
                                //未登陆
                                login();
                            } else {
                                // Returns early while a delete dialog is still showing, so a
                                // double tap doesn't open a second one.
                                if (delDialog != null) {
                                    if (delDialog.isShowing()) {
                                        return;
                                    }
                                }
                                View delView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del_comment, null);
                                delDialog = new CustomDialog(getContext(), delView, Gravity.CENTER);
                                delDialog.setCancelable(true);
                                delDialog.show();
                                // Position and commentId are captured when the dialog opens, so
                                // the request and the later removal use the reply tapped at that
                                // moment.
                                int deletePosition = position;
                                String commentId = ((CircleCommentListModel.DataBeanX.DataBean) (adapter.getData().get(deletePosition))).getCommentId();
                                TextView tv_del_cancel = delView.findViewById(R.id.tv_del_comment);
                                // Confirming dismisses the dialog and sends a DELETE with the id
                                // appended to the delComment path. The callback also gets the
                                // parent row's holder and reply list so it can update the count
                                // and the visibility.
                                tv_del_cancel.setOnClickListener(view2 -> {
                                    delDialog.dismiss();
                                    //发送请求删除该条评论
                                    OkGo.<String>delete(HttpApi.delComment + commentId)
                                            .execute(new ReplyDeleteCallback(this, adapter, deletePosition,
                                                    dataBean, baseViewHolder, recyclerSecond));
                                });
                            }
                            break;
                        case R.id.iv_auth:
                        case R.id.iv_head:
                        case R.id.tv_content:
                            if (TextUtils.isEmpty(token)) {
                                //未登陆
                                login();
                            } else {
                                intent.setClass(getContext(), UserHomePageActivity.class);
                                intent.putExtra("userId", cBeanList.get(position).getUserId());
                                ActivityUtils.startActivity(intent);
                            }
                            break;
                        case R.id.iv_like_status:
                            if (TextUtils.isEmpty(token)) {
                                //未登陆
                                login();
                            } else {
                                // Liking needs joinFlag, set through setJoinFlag; without it a
                                // toast asks the user to join the group and nothing is sent.
                                if (!joinFlag) {
                                    MyToastUtils.showCenter("您还未加入该小组，请先加入");
                                    return;
                                }
                                String commenttId = commentBean.getCommentId();
                                int isAgree = commentBean.getIsAgree();
                                Map<String, String> maps = new HashMap<>();
                                maps.put("commentId", commenttId);
                                // Sends the opposite of the current state. For an isAgree other than
                                // 0 or 1, no status is sent.
                                if (isAgree == 1) {
                                    maps.put("status", "0");
                                } else if (isAgree == 0) {
                                    maps.put("status", "1");
                                }
                                // isAgree is passed as it was before the request, so the callback
                                // knows which way to flip the state.
                                OkGo.<String>post(HttpApi.commentAgree)
                                        .upJson(gson.toJson(maps))
                                        .execute(new ReplyAgreeCallback(this, isAgree, adapter, position));
                            }
                            break;
                    }
                });
                // The footer was inflated during this bind, so this listener is attached to the
                // same view that may have been added above.
                TextView tv_more_click = bottomView.findViewById(R.id.tv_more_click);
                //加载下一页数据
                int finalPosition = baseViewHolder.getLayoutPosition();
                tv_more_click.setOnClickListener(view1 -> {
                    List<CircleCommentListModel.DataBeanX.DataBean> cBeanList = getData();
                    String dynamicTwoId = cBeanList.get(finalPosition).getCommentId();
                    // Requests the page after the one stored on the row, e.g. a stored pageIndex
                    // of 1 asks for page 2.
                    int page = cBeanList.get(finalPosition).getPageIndex() + 1;
                    Map<String, String> maps = new HashMap<>();
                    maps.put("oneCommentId", dynamicTwoId);
                    maps.put("pageNum", page + "");
                    maps.put("pageSize", ConstantsUtils.PAGESIZE);
                    OkGo.<BaseEntity<CircleCommentListModel.DataBeanX>>post(HttpApi.getTwoComment)
                            .upJson(gson.toJson(maps))
                            .execute(new ReplyPageCallback(this, page, cBeanList, finalPosition));


                });

            } else {
                recyclerSecond.setVisibility(View.GONE);
            }
        } else {
            recyclerSecond.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the login screen and tags the request with this class's simple name.
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Stays false until setJoinFlag is called, which blocks likes on replies.
     */
    private boolean joinFlag;

    public void setJoinFlag(boolean joinFlag) {
        this.joinFlag = joinFlag;
    }

    /**
     * Applies the server's answer to a like toggle on a reply row.
     */
    static class ReplyAgreeCallback extends JsonCallback<String> {
        final CircleCommentDialogAdapter outerAdapter;

        final int isAgree;
        final BaseQuickAdapter adapter;
        final int position;

        ReplyAgreeCallback(CircleCommentDialogAdapter outerAdapter, final int isAgree, final BaseQuickAdapter baseQuickAdapter, final int position) {
            super();
            this.outerAdapter = outerAdapter;
            this.isAgree = isAgree;
            this.adapter = baseQuickAdapter;
            this.position = position;
        }

        @Override
        public void onSuccess(final Response<String> response) {
            BaseModel baseModel = this.outerAdapter.gson.fromJson(response.body(), BaseModel.class);
            // On status 1 it flips commentBean using the pre-request isAgree: 1 becomes 0 with one
            // like fewer, 0 becomes 1 with one more, e.g. 4 likes becomes 5. Any other status
            // shows the server's message instead.
            if (baseModel.status == 1) {
                if (this.isAgree == 1) {
                    //从点赞状态变为未点赞
                    this.outerAdapter.commentBean.setIsAgree(0);
                    this.outerAdapter.commentBean.setAgreeCount(this.outerAdapter.commentBean.getAgreeCount() - 1);
                } else if (this.isAgree == 0) {
                    //从未点赞状态变为已点赞
                    this.outerAdapter.commentBean.setIsAgree(1);
                    this.outerAdapter.commentBean.setAgreeCount(outerAdapter.commentBean.getAgreeCount() + 1);
                }
                // Redraws only the tapped row in the reply adapter.
                this.adapter.notifyItemChanged(this.position);
            }
            else {
                MyToastUtils.showCenter(baseModel.msg);
            }
        }
    }

    /**
     * Applies the server's answer to deleting a reply.
     */
    static class ReplyDeleteCallback extends JsonCallback<String> {
        final CircleCommentDialogAdapter outerAdapter;


        final BaseQuickAdapter adapter;
        final int position;
        final CircleCommentListModel.DataBeanX.DataBean dataBean;

        final BaseViewHolder baseViewHolder;
        final RecyclerView recycler;

        ReplyDeleteCallback(CircleCommentDialogAdapter outerAdapter, final BaseQuickAdapter baseQuickAdapter, final int position, final CircleCommentListModel.DataBeanX.DataBean dataBean, final BaseViewHolder baseViewHolder, final RecyclerView recyclerView) {
            super();
            this.outerAdapter = outerAdapter;
            this.adapter = baseQuickAdapter;
            this.position = position;
            this.dataBean = dataBean;
            this.baseViewHolder = baseViewHolder;
            this.recycler = recyclerView;
        }

        @Override
        public void onSuccess(final Response<String> response) {
            BaseModel baseModel = this.outerAdapter.gson.fromJson(response.body(), BaseModel.class);
            if (baseModel.status == 1) {
                //删除成功,删除该评论，并更新评论数量
                this.adapter.removeAt(this.position);
                int commentCount = this.dataBean.getCommentCount();
                this.dataBean.setCommentCount(commentCount - 1);
                this.baseViewHolder.setText(R.id.tv_comment, this.dataBean.getCommentCount() + "");
                // Posts an empty EventNumModel for any subscriber tracking comment counts.
                EventBus.getDefault().post(new EventNumModel());
                MyToastUtils.showCenter("删除成功");
                //如果二级评论全部删除，默认收回
                if (this.adapter.getData().size() > 0) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so the reply list hides once its
                    // last reply is removed.
                    this.recycler.setVisibility(0);
                }
                else {
                    this.recycler.setVisibility(8);
                }
            }
            else {
                MyToastUtils.showCenter(baseModel.msg);
            }
        }
    }

    /**
     * Merges a fetched page of replies into the top-level row at layoutPosition.
     */
    static class ReplyPageCallback extends JsonCallback<BaseEntity<CircleCommentListModel.DataBeanX>> {
        final CircleCommentDialogAdapter outerAdapter;

        final int pageIndex;
        final List dataBeans;
        final int layoutPosition;

        ReplyPageCallback(CircleCommentDialogAdapter outerAdapter, final int pageIndex, final List list, final int layoutPosition) {
            super();
            this.outerAdapter = outerAdapter;
            this.pageIndex = pageIndex;
            this.dataBeans = list;
            this.layoutPosition = layoutPosition;
        }

        @Override
        public void onSuccess(final Response<BaseEntity<CircleCommentListModel.DataBeanX>> response) {
            BaseEntity<CircleCommentListModel.DataBeanX> baseEntity = response.body();
            List<CircleCommentListModel.DataBeanX.DataBean> data = baseEntity.data.getData();
            //如果是第一页数据，就直接设置，如果后续分页，先拼接然后更新
            if (this.pageIndex == 1) {
                ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).setArticleCommentTwo(data);
            }
            else {
                ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).getArticleCommentTwo().addAll(data);
            }
            boolean hasNextPage = baseEntity.data.isHasNextPage();
            // The adapter and the row's paging state change only when the page has items; an empty
            // page leaves pageIndex and isMore as they were.
            if (data.size() > 0) {
                if (this.pageIndex == 1) {
                    this.outerAdapter.commentSecondAdapter.setList(((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).getArticleCommentTwo());
                }
                else {
                    this.outerAdapter.commentSecondAdapter.addData(((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).getArticleCommentTwo());
                }
                ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).setPageIndex(this.pageIndex);
                ((CircleCommentListModel.DataBeanX.DataBean) this.dataBeans.get(this.layoutPosition)).setMore(!hasNextPage);
                this.outerAdapter.notifyDataSetChanged();
            }
        }
    }
}
