/*
 * Shows the members of one circle, picked by the cuId intent extra, as a paged list with a header
 * for the special members the server returns. request builds one JSON body from the keyword, the
 * page number and the special-member ids from the last reply. It posts that body, and on page 1 it
 * rebuilds the header: the member of type 1 fills the single highlighted row and the rest go to
 * the nested header list. Follow buttons in the single row, the header list and the paged list
 * each confirm before unfollowing and post to the same follow endpoint. On success they map the
 * old status to the new one locally. statusSingle and userIdHead tie header-list updates back to
 * the single row.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleFriendModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.CircleFriendAdapter;
import com.example.lenovo.weart.circle.adapter.CircleFriendTwoAdapter;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//圈友
public class CircleFriendActivity extends BaseKeyboardActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Paged member list; headView is attached to it as a header on every page-1 load.
     */
    CircleFriendAdapter circleFriendAdapter;
    /**
     * Search keyword sent as keyword; null until the user searches or clears, the trimmed text
     * after a search and empty after a clear.
     */
    private String sendStr;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_del_et)
    ImageView ivDelEt;

    /**
     * Header layout inflated once in initHeadView and reattached on each page-1 reply; it holds
     * the single highlighted member row and the nested special-member list.
     */
    View headView;
    private RecyclerView recyclerHead;
    ImageView ivCircleHead;
    TextView tvName;
    ImageView ivAuth;
    TextView tvFollow;
    /**
     * Adapter for special members whose type is not 1; its items are new SpecialUsersBean objects
     * built in request, not the reply's own objects.
     */
    CircleFriendTwoAdapter circleFriendTwoAdapter;
    /**
     * Row of the single type-1 member; it and its two divider views are shown only when the first
     * special member has type 1.
     */
    RelativeLayout relativeLayout;
    /**
     * Follow status of the single header member, kept in step by statusChange; the follow button
     * reads it at click time, not the value seen when the row was bound.
     */
    int statusSingle;
    CancelDialog cancelDialog;
    View view, view2;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    private String cuId;
    /**
     * One Intent reused for every profile jump; setClass and the userId extra are overwritten
     * before each startActivity.
     */
    Intent intent;
    /**
     * User id of the single header member, compared in followHeadList so that a change made in the
     * header list also restyles the single row.
     */
    String userIdHead;

    /**
     * Request body shared by every call to request; each key is put again on every call, so no
     * value from an earlier request survives.
     */
    private Map<String, Object> map = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * One-based page number; load-more increments it before requesting and onError steps it back.
     */
    int pageIndex = 1;

    /**
     * User ids of all special members from the last page-1 reply, sent back as specialUserIds on
     * non-search requests.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_friend;
    }

    @Override
    protected void initView() {

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        // Circle id that every member request sends as cuId.
        cuId = getIntent().getStringExtra("cuId");
        cancelDialog = new CancelDialog(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        circleFriendAdapter = new CircleFriendAdapter();
        recycler.setAdapter(circleFriendAdapter);
        intent = new Intent();
        initKey();
        // The header and both adapters' click listeners are set up here, so request always has a
        // headView to attach.
        initHeadView();
        // Clearing sets sendStr to an empty string and reloads from page 1 while still sending the
        // special-user ids.
        ivDelEt.setOnClickListener(view -> {
            etTitle.setText("");
            sendStr = etTitle.getText().toString();
            pageIndex = 1;
            request(0);
        });
    }

    private void initHeadView() {
        // Inflated without a parent so the adapter can add it as a header view.
        headView = LayoutInflater.from(this).inflate(R.layout.view_head_circle_friend, null);
        //头部
        recyclerHead = headView.findViewById(R.id.recycler_head);
        recyclerHead.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the header list moves with the outer list instead of
        // scrolling on its own.
        recyclerHead.setNestedScrollingEnabled(false);
        ivCircleHead = headView.findViewById(R.id.iv_circle_head);
        tvName = headView.findViewById(R.id.tv_name);
        ivAuth = headView.findViewById(R.id.iv_auth);
        tvFollow = headView.findViewById(R.id.tv_guanzhu);
        relativeLayout = headView.findViewById(R.id.rl);
        view = headView.findViewById(R.id.view);
        view2 = headView.findViewById(R.id.view2);
        //头部特殊圈友列表
        circleFriendTwoAdapter = new CircleFriendTwoAdapter();
        recyclerHead.setAdapter(circleFriendTwoAdapter);

        // Child clicks (the row's follow button) pass the adapter's live data list and the
        // position, so follow can change that exact item in place.
        circleFriendAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            List<CircleFriendModel.DataBeanX.PageUsersBean.DataBean> datas =
                    (List<CircleFriendModel.DataBeanX.PageUsersBean.DataBean>) adapter.getData();
            String userId = datas.get(position).getUserId();
            int status = datas.get(position).getStatus();
            comeUp(userId, datas.get(position).getNickName(), status, position, datas);
        });
        // Tapping a row opens that member's profile; an empty user id does nothing.
        circleFriendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = ((CircleFriendModel.DataBeanX.PageUsersBean.DataBean) adapter.getData().get(position)).getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    intent.setClass(CircleFriendActivity.this, UserHomePageActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
        // Same follow flow for the header list, passing its live data so followHeadList can update
        // every entry with the matching id.
        circleFriendTwoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<CircleFriendModel.DataBeanX.SpecialUsersBean> datas =
                    (List<CircleFriendModel.DataBeanX.SpecialUsersBean>) adapter.getData();
            String userId = datas.get(position).getUserId();
            int status = datas.get(position).getStatus();
            comeUpHeadList(userId, datas.get(position).getNickName(), status, position, datas);
        });

        circleFriendTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = ((CircleFriendModel.DataBeanX.SpecialUsersBean) adapter.getData().get(position)).getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    intent.setClass(CircleFriendActivity.this, UserHomePageActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });

    }


    private void initKey() {

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field holds text.
                if (editable.toString().length() > 0) {
                    ivDelEt.setVisibility(View.VISIBLE);
                } else {
                    ivDelEt.setVisibility(View.GONE);
                }
            }
        });

        // Only the keyboard's search action starts a search; returning false leaves the event to
        // the default handling as well.
        etTitle.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search restarts at page 1 and passes 1, which sends an empty specialUserIds
                // list instead of the stored ids.
                sendStr = etTitle.getText().toString().trim();
                KeyboardUtils.hideSoftInput(etTitle);
                etTitle.clearFocus();
                pageIndex = 1;
                request(1);
            }
            return false;
        });
        //上拉加载更多
        circleFriendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load-more advances the page first; if the request fails, onError steps it back so
            // the next try asks for the same page.
            pageIndex++;
            request(0);
        });
    }

    @Override
    protected void initData() {
        // First load: sendStr has not been set and list is empty, so the body carries a null
        // keyword and no special ids.
        request(0);
    }

    /**
     * isFirst picks what goes into specialUserIds: 0 sends the ids stored from the last page-1
     * reply, and any other value sends an empty list. On success page 1 replaces the list and
     * rebuilds the header, later pages append, and the load-more state then follows hasNextPage.
     */
    private void request(int isFirst) {

        map.put("cuId", cuId);
        map.put("keyword", sendStr);
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        if (isFirst == 0) {
            map.put("specialUserIds", list);
        } else {
            map.put("specialUserIds", new ArrayList<>());
        }

        // The shared map is serialized with Gson and posted as the JSON body; the callback is
        // bound to this activity.
        OkGo.<BaseEntity<CircleFriendModel.DataBeanX>>post(HttpApi.circlePerson).upJson(gson.toJson(map)).execute(new JsonCallback<BaseEntity<CircleFriendModel.DataBeanX>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<CircleFriendModel.DataBeanX>> response) {

                if (response.body() != null) {

                    CircleFriendModel.DataBeanX dataBeanX = response.body().data;
                    List<CircleFriendModel.DataBeanX.SpecialUsersBean> specialUsers = dataBeanX.getSpecialUsers();

                    //全部圈友
                    CircleFriendModel.DataBeanX.PageUsersBean pageUsers = dataBeanX.getPageUsers();
                    List<CircleFriendModel.DataBeanX.PageUsersBean.DataBean> data = pageUsers.getData();
                    // Page 1 covers the first load, a search and a clear, and each of them
                    // replaces the list rather than appending to it.
                    if (pageIndex == 1) {
                        circleFriendAdapter.setList(data);
                        // Removing before adding keeps a single copy of headView however many
                        // times page 1 loads.
                        circleFriendAdapter.removeHeaderView(headView);
                        circleFriendAdapter.addHeaderView(headView);
                        if (specialUsers.size() > 0) {
                            circleFriendAdapter.removeEmptyView();
                            // Only the first special member's type decides whether the single row
                            // is visible; the loop below fills the row from whichever member has
                            // type 1.
                            int type = specialUsers.get(0).getType();
                            if (type == 1) {
                                relativeLayout.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.VISIBLE);

                            } else {
                                relativeLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                view2.setVisibility(View.GONE);
                            }
                        } else {
                            relativeLayout.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                            // The empty-result view is set only when page 1 brings neither special
                            // members nor regular members.
                            if (data.size() == 0) {
                                circleFriendAdapter.setEmptyView(getEmptyDataView());
                            }
                        }

                        // temp collects the special members not of type 1; list is replaced so the
                        // ids sent next time match this reply.
                        List<CircleFriendModel.DataBeanX.SpecialUsersBean> temp = new ArrayList<>();
                        list = new ArrayList<>();
                        for (int i = 0; i < specialUsers.size(); i++) {
                            //特殊圈友类型 1：单个
                            list.add(specialUsers.get(i).getUserId());
                            int type = specialUsers.get(i).getType();
                            String identityType = specialUsers.get(i).getIdentityType();
                            String headPic = specialUsers.get(i).getHeadPic();
                            String nickName = specialUsers.get(i).getNickName();
                            int status = specialUsers.get(i).getStatus();
                            String userId = specialUsers.get(i).getUserId();
                            if (type == 1) {
                                // If several members have type 1, each one rebinds the row, so the
                                // last of them is what shows.
                                statusSingle = specialUsers.get(i).getStatus();
                                userIdHead = specialUsers.get(i).getUserId();

                                // The listener captures this iteration's userId, so the row opens
                                // that member's profile.
                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!TextUtils.isEmpty(userId)) {
                                            intent.setClass(CircleFriendActivity.this, UserHomePageActivity.class);
                                            intent.putExtra("userId", userId);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                tvName.setText(nickName);
                                // Center crop and then circle crop give a round avatar; the
                                // default head image shows while it loads.
                                RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));
                                Glide.with(CircleFriendActivity.this).asBitmap().load(headPic).
                                        centerCrop().placeholder(R.mipmap.iv_head_defult).
                                        apply(options).into(ivCircleHead);
                                statusChange(status);
                                // The auth badge shows when identityType contains the character 1
                                // anywhere in the string.
                                ivAuth.setVisibility(identityType.contains("1") ? View.VISIBLE : View.GONE);
                                // Statuses 3 and 4 follow at once with request status 1; any other
                                // status asks for confirmation and then sends 0 to unfollow.
                                // Because statusSingle is read at click time, the next tap after a
                                // successful follow takes the other branch.
                                tvFollow.setOnClickListener(view -> {
                                    if (statusSingle == 3 || statusSingle == 4) {
                                        follow(userId, statusSingle, 1, specialUsers);
                                    } else {
                                        cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + nickName + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                cancelDialog.dismiss();
                                                follow(userId, statusSingle, 0, specialUsers);
                                            }

                                            @Override
                                            public void onNegtiveClick() {
                                                cancelDialog.dismiss();
                                            }
                                        }).show();

                                    }
                                });

                            } else {
                                // A new bean is built from the extracted fields, so edits to
                                // header-list items leave the objects in specialUsers untouched.
                                CircleFriendModel.DataBeanX.SpecialUsersBean specialUsersBean = new CircleFriendModel.DataBeanX.SpecialUsersBean(headPic, identityType, nickName, status, type, userId);
                                temp.add(specialUsersBean);
                            }

                        }
                        circleFriendTwoAdapter.setList(temp);
                    } else {
                        // Later pages append without touching the header.
                        circleFriendAdapter.addData(data);
                    }
                    // Example: page 1 with 4 members and no next page turns load-more off, so no
                    // end footer shows; page 1 with 10 members, or any later page, with no next
                    // page calls loadMoreEnd instead.
                    if (!pageUsers.isHasNextPage()) {
                        if (pageIndex == 1 && data.size() <= 5) {
                            circleFriendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        } else {
                            circleFriendAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // More pages remain, so the loading state ends and the next scroll to the
                        // bottom can trigger load-more again.
                        circleFriendAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }

            }

            @Override
            public void onError(Response<BaseEntity<CircleFriendModel.DataBeanX>> response) {
                super.onError(response);
                // Only a failed load-more is rolled back; a failed page-1 load leaves pageIndex at
                // 1 and changes no list.
                if (pageIndex > 1) {
                    pageIndex--;
                    circleFriendAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    final View getEmptyDataView() {
        // Inflated against recycler without attaching it, so the layout params come from the list;
        // the text replaces the layout's own title.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tv_no_title = notDataView.findViewById(R.id.tv_no_title);
        tv_no_title.setText("没有符合条件的结果");
        return notDataView;
    }


    /**
     * Stores the status in statusSingle and restyles the single row's follow button: 1 and 2 get
     * the grey style, 3 and 4 the dark style with white text, and 5 hides the button. Any other
     * value leaves the button as it was.
     */
    final void statusChange(int status) {
        statusSingle = status;
        if (status == 2) {//关注
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#c2c2c2"));
        } else if (status == 1) {//相互关注
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tvFollow.setText("互相关注");
            tvFollow.setTextColor(Color.parseColor("#c2c2c2"));
        } else if (status == 4) {//关注他
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tvFollow.setText("关注");
            tvFollow.setTextColor(Color.WHITE);
        } else if (status == 3) {//回关
            // Status 3 gets the same label and look as 4; the second setTextColor leaves the text
            // white.
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tvFollow.setText("关注");
            tvFollow.setTextColor(Color.parseColor("#c2c2c2"));
            tvFollow.setTextColor(Color.WHITE);
        } else if(status==5){
            tvFollow.setVisibility(View.GONE);
        }
    }

    //头部单个圈友
    final void follow(String userid, int cusStatus, int status, List<CircleFriendModel.DataBeanX.SpecialUsersBean> datas) {

        // This local map shadows the field, so this request leaves the paging body untouched;
        // status is 1 to follow and 0 to unfollow.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("status", status + "");
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map)).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is parsed as a BaseModel; its status 1 means success, and its msg is
                // shown either way.
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                List<CircleFriendModel.DataBeanX.SpecialUsersBean> data = circleFriendTwoAdapter.getData();
                // On success the old status maps to the new one: 1 becomes 3, 2 becomes 4, 3
                // becomes 1, 4 becomes 2. Example: status 4 (not following) sends 1, and the row
                // then shows status 2, 已关注.
                if (baseModel.status == 1) {
                    for (int i = 0; i < data.size(); i++) {
                        // A header-list entry with the same id gets the new status, and the header
                        // list is redrawn.
                        if (data.get(i).getUserId().equals(userid)) {
                            if (cusStatus == 1) {
                                data.get(i).setStatus(3);
                                statusSingle = 3;
                                statusChange(3);
                            } else if (cusStatus == 2) {
                                data.get(i).setStatus(4);
                                statusSingle = 4;
                                statusChange(4);
                            } else if (cusStatus == 3) {
                                data.get(i).setStatus(1);
                                statusSingle = 1;
                                statusChange(1);
                            } else if (cusStatus == 4) {
                                data.get(i).setStatus(2);
                                statusSingle = 2;
                                statusChange(2);
                            }
                            circleFriendTwoAdapter.notifyDataSetChanged();
                        } else {
                            // Every entry that does not match applies the same mapping to the
                            // single row and to the specialUsers beans, so repeating it once per
                            // entry gives the same result.
                            if (cusStatus == 1) {
                                statusSingle = 3;
                                statusChange(3);
                                setSpecialStatus(datas, userid, 3);
                            } else if (cusStatus == 2) {//取消关注
                                statusSingle = 4;
                                statusChange(4);
                                setSpecialStatus(datas, userid, 4);
                            } else if (cusStatus == 3) {//回关
                                statusSingle = 1;
                                statusChange(1);
                                setSpecialStatus(datas, userid, 1);
                            } else if (cusStatus == 4) {
                                statusSingle = 2;
                                statusChange(2);
                                setSpecialStatus(datas, userid, 2);
                            }
                        }
                    }
                    if (data.isEmpty()) {
                        // With an empty header list the loop never runs, so the same mapping is
                        // applied here; a status outside 1 to 4 is kept as it is.
                        int next = cusStatus == 1 ? 3 : cusStatus == 2 ? 4 : cusStatus == 3 ? 1 : cusStatus == 4 ? 2 : cusStatus;
                        statusChange(next);
                        setSpecialStatus(datas, userid, next);
                    }
                }
                MyToastUtils.showCenter(baseModel.msg);
            }
        });
    }

    private void setSpecialStatus(List<CircleFriendModel.DataBeanX.SpecialUsersBean> datas, String userId, int status) {
        // Sets the status on every bean in the passed list with this id; userId must not be null,
        // since equals is called on it.
        for (CircleFriendModel.DataBeanX.SpecialUsersBean bean : datas) {
            if (userId.equals(bean.getUserId())) {
                bean.setStatus(status);
            }
        }
    }

    /**
     * Posts follow (1) or unfollow (0) for a header-list member, then on success sets the mapped
     * status on every entry in datas, the adapter's own list, that has that id.
     */
    private void followHeadList(String userid, int cusStatus, int status, int position, List<CircleFriendModel.DataBeanX.SpecialUsersBean> datas) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("status", status + "");
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map)).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    for (int i = 0; i < datas.size(); i++) {
                        String id = datas.get(i).getUserId();
                        if (userid.equals(id)) {
                            if (cusStatus == 1) {
                                datas.get(i).setStatus(3);
                            } else if (cusStatus == 2) {//取消关注
                                datas.get(i).setStatus(4);
                            } else if (cusStatus == 3) {//回关
                                datas.get(i).setStatus(1);
                            } else if (cusStatus == 4) {
                                datas.get(i).setStatus(2);
                            }
                        }
                    }
                    // If the same user is also the single highlighted member, that row's button is
                    // restyled to match.
                    if (userid.equals(userIdHead)) {
                        if (cusStatus == 1) {
                            statusChange(3);
                        } else if (cusStatus == 2) {//取消关注
                            statusChange(4);
                        } else if (cusStatus == 3) {//回关
                            statusChange(1);
                        } else if (cusStatus == 4) {
                            statusChange(2);
                        }
                    }
                    // Redraws the whole header list, since more than one entry may have changed.
                    circleFriendTwoAdapter.notifyDataSetChanged();
                }
                MyToastUtils.showCenter(baseModel.msg);
            }
        });
    }

    //头部
    private void comeUpHeadList(String userid, String name, int status, int position, List<CircleFriendModel.DataBeanX.SpecialUsersBean> datas) {

        // Statuses 3 and 4 mean the viewer is not following, so the tap follows at once; any other
        // status asks for confirmation first and then unfollows.
        if (status == 3 || status == 4) {//回关
            followHeadList(userid, status, 1, position, datas);
        } else {
            // The shared cancelDialog is reconfigured on every use, so its title and listener
            // always belong to the latest tap.
            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + name + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    cancelDialog.dismiss();
                    followHeadList(userid, status, 0, position, datas);
                }

                @Override
                public void onNegtiveClick() {
                    cancelDialog.dismiss();
                }
            }).show();
        }
    }

    //圈友
    private void comeUp(String userid, String name, int status, int position, List<CircleFriendModel.DataBeanX.PageUsersBean.DataBean> datas) {

        // Same decision as comeUpHeadList but for the paged list, calling the five-argument
        // follow, which edits one item by position.
        if (status == 3 || status == 4) {//回关

            follow(userid, status, 1, position, datas);
        } else {
            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + name + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    cancelDialog.dismiss();
                    follow(userid, status, 0, position, datas);
                }

                @Override
                public void onNegtiveClick() {
                    cancelDialog.dismiss();
                }
            }).show();
        }
    }

    //圈友列表
    private void follow(String userid, int cusStatus, int status, int position, List<CircleFriendModel.DataBeanX.PageUsersBean.DataBean> datas) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("status", status + "");
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map)).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                // On success only the item at position changes, using the same mapping of 1 to 3,
                // 2 to 4, 3 to 1 and 4 to 2; the whole list is then redrawn.
                if (baseModel.status == 1) {
                    if (cusStatus == 1) {
                        datas.get(position).setStatus(3);
                    } else if (cusStatus == 2) {//取消关注
                        datas.get(position).setStatus(4);
                    } else if (cusStatus == 3) {//回关
                        datas.get(position).setStatus(1);
                    } else if (cusStatus == 4) {
                        datas.get(position).setStatus(2);
                    }

                    circleFriendAdapter.notifyDataSetChanged();
                }
                MyToastUtils.showCenter(baseModel.msg);
            }
        });
    }


    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        // The back icon closes the screen.
        finish();
    }
}
