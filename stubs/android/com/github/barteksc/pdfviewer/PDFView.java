/*
 * Stand-in for AndroidPdfViewer's PDFView (not served here; the real one renders through native
 * pdfium). A plain view for a renderer: fromFile(..)...load() opens the file and counts its pages
 * from the PDF's own page objects (/Type /Page), then calls loadComplete(nbPages) on the UI thread.
 * A swipe (more than 50dp along the swipe axis) moves to the next or previous page and calls
 * onPageChanged. It draws no page. Android's PdfRenderer is not used: Robolectric does not run it.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page\\b");

    private final float mSwipeDistance;
    private Runnable mLoadComplete;
    private OnPageChangeListener mOnPageChangeListener;
    private boolean mSwipeEnabled;
    private boolean mSwipeHorizontal;
    private int mPageCount;
    private int mCurrentPage;
    private float mDownPosition;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeDistance = 50 * getResources().getDisplayMetrics().density;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Pages are not drawn, so there is no rendering quality to choose.
     */
    public void useBestQuality(boolean bestQuality) {
    }

    /**
     * Forgets the document and drops a load result not yet delivered.
     */
    public void recycle() {
        removeCallbacks(mLoadComplete);
        mPageCount = 0;
    }

    private void load(Configurator configurator) {
        recycle();
        final int pageCount;
        try {
            pageCount = countPages(configurator.mFile);
        } catch (IOException e) {
            Log.e("PDFView", "cannot open " + configurator.mFile, e);
            return;
        }
        mSwipeEnabled = configurator.mEnableSwipe;
        mSwipeHorizontal = configurator.mSwipeHorizontal;
        mOnPageChangeListener = configurator.mOnPageChangeListener;
        mCurrentPage = configurator.mDefaultPage;
        mPageCount = pageCount;
        final OnLoadCompleteListener onLoad = configurator.mOnLoadCompleteListener;
        mLoadComplete = new Runnable() {
            @Override
            public void run() {
                onLoad.loadComplete(pageCount);
            }
        };
        post(mLoadComplete);
    }

    private static int countPages(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        if (count == 0) {
            throw new IOException("no page objects");
        }
        return count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled || mPageCount == 0) {
            return super.onTouchEvent(event);
        }
        float position = mSwipeHorizontal ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownPosition = position;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float moved = position - mDownPosition;
            if (Math.abs(moved) > mSwipeDistance) {
                // A swipe to the left (or up) turns to the next page.
                showPage(mCurrentPage + (moved < 0 ? 1 : -1));
            }
        }
        return true;
    }

    private void showPage(int page) {
        if (page < 0 || page >= mPageCount || page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        mOnPageChangeListener.onPageChanged(page, mPageCount);
    }

    public class Configurator {

        private final File mFile;
        private int mDefaultPage;
        private boolean mEnableSwipe = true;
        private boolean mSwipeHorizontal;
        private OnLoadCompleteListener mOnLoadCompleteListener;
        private OnPageChangeListener mOnPageChangeListener;

        private Configurator(File file) {
            mFile = file;
        }

        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            mEnableSwipe = enableSwipe;
            return this;
        }

        /**
         * A double tap zooms a drawn page; no page is drawn here, so there is nothing to zoom.
         */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            mSwipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            mOnLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            mOnPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
