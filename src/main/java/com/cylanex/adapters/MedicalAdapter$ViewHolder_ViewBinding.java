/*
 * Binds the add icon, remove icon and text field of a medication row into a
 * MedicalAdapter.ViewHolder. Each lookup throws if its id is missing or holds a view of another
 * class. unbind nulls the three fields and the holder reference, and a second call throws
 * IllegalStateException.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylanex.R;

public class MedicalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalAdapter.ViewHolder target;

  @UiThread
  public MedicalAdapter$ViewHolder_ViewBinding(MedicalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_sub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'iv_sub'", ImageView.class);
    target.et_mdical = Utils.findRequiredViewAsType(source, R.id.et_mdical, "field 'et_mdical'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.iv_sub = null;
    target.et_mdical = null;
  }
}
