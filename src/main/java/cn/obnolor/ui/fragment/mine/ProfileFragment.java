/*
 * Lets the user view and edit their profile: gender and birthday are changed in place, phone,
 * email and password open their own screens, and the avatar goes through a pick, crop and upload
 * chain. A camera shot or gallery pick comes back in onActivityResult and is cropped to a square
 * bitmap, saved to chooseAvtarFile, and then the presenter is asked for OSS credentials. Those
 * credentials arrive in returnOssInfoSuccess, which builds the OSS client and uploads the file; on
 * success the public URL is stored in the bean and the whole profile is submitted. Gender,
 * birthday and avatar edits all mutate the shared mUserProfileBean and resubmit it whole, and
 * returnUploadSuccess redraws the avatar and broadcasts a PicChangeEvent.
 */
package cn.obnolor.ui.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseFragment;
import cn.common.baseapp.BaseApplication;
import cn.common.baserx.RxBus;
import cn.common.commonutils.ImageLoaderUtils;
import cn.common.commonutils.TimeUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.bean.event.PicChangeEvent;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.contract.MineProfileContract;
import cn.obnolor.model.MineProfileModel;
import cn.obnolor.presenter.MineProfilePresenter;
import cn.obnolor.ui.activity.ActivityBindMobileOrEmail;
import cn.obnolor.ui.activity.ActivitySetPsd;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilFile;
import cn.obnolor.utils.UtilPath;
import cn.obnolor.widgets.DatePickerDialogFragment;
import cn.obnolor.widgets.DialogSelectPic;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the contract's view: mPresenter and mModel come from the base class, and the presenter
 * answers through the return* callbacks below.
 */
public class ProfileFragment extends BaseFragment<MineProfilePresenter, MineProfileModel> implements View.OnClickListener, MineProfileContract.View {
    @BindView(R.id.rl_profile_avatar)
    RelativeLayout      mRl_profile_avatar;
    @BindView(R.id.rl_profile_nickname)
    RelativeLayout      mRl_profile_nickname;
    @BindView(R.id.rl_profile_gender)
    RelativeLayout      mRl_profile_gender;
    @BindView(R.id.rl_profile_birthday)
    RelativeLayout      mRl_profile_birthday;
    @BindView(R.id.rl_phone_number)
    RelativeLayout      mRl_phone_number;
    @BindView(R.id.rl_profile_changepw)
    RelativeLayout      mRl_profile_changepw;
    @BindView(R.id.rl_email)
    RelativeLayout      mRl_email;
    @BindView(R.id.tv_profile_nickname)
    TextView            tv_profile_nickname;
    @BindView(R.id.tv_profile_gender)
    TextView            tv_profile_gender;
    @BindView(R.id.tv_profile_birthday)
    TextView            tv_profile_birthday;
    @BindView(R.id.tv_phone_num)
    TextView            tv_phone_num;
    @BindView(R.id.tv_email)
    TextView            tv_email;
    @BindView(R.id.ivAvatar)
    ImageView           ivAvatar;
    @BindView(R.id.ntb)
    NormalTitleBar      ntb;
    @BindView(R.id.tvPassword)
    TextView            tvPassword;
    @BindView(R.id.loadedTip)
    LoadingTip          loadedTip;
    private DialogSelectPic mDialogSelectPic;
    /**
     * Holds the camera output URI between takePhoto and the camera result, and the picked gallery
     * URI afterwards.
     */
    private Uri             mPhotoOnSDCardUri;
    private DatePickerDialogFragment mDatePickerDialog;
    /**
     * Set by returnOssInfoSuccess and read again by getAvatarUrl to build the public URL, so it is
     * assigned before uploadFile runs.
     */
    private OSS                      oss;
    /**
     * Object name under mobile/android/, fixed once per initView; every avatar upload from this
     * fragment instance writes to the same key.
     */
    private String                   destinationFileName;
    /**
     * Local file that uploadFile sends; after a crop it points at the saved bitmap.
     */
    private File                     chooseAvtarFile;
    /**
     * Profile from the fragment arguments; gender, birthday and avatar edits all change it and
     * resubmit it whole.
     */
    private UserProfileBean          mUserProfileBean;

    /**
     * 返回的布局资源
     *
     * @return 布局资源id
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    /**
     * 将View和Model交给P层
     */
    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its replies can reach the return*
        // callbacks.
        mPresenter.setVM(this, mModel);
    }

    /**
     * 初始化View逻辑
     */
    @Override
    protected void initView() {
        // Three random characters plus the current time in millis keep object names from different
        // sessions apart.
        destinationFileName = MyUtils.getRandomName(3) + "_" + System.currentTimeMillis() + ".png";
        // May be null when the arguments carry no profile; then nothing is bound and the birthday
        // and gender rows do nothing.
        mUserProfileBean = (UserProfileBean) getArguments().getSerializable(AppConstant.USER_PROFILE);
        ntb.setTitleText("个人信息");
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the hosting activity, not only this fragment.
                getActivity().finish();
            }
        });
        if (mUserProfileBean != null) {
            bindView();
        }
    }

    @OnClick({R.id.ivAvatar, R.id.rl_profile_nickname, R.id.rl_profile_birthday, R.id.rl_profile_gender, R.id.rl_phone_number,
            R.id.rl_profile_avatar, R.id.rl_email, R.id.rl_profile_changepw})
    @Override
    public void onClick(View v) {
        // Both the avatar image and its row open the photo source dialog; the nickname row only
        // shows a notice.
        switch (v.getId()) {
            case R.id.ivAvatar:
            case R.id.rl_profile_avatar:
                showDialogSelectPic();
                break;
            case R.id.rl_profile_nickname:
                ToastUitl.show("用户名不能修改", Toast.LENGTH_LONG);
                break;
            case R.id.rl_profile_birthday:
                // Without a profile there is nothing to change.
                if (mUserProfileBean != null) {
                    showDialogDate();
                }
                break;
            case R.id.rl_profile_gender:
                if (mUserProfileBean != null) {
                    showDialogChooseGender();
                }
                break;
            case R.id.rl_phone_number:
                // Both bind screens receive the current profile bean as it stands, including null.
                ActivityBindMobileOrEmail.startActionBindMobile(getContext(), AppConstant.BIND_MOBILE, mUserProfileBean);
                break;
            case R.id.rl_email:
                ActivityBindMobileOrEmail.startActionBindEmail(getContext(), AppConstant.BIND_EMAIL, mUserProfileBean);
                break;
            case R.id.rl_profile_changepw:
                ActivitySetPsd.startActionModifyPsd(getContext(), AppConstant.REVISE_PSD);
                break;
            default:
                break;
        }
    }

    private void bindView() {
        showAvatar();
        tv_profile_birthday.setText(mUserProfileBean.getBirthday());
        tv_profile_nickname.setText(mUserProfileBean.getUsername());
        // Only the three known constants get a label; any other value leaves the gender text as
        // the layout sets it.
        if (mUserProfileBean.getSex() == AppConstant.CONST_PROFILE_MALE) {
            tv_profile_gender.setText("男");
        } else if (mUserProfileBean.getSex() == AppConstant.CONST_PROFILE_FEMALE) {
            tv_profile_gender.setText("女");
        } else if (mUserProfileBean.getSex() == AppConstant.CONST_FROFILE_SECRET) {
            tv_profile_gender.setText("保密");
        }
        if (TextUtils.isEmpty(mUserProfileBean.getMobile())) {
            tv_phone_num.setText("未绑定");
        } else {
            tv_phone_num.setText(mUserProfileBean.getMobile());
        }
        // An email stored as the literal text NULL counts as unbound, the same as an empty one.
        if (TextUtils.isEmpty(mUserProfileBean.getEmail()) || "NULL".equals(mUserProfileBean.getEmail())) {
            tv_email.setText("未绑定");
        } else {
            tv_email.setText(mUserProfileBean.getEmail());
        }
    }

    /**
     * 获取oss返回的信息,才能得到后续进行图片上传的操作的相关对象.
     * @param ossBean oss信息
     */
    @Override
    public void returnOssInfoSuccess(OssBean ossBean) {
        // The temporary STS key, secret and token from the presenter sign every request this
        // client makes.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(),
                ossBean.getSecurityToken());
        // A new client is built for each credential reply and kept in oss for the later URL
        // lookup, then the upload starts at once.
        oss = new OSSClient(BaseApplication.getAppContext(), AppConstant.OSS_END_POINT, credentialProvider);
        uploadFile(oss);
    }

    /**
     * 资料修改成功,刷新头像并通知个人中心更新头像
     */
    @Override
    public void returnUploadSuccess() {
        ToastUitl.show("修改成功", Toast.LENGTH_LONG);
        // Redraws from mUserProfileBean, which already holds any new avatar URL set before
        // submission.
        showAvatar();
        //返回成功修改头像,通知个人中心更新
        RxBus.getInstance().post("PIC_CHANGE", new PicChangeEvent());
    }

    /**
     * 返回上传文件失败
     */
    @Override
    public void returnUploadFail(String msg) {
        ToastUitl.show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示进度条 P层回调
     */
    @Override
    public void showLoading(String title) {
    }

    /**
     * 停止进度条 P层回调
     */
    @Override
    public void stopLoading() {

    }

    /**
     * 显示错误信息 P层回调
     */
    @Override
    public void showErrorTip(String msg) {

    }

    private void showAvatar() {
        // Reads the avatar URL from the bean, so once getAvatarUrl has set the new URL this shows
        // the uploaded image.
        ImageLoaderUtils.displayRound(mContext, ivAvatar, mUserProfileBean.getAvatar());
    }

    private void showDialogChooseGender() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle("选择性别");
        // The stored sex is the list position, so this order fixes the values: 女 is 0, 男 is 1, 保密
        // is 2.
        final String[] sex = {"女", "男", "保密"};
        builder.setItems(sex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                if (index == 1) {
                    tv_profile_gender.setText("男");
                } else if (index == 0) {
                    tv_profile_gender.setText("女");
                } else if (index == 2) {
                    tv_profile_gender.setText("保密");
                }
                // The label changes before submission; if the submission fails, returnUploadFail
                // only shows a toast and the new label stays.
                mUserProfileBean.setSex(index);
                //提交资料修改
                mPresenter.uploadProfileChange(mUserProfileBean);
            }
        });
        builder.show();
    }

    private void showDialogDate() {
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date;
        // A missing birthday opens the picker on today's date.
        if (mUserProfileBean.getBirthday() != null) {
            date = TimeUtil.getDateByFormat(mUserProfileBean.getBirthday(), TimeUtil.dateFormatYMD);
        } else {
            date = new Date();
        }
        calendar.setTime(date);
        final Bundle bundle = new Bundle();
        bundle.putInt("Year", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero based, so a May birthday is passed as Month 4.
        bundle.putInt("Month", calendar.get(Calendar.MONTH));
        bundle.putInt("Day", calendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog = new DatePickerDialogFragment();
        mDatePickerDialog.setArguments(bundle);
        mDatePickerDialog.setCancelable(true);
        // Shown through the child fragment manager, so the picker is owned by this fragment.
        mDatePickerDialog.show(getChildFragmentManager(), "");
    }

    /**
     * The date string is shown and stored exactly as given, then the whole profile is submitted;
     * nothing here checks its format.
     */
    public void setDate(String curDate) {
        tv_profile_birthday.setText(curDate);
        mUserProfileBean.setBirthday(curDate);
        //提交资料修改
        mPresenter.uploadProfileChange(mUserProfileBean);
    }

    /**
     * 获取图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, leaving the current avatar untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstant.INTENT_KEY_FOR_RESULT_CAMERA) {
                // The camera wrote into the file whose URI takePhoto saved, so that URI is what
                // gets cropped.
                cropImage(mPhotoOnSDCardUri);
            } else if (requestCode == AppConstant.INTENT_KEY_FOR_RESULT_PHOTO) {
                if (data != null) {
                    // The gallery URI goes into the same field the camera path uses.
                    mPhotoOnSDCardUri = data.getData();
                    String pathPic = UtilPath.getPath(getActivity(), mPhotoOnSDCardUri);
                    // This file is replaced by the saved crop bitmap when the crop result arrives.
                    // The upload never reads the original gallery file.
                    chooseAvtarFile = new File(pathPic);
                    cropImage(data.getData());
                }
            } else if (requestCode == AppConstant.INTENT_KEY_FOR_RESULT_CROP_IMAGE) {
                // The crop activity returns its bitmap inline under the "data" extra because
                // cropImage set return-data.
                Bundle extras = data.getExtras();
                Bitmap bitmap = extras.getParcelable("data");
                chooseAvtarFile = new File(UtilFile.saveBitmap(bitmap));
                // The upload waits for credentials: getOss only asks the presenter, whose reply
                // arrives in returnOssInfoSuccess.
                getOss();
            }
        }
    }

    private void showDialogSelectPic() {
        mDialogSelectPic = DialogSelectPic.getDialogSelectPic("修改头像");
        // The listener is set before show so the chosen source reaches mOnSelectPhotoListener.
        mDialogSelectPic.setOnSelectPhotoListener(mOnSelectPhotoListener);
        mDialogSelectPic.show(getFragmentManager(), "mDialogSelectPic");
    }

    /**
     * Every crop result, whether from the camera or the gallery, comes back under request code
     * INTENT_KEY_FOR_RESULT_CROP_IMAGE as a square 270x270 bitmap.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An aspectX and aspectY of 1 force a square frame; outputX and outputY then set its pixel
        // size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 270);
        intent.putExtra("outputY", 270);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, AppConstant.INTENT_KEY_FOR_RESULT_CROP_IMAGE);
    }

    /**
     * 自定义监听，用于获得回调
     */
    private DialogSelectPic.OnSelectPhotoListener mOnSelectPhotoListener = new DialogSelectPic.OnSelectPhotoListener() {
        @Override
        public void onTakePhoto(int id) {
            // The id is the row tapped in the dialog, camera or local photo; each branch opens its
            // source only when the permission is already granted.
            switch (id) {
                case R.id.rl_profile_take_photo:
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {


                        // When a rationale should be shown, only a toast appears and no permission
                        // request is made; otherwise the system request is started with a code for
                        // this source.
                        if (ProfileFragment.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                            ToastUitl.show("请先开启摩课app拍照权限...", Toast.LENGTH_LONG);

                        } else {

                            ProfileFragment.this.requestPermissions(
                                    new String[]{Manifest.permission.CAMERA},
                                    AppConstant.REQUEST_CODE_CAMERA_PERMISSION);

                        }
                    } else {
                        takePhoto();
                    }
                    break;
                case R.id.rl_profile_local_photo:
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Same pattern as the camera branch, with the storage permission and the
                        // local picture code.
                        if (ProfileFragment.this.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            ToastUitl.show("请先开启摩课存储权限...", Toast.LENGTH_LONG);

                        } else {

                            ProfileFragment.this.requestPermissions(
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    AppConstant.REQUEST_CODE_LOCAL_PICTURE);

                        }
                    } else {
                        gotoLocalPic();
                    }
                    break;
            }
        }
    };

    private void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp name gives each capture its own file. The URI is kept in a field so the
        // camera result can find the photo.
        File file = new File(AppConfigManager.DIR_IMAGE + System.currentTimeMillis() + ".jpg");
        mPhotoOnSDCardUri = Uri.fromFile(file);
        // 指定照片的保存路径（这里是存在SD卡中）
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                mPhotoOnSDCardUri);
        startActivityForResult(openCameraIntent, AppConstant.INTENT_KEY_FOR_RESULT_CAMERA);
    }

    private void gotoLocalPic() {
        // Picks from the shared image store; the chosen URI comes back in data.getData().
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setType("image/*");
        openAlbumIntent.putExtra("return-data", true);
        startActivityForResult(openAlbumIntent, AppConstant.INTENT_KEY_FOR_RESULT_PHOTO);
    }

    private void getOss() {
        mPresenter.getOssInfo();
    }

    /**
     * 上传头像到 mobile/android/ 目录
     */
    private void uploadFile(OSS oss) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("mycloudedu-image-center", "mobile/android/" + destinationFileName, chooseAvtarFile.getPath());

        // 文件元信息的设置是可选的
        ObjectMetadata metadata = new ObjectMetadata();
        // The object is labelled PNG, matching the .png in destinationFileName.
        metadata.setContentType("image/png");
        put.setMetadata(metadata);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is reported but ignored, so nothing is shown while the upload runs.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // The upload runs asynchronously, and only success continues the chain, to getAvatarUrl.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                getAvatarUrl();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Failures are only logged: no message reaches the user and the profile is not
                // submitted.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    private void getAvatarUrl() {
        // A public, unsigned URL for the same bucket and key that were just written.
        String url = oss.presignPublicObjectURL("mycloudedu-image-center", "mobile/android/" + destinationFileName);
        // Swaps the storage host in that URL for another host name, so the saved avatar keeps the
        // same path on that host.
        String finalUrl = url.replace("mycloudedu-image-center.oss-cn-hangzhou.aliyuncs.com", "images.learning-portal.example");
        mUserProfileBean.setAvatar(finalUrl);
        // postDelayed on the image view runs the submission on the UI thread 200 ms later,
        // whichever thread delivered the upload callback.
        ivAvatar.postDelayed(new Runnable() {
            @Override
            public void run() {
                //提交资料修改
                mPresenter.uploadProfileChange(mUserProfileBean);
            }
        }, 200);
    }
}
