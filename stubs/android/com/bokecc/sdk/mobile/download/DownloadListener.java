/*
 * Stand-in for the CC (bokecc) video SDK's DownloadListener: what a Downloader reports. Written from
 * its one implementer, service/CcDownloadService.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface DownloadListener {

    /** Bytes in the file so far, of the video's total; called repeatedly while downloading. */
    void handleProcess(long downloaded, long total, String videoId);

    /** The Downloader's new status (100 waiting, 200 downloading, 300 paused, 400 done). */
    void handleStatus(String videoId, int status);

    /** The download failed; status is the Downloader's status after the failure. */
    void handleException(DreamwinException exception, int status);

    /** The download was cancelled. */
    void handleCancel(String videoId);
}
