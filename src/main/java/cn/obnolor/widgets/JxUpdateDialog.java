/*
 * Builds an update prompt from an UpdateInfoBean passed in a Bundle and reports the user's choice
 * through ButtonClickListener. The constructor runs its init steps in a fixed order. initVariable
 * creates the AlertDialog.Builder and reads the bean. initView and initListener then use both to
 * set the title, the HTML description and the two buttons. The prompt appears through showBuilder,
 * or through whatever the caller does with getBuilder. The listener must be set before a button is
 * tapped, since both click handlers call it directly.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.obnolor.R;
import cn.obnolor.bean.UpdateInfoBean;
import cn.obnolor.config.UserConfigManager;

    /**
     * 应用升级时显示的对话框
     */
    public class JxUpdateDialog extends AlertDialog {

        private Context mContext;
        /**
         * Collects the title, content view, buttons and cancelable flag; every init method writes
         * into it, and showBuilder turns it into the dialog that appears on screen.
         */
        private AlertDialog.Builder builder;
        private UpdateInfoBean updateBean;
        private TextView tvContent;
        private View view;
        private UserConfigManager mUserConfigManager;

        private ButtonClickListener mButtonClickListener;

        public void setOnButtonClickListener(ButtonClickListener l) {
            this.mButtonClickListener = l;
        }

        /**
         * savedInstanceState must hold a serialized UpdateInfoBean under "UPDATE_BEAN", because
         * initVariable casts it and initView reads from it straight away.
         */
        public JxUpdateDialog(Context context, Bundle savedInstanceState) {
            super(context);
            initVariable(context, savedInstanceState);
            initView();
            initAdapter();
            bindData();
            initListener();
        }

        public void initVariable(Context context, Bundle savedInstanceState) {
            this.mContext = context;
            builder = new AlertDialog.Builder(mContext);
            mUserConfigManager = UserConfigManager.getInstance(mContext);
            updateBean = (UpdateInfoBean) savedInstanceState.getSerializable("UPDATE_BEAN");

            // For a forced update, the built dialog cannot be closed by back or by touching
            // outside, so it only closes through one of its buttons.
            if (updateBean.isForceDownload()) {
                builder.setCancelable(false);
            }
        }

        public void initView() {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
            tvContent = view.findViewById(R.id.tvContent);

            // The forced and normal titles differ only by the forced-update marker in parentheses.
            if (updateBean.isForceDownload()){
                builder.setTitle("发现新版本(强制更新)");
            }else {
                builder.setTitle("发现新版本");
            }

            tvContent.setText(Html.fromHtml(updateBean.getDescription()));
            builder.setView(view);
        }

        public void initListener() {
            builder.setPositiveButton("更新版本", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The URL is passed as stored, and the version code is turned into a String by
                    // concatenation before it reaches the listener.
                    mButtonClickListener.onSureClick(JxUpdateDialog.this, updateBean.getUrl(), updateBean.getVersionCode()+"");
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The forced flag is handed to the listener; the dialog itself treats cancel
                    // the same way whether or not the update is forced.
                    mButtonClickListener.onCancelClick(JxUpdateDialog.this, updateBean.isForceDownload());
                }
            });
        }

        public void initAdapter() {

        }

        /**
         * Sets the same HTML description that initView already set, read again from the bean.
         */
        public void bindData() {
            tvContent.setText(Html.fromHtml(updateBean.getDescription()));
        }

        public void showBuilder() {
            builder.show();
        }

        public AlertDialog.Builder getBuilder() {
            return builder;
        }

        /**
         * onSureClick receives the bean's download URL and version code as text, and onCancelClick
         * receives whether the update is forced.
         */
        public interface ButtonClickListener {
            void onSureClick(JxUpdateDialog updateDialog, String url, String versionCode);
            void onCancelClick(JxUpdateDialog updateDialog, boolean forceUpdate);
            void onNoMoreClick(JxUpdateDialog updateDialog);
        }
    }
