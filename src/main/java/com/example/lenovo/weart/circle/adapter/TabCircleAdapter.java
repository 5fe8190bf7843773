/*
 * Binds paged circle rows (LoadMoreModule). Each row shows the circle name, post and member
 * counts, an optional activity remark, and a three-column inner grid of up to three pictures from
 * getPicList(). Touches on the inner grid are handed to the row view, so a press on a picture acts
 * on the row.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleTabModel;

public class TabCircleAdapter extends BaseQuickAdapter<CircleTabModel.DataBeanX.DataBean, BaseViewHolder>
implements LoadMoreModule{
    /**
     * Holds the inner adapter made by the latest bind; each bind replaces it.
     */
    private TabPiCircleAdapter tabPiCircleAdapter;

    public TabCircleAdapter() {
        super(R.layout.item_circle_tab_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleTabModel.DataBeanX.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        helper.setText(R.id.tv_title,item.getCuName());
        // E.g. postNum 5 and personNum 8 give 5篇内容  8人已加入.
        helper.setText(R.id.tv_content_num,item.getPostNum()+"篇内容"+"  "+item.getPersonNum()+"人已加入");
        TextView tv_remark = helper.getView(R.id.tv_remark);
        String cuActivityName = item.getCuActivityName();
        // When the activity name is null or empty, GONE removes the remark and its space from the
        // layout.
        tv_remark.setVisibility(TextUtils.isEmpty(cuActivityName)?View.GONE:View.VISIBLE);
        tv_remark.setText(cuActivityName);
        Context context = getContext();
        // A new grid and adapter are made per bind; three columns match the inner cap of three
        // pictures, so they fill one line.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(tabPiCircleAdapter = new TabPiCircleAdapter());
        tabPiCircleAdapter.setList(item.getPicList());

        // The listener returns the row's own onTouchEvent result; when that is true, the inner
        // list's own onTouchEvent does not run for the event.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将事件转发给父容器处理
                return helper.itemView.onTouchEvent(event);
            }
        });
    }
}
