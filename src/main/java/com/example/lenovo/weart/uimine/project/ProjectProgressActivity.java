/*
 * Loads the contracts of the project given by the "id" extra and turns each one into a tab title,
 * a tab entity and an ArtWorkFragment page. All three are built in one pass, so the three lists
 * stay index-aligned. Only after the request succeeds does initTabLayout attach the pager adapter
 * and the tab data, so until then the screen shows an empty pager. initData appends id to the URL,
 * so it relies on initView having read the extras first. Tab selection drives the pager, but
 * nothing here moves the tab strip when the pager changes.
 */
package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.ContractListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.uimine.project.fragment.ArtWorkFragment;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's progress: one tab per contract of the project "id", each an ArtWorkFragment. The
 * pages read projectNeed from this activity when they attach.
 */
public class ProjectProgressActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Defaults to 0 when the intent carries no "id", and the request then goes out with 0
     * appended.
     */
    private int id;
    private String projectNeed;
    private Gson gson;
    /**
     * mTitles, mTabEntities and mFragments are filled together in onSuccess, so index i in each
     * list refers to the same contract.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_project_progress;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("项目进度");
        gson = new Gson();
        id = getIntent().getIntExtra("id", 0);
        projectNeed = getIntent().getStringExtra("projectNeed");
    }

    public String getProjectNeed() {
        return projectNeed;
    }

    @Override
    protected void initData() {
        OkGo.<String>get(HttpApi.contractList + id).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                ContractListModel model = gson.fromJson(response.body(), ContractListModel.class);
                List<ContractListModel.DataBean> data = model.getData();
                // A null or empty list returns before initTabLayout, which leaves the pager
                // without an adapter and the tab strip without tabs.
                if (data == null || data.size() == 0) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    mTitles.add(data.get(i).getContractName());
                    mTabEntities.add(new TabEntity(data.get(i).getContractName()));
                    mFragments.add(ArtWorkFragment.getInstance(data.get(i).getId()));
                }
                initTabLayout();
            }
        });
    }

    private void initTabLayout() {
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The limit equals the page count, so with 3 contracts all 3 fragments stay alive while
        // the user switches tabs, rather than being recreated.
        viewpager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        finish();
    }
}
