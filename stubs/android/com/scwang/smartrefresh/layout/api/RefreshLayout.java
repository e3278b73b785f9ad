/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served here).
 * Written from its callers, which only post delayed work on the layout it gives.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();
}
