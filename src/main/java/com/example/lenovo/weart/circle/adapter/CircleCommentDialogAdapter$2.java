package com.example.lenovo.weart.circle.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleCommentListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.EventNumModel;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * On a confirmed delete, removes the reply, lowers the parent's reply count and posts
 * EventNumModel.
 */
class CircleCommentDialogAdapter$2 extends JsonCallback<String> {
    final CircleCommentDialogAdapter outerAdapter;


    final BaseQuickAdapter adapter;
    final int position;
    final CircleCommentListModel.DataBeanX.DataBean dataBean;

    final BaseViewHolder baseViewHolder;
    final RecyclerView recycler;

    CircleCommentDialogAdapter$2(CircleCommentDialogAdapter outerAdapter, final BaseQuickAdapter baseQuickAdapter, final int position, final CircleCommentListModel.DataBeanX.DataBean dataBean, final BaseViewHolder baseViewHolder, final RecyclerView recyclerView) {
        super();
        this.outerAdapter = outerAdapter;
        this.adapter = baseQuickAdapter;
        this.position = position;
        this.dataBean = dataBean;
        this.baseViewHolder = baseViewHolder;
        this.recycler = recyclerView;
    }

    @Override
    public void onSuccess(final Response<String> response) {
        BaseModel baseModel = this.outerAdapter.gson.fromJson(response.body(), BaseModel.class);
        if (baseModel.status == 1) {
            //删除成功,删除该评论，并更新评论数量
            this.adapter.removeAt(this.position);
            int commentCount = this.dataBean.getCommentCount();
            // The parent's count changes in the bean and its counter text is set directly, without
            // rebinding the parent row.
            this.dataBean.setCommentCount(commentCount - 1);
            this.baseViewHolder.setText(R.id.tv_comment, this.dataBean.getCommentCount() + "");
            EventBus.getDefault().post(new EventNumModel());
            MyToastUtils.showCenter("删除成功");
            //如果二级评论全部删除，默认收回
            if (this.adapter.getData().size() > 0) {
                // 0 and 8 are View.VISIBLE and View.GONE. The reply area collapses once its last
                // reply is removed.
                this.recycler.setVisibility(0);
            }
            else {
                this.recycler.setVisibility(8);
            }
        }
        else {
            MyToastUtils.showCenter(baseModel.msg);
        }
    }
}
