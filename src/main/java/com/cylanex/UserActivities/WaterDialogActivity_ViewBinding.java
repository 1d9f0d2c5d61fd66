/*
 * Connects WaterDialogActivity's annotated fields and its close handler. The constructor finds
 * each required view under the source view and stores it in the activity's fields. It attaches
 * debounced click listeners to the close icon and the parent view, and both call closeDrawer.
 * unbind nulls the fields and removes both listeners, and it may run only once.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WaterDialogActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a repeated unbind can be detected.
     */
    private WaterDialogActivity target;

    /**
     * These keep the two clickable views so unbind can remove their listeners.
     */
    private View view2131230934;
    private View view2131231020;

    @UiThread
    public WaterDialogActivity_ViewBinding(WaterDialogActivity target) {
        // Searches the window's decor view, which contains the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterDialogActivity_ViewBinding(final WaterDialogActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup raises an error naming the field if the view is missing or of another type.
        target.lld = Utils.findRequiredViewAsType(source, R.id.llD, "field 'lld'", LinearLayout.class);
        target.iv_water = Utils.findRequiredViewAsType(source, R.id.iv_water, "field 'iv_water'", ImageView.class);
        target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        // The close icon has no field of its own and is kept only for its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeDrawer'");
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDrawer();
            }
        });
        // Taps on the parent background also close the popup.
        view = Utils.findRequiredView(source, R.id.parent, "method 'closeDrawer'");
        view2131231020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDrawer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaterDialogActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lld = null;
        target.iv_water = null;
        target.tv_water = null;
        target.tv_title = null;
        target.tv_description = null;

        // Removing the listeners stops the views from keeping a path back to the activity.
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
        view2131231020.setOnClickListener(null);
        view2131231020 = null;
    }
}
