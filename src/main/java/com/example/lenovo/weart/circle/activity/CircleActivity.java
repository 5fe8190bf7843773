/*
 * Shows a group's activities as a paged list, requested by a JSON POST that carries cuId, the page
 * number and the page size. refresh() goes back to page 1. The adapter's load-more listener moves
 * to the next page. Both then call request(), which replaces the list for page 1 and appends it
 * for any later page. A ClassRefresh event from EventBus also calls refresh(). Tapping an item
 * opens that activity's home page, and users passed leaderFlag can open NewActivity to create a
 * new one.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.CircleActivityModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.CircleActivityAdapter;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小组内的活动列表
 */
public class CircleActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;

    private String cuId;
    /**
     * One Intent object is reused for both item clicks and the new-activity button, so extras set
     * by one navigation stay on it for the next.
     */
    private Intent intent;
    private int pageIndex = 1; // 默认第一页（拉动更多 +1 请求）
    private boolean leaderFlag; // 是否可以新建活动

    //活动列表的接口参数
    private HashMap<String, String> mapCircle = new HashMap<>();
    /**
     * Turns mapCircle into the JSON body of each list request.
     */
    private Gson gson = new Gson();

    //活动列表适配
    private CircleActivityAdapter circleActivityAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_activity;
    }

    @Override
    protected void initView() {
        intent = new Intent();
        tvTitle.setText("活动");
        Intent intentGet = getIntent();
        cuId = intentGet.getStringExtra("cuId");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        leaderFlag = intentGet.getBooleanExtra("leaderFlag", false);
        // Only leaders get the add icon and the "新建" label, and the rl_right click checks the same
        // flag.
        if (leaderFlag) {
            ivConfirm.setImageResource(R.mipmap.iv_add_black);
            tvContentName.setText("新建");
        }
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        circleActivityAdapter = new CircleActivityAdapter();
        recycler.setAdapter(circleActivityAdapter);
    }

    @Override
    protected void initData() {

        refresh();
        //下拉刷新
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);

        swipeLayout.setOnRefreshListener(this::refresh);

        //上拉加载更多
        circleActivityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page number goes up before the request is sent. If that request fails, onError
            // moves it back, so the next load-more asks for the same page again.
            pageIndex++;
            request();
        });

        circleActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            intent.setClass(this, CircleActivityHomePageActivity.class);
            intent.putExtra("actId", ((CircleActivityModel.DataBeanX.DataBean) data.get(position)).getId());
            intent.putExtra("formName", ((CircleActivityModel.DataBeanX.DataBean) data.get(position)).getTitle());
            // Flag 0 tells the home page to hide its "from group" label.
            intent.putExtra("flag", 0);
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh) {
        refresh();
    }

    private void refresh() {
        // Load-more is switched off while the list reloads from page 1, so a scroll during the
        // refresh cannot move pageIndex forward.
        circleActivityAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        // The same map is filled on every request, and the three keys are overwritten each time.
        mapCircle.put("cuId", cuId);
        mapCircle.put("pageNum", "" + pageIndex);
        mapCircle.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<CircleActivityModel.DataBeanX>>post(HttpApi.cuActList).upJson(gson.toJson(mapCircle))
                .execute(new JsonCallback<BaseEntity<CircleActivityModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleActivityModel.DataBeanX>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        CircleActivityModel.DataBeanX dataBeanX = response.body().data;
                        List<CircleActivityModel.DataBeanX.DataBean> data = dataBeanX.getData();
                        boolean hasNextPage = dataBeanX.isHasNextPage();
                        //数据和分页请求完成
                        if (pageIndex == 1) {
                            // Page 1 replaces the whole list, while later pages are appended to
                            // it.
                            circleActivityAdapter.setList(data);
                        } else {
                            circleActivityAdapter.addData(data);
                        }
                        if (!hasNextPage) {  //没有更多数据，即最后一页
                            // When page 1 is also the last page and has at most 5 items, load-more
                            // is turned off with no end footer. For example, 3 items turn it off,
                            // but 8 items, or any later last page, call loadMoreEnd instead.
                            if (pageIndex == 1 && data.size() <= 5) {
                                circleActivityAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                circleActivityAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages exist, so loadMoreComplete lets the next scroll trigger
                            // another load.
                            circleActivityAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleActivityModel.DataBeanX>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Only a failed load-more steps the page back. For example, pageIndex 3
                        // falls back to 2, and the next scroll asks for 3 again. A failed page-1
                        // refresh leaves the index at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            circleActivityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_cancel, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.rl_right:
                // Users without leaderFlag get no response from this button.
                if (leaderFlag) {
                    intent.setClass(this, NewActivity.class);
                    intent.putExtra("cuId", cuId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the subscriber registered in initView, so ClassRefresh events stop after
        // the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
