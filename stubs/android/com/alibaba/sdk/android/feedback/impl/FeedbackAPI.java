/*
 * Stand-in for the Aliyun feedback SDK's FeedbackAPI (a vendor service whose feedback screen talks to
 * its servers). Written from its callers (app/Application, SettingFragment): init, opening the
 * feedback screen and its back icon are accepted; there is no feedback screen to show.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void openFeedbackActivity() {
    }

    public static void setBackIcon(int drawableRes) {
    }
}
