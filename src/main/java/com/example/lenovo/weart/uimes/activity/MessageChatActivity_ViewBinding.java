/*
 * Connects MessageChatActivity's view fields to views found under a root view and routes clicks
 * back to the activity, then undoes both in unbind. The constructor looks up each required view by
 * id, casts it to the field's type, and gives the cancel and send icons one debounced listener
 * each; both call the same onViewClicked(View), passing the clicked view so the activity can tell
 * them apart. The two clickable views are kept here so unbind can detach their listeners after
 * clearing the activity's fields. unbind may run only once per instance.
 */
package com.example.lenovo.weart.uimes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MessageChatActivity_ViewBinding implements Unbinder {
    private MessageChatActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these two views; the activity's own
     * fields are cleared separately.
     */
    private View ivCancelView;
    private View ivSendView;

    public MessageChatActivity_ViewBinding(MessageChatActivity target) {
        // With no explicit root, the whole window's decor view is searched, so every bound id must
        // be somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public MessageChatActivity_ViewBinding(final MessageChatActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, and ButterKnife uses
        // it in the error raised when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // DebouncingOnClickListener drops a second click arriving in the same frame, so a double
        // tap does not trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The send icon shares the cancel icon's handler; onViewClicked receives the view and must
        // branch on it.
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        ivSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageChatActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.etContent = null;
        target.ivSend = null;
        target.recycler = null;

        // Removing the listeners drops their references to the activity held through the captured
        // final target.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        ivSendView.setOnClickListener(null);
        ivSendView = null;
    }
}
