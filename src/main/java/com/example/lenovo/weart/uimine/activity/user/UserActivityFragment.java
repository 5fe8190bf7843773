/*
 * Shows the activities a user has joined as a paged vertical list, on a page of
 * UserHomePageActivity. onAttach copies the token and user id from that activity. initView builds
 * the list and registers for events, and initData sends the first request. request() posts the
 * current page and user id, then replaces the list on page one or appends to it after that.
 * Load-more raises pageIndex, a failed later page lowers it again, and a LoginH5 event with
 * isLogon 2 starts over at page one. Tapping a row opens a web page for that activity.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseFragment;
import com.example.lenovo.weart.bean.MineActivityModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.adapter.MineActivityAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivityFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MineActivityAdapter mineActivityAdapter;
    private String uid;
    /**
     * Page to fetch next. It starts at 1, goes up in loadMore, comes back down in onError when
     * that page fails, and is reset to 1 by a login reload.
     */
    private int pageIndex = 1;
    private String token;
    /**
     * One request body is shared by every request() call. Each call overwrites the same four keys
     * instead of building a new map.
     */
    private HashMap<String, String> map;
    private Gson gson;
    private SPUtils spUtils;
    /**
     * One Intent is reused for every tap. setClass and putExtra overwrite the values left by the
     * previous tap.
     */
    private Intent intent;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be a UserHomePageActivity, or a ClassCastException is
        // thrown here. The token is read once, at attach time, and is later used in the item click
        // URL.
        UserHomePageActivity activity = (UserHomePageActivity) context;
        spUtils= activity.getSpUtils();
        token = spUtils.getString("token");
        uid = activity.getUid();
    }



    public static UserActivityFragment getInstance(String title) {
        UserActivityFragment fragment = new UserActivityFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // request() and the click listener both use map, gson and intent, so these must be created
        // before the first request.
        map = new HashMap<>();
        gson = new Gson();
        intent = new Intent();
        // The fragment stays registered until onDestroy, so login events reach it for that whole
        // span.
        EventBus.getDefault().register(this);
        initRecy();
    }

    private void initRecy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recycler.setLayoutManager(layoutManager);
        mineActivityAdapter = new MineActivityAdapter();
        mineActivityAdapter.setAnimationEnable(true);
        recycler.setAdapter(mineActivityAdapter);
        // When the list is scrolled to its end, the load-more module calls loadMore to fetch the
        // next page.
        mineActivityAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->loadMore());
        mineActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MineActivityModel.DataBeanX.DataBean> mList = adapter.getData();
                int  id = mList.get(position).getActivityId();
                // Only the title goes through Uri.encode, so characters such as & or spaces in it
                // cannot split the query; token and uid are appended as they are. Example: id 42
                // with title "A&B" gives a URL containing &id=42 and ending in &title=A%26B.
                String futureurl = HttpApi.baomingactivity+token+"&id="+id+"&userId="+uid+"&title="+Uri.encode(mList.get(position).getTitle());
                intent.setClass(getContext(), HomeToH5EverActivity.class);
                intent.putExtra("url", futureurl);
                startActivity(intent);
            }
        });
    }









    /**
     * Events arrive on the main thread, so the adapter can be updated directly. Only events whose
     * isLogon is 2 reload, and the reload starts again from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginEventH5) {
        if (loginEventH5.isLogon==2){
            pageIndex = 1;
            request();
        }
    }


    /**
     * pageIndex is raised before request() so that the new page number is sent.
     */
    private void loadMore() {
        pageIndex++;
        request();
    }


    @Override
    protected void initData(Context context) {
        request();

    }

    private void request() {
        // The map holds only strings, so the page number is converted to one. After two load-more
        // calls, pageNum is "3".
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "1");
        map.put("userId", uid);
        OkGo.<BaseEntity<MineActivityModel.DataBeanX>>post(HttpApi.getMineActivity)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<MineActivityModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<MineActivityModel.DataBeanX>> response) {
                        if (response != null && response.body() != null) {
                            List<MineActivityModel.DataBeanX.DataBean> data = response.body().data.getData();
                            // Page one replaces everything shown, so a login reload drops any
                            // pages loaded earlier; later pages are appended.
                            if (pageIndex == 1) {
                                mineActivityAdapter.setList(data);
                                // The empty placeholder is only set for page one; an empty later
                                // page simply adds nothing.
                                if (data.size() == 0) {
                                    mineActivityAdapter.setEmptyView(getEmptyDataView());
                                }
                            } else {
                                mineActivityAdapter.addData(data);
                            }
                            // A page holding no more than PAGESIZECOUNT items is treated as the
                            // last one and ends load-more. A larger page resets the footer so the
                            // next scroll can load again.
                            if (data.size() <= ConstantsUtils.PAGESIZECOUNT) {
                                mineActivityAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mineActivityAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<MineActivityModel.DataBeanX>> response) {
                        super.onError(response);
                        // Only a failed later page is rolled back. pageIndex returns to the last
                        // page that loaded, so the next load-more asks for the same number again,
                        // and the footer shows its failure state. A failed first page leaves both
                        // the list and the counter as they were.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mineActivityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }




    /**
     * Builds the placeholder shown when the first page is empty. It is inflated against recycler
     * without being attached, so it gets layout params that suit the list.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.empty_search_view, recycler, false);
        TextView tv_no_title = view.findViewById(R.id.tv_no_title);
        tv_no_title.setText("未参加过活动");
        return view;
    }






    @Override
    protected int initLayout() {
        return R.layout.user_fragment_home_page;
    }







    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
