/*
 * Shows the user's project list: initData fetches it over HTTP, Gson parses the body into
 * MyProjectListModel, and the adapter displays the entries, with an inflated placeholder when the
 * list is empty. A swipe-down calls initData again, and both the success and the error callback
 * stop the spinner. Tapping a row opens ProjectProgressActivity with that row's id and
 * projectNeed. initView must run before initData, because the callback uses the Gson instance,
 * adapter and swipe layout set up there.
 */
package com.example.lenovo.weart.uimine.project;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.MyProjectListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.project.adapter.MyProjectAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 我的项目
 */
public class MyProjectActivity extends BaseActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * One Intent is reused for every row tap; each tap overwrites the class and both extras.
     */
    private Intent intent;
    private Gson gson;
    private MyProjectAdapter projectReportAdapter;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("项目管理");
        intent = new Intent();
        gson = new Gson();
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        // Pull-to-refresh reloads the whole list rather than appending to it.
        swipeLayout.setOnRefreshListener(() -> refresh());


        projectReportAdapter = new MyProjectAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(projectReportAdapter);
        projectReportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data so that position indexes the list the user
                // tapped; for example, position 2 sends the id and projectNeed of the third entry.
                List<MyProjectListModel.DataBean> datas = adapter.getData();
                int id = datas.get(position).getId();
                String projectNeed = datas.get(position).getProjectNeed();
                intent.setClass(MyProjectActivity.this, ProjectProgressActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("projectNeed", projectNeed);
                startActivity(intent);
            }
        });

    }

    private void refresh() {
            initData();
    }

    @Override
    protected void initData() {
        OkGo.get(HttpApi.projectList)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The field is null if the binder's unbind cleared it before the response
                        // arrived, and the check skips the reset in that case.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        String result = response.body();
                        MyProjectListModel pl = gson.fromJson(result, MyProjectListModel.class);
                        List<MyProjectListModel.DataBean> data = pl.getData();
                        // setList replaces the earlier contents, so a refresh never duplicates
                        // rows.
                        projectReportAdapter.setList(data);
                        // The placeholder is set only when the server returns zero items.
                        if (data.size() == 0) {
                            projectReportAdapter.setEmptyView(getEmptyDataView());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }




    /**
     * 获取暂无数据的view
     */
    private View getEmptyDataView() {
        // Inflated with the RecyclerView as parent so it gets layout params, but not attached
        // (false), because the adapter adds it itself.
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("没有项目记录");
        return view;
    }


    /**
     * Takes no View argument because only the back button is bound to it.
     */
    @OnClick({R.id.iv_cancel})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_project;
    }
}
