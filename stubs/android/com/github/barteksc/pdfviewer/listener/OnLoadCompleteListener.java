/*
 * Stand-in for AndroidPdfViewer's load listener (the library is not served here): called on the
 * UI thread once the document is open, with its number of pages.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
