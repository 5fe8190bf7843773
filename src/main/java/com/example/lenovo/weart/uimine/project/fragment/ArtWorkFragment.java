/*
 * Shows a project's progress in two lists: a horizontal strip of progress steps and a vertical
 * list of records. The host activity's project-need string, read in onAttach, selects one of three
 * status-code maps and a matching adapter type in initView. initData then fetches the contract
 * detail for progressId, turns each progress entry's status into a display name through the
 * selected map, and fills both adapters. progressId is set only through getInstance, and the
 * request URL depends on it.
 */
package com.example.lenovo.weart.uimine.project.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.ProjectReportDetialModel;
import com.example.lenovo.weart.bean.ProjectReportPlanModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.project.ProjectProgressActivity;
import com.example.lenovo.weart.uimine.project.adapter.ProjectReportProgressAdapter;
import com.example.lenovo.weart.uimine.project.adapter.ProjectReportTopProgressAdapter;
import com.example.lenovo.weart.utils.ProjectMapUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArtWorkFragment extends BaseFragment {

    @BindView(R.id.recycler_state)
    RecyclerView recyclerState;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Assigned directly by getInstance and appended to the contract-detail URL in initData.
     */
    private int progressId;
    private ProjectReportTopProgressAdapter topProgressAdapter;
    private ProjectReportProgressAdapter reportProgressAdapter;
    private Gson gson;
    /**
     * Step models built from the response, kept in the same order as the progress entries.
     */
    private List<ProjectReportPlanModel> planModelList = new ArrayList<>();
    private String projectNeed;
    /**
     * Only the map that matches projectNeed is filled; the other two stay null.
     */
    private Map<Integer, AllCommonModel.DataBean.thirteen13Bean> thirteenMap;
    private Map<Integer, AllCommonModel.DataBean.fourteen14Bean> fourteenMap;
    private Map<Integer, AllCommonModel.DataBean.fifteen15Bean> fifteenMap;

    public static ArtWorkFragment getInstance(int progressId) {
        ArtWorkFragment fragment = new ArtWorkFragment();
        fragment.progressId = progressId;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a ProjectProgressActivity, or the cast throws ClassCastException.
        // onAttach runs before initView, so projectNeed is ready by the time initView reads it.
        projectNeed = ((ProjectProgressActivity) context).getProjectNeed();
    }

    @Override
    protected void initView(View view) {
        gson = new Gson();
        // The exact matches are checked first, so "顾问" alone gives type 13 and "落地" alone gives
        // 14. A string holding both words, such as "顾问,落地", fails both equals checks and reaches
        // the contains branch, which gives 15.
        if (projectNeed.equals("顾问")) {
            thirteenMap = ProjectMapUtils.thirteenMap();
            reportProgressAdapter = new ProjectReportProgressAdapter(13);
        } else if (projectNeed.equals("落地")) {
            fourteenMap = ProjectMapUtils.fourteenMap();
            reportProgressAdapter = new ProjectReportProgressAdapter(14);
        } else if (projectNeed.contains("顾问") && projectNeed.contains("落地")) {
            fifteenMap = ProjectMapUtils.fifteenMap();
            reportProgressAdapter = new ProjectReportProgressAdapter(15);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal, so the progress steps sit in a single row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerState.setLayoutManager(manager);
        topProgressAdapter = new ProjectReportTopProgressAdapter();
        recyclerState.setAdapter(topProgressAdapter);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.setAdapter(reportProgressAdapter);
    }

    @Override
    protected void initData(Context context) {
        OkGo.<String>get(HttpApi.contractDetial + progressId).execute(new JsonCallback<String>(getContext()) {
            @Override
            public void onSuccess(Response<String> response) {
                ProjectReportDetialModel model = gson.fromJson(response.body(), ProjectReportDetialModel.class);
                List<ProjectReportDetialModel.DataBean.ProgressBean> progress = model.getData().getProgress();
                // An empty progress list returns before either adapter is touched, so the records
                // are not shown either.
                if (progress.size() == 0) {
                    return;
                }
                // Each branch looks up the status code as a key in the map chosen in initView,
                // then pairs that entry's display name with the progress entry's type.
                for (int i = 0; i < progress.size(); i++) {
                    int status = progress.get(i).getStatus();
                    int type = progress.get(i).getType();
                    if (projectNeed.equals("顾问")) {
                        AllCommonModel.DataBean.thirteen13Bean bean = thirteenMap.get(status);
                        planModelList.add(new ProjectReportPlanModel(bean.getValueName(), type));
                    } else if (projectNeed.equals("落地")) {
                        AllCommonModel.DataBean.fourteen14Bean bean = fourteenMap.get(status);
                        planModelList.add(new ProjectReportPlanModel(bean.getValueName(), type));
                    } else if (projectNeed.contains("顾问") && projectNeed.contains("落地")) {
                        AllCommonModel.DataBean.fifteen15Bean bean = fifteenMap.get(status);
                        planModelList.add(new ProjectReportPlanModel(bean.getValueName(), type));
                    }
                }
                topProgressAdapter.setList(planModelList);
                // Scrolls to the last step in the strip; with 4 steps the position is 3.
                recyclerState.scrollToPosition(topProgressAdapter.getData().size() - 1);
                List<ProjectReportDetialModel.DataBean.RecordsBean> records = model.getData().getRecords();
                reportProgressAdapter.setList(records);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_art_work;
    }
}
