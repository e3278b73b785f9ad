/*
 * Adds one image button whose click is forwarded to the registered listener, and runs image
 * uploads that rewrite the editor's HTML. startOss builds one OSS client from the given temporary
 * credentials, starts one asynchronous put per map entry, and hands each success to the main
 * thread through mHandler. The editor text, the shared map and the listener are all touched there.
 * mListener serves both paths and may be null, in which case clicks and HTML results go nowhere.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Map;

import cn.common.baseapp.BaseApplication;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.local.OssBean;
import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑器的工具栏：插入图片按钮回调 onInsertImageClick；startOss 把编辑器里的本地图片传到 OSS，
 * 换成图片地址后经 onHtmlContent 交回 HTML。编辑器为同一界面里 id 为 editor 的 RichEditor。
 */
public class JxRichTextView extends LinearLayout {

    /**
     * Set by setOnImageButtonClickLister; read by the button click and by each upload's posted
     * runnable.
     */
    private OnImageButtonClickLister mListener;

    /**
     * Bound to the main looper, so whatever thread an upload callback arrives on, the editor and
     * map changes run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public JxRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView ivInsertImage = new ImageView(context);
        // Gives the button a fixed id in the view tree.
        ivInsertImage.setId(R.id.iv_insert_image);
        ivInsertImage.setImageResource(R.drawable.widget_insert_image);
        ivInsertImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onInsertImageClick();
                }
            }
        });
        addView(ivInsertImage);
    }

    public void setOnImageButtonClickLister(OnImageButtonClickLister listener) {
        mListener = listener;
    }

    /**
     * Uploads each local image of mapImages (local path → object key) with the STS credentials.
     * For each upload that succeeds, on the UI thread: the local path in the editor's HTML becomes
     * the image's public URL, the entry leaves the map, and onHtmlContent gets the new HTML. So the
     * call that finds the map empty carries the HTML with every image swapped.
     */
    public void startOss(OssBean ossBean, final Map<String, String> mapImages) {
        // The temporary key id, key secret and security token all come from the bean; a new client
        // is built on every call.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        final OSS oss = new OSSClient(BaseApplication.getAppContext(), AppConstant.OSS_END_POINT, credentialProvider);
        // Looks the editor up from the root view, so it need not be a child of this toolbar, but
        // it must be in the same view hierarchy.
        final RichEditor richEditor = getRootView().findViewById(R.id.editor);
        for (Map.Entry<String, String> entry : mapImages.entrySet()) {
            final String localPath = entry.getKey();
            final String objectKey = entry.getValue();
            // Each map key is a local file path and its value the object key in the bucket.
            PutObjectRequest put = new PutObjectRequest(AppConstant.OSS_BUCKET_NAME, objectKey, localPath);
            ObjectMetadata metadata = new ObjectMetadata();
            // Every upload is sent as image/png, whatever the file's own format.
            metadata.setContentType("image/png");
            put.setMetadata(metadata);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 与头像一样，公开地址的 OSS 域名换成图片域名
                    final String url = oss.presignPublicObjectURL(AppConstant.OSS_BUCKET_NAME, objectKey)
                            .replace(AppConstant.OSS_BUCKET_NAME + ".oss-cn-hangzhou.aliyuncs.com", "images.learning-portal.example");
                    // The URL and localPath are final captures, so the runnable swaps exactly this
                    // upload's image when the main thread runs it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Plain string replacement: every occurrence of the local path becomes
                            // the URL, so an image inserted twice is swapped in both places. The
                            // HTML is read fresh each time, so swaps made by earlier uploads are
                            // kept.
                            String html = richEditor.getHtml().replace(localPath, url);
                            richEditor.setHtml(html);
                            // The entry is removed before the listener runs, so inside
                            // onHtmlContent the map holds only uploads still pending or failed.
                            mapImages.remove(localPath);
                            if (mListener != null) {
                                mListener.onHtmlContent(html);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 上传失败时图片留在 map 里，不回调
                    if (clientExcepion != null) {
                        // Only logged; the upload is not retried.
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * onInsertImageClick runs on each button click; onHtmlContent runs once per successful upload
     * with the HTML after that swap.
     */
    public interface OnImageButtonClickLister {
        void onInsertImageClick();

        void onHtmlContent(String returnContent);
    }
}
