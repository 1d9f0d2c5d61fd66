package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View view2131230934;

  private View view2131231020;

  private View view2131230938;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDrawer'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'closeDrawer'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logout, "method 'logoutBtn'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.panel = null;

    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
