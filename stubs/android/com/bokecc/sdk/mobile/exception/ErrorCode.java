/*
 * Stand-in for the CC (bokecc) video SDK's ErrorCode: the kind of a DreamwinException. Written from
 * its one reader, service/CcDownloadService, which broadcasts Value().
 */
package com.bokecc.sdk.mobile.exception;

public enum ErrorCode {
    /** The video could not be fetched or written. */
    NETWORK_ERROR(1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
