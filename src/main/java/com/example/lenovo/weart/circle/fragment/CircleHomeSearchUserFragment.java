/*
 * Shows user search results for the keyword carried by CircleEtBean events, in a paged list where
 * each row can be followed or unfollowed. Each event stores the keyword and calls refresh, which
 * resets pageIndex to 1 and calls requestData. Scrolling to the end calls loadMore, which advances
 * pageIndex and reuses requestData, and a failed later page steps pageIndex back. A row's child
 * click calls follow, whose success callback changes that row's status in dataBeanList, which at
 * that point holds the adapter's own list, and then redraws. A row click opens
 * UserHomePageActivity with that user's id, and the EventBus registration made in initView is
 * removed in onDestroy.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleUserModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.CircleHomeSearchUserAdapter;
import com.example.lenovo.weart.eventbean.CircleEtBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHomeSearchUserFragment extends BaseImmersionFragment {

    /**
     * Assigned by the generated binding when the layout is bound, and set back to null on unbind.
     */
    @BindView(R.id.recycler_user)
    RecyclerView recycerUser;


    private CircleHomeSearchUserAdapter userAdapter;

    public static Fragment getInstance(String title) {
        CircleHomeSearchUserFragment userFragment = new CircleHomeSearchUserFragment();

        return userFragment;
    }

    /**
     * The adapter is built here, so it already exists when initView attaches it to the
     * RecyclerView.
     */
    public CircleHomeSearchUserFragment() {
        userAdapter = new CircleHomeSearchUserAdapter();
    }

    /**
     * One Intent is reused for every row click; only its target class and the userId extra are set
     * each time.
     */
    private Intent intent;

    /**
     * Page numbers start at 1: refresh resets this, loadMore raises it, and onError lowers it
     * again after a failed later page.
     */
    private int pageIndex = 1;

    private Gson gson = new Gson();

    /**
     * Body of every list request; the same three keys are overwritten on each call, so no value
     * from an earlier search is left behind.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Reassigned to adapter.getData() on each click, so the follow callback writes the new status
     * into the list the adapter actually draws.
     */
    private List<CircleUserModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();

    private CancelDialog cancelDialog;

    @Override
    protected void initView() {
        intent = new Intent();
        // Search events reach getEtStr on the main thread until onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);
        cancelDialog = new CancelDialog(getContext());

        recycerUser.setLayoutManager(new LinearLayoutManager(getContext()));
        recycerUser.setAdapter(userAdapter);

        userAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is read again on each click, so position indexes the rows as they are
                // now, after any appends from load-more.
                dataBeanList = adapter.getData();

                String userId = dataBeanList.get(position).getUserId();
                String nickName = dataBeanList.get(position).getNickName();

                int status = dataBeanList.get(position).getStatus();

                // Status 3 or 4 sends 1 at once; any other status sends 0, but only after the user
                // confirms in the dialog.
                if (status == 3 || status == 4) {
                    follow(userId, status,1, position);
                } else {

                    cancelDialog.setSingle(false).setPositive("确定").setNegtive("取消")
                            .setTitle("确定不再关注"+nickName+"吗？")
                            .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    cancelDialog.dismiss();

                                    follow(userId, status,0, position);

                                }

                                @Override
                                public void onNegtiveClick() {
                                    cancelDialog.dismiss();
                                }
                            }).show();
                }


            }
        });

        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dataBeanList = (List<CircleUserModel.DataBeanX.DataBean>) adapter.getData();

                intent.setClass(getContext(), UserHomePageActivity.class);
                intent.putExtra("userId", dataBeanList.get(position).getUserId());
                startActivity(intent);
            }
        });


    }

    /**
     * Posts userId with newStatus; the old status is used only in the callback to pick the local
     * change, for example status 3 sends 1 and on success the row becomes 1, while status 2 sends
     * 0 and the row becomes 4.
     */
    private void follow(String userId,int status, int newStatus, int position) {

        // A local map, so the keyword and page keys in the list-request field are neither sent
        // here nor overwritten.
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("userId", userId);
        hashMap.put("status", "" + newStatus);

        OkGo.<BaseModel>post(HttpApi.concren)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseModel>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel model = response.body();

                        // The row changes only when the reply's status is 1, but the server
                        // message is shown in every case.
                        if (model.status == 1) {

                            if(status==1){
                                dataBeanList.get(position).setStatus(3);
                            }else if(status==2){
                                dataBeanList.get(position).setStatus(4);
                            }else if(status==3){
                                dataBeanList.get(position).setStatus(1);
                            }else if(status==4){
                                dataBeanList.get(position).setStatus(2);
                            }

                            userAdapter.notifyDataSetChanged();


                        }

                        MyToastUtils.showCenter(model.msg);


                    }
                });


    }


    private String etStr;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEtStr(CircleEtBean stringEvent) {

        etStr = stringEvent.sendStr;

        refresh();

    }


    private void refresh() {

        // Load-more is turned off while page 1 loads again, so the old list's end cannot trigger a
        // request for the next page.
        userAdapter.getLoadMoreModule().setEnableLoadMore(false);

        pageIndex = 1;

        requestData();
    }

    private void requestData() {

        hashMap.put("keyword", etStr);
        hashMap.put("pageNum", pageIndex + "");
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);


        OkGo.<BaseEntity<CircleUserModel.DataBeanX>>post(HttpApi.circleUser)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleUserModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleUserModel.DataBeanX>> response) {

                        CircleUserModel.DataBeanX responseDataBeanX = response.body().data;//响应 Data 下一层

                        boolean hasNextPage = responseDataBeanX.isHasNextPage();

                        // This local list hides the field of the same name; search results never
                        // replace the field.
                        List<CircleUserModel.DataBeanX.DataBean> dataBeanList = responseDataBeanX.getData();//响应 列表 数据


                        if (response.body() != null && response.body().data != null) {


                            // Page 1 replaces the whole list and shows the empty view when it has
                            // no rows; later pages are appended.
                            if (pageIndex == 1) {
                                userAdapter.setList(dataBeanList);

                                if (dataBeanList.size() == 0) {
                                    userAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                userAdapter.addData(dataBeanList);
                            }


                            // Example: page 1 with 3 rows and no next page turns load-more off, so
                            // no footer is shown; page 2 with no next page calls loadMoreEnd
                            // instead.
                            if (!hasNextPage) {

                                if (pageIndex == 1 && dataBeanList.size() <= 5) {

                                    userAdapter.getLoadMoreModule().setEnableLoadMore(false);

                                } else {
                                    userAdapter.getLoadMoreModule().loadMoreEnd();
                                }

                            } else {
                                userAdapter.getLoadMoreModule().loadMoreComplete();
                            }

                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleUserModel.DataBeanX>> response) {
                        super.onError(response);
                        // Example: if page 3 fails, pageIndex goes back to 2, so the next loadMore
                        // asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                            userAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }


                });

    }


    private View getEmptyDataView() {
        // The RecyclerView is passed only to supply layout parameters; the view is not attached,
        // because the adapter shows it as its empty view.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_search_view, recycerUser, false);
        TextView tv_no_title = notDataView.findViewById(R.id.tv_no_title);
        tv_no_title.setText("没有符合条件的结果");

        return notDataView;
    }

    private void loadMore() {
        pageIndex++;

        requestData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_search_user;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
