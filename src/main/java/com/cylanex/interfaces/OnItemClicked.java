/*
 * WorkoutsFragment implements this and uses pos as an index into its workout list.
 */
package com.cylanex.interfaces;

public interface OnItemClicked {
    void onItemClick(int pos);
}
