/*
 * Assigns each bound field of a PurchaseFragment from its inflated view and wires the menu icon's
 * click to openDrawer. The constructor looks up every view by id and throws, naming the field, if
 * a view is missing or has the wrong type. unbind undoes all of this by nulling each field and
 * removing the click listener, so the fragment holds no views afterward.
 */
package com.cylanex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then fails on the check there.
     */
    private PurchaseFragment target;

    /**
     * Keeps the menu view so unbind can detach the listener it was given.
     */
    private View view2131230939;

    @UiThread
    public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
        this.target = target;

        View view;
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_appbar_title = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
        // One lookup serves both the iv_left field and the openDrawer click, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_left' and method 'openDrawer'");
        target.iv_left = Utils.castView(view, R.id.iv_menu, "field 'iv_left'", ImageView.class);
        view2131230939 = view;
        // The debouncing listener drops clicks that follow too quickly on an earlier one, so a
        // double tap does not open the menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDrawer();
            }
        });
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.toolbar = null;
        target.tv_appbar_title = null;
        target.iv_left = null;
        target.iv_right = null;
        target.recyclerView = null;
        target.progress = null;
        target.noData = null;

        // Removing the listener drops the anonymous listener's reference to the fragment along
        // with the view.
        view2131230939.setOnClickListener(null);
        view2131230939 = null;
    }
}
