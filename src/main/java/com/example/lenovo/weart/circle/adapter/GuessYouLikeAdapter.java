/*
 * Binds a list of sections where each row shows a heading and an inner vertical list of at most
 * two cards built from that row's getMineCu() entries. setSections must supply one section number
 * per row before rows are bound, because convert looks the section up by layout position. A tap on
 * a card first checks for a stored token in the userInfo preferences. With no token it opens
 * LoginActivity; otherwise it opens an activity page or a circle page, passing the card's id and
 * text as extras. One Intent instance is shared by the two card click handlers and the login
 * helper.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleIndexModel;
import com.example.lenovo.weart.circle.activity.CircleActivityHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.login.LoginActivity;

import java.util.List;

/**
 * Outer list of sections; each row holds a nested list built from that row's getMineCu() entries.
 * Each row's section (0, 1 or 2, set with setSections) picks its heading.
 */
public class GuessYouLikeAdapter extends BaseQuickAdapter<CircleIndexModel.DataBean, BaseViewHolder> {
    /**
     * Reused for every navigation: setClass replaces the target each time, and putExtra overwrites
     * extras with the same name.
     */
    private Intent intent = new Intent();
    /**
     * Preferences file named userInfo; TextUtils.isEmpty treats a null or empty token there as
     * logged out.
     */
    private SPUtils spUtils = SPUtils.getInstance("userInfo");
    /**
     * Points at the inner adapter made by the latest bind; each row bound with section 0 replaces
     * it.
     */
    private GuessYourLikeContentActivityAdapter likeContentActivityAdapter;
    /**
     * Points at the inner adapter made by the latest bind; each row bound with a non-zero section
     * replaces it.
     */
    private GuessYourLikeContentCircleAdapter likeContentCircleAdapter;
    /**
     * Section number per outer row, indexed by layout position, so it needs at least as many
     * entries as rows.
     */
    private List<Integer> sections;
    public GuessYouLikeAdapter() {
        super(R.layout.item_circle_guess_you_like);
        // Clicks on tv_more reach the child-click listener, not the item-click listener.
        addChildClickViewIds(R.id.tv_more);
    }

    public void setSections(List<Integer> sections) {
        this.sections = sections;
    }

    /** The section (0 activities, 1 new circles, 2 hot circles) of the row at this position. */
    public int sectionAt(int position) {
        // Throws if setSections was never called, or if the list has no entry at this position.
        return sections.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexModel.DataBean contentBean) {
        // The row's section picks the kind of content: 0 uses activity cards and every other
        // section uses circle cards.
        int position = sectionAt(helper.getLayoutPosition());
        // The local named position holds the section number, not the row index; e.g. row 3 with
        // sections [0,1,2,2] gives 2 and the heading 热门小组.
        if (position == 0) {
            helper.setText(R.id.tv_content,"新活动");
        }else if (position == 1){
            helper.setText(R.id.tv_content,"最新小组");
        }else if(position == 2){
            helper.setText(R.id.tv_content,"热门小组");
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        Context context = getContext();
        // A new layout manager and inner adapter are made on every bind, so a recycled row view
        // drops its previous inner list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // one.
        recyclerView.setNestedScrollingEnabled(false);
        if (position == 0){
            recyclerView.setAdapter(likeContentActivityAdapter = new GuessYourLikeContentActivityAdapter());
            // The inner adapter keeps every entry but shows only the first two.
            likeContentActivityAdapter.setList(contentBean.getMineCu());
            likeContentActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The token is read on each tap, so a login or logout while the list is on
                    // screen takes effect at the next tap.
                    if (TextUtils.isEmpty(spUtils.getString("token"))) {
                        login();
                    } else {
                        // adapter is the inner adapter here, and position is the tapped card's
                        // index within it, shadowing the outer section variable.
                        List<CircleIndexModel.DataBean.MineCuBean> data = (List<CircleIndexModel.DataBean.MineCuBean>) adapter.getData();
                        intent.setClass(context, CircleActivityHomePageActivity.class);
                        // The activity page receives the entry's id as actId, its info text as
                        // formName and a flag of 1.
                        intent.putExtra("actId", data.get(position).getId());
                        intent.putExtra("formName", data.get(position).getInfo());
                        intent.putExtra("flag", 1);
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
        } else{
            recyclerView.setAdapter(likeContentCircleAdapter = new GuessYourLikeContentCircleAdapter());
            likeContentCircleAdapter.setList(contentBean.getMineCu());
            likeContentCircleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (TextUtils.isEmpty(spUtils.getString("token"))){
                        login();
                    }else {
                        List<CircleIndexModel.DataBean.MineCuBean> data = (List<CircleIndexModel.DataBean.MineCuBean>) adapter.getData();
                        // The circle page receives the entry's name as name and its id as cuId.
                        intent.setClass(context, CircleHomePageActivity.class);
                        intent.putExtra("name",data.get(position).getName());
                        intent.putExtra("cuId",data.get(position).getId());
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Opens the login screen and passes this adapter's simple class name as tag.
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag",getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }
}
