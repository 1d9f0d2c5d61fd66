/*
 * Finds the holder's video thumbnail ImageView in the inflated row and stores it in the holder;
 * unbind later clears it. Unbind works only once, because it nulls the target reference before
 * clearing the field.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylanex.R;

public class VideoPlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoPlayerAdapter.ViewHolder target;

  @UiThread
  public VideoPlayerAdapter$ViewHolder_ViewBinding(VideoPlayerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws an exception naming iv_video if the row has no such id or the view is not an
    // ImageView.
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video = null;
  }
}
