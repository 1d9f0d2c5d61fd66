package com.cylanex.utils;

import android.support.v4.app.Fragment;

/**
 * A screen of a home activity: its title resource and its tag.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getTitle();

    public abstract String getFragmentTag();

    /**
     * Shows fragment in containerId in place of this one; back returns here.
     */
    public void replaceFragment(Fragment fragment, int containerId) {
        String tag = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getFragmentTag() : null;
        getFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }
}
