/*
 * Stand-in for FlycoTabLayout's tab listener (the served build is androidx-based). Written from its
 * callers: onTabSelect when another tab is tapped, onTabReselect when the current one is.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
