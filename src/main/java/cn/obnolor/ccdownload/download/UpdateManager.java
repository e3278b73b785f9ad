/*
 * Shows a new-version dialog built from an UpdateInfoBean and, when the user accepts, hands the
 * download to DownloadApkService. checkUpdate passes straight to showUpdateInfo, which builds the
 * dialog. The confirm button calls openDownLoadService, which starts and binds the service,
 * registers a callback through the binder and triggers the download. A null bean shows nothing.
 */
package cn.obnolor.ccdownload.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.common.dialog.AlertDialog;
import cn.obnolor.R;
import cn.obnolor.bean.UpdateInfoBean;

public class UpdateManager {


    /**
     * Used to build the dialog and to start, bind and unbind the service, so it must stay valid
     * while the dialog is showing.
     */
    private Context mContext;


    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void checkUpdate(final UpdateInfoBean updateInfo, FragmentManager manager) {
        showUpdateInfo(updateInfo, manager);
    }

    private void showUpdateInfo(final UpdateInfoBean updateBean, FragmentManager manager) {
        if (updateBean != null) {
            final AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setContentView(R.layout.dialog_app_update)
                    .addDefaultAnimation()
                    .show();

            TextView title = dialog.findViewById(R.id.dialog_title);
            title.setText("发现新版本");

            TextView tipInfo = dialog.findViewById(R.id.tv_login_tip);
            // The description is rendered as HTML, so markup in the update info appears as
            // formatted text.
            tipInfo.setText(Html.fromHtml(updateBean.getDescription()));

            TextView notNow = dialog.findViewById(R.id.tv_cancel);
            notNow.setText("暂不更新");

            TextView toUpdate = dialog.findViewById(R.id.tv_ensure);
            toUpdate.setText("前往更新");

            // Cancel only dismisses the dialog, and no service is started.
            dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The version code, converted to a string, is sent as DOWNLOAD_VERSION.
                    openDownLoadService(updateBean.getUrl(), updateBean.getVersionCode() + "");
                }
            });
        }
    }

    private void openDownLoadService(String downUrl, String version) {
        // The callback body is empty, so any result passed back through it is ignored.
        ICallbackResult callback = new ICallbackResult() {
            @Override
            public void OnBackResult(Object s) {

            }
        };
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // 获取Service传来的IBinder对象
                DownloadApkService.DownloadBinder binder = (DownloadApkService.DownloadBinder) service;
                binder.addCallback(callback);
                binder.start();
                // The started service goes on downloading; the binding is no longer needed.
                mContext.unbindService(this);
            }
        };


        Intent intent = new Intent(mContext, DownloadApkService.class);
        // The same intent carries both extras to startService and to bindService.
        intent.putExtra("DOWNLOAD_URL", downUrl);
        intent.putExtra("DOWNLOAD_VERSION", version);

        // Starting before binding lets the service keep running after onServiceConnected unbinds.
        // The binding exists only to reach the binder and call start.
        mContext.startService(intent);
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);

    }
}
