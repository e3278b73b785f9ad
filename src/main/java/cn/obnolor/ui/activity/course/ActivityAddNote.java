/*
 * Lets the user write or edit a course note with a title, a rich-text body and a chapter or
 * section, then sends it through NoteEditPresenter. initView reads the mode, the course plan and
 * the ids from the launching Intent, and the title bar's right text starts a save after checks.
 * Pictures taken with the camera or picked from the gallery go into the RichEditor under their
 * local path and are recorded in mapUploadImages. When such pictures exist, the presenter first
 * fetches OSS info and JxRichTextView uploads them, returning HTML through onHtmlContent, which
 * then saves. Success callbacks close the screen and post an RxBus event.
 */
package cn.obnolor.ui.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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
import cn.obnolor.bean.NoteEditBean;
import cn.obnolor.bean.chapter.ChapterShowJie;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.bean.event.NoteChangeEvent;
import cn.obnolor.bean.event.NoteEditEvent;
import cn.obnolor.bean.local.ChooseAllBean;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.NoteEditContract;
import cn.obnolor.model.NoteEditModel;
import cn.obnolor.presenter.NoteEditPresenter;
import cn.obnolor.ui.fragment.common.FragmentChooseChapter;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilPath;
import cn.obnolor.utils.UtilScreen;
import cn.obnolor.utils.UtilString;
import cn.obnolor.widgets.DialogSelectPic;
import cn.obnolor.widgets.JxRichTextView;
import cn.obnolor.widgets.TextviewSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class ActivityAddNote extends BaseActivity<NoteEditPresenter, NoteEditModel> implements NoteEditContract.View, View.OnClickListener {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_spi)
    TextviewSpinner tvSpi;
    @BindView(R.id.et_note_title)
    EditText etTitle;
    @BindView(R.id.editor)
    RichEditor richEditor;
    @BindView(R.id.rich_tv)
    JxRichTextView richTextView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * -1 in sectionId or chapterId means nothing is chosen; courseId falls back to -1 when the
     * Intent lacks COURSE_ID.
     */
    private int courseId, sectionId = -1, chapterId = -1;

    private FragmentChooseChapter mFragmentChooseChapter;
    /**
     * Course plan received as a Parcelable list; it is used to look up chapter and section names
     * and positions, and it is handed to the chapter chooser.
     */
    private List listPlan;
    private DialogSelectPic mDialogSelectPic;
    private Uri mPhotoOnSDCardUri;
    /**
     * Maps each inserted picture's local path to the remote object key it will get. Because
     * entries are keyed by path, inserting the same file twice keeps one entry, holding the newer
     * key.
     */
    private Map<String, String> mapUploadImages;

    /**
     * Passed to the chapter chooser as POSITION so the chooser can mark the current choice; the
     * chooser callback updates it.
     */
    private int select_pos = 0;

    private String title, content;
    private NoteEditBean noteEditBean;

    public static final int ADD_MODE = 1;
    public static final int EDIT_MODE = 2;
    public static final int LOCK_MODE = 3;

    /**
     * ADD_MODE and LOCK_MODE both create a note, and EDIT_MODE updates noteEditBean; LOCK_MODE
     * also freezes the chapter picker.
     */
    private int mode = ADD_MODE;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_note;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mapUploadImages = new HashMap<>();
        listPlan = getIntent().getParcelableArrayListExtra("COURSE_PLAN");
        courseId = getIntent().getIntExtra("COURSE_ID", -1);
        if (getIntent().hasExtra("ADD_MODE")) {
            mode = getIntent().getIntExtra("ADD_MODE", ADD_MODE);
        }
        if (getIntent().hasExtra("NOTE_EDIT_BEAN")) {
            noteEditBean = (NoteEditBean) getIntent().getSerializableExtra("NOTE_EDIT_BEAN");
        }
        // A SECTION_ID extra fixes the section. Its parent chapter comes from the plan, so
        // listPlan must contain a ChapterShowJie with that id. The mode then becomes LOCK_MODE,
        // whatever the ADD_MODE extra said.
        if (getIntent().hasExtra("SECTION_ID")) {
            sectionId = getIntent().getIntExtra("SECTION_ID", -1);
            chapterId = ((ChapterShowJie) MyUtils.getBeanInPlan(sectionId, listPlan)).getParentId();
            tvSpi.setText(MyUtils.getChapterNameInPlan(chapterId, listPlan));
            tvSpi.setSubText(MyUtils.getChapterNameInPlan(sectionId, listPlan));
            mode = LOCK_MODE;
        }

        if (mode == ADD_MODE) {
            tvSpi.setText("请选择章节");
            ntb.setTitleText("新增笔记");
            richEditor.setPlaceholder("填写内容");
        } else if (mode == EDIT_MODE) {
            ntb.setTitleText("编辑笔记");
            richEditor.setHtml(noteEditBean.getContent());
            etTitle.setText(noteEditBean.getTitle());
            chapterId = noteEditBean.getChapterId();
            sectionId = noteEditBean.getSectionId();
            // With a section name, both the chapter and the section are shown; with only a chapter
            // name, just the chapter is shown.
            if (!TextUtils.isEmpty(noteEditBean.getSectionName())) {
                tvSpi.setText(noteEditBean.getChapterName());
                tvSpi.setSubText(noteEditBean.getSectionName());
            } else if (!TextUtils.isEmpty(noteEditBean.getChapterName())) {
                tvSpi.setText(noteEditBean.getChapterName());
            } else {
                tvSpi.setText("不选择章节");
            }

            // The section decides the chooser position, with the chapter as fallback; with
            // neither, select_pos stays 0.
            if (sectionId != -1) {
                select_pos = MyUtils.getPosInPlan(sectionId, listPlan);
            } else if (chapterId != -1) {
                select_pos = MyUtils.getPosInPlan(chapterId, listPlan);
            }

            // A found index is raised by one before it reaches the chooser, so plan index 3
            // becomes 4; a -1 miss is left as it is.
            if (select_pos != -1) {
                select_pos++;
            }
        } else if (mode == LOCK_MODE) {
            ntb.setTitleText("新增笔记");
            richEditor.setPlaceholder("填写内容");
        }

        initNoteView();

        loadedTip.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void initNoteView() {
        ntb.setLeftTitle("取消");
        ntb.setOnLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ntb.setRightTitle("完成");
        ntb.setRightTextColor(R.color.app_color);
        ntb.setRightTitleVisibility(true);
        ntb.setOnRightTextListener(mRightTextListener);

        richEditor.setEditorHeight(400);

        // In LOCK_MODE the section is fixed, so the picker gets no click listener.
        if (mode == LOCK_MODE) {
            tvSpi.setOnClickListener(null);
        } else {
            tvSpi.setOnClickListener(this);
        }

        richTextView.setOnImageButtonClickLister(new JxRichTextView.OnImageButtonClickLister() {
            @Override
            public void onInsertImageClick() {
                showDialogSelectPic();
            }

            // Runs when JxRichTextView hands back the note HTML. content is replaced here, and the
            // save happens here only if mapUploadImages is empty at that moment.
            @Override
            public void onHtmlContent(String returnContent) {
                content = returnContent;

                if (mapUploadImages.size() == 0) {
                    saveData();
                }
            }
        });
    }

    /**
     * Opens the screen in the given mode, ADD_MODE or EDIT_MODE. Because of the cast, list must be
     * an ArrayList; data is the note to edit.
     */
    public static void startAction(Context context, int courseId, List list, NoteEditBean data, int addOrEditFlag) {
        Intent intent = new Intent(context,ActivityAddNote.class);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("ADD_MODE", addOrEditFlag);
        intent.putExtra("NOTE_EDIT_BEAN", data);
        context.startActivity(intent);
    }

    /**
     * Starts ADD_MODE with no preset chapter and also returns the Intent it used.
     */
    public  static Intent startAction(Context context, int courseId, List list) {
        Intent intent = new Intent(context, ActivityAddNote.class);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("COURSE_ID", courseId);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Only builds the Intent that leads to LOCK_MODE on a fixed section; the caller has to start
     * it.
     */
    public static Intent startAction(Context context, int courseId, int sectionId, List list) {
        Intent intent = new Intent(context, ActivityAddNote.class);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("SECTION_ID", sectionId);
        intent.putExtra("COURSE_ID", courseId);
        return intent;
    }

    private DialogSelectPic.OnSelectPhotoListener mOnSelectPhotoListener = new DialogSelectPic.OnSelectPhotoListener() {
        @Override
        public void onTakePhoto(int id) {
            // Each branch opens the camera or the gallery once its permission is granted. On
            // Android M and later, a missing permission leads either to a toast, when a rationale
            // should be shown, or to a permission request. Below M, a missing permission leads to
            // nothing.
            switch (id) {
                case R.id.rl_profile_take_photo:
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 提示用户权限作用
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                ToastUitl.show("请先开启摩课app拍照权限...", Toast.LENGTH_LONG);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        AppConstant.REQUEST_CODE_CAMERA_PERMISSION);
                            }
                        }
                    } else {
                        takePhoto();
                    }
                    break;
                case R.id.rl_profile_local_photo:
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 提示用户权限作用
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ToastUitl.show("请先开启摩课存储权限...", Toast.LENGTH_LONG);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        AppConstant.REQUEST_CODE_LOCAL_PICTURE);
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
     * Checks the title, then the body, then the chapter, and stops with a toast at the first one
     * that is missing.
     */
    private View.OnClickListener mRightTextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            title = etTitle.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUitl.showShort("笔记标题必须填写");
                return;
            }

            // content is taken from the editor here and may be replaced later by onHtmlContent.
            content = richEditor.getHtml();
            if (TextUtils.isEmpty(content)) {
                ToastUitl.showShort("笔记内容必须填写");
                return;
            }

            // Saving is refused until a chapter or section is picked; choosing the chooser's none
            // entry resets both ids to -1 and so blocks saving.
            if (chapterId == -1 && sectionId == -1) {
                ToastUitl.showShort("新增笔记必须选择章节");
                return;
            }

            // Pictures are uploaded only when the HTML has img tags and pictures were inserted on
            // this screen; otherwise the note is saved at once. For example, an edited note that
            // has tags but an empty map saves directly.
            List<String> listTags = UtilString.getImgSrc(content);
            if (listTags.size() == 0 || mapUploadImages.size() == 0) {
                KeyBordUtil.hideSoftKeyboard(ntb);
                showLoading("正在保存数据...");
                saveData();
            } else {
                KeyBordUtil.hideSoftKeyboard(ntb);
                showLoading("正在上传图片...");
                // The upload continues in returnOssInfoSuccess once the presenter delivers the OSS
                // info.
                mPresenter.getOssInfo();
            }
        }
    };

    private void showDialogSelectPic() {
        mDialogSelectPic = DialogSelectPic.getDialogSelectPic("请选择");
        mDialogSelectPic.setOnSelectPhotoListener(mOnSelectPhotoListener);
        mDialogSelectPic.show(getSupportFragmentManager(), "mDialogSelectPic");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_spi:
                // The bundle is rebuilt on every click so the chooser receives the current
                // select_pos.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList<? extends Parcelable>) listPlan);
                bundle.putInt("POSITION", select_pos);
                ChooseAllBean chooseAllBean = new ChooseAllBean();
                chooseAllBean.setText("不选择章节");
                bundle.putSerializable("CHOOSEALL_BEAN", chooseAllBean);

                // The chooser and its listener are created once and reused; only the arguments are
                // replaced before each show.
                if (null == mFragmentChooseChapter) {
                    mFragmentChooseChapter = FragmentChooseChapter.getFragmentChooseChapter();
                    mFragmentChooseChapter.setOnSelectListener(new FragmentChooseChapter.OnSelectListener() {
                        @Override
                        public void onChapterSelect(Object o, int pos, String s) {
                            select_pos = pos;
                            if (o instanceof ChapterShowZhang) {
                                chapterId = ((ChapterShowZhang) o).getChapterId();
                                sectionId = -1;
                                tvSpi.setText(s);
                            } else if (o instanceof ChapterShowJie) {
                                sectionId = ((ChapterShowJie) o).getSectionId();
                                chapterId = ((ChapterShowJie) o).getParentId();
                                // For a section, the label arrives as the chapter name and the
                                // section name joined by JX_SPILIT, so index 1 must exist.
                                String[] strings = s.split("JX_SPILIT");
                                tvSpi.setText(strings[0]);
                                tvSpi.setSubText(strings[1]);
                            } else if (o instanceof ChooseAllBean) {
                                chapterId = -1;
                                sectionId = -1;
                                tvSpi.setText("全部笔记");
                            }
                        }
                    });
                }
                mFragmentChooseChapter.setArguments(bundle);
                mFragmentChooseChapter.show(getSupportFragmentManager(), "mFragmentChooseChapter");
                break;
        }
    }

    private void takePhoto() {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // mPhotoOnSDCardUri must be set before the camera starts. The camera result reads the photo
        // from that URI.
        File imageFile = new File(AppConfigManager.DIR_IMAGE + System.currentTimeMillis() + ".jpg");
        mPhotoOnSDCardUri = Uri.fromFile(imageFile);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoOnSDCardUri);
        startActivityForResult(takeIntent, AppConstant.INTENT_KEY_FOR_RESULT_CAMERA);
    }

    private void gotoLocalPic() {
        Intent localIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        localIntent.setType("image/*");
        localIntent.putExtra("return-data", true);
        startActivityForResult(localIntent, AppConstant.INTENT_KEY_FOR_RESULT_PHOTO);
    }

    private void showPicture() {
        // The remote key is mobile/android/ plus a random part from MyUtils.getRandomName(3), the
        // time in milliseconds and .png, whatever the source format is.
        String fileName = MyUtils.getRandomName(3) + "_" + System.currentTimeMillis()
                + ".png";
        // The same path serves as the image src in the HTML and as the key in mapUploadImages.
        String path = UtilPath.getPath(this, mPhotoOnSDCardUri);
        // The display width is the screen width less 30 px, converted to dip.
        richEditor.insertImage(path, "from_android", UtilScreen.px2dip(mContext, UtilScreen.getScreenWidth() - 30.0F));
        mapUploadImages.put(path, "mobile/android/"+fileName);
    }

    /**
     * The camera writes to mPhotoOnSDCardUri; it is kept across a recreation while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("PHOTO_URI", mPhotoOnSDCardUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when no photo was pending when the state was saved.
        mPhotoOnSDCardUri = savedInstanceState.getParcelable("PHOTO_URI");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. A camera result reads the URI set in takePhoto,
        // while a gallery result replaces it with the picked URI.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.INTENT_KEY_FOR_RESULT_CAMERA) {
                showPicture();
            } else if (requestCode == AppConstant.INTENT_KEY_FOR_RESULT_PHOTO && data != null) {
                mPhotoOnSDCardUri = data.getData();
                showPicture();
            }
        }
    }

    private void saveData() {
        // ADD_MODE and LOCK_MODE create a note; EDIT_MODE updates the note by the id from
        // noteEditBean.
        if (mode == ADD_MODE || mode == LOCK_MODE) {
            mPresenter.addNote(courseId, chapterId, sectionId, title, content);
        } else {
            mPresenter.updateNote(courseId, noteEditBean.getId(), chapterId, sectionId, title, content);
        }
    }

    @Override
    public void returnAddNoteResult(BaseResponse response) {
        // Only a success code closes the screen and posts NOTEBEAN_CHANGE to RxBus subscribers;
        // any other code leaves the screen open.
        if (response.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            ToastUitl.showShort("新增笔记成功");
            this.finish();
            RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
        }
    }

    @Override
    public void returnOssInfoSuccess(OssBean ossBean) {
        // Hands the OSS info and the path-to-key map to JxRichTextView, which reports back through
        // onHtmlContent.
        richTextView.startOss(ossBean, mapUploadImages);
    }

    @Override
    public void returnUpdateNote(BaseResponse response) {
        // On success, closes the screen and posts NOTEBEAN_UPDATE; other codes change nothing.
        if (response.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            ToastUitl.showShort("修改笔记成功");
            this.finish();
            RxBus.getInstance().post("NOTEBEAN_UPDATE", new NoteEditEvent());
        }
    }

    @Override
    public void showErrorTip(String msg) {}

    /**
     * Only the loading status is shown; the title text is not used.
     */
    @Override
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }
}
