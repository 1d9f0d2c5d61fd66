/*
 * Connects SupportChatActivity's annotated fields and click handlers to its layout. The
 * constructor finds each required view by id, casts it to the field's type and fails if the view
 * is absent. It then attaches debouncing click listeners that call sendChat, btnBack and sendFile.
 * The three view fields keep the clicked views so unbind can detach their listeners; unbind also
 * nulls the activity's fields.
 */
package com.cylanex;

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

public class SupportChatActivity_ViewBinding implements Unbinder {
  private SupportChatActivity target;

  private View view7f0800cd;

  private View view7f0800d4;

  private View view7f0800d3;

  @UiThread
  public SupportChatActivity_ViewBinding(SupportChatActivity target) {
    // The search starts at the window's decor view, so this form works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportChatActivity_ViewBinding(final SupportChatActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    // Each button is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ivSend, "method 'sendChat'");
    view7f0800cd = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnBack'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attach, "method 'sendFile'");
    view7f0800d3 = view;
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
    SupportChatActivity target = this.target;
    // Clearing twice is an error: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.toolbar = null;
    target.tv_appbar_title = null;
    target.recyclerView = null;
    target.etMessage = null;
    target.tv_date = null;
    target.progress = null;

    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
  }
}
