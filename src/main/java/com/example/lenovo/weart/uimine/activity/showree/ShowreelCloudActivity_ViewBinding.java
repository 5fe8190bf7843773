/*
 * Wires the activity's six view fields to views found under a root view, and sends clicks on the
 * cancel and confirm images to the activity's single onViewClicked method. Construction runs on
 * the UI thread and fills every field before it returns. unbind then nulls those fields and
 * detaches both listeners, and it may succeed only once per binding.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * ShowreelCloudActivity 的视图绑定类，实现了 Unbinder 接口。
 * 单参数构造函数使用 Activity 的 DecorView 调用双参数构造函数。
 * viewIvCancel 和 viewIvConfirm 保存设置了点击监听的取消、确认按钮视图，以便解绑时移除监听。
 */
public class ShowreelCloudActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private ShowreelCloudActivity target;

    private View viewIvCancel;
    private View viewIvConfirm;

    @UiThread
    public ShowreelCloudActivity_ViewBinding(ShowreelCloudActivity target) {
        // The decor view is the window's top-level view, so each id is searched for across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowreelCloudActivity_ViewBinding(final ShowreelCloudActivity target, View source) {
        this.target = target;

        View view;
        //通过 Utils.findRequiredView() 和 Utils.castView() 方法将布局中的 ImageView 视图绑定到 target 类中的 ivCancel 变量中。
        // 这个变量通常用于显示取消按钮的图像。同时，它还注册了一个单击监听器 DebouncingOnClickListener，
        // 用于响应取消按钮的单击事件。当用户单击取消按钮时，监听器中的 doClick() 方法将被调用，并将当前视图传递给 target 对象的 onViewClicked() 方法进行处理。
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        // findRequiredView throws if the id is absent, and castView throws if the view is not an
        // ImageView, so a layout mismatch fails at bind time with the field named in the message.
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        viewIvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        //将 TextView 控件绑定到 target 类中的 tvTitle 变量中，并指定了该控件在布局文件中的 ID。这样就可以在 target 类中直接使用 tvTitle 变量来引用绑定的 TextView 控件。
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        //这段代码是用来将一个名为“iv_confirm”的ImageView与一个变量名为“ivConfirm”的变量绑定在一起的，同时添加了一个单击事件监听器。
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
        target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        viewIvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons share this handler, so the activity tells them apart by the clicked
                // view's id.
                target.onViewClicked(clicked);
            }
        });
        // These three views get no listeners, so unbind only has to null their fields.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowreelCloudActivity target = this.target;
        // A second call fails here because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.ivConfirm = null;
        target.etTitle = null;
        target.recycler = null;
        target.swipeLayout = null;

        // The listeners are removed as well as the fields nulled, because each anonymous listener
        // holds the activity and would keep it reachable through the view.
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
        viewIvConfirm.setOnClickListener(null);
        viewIvConfirm = null;
    }
}
