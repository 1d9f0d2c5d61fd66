/*
 * Looks up the four views of a trainer list row by id and stores them in
 * TrainerListAdapter.ViewHolder, failing at once if any is missing or of the wrong type. unbind
 * clears those fields and drops the holder reference. No click listeners are bound here, so
 * nothing else needs releasing.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylanex.R;

public class TrainerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainerListAdapter.ViewHolder target;

  @UiThread
  public TrainerListAdapter$ViewHolder_ViewBinding(TrainerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.tv_trainer_name = Utils.findRequiredViewAsType(source, R.id.tv_trainer_name, "field 'tv_trainer_name'", TextView.class);
    target.tv_trainer_rate = Utils.findRequiredViewAsType(source, R.id.tv_trainer_rate, "field 'tv_trainer_rate'", TextView.class);
    target.tv_trainer_bg = Utils.findRequiredViewAsType(source, R.id.tv_trainer_bg, "field 'tv_trainer_bg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainerListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePic = null;
    target.tv_trainer_name = null;
    target.tv_trainer_rate = null;
    target.tv_trainer_bg = null;
  }
}
