package com.cylanex.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Reports every change of the fragment back stack with its new size.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(
                () -> backStackChangeListner(getSupportFragmentManager().getBackStackEntryCount()));
    }

    protected abstract void backStackChangeListner(int backStackEntryCount);
}
