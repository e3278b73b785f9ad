/*
 * Downloads one installer package over HTTP on a worker thread and delivers the outcome on the
 * main thread. Binding records the address and version from the Intent. DownloadBinder.start
 * spawns the worker and uses mDownloading so that a second start during a download does nothing.
 * download streams the response body into the target file and posts finish. finish clears the
 * flag, opens the installer on success, notifies every registered callback and stops the service.
 */
package cn.obnolor.ccdownload.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.obnolor.config.AppConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包的服务。UpdateManager 和 SettingFragment 带着 DOWNLOAD_URL（安装包地址）和
 * DOWNLOAD_VERSION（版本号）先启动再绑定它，拿到 DownloadBinder 后 addCallback、start。
 * 安装包下载到 AppConfigManager.DIR_APK/<版本号>.apk，完成后打开系统安装界面；
 * 回调收到结果（成功为安装包 File，失败为 IOException），然后服务停止。
 */
public class DownloadApkService extends Service {

    private final DownloadBinder mBinder = new DownloadBinder();

    /**
     * Bound to the main looper so that finish, the installer launch and all callbacks run on the
     * UI thread instead of the download thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<ICallbackResult> mCallbacks = new ArrayList<>();

    private String mDownloadUrl;

    private String mVersion;

    private boolean mDownloading;

    @Override
    public IBinder onBind(Intent intent) {
        // The URL and version come only from the binding Intent. start must therefore follow a
        // bind whose Intent carries both extras.
        mDownloadUrl = intent.getStringExtra("DOWNLOAD_URL");
        mVersion = intent.getStringExtra("DOWNLOAD_VERSION");
        return mBinder;
    }

    public class DownloadBinder extends Binder {

        public void addCallback(ICallbackResult callback) {
            // No method here removes callbacks. Every callback added before finish runs is called
            // once with the result.
            mCallbacks.add(callback);
        }

        /**
         * 开始下载；已在下载时不重复开始
         */
        public void start() {
            if (mDownloading) {
                return;
            }
            mDownloading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }).start();
        }
    }

    private void download() {
        // The file name is the version plus .apk; version 2.3.0, for example, gives
        // DIR_APK/2.3.0.apk. FileOutputStream overwrites any existing file with that name.
        File apk = new File(AppConfigManager.DIR_APK, mVersion + ".apk");
        Object result;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(mDownloadUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx reply is turned into an IOException so that it takes the same path as
                // a network failure: the file is deleted and the exception becomes the result.
                throw new IOException("HTTP " + response.code() + " for " + mDownloadUrl);
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            result = apk;
        } catch (IOException e) {
            // Removes a partial or empty file so that a failed attempt does not leave a truncated
            // package at the target path.
            apk.delete();
            result = e;
        }
        // result is assigned in both branches, so it is not effectively final. It is copied into a
        // final local so the anonymous Runnable can capture it.
        final Object finalResult = result;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(finalResult);
            }
        });
    }

    private void finish(Object result) {
        // The flag is cleared before the callbacks run, so a callback can call start again to
        // retry.
        mDownloading = false;
        if (result instanceof File) {
            // 打开系统安装界面
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile((File) result), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        for (ICallbackResult callback : mCallbacks) {
            callback.OnBackResult(result);
        }
        // Called after the callbacks. A component that is still bound keeps the service alive
        // until it unbinds, as Android does for any bound service.
        stopSelf();
    }
}
