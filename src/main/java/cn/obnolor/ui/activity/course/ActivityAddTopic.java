/*
 * Lets the user write a new forum topic or edit an existing one as rich HTML with inline pictures,
 * then saves it through TopicEditPresenter. initView reads the intent extras to pick add or edit
 * mode. Publishing checks the title and reads the editor HTML, then either saves at once or first
 * asks the presenter for OSS info so JxRichTextView can take the pictures. Pictures come from the
 * camera or gallery through DialogSelectPic, and each one inserted is recorded in mapUploadImages,
 * which also decides whether a save happens without upload. Save results close the screen and post
 * RxBus refresh events.
 */
package cn.obnolor.ui.activity.course;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.baserx.RxBus;
import cn.common.commonutils.KeyBordUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.TopicBean;
import cn.obnolor.bean.event.ForumChangeEvent;
import cn.obnolor.bean.event.TopicChangeEvent;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.TopicEditContract;
import cn.obnolor.model.TopicEditModel;
import cn.obnolor.presenter.TopicEditPresenter;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilPath;
import cn.obnolor.utils.UtilScreen;
import cn.obnolor.utils.UtilString;
import cn.obnolor.widgets.DialogSelectPic;
import cn.obnolor.widgets.JxRichTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 类描述：发表话题or更新话题的页面
 */
public class ActivityAddTopic extends BaseActivity<TopicEditPresenter, TopicEditModel> implements TopicEditContract.View {
    /**
     * HTML body to send; set from the editor on publish and replaced by whatever JxRichTextView
     * reports in onHtmlContent.
     */
    private String content;
    private String title;
    /**
     * Board id used only in add mode; stays 0 when the intent carries no BBS_ID extra.
     */
    private int bbsId;
    /**
     * Defaults to add mode, so the bbsId launcher, which sets no ADD_MODE extra, always opens in
     * add mode.
     */
    private int mode = ADD_MODE;
    /**
     * Topic being edited, read from TOPIC_BEAN; edit mode needs it for the initial title and HTML
     * and for the ids passed to updateTopic.
     */
    private TopicBean topicBean;

    public static final int ADD_MODE = 1;
    public static final int EDIT_MODE = 2;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.editor)
    RichEditor richEditor;
    @BindView(R.id.rich_tv)
    JxRichTextView richTextView;
    @BindView(R.id.et_note_title)
    EditText etTitle;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * 拍照使用
     */
    private Uri mPhotoOnSDCardUri;
    /**
     * 上传图片时，记录图片的两个路径
     * 1、图片在手机中的绝对路径
     * 2、图片上传之后的路径
     */
    private Map<String, String> mapUploadImages;

    /**
     * 类描述：选择照片的dialog
     */
    private DialogSelectPic mDialogSelectPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_topic;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Created before any picture can be inserted, since showPicture and both save checks read
        // it.
        mapUploadImages = new HashMap<>();
        if (getIntent().hasExtra("BBS_ID")) {
            bbsId = getIntent().getIntExtra("BBS_ID", -1);
        }
        if (getIntent().hasExtra("ADD_MODE")) {
            mode = getIntent().getIntExtra("ADD_MODE", ADD_MODE);
        }
        if (getIntent().hasExtra("TOPIC_BEAN")) {
            topicBean = (TopicBean) getIntent().getSerializableExtra("TOPIC_BEAN");
        }

        // Any mode other than ADD_MODE takes the edit branch, which dereferences topicBean, so the
        // edit launcher must also supply TOPIC_BEAN.
        if (mode == ADD_MODE) {
            ntb.setTitleText("发起话题");
            richEditor.setPlaceholder("填写内容");
        } else {
            ntb.setTitleText("编辑帖子");
            //设置编辑器的已有内容
            richEditor.setHtml(topicBean.getContent());
            etTitle.setText(topicBean.getTitle());
        }
        initTopicView();
        loadedTip.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Sets the cancel and publish actions on the title bar and the toolbar callbacks for inserting
     * pictures and receiving HTML; run once from initView after the mode-specific text is set.
     */
    private void initTopicView() {
        ntb.setLeftTitle("取消");
        ntb.setOnLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setRightTitle("发布");
        ntb.setRightTitleVisibility(true);
        ntb.setOnRightTextListener(mRightTextListener);
        ntb.setRightTextColor(R.color.app_color);
        richEditor.setEditorHeight(400);

        richTextView.setOnImageButtonClickLister(new JxRichTextView.OnImageButtonClickLister() {
            @Override
            public void onInsertImageClick() {
                showDialogSelectPic();
            }

            @Override
            public void onHtmlContent(String returnContent) {
                // With no picture recorded there is nothing to upload, so the reported HTML is
                // saved directly; when pictures are recorded this callback only stores the HTML.
                content= returnContent;
                //若此处无图片提交内容，则无需oss上传处理
                if (mapUploadImages.size() == 0) {
                    saveData();
                }
            }
        });
    }


    /**
     * Publish handler: an empty title stops here with a toast, and nothing is sent.
     */
    private View.OnClickListener mRightTextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            title = etTitle.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUitl.showShort("帖子标题必须填写");
                return;
            }

            content=richEditor.getHtml();
            // Either test alone sends the HTML without upload. For example, HTML with no img tags
            // saves directly even if pictures were recorded and later deleted in the editor. HTML
            // whose img tags came with an edited topic, while no local picture was inserted, also
            // saves directly.
            List<String> listTags = UtilString.getImgSrc(content);
            //此处说明无图片，可直接提交数据
            if (listTags.size() == 0 || mapUploadImages.size()==0) {
                showLoading("正在保存数据...");
                saveData();
                KeyBordUtil.hideSoftKeyboard(ntb);
            } else {
                showLoading("正在上传图片...");
                // Upload work continues only when the OSS info arrives in returnOssInfoSuccess.
                mPresenter.getOssInfo();
                KeyBordUtil.hideSoftKeyboard(ntb);
            }
        }
    };

    /**
     * Add mode posts to the intent's bbsId. Edit mode takes both board and topic ids from
     * topicBean, so a BBS_ID extra is not used there.
     */
    private void saveData() {
        if (mode == ADD_MODE) {
            mPresenter.addTopic(bbsId, title, content);
        } else {
            mPresenter.updateTopic(topicBean.getBbsId(), topicBean.getId(), title, content);
        }
    }

    /**
     * 启动方法
     */
    public static Intent startAction(Context context, int bbsId) {
        // Opens the screen in add mode for board bbsId and also returns the intent that was
        // started.
        Intent intent = new Intent(context, ActivityAddTopic.class);
        intent.putExtra("BBS_ID", bbsId);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Opens the screen in edit mode, passing topicBean as the TOPIC_BEAN extra that initView reads
     * back.
     */
    public static void startAction(Context context, TopicBean topicBean) {
        Intent intent = new Intent(context, ActivityAddTopic.class);
        intent.putExtra("TOPIC_BEAN", topicBean);
        intent.putExtra("ADD_MODE", EDIT_MODE);
        context.startActivity(intent);
    }

    /**
     * 加载根据bbsId返回的新增帖子的结果
     */
    @Override
    public void returnAddTopicResult(BaseResponse data) {
        // Only a success code closes the screen and posts the list and forum refresh events; any
        // other code leaves the screen open, and this method shows nothing.
        if (data.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            ToastUitl.showShort("新增帖子成功");
            finish();
            //通知刷新帖子列表
            RxBus.getInstance().post("TOPICBEAN_CHANGE", new TopicChangeEvent());
            //通知刷新班级圈列表
            RxBus.getInstance().post("FORUM_CHANGE", new ForumChangeEvent());
        }
    }

    /**
     * 加载根据bbsId,topicId修改指定帖子的结果
     */
    @Override
    public void returnUpdateTopicResult(BaseResponse data) {
        // On success only the detail refresh event is posted, while adding also refreshes the
        // topic list and the forum.
        if (data.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            ToastUitl.showShort("修改帖子成功");
            //通知刷新帖子详情
            RxBus.getInstance().post("TOPICBEAN_UPDATE", new TopicChangeEvent());
            finish();
        }
    }

    /**
     * 获取oss的基础信息成功
     */
    @Override
    public void returnOssInfoSuccess(OssBean ossInfo) {
        // Passes the OSS info together with every recorded local path and its remote key to
        // JxRichTextView.
        richTextView.startOss(ossInfo, mapUploadImages);
    }

    @Override
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * 拍照获取图片的监听
     */
    private DialogSelectPic.OnSelectPhotoListener mOnSelectPhotoListener = new DialogSelectPic.OnSelectPhotoListener() {
        @Override
        public void onTakePhoto(int id) {
            // The id is the row tapped in DialogSelectPic. Each row first checks its runtime
            // permission and opens the camera or gallery only when that permission is already
            // granted.
            switch (id) {
                //拍照
                case R.id.rl_profile_take_photo:
                    //检测Camera权限
                    if (ContextCompat.checkSelfPermission(mContext,
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//调用系统权限申请方法用于申请权限
                        // On API 23 and above the user gets a toast when the system says a
                        // rationale is due, and a permission request otherwise.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                                ToastUitl.show("请先开启摩课app拍照权限...", Toast.LENGTH_LONG);
                            } else {
                                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, AppConstant.REQUEST_CODE_CAMERA_PERMISSION);
                            }
                        }
                    } else {
                        takePhoto();
                    }
                    break;
                //从相册
                case R.id.rl_profile_local_photo:
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ToastUitl.show("请先开启摩课存储权限...", Toast.LENGTH_LONG);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AppConstant.REQUEST_CODE_LOCAL_PICTURE);
                            }
                        }
                    } else {
                        gotoLocalPic();
                    }
                    break;
            }
        }
    };

    /**
     * 显示选择图片dialog
     */
    private void showDialogSelectPic() {
        // A new dialog is built on every call; its listener routes the chosen row to
        // mOnSelectPhotoListener.
        mDialogSelectPic = DialogSelectPic.getDialogSelectPic("请选择");
        mDialogSelectPic.setOnSelectPhotoListener(mOnSelectPhotoListener);
        mDialogSelectPic.show(getSupportFragmentManager(), "mDialogSelectPic");
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds; for example, 1234 gives DIR_IMAGE
        // followed by 1234.jpg.
        File imageFile = new File(AppConfigManager.DIR_IMAGE + System.currentTimeMillis() + ".jpg");
        // Kept in a field because the camera writes to EXTRA_OUTPUT, and the result is read back
        // from this field under INTENT_KEY_FOR_RESULT_CAMERA.
        mPhotoOnSDCardUri = Uri.fromFile(imageFile);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoOnSDCardUri);
        startActivityForResult(takeIntent, AppConstant.INTENT_KEY_FOR_RESULT_CAMERA);
    }

    /**
     * 从本地选择图片
     */
    private void gotoLocalPic() {
        Intent localIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Picks from the external images collection with an image MIME type; the chosen picture's
        // URI comes back through data.getData().
        localIntent.setType("image/*");
        localIntent.putExtra("return-data", true);
        // The request code must match the gallery case in onActivityResult.
        startActivityForResult(localIntent, AppConstant.INTENT_KEY_FOR_RESULT_PHOTO);
    }

    /**
     * Inserts the picture at mPhotoOnSDCardUri into the editor and maps its local path to a remote
     * key, so a caller must set that URI first. The key is mobile/android/ plus the random prefix,
     * an underscore, the time and .png; for example, prefix R and time 1234 give
     * mobile/android/R_1234.png.
     */
    private void showPicture() {
        String fileName = MyUtils.getRandomName(3) + "_" + System.currentTimeMillis() + ".png";
        String path = UtilPath.getPath(this, mPhotoOnSDCardUri);
        // The image width is derived from the screen width minus 30 px; for example, a 1080 px
        // screen passes 1050 px to px2dip.
        richEditor.insertImage(path, "from_android",
                UtilScreen.px2dip(mContext, UtilScreen.getScreenWidth() - 30.0F));
        // The map is keyed by local path, so inserting the same file twice keeps one entry while
        // the editor shows two images.
        mapUploadImages.put(path, "mobile/android/" + fileName);
    }

    /**
     * 回调方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no picture is inserted or recorded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //调用摄像头拍照返回
                case AppConstant.INTENT_KEY_FOR_RESULT_CAMERA:
                    showPicture();
                    break;
                //选择图片本地图库回调
                case AppConstant.INTENT_KEY_FOR_RESULT_PHOTO:
                    // A gallery result without data is dropped; otherwise its URI replaces the
                    // camera URI before showPicture resolves it to a path.
                    if (data != null) {
                        mPhotoOnSDCardUri = data.getData();
                        showPicture();
                    }
                    break;
            }
        }
    }

}
