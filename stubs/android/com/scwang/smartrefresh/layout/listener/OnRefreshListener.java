/*
 * Stand-in for SmartRefreshLayout's refresh listener (the library is not served here): called once
 * when the user pulls the list down far enough and lets go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
