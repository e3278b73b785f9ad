/*
 * Stand-in for SmartRefreshLayout's load-more listener (the library is not served here): called
 * once when the user pulls up at the end of the list or scrolls to its end.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
