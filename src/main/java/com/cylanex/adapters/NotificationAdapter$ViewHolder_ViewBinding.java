/*
 * Binds the three views of a notification row to their holder fields and wires taps on the text to
 * the holder's readNotification. unbind clears the fields, removes that click listener and drops
 * the holder. It may run only once; a second call throws.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View tvNotificationView;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(final NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.v_ball = Utils.findRequiredView(source, R.id.v_ball, "field 'v_ball'");
    // This one lookup serves two purposes: the field, and the target of the click handler.
    view = Utils.findRequiredView(source, R.id.tv_notification, "field 'tv_notification' and method 'readNotification'");
    target.tv_notification = Utils.castView(view, R.id.tv_notification, "field 'tv_notification'", TextView.class);
    tvNotificationView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap sends one read request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readNotification();
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_ball = null;
    target.tv_notification = null;
    target.tv_date = null;

    tvNotificationView.setOnClickListener(null);
    tvNotificationView = null;
  }
}
