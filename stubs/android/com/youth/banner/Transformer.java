/*
 * Stand-in for the Banner library's page animations (the served Banner 2.x is androidx-based with
 * another API). Only the one the callers pick: the next page grows in place out of the background
 * while the current page slides away over it.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> BackgroundToForeground =
            BackgroundToForegroundTransformer.class;

    public static class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // 0 for the current and earlier pages, up to 1 for the page coming in.
            float behind = Math.max(0f, Math.min(position, 1f));
            float scale = 1f - behind / 2;
            page.setPivotX(page.getWidth() / 2f);
            page.setPivotY(page.getHeight() / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - behind);
            page.setTranslationX(-page.getWidth() * behind);
        }
    }
}
