/*
 * Lists the interview videos for the id passed in the launching intent, with swipe-to-refresh, and
 * opens either a person's home page or a web detail page when a row is tapped. initView does all
 * the setup: it builds the adapter, reads the stored token once and calls refresh. refresh
 * disables load-more and calls initData, whose callback replaces the adapter's list. The item
 * click reads the tapped row from the adapter, chooses the target screen and starts it with the
 * shared intent. The back button finishes the screen.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.HomeInterCoverModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.adapter.HomeInterCoverViewAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeInterviewVideActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private Gson gson;
    private String id;
    /**
     * One Intent is reused for every tap, so extras from an earlier tap stay on it.
     */
    private Intent intent;
    private HomeInterCoverViewAdapter coverViewAdapter;
    private String token;

    @Override
    protected int initLayout() {
        return R.layout.home_inter_view_video_activity;
    }

    @Override
    protected void initView() {

        id = getIntent().getStringExtra("id");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("采访人物视频");
        gson = new Gson();
        intent = new Intent();
        swipeLayout.setColorSchemeColors(0xff000000, 0xff00ff00, 0xff0000ff);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        coverViewAdapter = new HomeInterCoverViewAdapter();
        recycler.setAdapter(coverViewAdapter);

        SPUtils spUtils = SPUtils.getInstance("userInfo");
        // The token is read only here, so detail URLs use the token stored when the screen was set
        // up.
        token = spUtils.getString("token");
        refresh();
        coverViewAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> refresh());
        coverViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The cast relies on the adapter holding HomeInterCoverModel.DataBean rows, as
                // initData fills it.
                List<HomeInterCoverModel.DataBean> data = (List<HomeInterCoverModel.DataBean>) adapter.getData();
                int articleHasContent = data.get(position).getArticleHasContent();
                int artId = data.get(position).getArtId();
                String linkUser = data.get(position).getLinkUser();
                // A row with articleHasContent 0 opens the linked user's home page; any other
                // value opens the web detail page.
                if (articleHasContent == 0) {
                    intent.setClass(HomeInterviewVideActivity.this, UserHomePageActivity.class);
                    intent.putExtra("userId", linkUser);

                } else {
                    //前往H5
                    String urlsb = HttpApi.detail + token + "&artId=" + artId;
                    // The URL is HttpApi.detail followed by the token and "&artId=" plus the id;
                    // for artId 42 it ends in "&artId=42".
                    intent.setClass(HomeInterviewVideActivity.this, HomeToH5EverActivity.class);
                    intent.putExtra("url", urlsb);

                }
                startActivity(intent);
            }
        });
    }

    /**
     * Load-more is switched off, and initData's callback calls loadMoreComplete once the new rows
     * are set.
     */
    private void refresh() {
        coverViewAdapter.getLoadMoreModule().setEnableLoadMore(false);
        initData();
    }

    @Override
    protected void initData() {
        // The request URL is themeCoverPeople with the intent's id appended.
        OkGo.<String>get(HttpApi.themeCoverPeople + id).execute(new JsonCallback<String>(this) {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // unbind sets swipeLayout to null, so a late response skips the spinner.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (body != null) {

                    HomeInterCoverModel homeInterCoverModel = gson.fromJson(body, HomeInterCoverModel.class);
                    // When the body or the parsed model is null, the current rows are kept.
                    if (homeInterCoverModel != null) {
                        List<HomeInterCoverModel.DataBean> dataBeans = homeInterCoverModel.getData();
                        coverViewAdapter.setList(dataBeans);
                        coverViewAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }

            }
        });
    }


    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
        }
    }
}
