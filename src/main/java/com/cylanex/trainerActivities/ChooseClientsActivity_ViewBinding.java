/*
 * Attaches ChooseClientsActivity's annotated fields and click handlers to views found under a
 * source view, and detaches them in unbind. The one-argument constructor searches from the
 * window's decor view. Every lookup is required, so a missing id or a view of the wrong type makes
 * binding fail, with an error naming the field or method. Four views get debounced click
 * listeners: send, select all, and both iv_close and parent, which all lead to closeDrawer. These
 * views are kept so unbind can clear them.
 */
package com.cylanex.trainerActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class ChooseClientsActivity_ViewBinding implements Unbinder {
  private ChooseClientsActivity target;

  /**
   * Holds each view given a click listener so unbind can remove it; iv_close and parent have no
   * activity field, so these are the only references kept to them.
   */
  private View view2131231211;

  private View view2131231209;

  private View view2131230934;

  private View view2131231020;

  @UiThread
  public ChooseClientsActivity_ViewBinding(ChooseClientsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClientsActivity_ViewBinding(final ChooseClientsActivity target, View source) {
    this.target = target;

    View view;
    target.lld = Utils.findRequiredViewAsType(source, R.id.llD, "field 'lld'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'sendMessage'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view2131231211 = view;
    // Debouncing drops a quick double tap, so one tap sends one broadcast request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'selectAll'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDrawer'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
    // parent gets its own listener calling the same closeDrawer as iv_close, so a tap on the
    // background also closes the screen.
    view = Utils.findRequiredView(source, R.id.parent, "method 'closeDrawer'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClientsActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lld = null;
    target.tv_title = null;
    target.tv_send = null;
    target.tv_select_all = null;
    target.recyclerView = null;
    target.progress = null;
    target.noData = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
