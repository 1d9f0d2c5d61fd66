/*
 * Binds the eleven views of a chat row to the fields of AdminChatAdapter.ViewHolder, and clears
 * them again. The constructor looks up each view in the source row by its resource id, casts it to
 * the field's type and stores it on the target. unbind nulls the same fields and drops the target
 * reference, so it can succeed only once per binding.
 */
package com.cylanex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylanex.R;

public class AdminChatAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the binding as already cleared.
     */
    private AdminChatAdapter.ViewHolder target;

    @UiThread
    public AdminChatAdapter$ViewHolder_ViewBinding(AdminChatAdapter.ViewHolder target, View source) {
        this.target = target;

        // The two containers hold the other party's message and the user's own message; only one
        // is shown for each bound row.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.llMyContainer = Utils.findRequiredViewAsType(source, R.id.llMyContainer, "field 'llMyContainer'", LinearLayout.class);
        target.tv_my_msg = Utils.findRequiredViewAsType(source, R.id.tv_my_msg, "field 'tv_my_msg'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.iv_Img = Utils.findRequiredViewAsType(source, R.id.iv_Img, "field 'iv_Img'", ImageView.class);
        target.iv_myImg = Utils.findRequiredViewAsType(source, R.id.iv_myImg, "field 'iv_myImg'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.ivMyPic = Utils.findRequiredViewAsType(source, R.id.ivMyPic, "field 'ivMyPic'", ImageView.class);
        target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
        target.tv_myTime = Utils.findRequiredViewAsType(source, R.id.tv_myTime, "field 'tv_myTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before clearing the field, so the fields below can still be
        // reached through it.
        AdminChatAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so the check above stops any later call.
        this.target = null;

        target.llContainer = null;
        target.llMyContainer = null;
        target.tv_my_msg = null;
        target.tv_msg = null;
        target.tv_date = null;
        target.iv_Img = null;
        target.iv_myImg = null;
        target.ivPic = null;
        target.ivMyPic = null;
        target.tv_Time = null;
        target.tv_myTime = null;
    }
}
