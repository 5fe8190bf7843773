/*
 * Lists the user's project reports: initData posts to the report-list endpoint, Gson parses the
 * body into ProjectReportModel, and the adapter shows the entries or an empty placeholder. The
 * activity registers on the default EventBus in initView and unregisters in onDestroy. Between
 * those two calls, a ProjectReportEvent with isReport set triggers a reload. Tapping a row opens
 * ProjectReportProgressActivity with that report's id as "projectId", and the add button opens
 * ProjectReportFirstActivity through the same shared Intent.
 */
package com.example.lenovo.weart.uimine.project;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.ProjectReportModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ProjectReportEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.project.adapter.ProjectReportAdapter;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报备管理
 */
public class ProJectReportActivity extends BaseActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_add_project_report)
    ImageView ivAddProjectReport;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Intent intent;
    private ProjectReportAdapter projectReportAdapter;
    private Gson gson;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("报备管理");
        intent = new Intent();
        gson = new Gson();
        // Registration happens here and is undone only in onDestroy, so events are received even
        // while the activity is in the background.
        EventBus.getDefault().register(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        projectReportAdapter = new ProjectReportAdapter();
        recycler.setAdapter(projectReportAdapter);
        projectReportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast is needed because the listener sees the adapter with wildcard types;
                // the element at position is read from the adapter's live list.
                int id = ((ProjectReportModel.DataBean) adapter.getData().get(position)).getId();
                intent.setClass(ProJectReportActivity.this, ProjectReportProgressActivity.class);
                intent.putExtra("projectId", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload can touch the adapter directly; events with
     * isReport false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProjectReport(ProjectReportEvent projectReportEvent) {
        if (projectReportEvent.isReport) {

            initData();
        }
    }

    @Override
    protected void initData() {
        OkGo.post(HttpApi.filinglist)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        ProjectReportModel projectReportModel = gson.fromJson(result, ProjectReportModel.class);
                        List<ProjectReportModel.DataBean> data = projectReportModel.getData();
                        // Replaces any earlier list, so a reload triggered by an event shows fresh
                        // rows without duplicates.
                        projectReportAdapter.setList(data);
                        if (data.size() == 0) {
                            projectReportAdapter.setEmptyView(getEmptyDataView());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only the base callback's error handling runs, and the list keeps
                        // whatever it last showed.
                        super.onError(response);
                    }
                });


    }

    @OnClick({R.id.iv_cancel, R.id.iv_add_project_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            // Reuses the shared Intent; setClass swaps the target, while any "projectId" extra
            // from an earlier row tap stays on it.
            case R.id.iv_add_project_report:
                intent.setClass(this, ProjectReportFirstActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * 获取暂无数据的view
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNoTitle = view.findViewById(R.id.tv_no_title);
        tvNoTitle.setText("没有报备记录");
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_project_report;
    }
}
