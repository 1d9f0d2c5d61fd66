/*
 * Wires a purchase row's views into PurchaseAdapter.ViewHolder and later releases them. The
 * constructor looks up each view by id in the row and assigns it to the holder's fields, failing
 * at once if a required view is absent or has the wrong type. The cancel-subscription view also
 * gets a click listener that calls the holder's cancelSubscription. unbind reverses this by
 * nulling the fields and removing that listener, and it may run only once per binding.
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

public class PurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener set on the cancel view.
   */
  private View viewCancelSubs;

  @UiThread
  public PurchaseAdapter$ViewHolder_ViewBinding(final PurchaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.tv_trainer_name = Utils.findRequiredViewAsType(source, R.id.tv_trainer_name, "field 'tv_trainer_name'", TextView.class);
    target.tv_joining_date = Utils.findRequiredViewAsType(source, R.id.tv_joining_date, "field 'tv_joining_date'", TextView.class);
    target.tv_trainer_rate = Utils.findRequiredViewAsType(source, R.id.tv_trainer_rate, "field 'tv_trainer_rate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_subs, "field 'tv_cancel_subs' and method 'cancelSubscription'");
    target.tv_cancel_subs = Utils.castView(view, R.id.tv_cancel_subs, "field 'tv_cancel_subs'", TextView.class);
    viewCancelSubs = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one cancel dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSubscription();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePic = null;
    target.tv_trainer_name = null;
    target.tv_joining_date = null;
    target.tv_trainer_rate = null;
    target.tv_cancel_subs = null;

    viewCancelSubs.setOnClickListener(null);
    viewCancelSubs = null;
  }
}
