/*
 * Stand-in for the CC (bokecc) video SDK's DreamwinException: a failed download, with its ErrorCode.
 * Written from its callers (download/Downloader here, service/CcDownloadService).
 */
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception {

    private final ErrorCode errorCode;

    public DreamwinException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
