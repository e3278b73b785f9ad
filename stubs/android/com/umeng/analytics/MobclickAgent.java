/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a vendor service that reports usage to its
 * servers). Written from its callers (app/Application): it takes the settings and reports nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void enableEncrypt(boolean encrypt) {
    }
}
