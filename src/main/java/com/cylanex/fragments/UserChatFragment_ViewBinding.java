/*
 * Binds UserChatFragment's view fields to an inflated layout and connects three click targets to
 * its methods, then undoes both in unbind. The constructor looks up seven required views and
 * assigns them directly into the fragment's fields. It wires the menu, send and attach icons to
 * openDrawer, sendChat and sendFile through debouncing listeners. Each clickable view is kept in
 * its own field only so unbind can detach its listener later. unbind must run once, after the
 * constructor; it nulls the target first, so a second call throws instead of clearing twice.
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

public class UserChatFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private UserChatFragment target;

  private View view2131230939;

  private View view2131230925;

  private View view2131230931;

  @UiThread
  public UserChatFragment_ViewBinding(UserChatFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // description goes into that error message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'openDrawer'");
    view2131230939 = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap does not call
    // openDrawer twice.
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

  @Override
  @CallSuper
  public void unbind() {
    UserChatFragment target = this.target;
    // Copying target to a local before nulling the field lets the cleanup below still reach the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.recyclerView = null;
    target.etMessage = null;
    target.tv_date = null;
    target.progress = null;

    // Listeners are cleared because the anonymous classes capture target, and would otherwise keep
    // the fragment reachable through these views.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}
