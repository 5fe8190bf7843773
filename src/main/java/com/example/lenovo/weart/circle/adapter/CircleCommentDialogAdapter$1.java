package com.example.lenovo.weart.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.lzy.okgo.model.Response;

/**
 * Applies a confirmed like or unlike to the reply held in commentBean.
 */
class CircleCommentDialogAdapter$1 extends JsonCallback<String> {
    final CircleCommentDialogAdapter outerAdapter;

    /**
     * This is the state at request time, not the current one, and the toggle is derived from it.
     */
    final int isAgree1;
    final BaseQuickAdapter adapter;
    final int position;

    CircleCommentDialogAdapter$1(CircleCommentDialogAdapter outerAdapter, final int isAgree1, final BaseQuickAdapter baseQuickAdapter, final int position) {
        super();
        this.outerAdapter = outerAdapter;
        this.isAgree1 = isAgree1;
        this.adapter = baseQuickAdapter;
        this.position = position;
    }

    @Override
    public void onSuccess(final Response<String> response) {
        BaseModel baseModel = this.outerAdapter.gson.fromJson(response.body(), BaseModel.class);
        if (baseModel.status == 1) {
            if (this.isAgree1 == 1) {
                //从点赞状态变为未点赞
                this.outerAdapter.commentBean.setIsAgree(0);
                this.outerAdapter.commentBean.setAgreeCount(this.outerAdapter.commentBean.getAgreeCount() - 1);
            } else if (this.isAgree1 == 0) {
                //从未点赞状态变为已点赞
                this.outerAdapter.commentBean.setIsAgree(1);
                this.outerAdapter.commentBean.setAgreeCount(outerAdapter.commentBean.getAgreeCount() + 1);
            }
            this.adapter.notifyItemChanged(this.position);
        }
        else {
            // Any status other than 1 leaves local state unchanged and shows the server's msg.
            MyToastUtils.showCenter(baseModel.msg);
        }
    }
}
