/*
 * Fills the holder's exercise-name and sets TextViews from a workout dialog row and clears both
 * when unbind is called. A second unbind throws, because the first one nulls the target reference.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WorkoutDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkoutDialogAdapter.ViewHolder target;

  @UiThread
  public WorkoutDialogAdapter$ViewHolder_ViewBinding(WorkoutDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is missing or the view is not a TextView.
    target.tv_exe_name = Utils.findRequiredViewAsType(source, R.id.tv_exe_name, "field 'tv_exe_name'", TextView.class);
    target.tv_sets = Utils.findRequiredViewAsType(source, R.id.tv_sets, "field 'tv_sets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_exe_name = null;
    target.tv_sets = null;
  }
}
