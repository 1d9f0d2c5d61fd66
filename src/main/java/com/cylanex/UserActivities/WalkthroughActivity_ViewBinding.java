/*
 * Connects WalkthroughActivity's annotated fields and click handlers. The constructor finds each
 * required view under the source view and stores it in the matching activity field. It then
 * attaches click listeners to the Skip, Get-started and Next views that call skip, started and
 * next. unbind later clears those fields and listeners. It may run only once per binding.
 */
package com.cylanex.UserActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylanex.R;

public class WalkthroughActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WalkthroughActivity target;

    /**
     * These keep the three clickable views so unbind can remove their listeners after the activity
     * fields are nulled.
     */
    private View view2131231216;
    private View view2131231223;
    private View view2131231192;

    @UiThread
    public WalkthroughActivity_ViewBinding(WalkthroughActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalkthroughActivity_ViewBinding(final WalkthroughActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error that is raised when the view is
        // missing from the layout or has the wrong type.
        target.ivIndicatorFirst = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFirst, "field 'ivIndicatorFirst'", ImageView.class);
        target.ivIndicatorSecond = Utils.findRequiredViewAsType(source, R.id.ivIndicatorSecond, "field 'ivIndicatorSecond'", ImageView.class);
        target.ivIndicatorThird = Utils.findRequiredViewAsType(source, R.id.ivIndicatorThird, "field 'ivIndicatorThird'", ImageView.class);
        target.ivIndicatorFourth = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFourth, "field 'ivIndicatorFourth'", ImageView.class);
        target.ivIndicatorFifth = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFifth, "field 'ivIndicatorFifth'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // The view is looked up once and used both for the field and for the click listener; the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'skip'");
        target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        view2131231216 = view;
        // The debouncing listener drops a repeated click that arrives in quick succession, so one
        // tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_started, "field 'tv_started' and method 'started'");
        target.tv_started = Utils.castView(view, R.id.tv_started, "field 'tv_started'", TextView.class);
        view2131231223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.started();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        view2131231192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.walkthroughPager = Utils.findRequiredViewAsType(source, R.id.walkthroughPager, "field 'walkthroughPager'", ViewPager.class);
        target.walkthroughPager2 = Utils.findRequiredViewAsType(source, R.id.walkthroughPager2, "field 'walkthroughPager2'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalkthroughActivity target = this.target;
        // A second unbind throws instead of clearing already-cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIndicatorFirst = null;
        target.ivIndicatorSecond = null;
        target.ivIndicatorThird = null;
        target.ivIndicatorFourth = null;
        target.ivIndicatorFifth = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.tv_skip = null;
        target.tv_started = null;
        target.tv_next = null;
        target.walkthroughPager = null;
        target.walkthroughPager2 = null;

        // The listeners are removed so the views no longer hold callbacks that reach the activity.
        view2131231216.setOnClickListener(null);
        view2131231216 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
    }
}
