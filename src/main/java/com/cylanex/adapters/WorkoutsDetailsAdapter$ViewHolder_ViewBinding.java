/*
 * Connects a WorkoutsDetailsAdapter.ViewHolder to its row views. The constructor looks up each
 * required view by id, stores it in the holder's fields, and attaches debounced click listeners
 * that forward to rowClick, completeExercise, replaceBtn and backToList. The four clicked views
 * are kept in their own fields so that unbind can later detach their listeners and clear every
 * reference. unbind may run only once.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WorkoutsDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private WorkoutsDetailsAdapter.ViewHolder target;

  /**
   * The clicked views are kept here because tv_backToList has no holder field, yet unbind still
   * needs all four views to remove their listeners.
   */
  private View llHeaderClickView;

  private View completeExerciseClickView;

  private View replaceClickView;

  private View backToListClickView;

  /**
   * Each required lookup throws if the id is missing from source, so the row layout must contain
   * every id used here. The description string names the field or method in that error message.
   */
  @UiThread
  public WorkoutsDetailsAdapter$ViewHolder_ViewBinding(WorkoutsDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llHeader, "field 'llHeader' and method 'rowClick'");
    target.llHeader = Utils.castView(view, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    llHeaderClickView = view;
    // The debouncing listener drops rapid repeat clicks. The clicked View is passed through
    // because rowClick takes it as a parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rowClick(p0);
      }
    });
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.llExe1 = Utils.findRequiredViewAsType(source, R.id.llExe1, "field 'llExe1'", LinearLayout.class);
    target.llExe2 = Utils.findRequiredViewAsType(source, R.id.llExe2, "field 'llExe2'", LinearLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_workout_desc = Utils.findRequiredViewAsType(source, R.id.tv_workout_desc, "field 'tv_workout_desc'", TextView.class);
    target.tv_exercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tv_exercise'", TextView.class);
    target.tv_exeNum = Utils.findRequiredViewAsType(source, R.id.tv_exeNum, "field 'tv_exeNum'", TextView.class);
    target.tv_sets = Utils.findRequiredViewAsType(source, R.id.tv_sets, "field 'tv_sets'", TextView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.tv_rep = Utils.findRequiredViewAsType(source, R.id.tv_rep, "field 'tv_rep'", TextView.class);
    target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_completeExcercise, "field 'tv_completeExcercise' and method 'completeExercise'");
    target.tv_completeExcercise = Utils.castView(view, R.id.tv_completeExcercise, "field 'tv_completeExcercise'", TextView.class);
    completeExerciseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeExercise();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tv_replace' and method 'replaceBtn'");
    target.tv_replace = Utils.castView(view, R.id.tv_replace, "field 'tv_replace'", TextView.class);
    replaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceBtn();
      }
    });
    // This view is only a click target: the holder has no tv_backToList field, so nothing is cast
    // or assigned to it.
    view = Utils.findRequiredView(source, R.id.tv_backToList, "method 'backToList'");
    backToListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToList();
      }
    });
  }

  /**
   * Clears the target reference first so that a second call fails with IllegalStateException. It
   * then nulls every bound field and detaches all four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkoutsDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.llHeader = null;
    target.llDetail = null;
    target.llExe1 = null;
    target.llExe2 = null;
    target.iv_arrow = null;
    target.tv_workout_desc = null;
    target.tv_exercise = null;
    target.tv_exeNum = null;
    target.tv_sets = null;
    target.tv_set = null;
    target.tv_rep = null;
    target.tv_minutes = null;
    target.tv_completeExcercise = null;
    target.recyclerView = null;
    target.tv_replace = null;

    // The anonymous listeners capture target, so the listeners are removed before the view
    // references are dropped; otherwise the views would keep the holder reachable.
    llHeaderClickView.setOnClickListener(null);
    llHeaderClickView = null;
    completeExerciseClickView.setOnClickListener(null);
    completeExerciseClickView = null;
    replaceClickView.setOnClickListener(null);
    replaceClickView = null;
    backToListClickView.setOnClickListener(null);
    backToListClickView = null;
  }
}
