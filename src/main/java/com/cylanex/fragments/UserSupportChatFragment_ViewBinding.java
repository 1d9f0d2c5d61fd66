/*
 * Connects UserSupportChatFragment to its inflated layout. The constructor looks up seven views by
 * id into the fragment's fields and wires three click targets to openDrawer, sendChat and
 * sendFile; unbind reverses all of it. A missing or wrongly typed view makes the lookup fail with
 * an exception quoting the field or method description given here.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class UserSupportChatFragment_ViewBinding implements Unbinder {
    private UserSupportChatFragment target;

    /**
     * Click targets are kept so unbind can detach their listeners.
     */
    private View view2131230939;
    private View view2131230925;
    private View view2131230931;

    @UiThread
    public UserSupportChatFragment_ViewBinding(final UserSupportChatFragment target, View source) {
        this.target = target;

        View view;
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
        view2131230939 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // the fragment's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDrawer();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSend, "method 'sendChat'");
        view2131230925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_attach, "method 'sendFile'");
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendFile();
            }
        });
    }

    /**
     * Can run only once, since a second call finds target null and throws. Afterwards the
     * fragment's bound view fields are null and the three click targets no longer hold listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserSupportChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.toolbar = null;
        target.tv_appbar_title = null;
        target.recyclerView = null;
        target.etMessage = null;
        target.tv_date = null;
        target.progress = null;

        view2131230939.setOnClickListener(null);
        view2131230939 = null;
        view2131230925.setOnClickListener(null);
        view2131230925 = null;
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
    }
}
