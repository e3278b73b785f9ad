/*
 * Stand-in for the CC (bokecc) video SDK's Downloader. Written from its callers (utils/UtilDownload,
 * ccdownload/CCDownloadManager, service/CcDownloadService): on a thread of its own it fetches the
 * video's bytes over HTTP from the media host of the replacement server (video/<videoId>.mp4, the
 * object that stubs/server's Media makes for each video id) into the given file. Its status is 100
 * waiting (after construction), 200 downloading, 300 paused or 400 done; it reports progress and each
 * move to 200, 300 or 400 through DownloadListener. resume() goes on from where the file ends. A failed
 * download stops as paused, so that resume() tries again.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {

    private static final String VIDEO_URL = "http://p0.media.example/video/%s.mp4";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String videoId;

    private File file;

    private volatile DownloadListener listener;

    private volatile int status = 100;

    /** The thread that may write the file; pause and cancel take the right from it. */
    private Thread worker;

    /** userId and apiKey name the CC account; the media host serves the videos without one. */
    public Downloader(String videoId, String userId, String apiKey) {
        this.videoId = videoId;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** The media host serves one definition of each video. */
    public void setDownloadDefinition(int definition) {
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void start() {
        if (status == 100) {
            begin();
        }
    }

    public void resume() {
        if (status == 300) {
            begin();
        }
    }

    public void pause() {
        synchronized (this) {
            if (status != 200) {
                return;
            }
            worker = null;
            status = 300;
        }
        reportStatus(300);
    }

    public void cancel() {
        synchronized (this) {
            worker = null;
        }
        DownloadListener l = listener;
        if (l != null) {
            l.handleCancel(videoId);
        }
    }

    private void begin() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(Thread.currentThread());
            }
        }, "Downloader-" + videoId);
        synchronized (this) {
            worker = thread;
            status = 200;
        }
        reportStatus(200);
        thread.start();
    }

    private void download(Thread self) {
        long offset = file.length();
        Request.Builder request = new Request.Builder().url(String.format(VIDEO_URL, videoId));
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + response.request().url());
            }
            // 206 carries the rest of the file; any other answer carries the whole of it
            if (response.code() != 206) {
                offset = 0;
            }
            ResponseBody body = response.body();
            long total = offset + body.contentLength();
            long downloaded = offset;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    synchronized (this) {
                        if (worker != self) {
                            return;
                        }
                        out.write(buffer, 0, read);
                    }
                    downloaded += read;
                    DownloadListener l = listener;
                    if (l != null) {
                        l.handleProcess(downloaded, total, videoId);
                    }
                }
            }
            synchronized (this) {
                if (worker != self) {
                    return;
                }
                worker = null;
                status = 400;
            }
            reportStatus(400);
        } catch (IOException e) {
            synchronized (this) {
                if (worker != self) {
                    return;
                }
                worker = null;
                status = 300;
            }
            DownloadListener l = listener;
            if (l != null) {
                l.handleException(new DreamwinException(ErrorCode.NETWORK_ERROR, e.getMessage()), 300);
            }
        }
    }

    private void reportStatus(int newStatus) {
        DownloadListener l = listener;
        if (l != null) {
            l.handleStatus(videoId, newStatus);
        }
    }
}
