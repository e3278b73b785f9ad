/*
 * Stand-in for FlycoTabLayout's tab entity interface (the served build is androidx-based and cannot
 * sit beside the support library). Written from its callers: the title and the two icons of a tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
