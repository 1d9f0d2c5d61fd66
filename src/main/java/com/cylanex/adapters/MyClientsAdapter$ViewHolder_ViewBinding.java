/*
 * Finds the four views of a client row inside a root view, checks each one's type, and stores them
 * on the row holder. unbind later clears those fields and drops the holder. The constructor must
 * run first. unbind works only once, because a second call finds the holder already cleared and
 * throws.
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

public class MyClientsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyClientsAdapter.ViewHolder target;

  @UiThread
  public MyClientsAdapter$ViewHolder_ViewBinding(MyClientsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing under the source view or
    // the view found is not of the requested class.
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_joining_date = Utils.findRequiredViewAsType(source, R.id.tv_joining_date, "field 'tv_joining_date'", TextView.class);
    target.tv_wStatus = Utils.findRequiredViewAsType(source, R.id.tv_wStatus, "field 'tv_wStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClientsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so a repeated call fails at the check
    // above.
    this.target = null;

    target.ivProfilePic = null;
    target.tv_client_name = null;
    target.tv_joining_date = null;
    target.tv_wStatus = null;
  }
}
