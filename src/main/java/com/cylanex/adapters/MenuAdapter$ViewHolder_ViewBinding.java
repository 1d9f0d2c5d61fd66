/*
 * Binds a menu row's badge text, label, icon and container into a MenuAdapter.ViewHolder and sends
 * taps on the container to changeBg. The container serves both as a field, cast to LinearLayout,
 * and as the click source, so it is also kept in a separate field for unbind. unbind nulls the
 * four fields, clears that listener and the holder reference, and throws if it is called twice.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder target;

  /**
   * Keeps the container so that unbind can detach its click listener after the holder fields are
   * cleared.
   */
  private View view2131230912;

  @UiThread
  public MenuAdapter$ViewHolder_ViewBinding(final MenuAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.iv_item = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'iv_item'", ImageView.class);
    // One lookup serves both the field and the click binding, and castView throws if the view is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.item_parent, "field 'item_parent' and method 'changeBg'");
    target.item_parent = Utils.castView(view, R.id.item_parent, "field 'item_parent'", LinearLayout.class);
    view2131230912 = view;
    // The debouncing listener filters out rapid repeated taps before changeBg runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notify = null;
    target.tv_item_name = null;
    target.iv_item = null;
    target.item_parent = null;

    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
