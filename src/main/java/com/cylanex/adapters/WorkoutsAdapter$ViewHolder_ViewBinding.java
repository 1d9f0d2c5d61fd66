/*
 * Attaches the day, label and alternate-label TextViews of a workout row to its holder and
 * detaches them on unbind. WorkoutsAdapter picks one of the two labels at bind time, so both must
 * exist in the row layout or construction throws.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WorkoutsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkoutsAdapter.ViewHolder target;

  @UiThread
  public WorkoutsAdapter$ViewHolder_ViewBinding(WorkoutsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutsAdapter.ViewHolder target = this.target;
    // Because the target is cleared before the fields are nulled, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day = null;
    target.tv_label = null;
    target.tv_label2 = null;
  }
}
