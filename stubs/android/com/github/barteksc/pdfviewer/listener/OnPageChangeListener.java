/*
 * Stand-in for AndroidPdfViewer's page listener (the library is not served here): called when the
 * current page (0-based) changes.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
