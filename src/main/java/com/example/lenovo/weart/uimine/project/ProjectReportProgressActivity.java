/*
 * Fetches the filing detail for the "projectId" extra and feeds two adapters that initView
 * creates. The detail's progress entries become ProjectReportPlanModel items for the horizontal
 * strip, and its records go unchanged to the vertical list. Each progress status is turned into a
 * display name through ProjectMapUtils.twelveMap, while the entry's type is passed through as it
 * is. The adapters must exist before the response arrives, which relies on initView running before
 * initData starts the request.
 */
package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.ProjectReportDetialModel;
import com.example.lenovo.weart.bean.ProjectReportPlanModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.project.adapter.ProjectReportProgressAdapter;
import com.example.lenovo.weart.uimine.project.adapter.ProjectReportTopProgressAdapter;
import com.example.lenovo.weart.utils.ProjectMapUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Progress of one project filing ("projectId"): its stages as a horizontal strip and its records
 * as a timeline, both named from the filing status table (12).
 */
public class ProjectReportProgressActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_state)
    RecyclerView recyclerState;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Defaults to 0 when the extra is missing, and is appended straight to the filingdetail URL.
     */
    private int projectId;
    private Gson gson;
    private ProjectReportTopProgressAdapter topProgressAdapter;
    private ProjectReportProgressAdapter reportProgressAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_project_report_progress;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("报备进度");
        gson = new Gson();
        projectId = getIntent().getIntExtra("projectId", 0);
        // A horizontal LinearLayoutManager lays the stage badges out side by side in
        // recyclerState.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerState.setLayoutManager(manager);
        topProgressAdapter = new ProjectReportTopProgressAdapter();
        recyclerState.setAdapter(topProgressAdapter);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        reportProgressAdapter = new ProjectReportProgressAdapter(12);
        recyclerContent.setAdapter(reportProgressAdapter);
    }

    @Override
    protected void initData() {
        OkGo.<String>get(HttpApi.filingdetail + projectId).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                ProjectReportDetialModel model = gson.fromJson(response.body(), ProjectReportDetialModel.class);
                List<ProjectReportDetialModel.DataBean.ProgressBean> progress = model.getData().getProgress();
                Map<Integer, AllCommonModel.DataBean.twelve12Bean> twelveMap = ProjectMapUtils.twelveMap();
                // Built fresh on each response, so setList below replaces the strip's contents
                // rather than adding to them.
                List<ProjectReportPlanModel> planModelList = new ArrayList<>();
                // status names the stage; type (0 done, 1 current, 2 to come) styles its badge.
                for (int i = 0; i < progress.size(); i++) {
                    // The lookup key is the progress entry's status, and the bean found supplies
                    // the stage name shown in the badge.
                    AllCommonModel.DataBean.twelve12Bean bean = twelveMap.get(progress.get(i).getStatus());
                    planModelList.add(new ProjectReportPlanModel(bean.getValueName(), progress.get(i).getType()));
                }
                topProgressAdapter.setList(planModelList);
                // Scrolls to the last stage so the newest one is in view: with 5 stages that is
                // position 4. The guard skips the call when there are no stages, where the
                // position would be -1.
                if (planModelList.size() > 0) {
                    recyclerState.scrollToPosition(planModelList.size() - 1);
                }
                // Records are handed to the timeline adapter as the server returned them.
                reportProgressAdapter.setList(model.getData().getRecords());
            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        finish();
    }
}
