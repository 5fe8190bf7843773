/*
 * Shows the user's new followers as a paged list with pull-to-refresh and load-more, opens a
 * follower's home page on a row tap, and follows or unfollows them from a button in the row.
 * initNew builds the adapter and dialog that initData then wires up, so it has to run first.
 * Paging goes through request(), which reads the shared pageIndex; refresh resets it to 1,
 * loadMore raises it, and a failed later page lowers it again. Follow changes are posted by
 * follow(), whose success callback edits the tapped row in dataBeanList in place and redraws the
 * list.
 */
package com.example.lenovo.weart.uimes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.FensiModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimes.adapter.FensiAdapter;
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

public class NewAddFensiActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    /**
     * One dialog instance is reused for every unfollow confirmation; each use replaces its texts
     * and click listener.
     */
    CancelDialog cancelDialog;

    private Intent intent;
    private Gson gson = new Gson();
    private FensiAdapter fensiAdapter;
    /**
     * 1-based number of the page the next request fetches; it is shared by refresh, loadMore and
     * both request callbacks.
     */
    private int pageIndex = 1;
    /**
     * Starts empty and is replaced by the adapter's own list on every row or button click, so
     * follow's callback indexes the same list the adapter shows.
     */
    private List<FensiModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("新增粉丝");
        initNew();
    }

    private void initNew() {
        intent = new Intent();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        fensiAdapter = new FensiAdapter();
        recycler.setAdapter(fensiAdapter);
        cancelDialog = new CancelDialog(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.mess_fensi_activity;
    }

    @Override
    protected void initData() {
        refresh();
        fensiAdapter.setAnimationEnable(true);
        // Pull-to-refresh always restarts from page 1 and replaces the whole list.
        swipeLayout.setOnRefreshListener(() -> refresh());
        fensiAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        fensiAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Reading the list from the adapter keeps position i aligned with the row that was
            // tapped.
            dataBeanList = (List<FensiModel.DataBeanX.DataBean>) adapter.getData();
            String userId = dataBeanList.get(i).getUserId();
            // Rows with a null or empty userId do nothing on tap.
            if (!TextUtils.isEmpty(userId)){
                intent.setClass(this, UserHomePageActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
            }
        });
        fensiAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            dataBeanList = (List<FensiModel.DataBeanX.DataBean>) adapter.getData();
            String userId = dataBeanList.get(i).getUserId();
            String nickName = dataBeanList.get(i).getNickName();
            int status = dataBeanList.get(i).getStatus();
            // 3 and 4 are not followed: follow directly; otherwise confirm before unfollowing
            if (status == 3 || status == 4){
                // Sends new status 1 at once, with no confirmation.
                follow(userId,status,1,i);
            }else {
                // Unfollowing asks first; only the positive button sends new status 0, and the
                // negative one just closes the dialog.
                cancelDialog.setSingle(false)
                        .setPositive("确定 ")
                        .setNegtive("取消")
                        .setTitle("确定不再关注"+nickName+"吗？")
                        .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                cancelDialog.dismiss();
                                follow(userId,status,0,i);
                            }

                            @Override
                            public void onNegtiveClick() {
                                cancelDialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * Posts userId and newStatus as a JSON body of strings. On a success reply the row's status is
     * mapped from oldStatus: 1 becomes 3 and 2 becomes 4 with fansNum minus one, 3 becomes 1 and 4
     * becomes 2 with fansNum plus one. For example a row with status 4 and fansNum 10 ends with
     * status 2 and fansNum 11. Any other oldStatus leaves the row unchanged, though the list is
     * still redrawn.
     */
    final void follow(String userId, int oldStatus, int newStatus,int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("status", newStatus + "");
        OkGo.<String>post(HttpApi.concren)
                .upJson(gson.toJson(params))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                        // Only a reply status of 1 changes the row; any other status leaves it as
                        // it was.
                        if (model.status == 1){
                            int fansNum = dataBeanList.get(position).getFansNum();
                            if (oldStatus == 1){
                                dataBeanList.get(position).setStatus(3);
                                dataBeanList.get(position).setFansNum(fansNum-1);
                            }else if (oldStatus == 2){
                                dataBeanList.get(position).setStatus(4);
                                dataBeanList.get(position).setFansNum(fansNum-1);
                            }else if (oldStatus == 3){
                                dataBeanList.get(position).setStatus(1);
                                dataBeanList.get(position).setFansNum(fansNum+1);
                            }else if (oldStatus == 4){
                                dataBeanList.get(position).setStatus(2);
                                dataBeanList.get(position).setFansNum(fansNum+1);
                            }
                            // Redraws every row, not only the changed one, because only the data
                            // at position changed.
                            fensiAdapter.notifyDataSetChanged();
                        }
                        // The server's message is shown whether or not the change succeeded.
                        MyToastUtils.showCenter(model.msg);
                    }
                });
    }

    private void refresh() {
        // Load-more is switched off while page 1 loads so a scroll to the bottom cannot start a
        // second request at the same time.
        fensiAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * Fetches page pageIndex of ConstantsUtils.PAGESIZE rows; whether the rows replace or extend
     * the list is decided in the callback from pageIndex.
     */
    private void request() {
        OkGo.<BaseEntity<FensiModel.DataBeanX>>get(HttpApi.fansList)
                .params("pageNum", pageIndex + "")
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<FensiModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<FensiModel.DataBeanX>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // The reply body and its data are used without a null check.
                        FensiModel.DataBeanX stringList = response.body().data;
                        List<FensiModel.DataBeanX.DataBean> beans = stringList.getData();
                        boolean hasNextPage = stringList.isHasNextPage();
                        // Page 1 replaces the list, and an empty page 1 shows the "no new
                        // followers" view; later pages are appended.
                        if (pageIndex == 1) {
                            fensiAdapter.setList(beans);
                            if (beans.size() == 0) {
                                fensiAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            fensiAdapter.addData(beans);
                        }
                        if (!hasNextPage) {
                            // With no next page, a first page of 8 rows or fewer turns load-more
                            // off altogether, so no end footer shows under a short list; otherwise
                            // loadMoreEnd marks the end. For example, 5 rows on page 1 disables
                            // load-more, while the last of 3 pages shows the end footer.
                            if (pageIndex == 1 && beans.size() <= 8) {
                                fensiAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                fensiAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages exist, so the footer resets and is ready for the next
                            // load-more.
                            fensiAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<FensiModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A failed later page is rolled back, so after page 3 fails pageIndex
                        // returns to 2 and the next load-more asks for 3 again. A failed page 1
                        // keeps pageIndex at 1 and the current rows.
                        if (pageIndex > 1) {
                            pageIndex--;
                            fensiAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                });
    }

    /**
     * Inflated with recycler as parent but not attached, so the layout params fit the list and the
     * adapter can insert it.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView title = notDataView.findViewById(R.id.tv_no_title);
        title.setText("没有新的粉丝");
        return notDataView;
    }

    /**
     * The back icon in the title bar just closes this screen.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
