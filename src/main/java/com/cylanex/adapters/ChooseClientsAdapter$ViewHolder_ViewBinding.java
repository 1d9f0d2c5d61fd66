/*
 * Binds the three views of a client-choice row into a ChooseClientsAdapter.ViewHolder and routes
 * taps on the row's container to its select method. The constructor looks each view up by id and
 * keeps the container, so unbind can remove the click listener later. unbind nulls the fields,
 * detaches that listener and drops the holder, and it throws if it is called a second time.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class ChooseClientsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseClientsAdapter.ViewHolder target;

  /**
   * Holds the container view so that unbind can clear the click listener set on it.
   */
  private View view2131230835;

  @UiThread
  public ChooseClientsAdapter$ViewHolder_ViewBinding(final ChooseClientsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The container is only a click source, so it is looked up without a type cast and is not
    // stored on the holder.
    view = Utils.findRequiredView(source, R.id.container, "method 'select'");
    view2131230835 = view;
    // The debouncing listener filters out rapid repeated taps before calling select.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClientsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePic = null;
    target.iv_check = null;
    target.tv_name = null;

    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
