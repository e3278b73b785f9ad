/*
 * Stand-in for the RichText library (com.zzhoujay.richtext, not served here). Written from its
 * callers: RichText.from(html).autoFix(..).into(textView) shows the HTML in the TextView through
 * android.text.Html, a null text as "". Images are not fetched: Html shows each as its placeholder
 * character, so there is no image size for autoFix to fit to the view.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(mHtml == null ? "" : mHtml));
    }
}
