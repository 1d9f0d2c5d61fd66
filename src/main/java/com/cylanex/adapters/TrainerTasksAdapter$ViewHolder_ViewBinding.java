/*
 * Connects a task row's views to TrainerTasksAdapter.ViewHolder and later releases them. The
 * constructor finds, by id, both section layouts, the complete-task view and the title, date,
 * description and client-name text views, failing immediately when one is missing or has the wrong
 * type. It also routes clicks on the complete-task view to the holder's completeTask. unbind nulls
 * every field, removes that click listener and clears the holder reference, so it can succeed only
 * once.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class TrainerTasksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainerTasksAdapter.ViewHolder target;

  /**
   * Held so unbind can still remove the listener from the complete-task view after the holder's
   * field is cleared.
   */
  private View viewCompleteTask;

  @UiThread
  public TrainerTasksAdapter$ViewHolder_ViewBinding(final TrainerTasksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.llfrmApp = Utils.findRequiredViewAsType(source, R.id.llfrmApp, "field 'llfrmApp'", LinearLayout.class);
    target.llfrmWeb = Utils.findRequiredViewAsType(source, R.id.llfrmWeb, "field 'llfrmWeb'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.tv_complete_task, "field 'tv_complete_task' and method 'completeTask'");
    target.tv_complete_task = Utils.castView(view, R.id.tv_complete_task, "field 'tv_complete_task'", TextView.class);
    viewCompleteTask = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap reports the
    // row to completeTask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeTask();
      }
    });
    target.tv_title_a = Utils.findRequiredViewAsType(source, R.id.tv_title_a, "field 'tv_title_a'", TextView.class);
    target.tv_date_a = Utils.findRequiredViewAsType(source, R.id.tv_date_a, "field 'tv_date_a'", TextView.class);
    target.tv_desc_a = Utils.findRequiredViewAsType(source, R.id.tv_desc_a, "field 'tv_desc_a'", TextView.class);
    target.tv_title_m = Utils.findRequiredViewAsType(source, R.id.tv_title_m, "field 'tv_title_m'", TextView.class);
    target.tv_date_m = Utils.findRequiredViewAsType(source, R.id.tv_date_m, "field 'tv_date_m'", TextView.class);
    target.tv_desc_m = Utils.findRequiredViewAsType(source, R.id.tv_desc_m, "field 'tv_desc_m'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainerTasksAdapter.ViewHolder target = this.target;
    // target doubles as the already-unbound flag: null means the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llfrmApp = null;
    target.llfrmWeb = null;
    target.tv_complete_task = null;
    target.tv_title_a = null;
    target.tv_date_a = null;
    target.tv_desc_a = null;
    target.tv_title_m = null;
    target.tv_date_m = null;
    target.tv_desc_m = null;
    target.tv_client_name = null;

    viewCompleteTask.setOnClickListener(null);
    viewCompleteTask = null;
  }
}
