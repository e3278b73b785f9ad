/*
 * Shows one note's detail and lets the user like, favourite, edit or delete it through
 * NoteDetailPresenter. initView reads the ids and course plan from the intent, requests the
 * detail, and listens for "NOTEBEAN_UPDATE" to fetch the note again after an edit. Presenter
 * results come back through the return callbacks. Like and favourite results change the cached
 * noteDetailBean locally and set change. When change is set, a back press posts "NOTEBEAN_CHANGE".
 * A successful delete posts that event at once and then closes the screen.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.baserx.RxBus;
import cn.common.commonutils.ImageLoaderUtils;
import cn.common.commonutils.ToastUitl;
import cn.common.dialog.AlertDialog;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.NoteDetailBean;
import cn.obnolor.bean.NoteEditBean;
import cn.obnolor.bean.event.NoteChangeEvent;
import cn.obnolor.bean.event.NoteEditEvent;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.NoteDetailContract;
import cn.obnolor.model.NoteDetailModel;
import cn.obnolor.presenter.NoteDetailPresenter;
import cn.obnolor.ui.fragment.common.DialogMakeSure;
import cn.obnolor.widgets.PopWindowMoreOption;
import cn.obnolor.widgets.TextviewSpinner;

import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ActivityNoteDetail extends BaseActivity<NoteDetailPresenter, NoteDetailModel> implements NoteDetailContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_note_name)
    TextView tvTitle;
    @BindView(R.id.iv_note_modify)
    ImageView ivNoteModify;
    @BindView(R.id.iv_note_delete)
    ImageView ivNoteDelete;
    @BindView(R.id.tv_note_content)
    TextView tvContent;
    @BindView(R.id.tv_jinghua)
    TextView tvJinghua;
    @BindView(R.id.tv_note_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_note_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_spi)
    TextviewSpinner tvSpi;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvZan)
    AppCompatCheckedTextView tvZan;
    @BindView(R.id.tvCollect)
    AppCompatCheckedTextView tvCollect;
    private NoteDetailBean noteDetailBean;
    /**
     * Handlers for a more-options pop window. Delete asks for confirmation through DialogMakeSure
     * before calling the presenter. Edit requests the edit data, which returnNoteEditInfo turns
     * into opening the edit screen.
     */
    private PopWindowMoreOption.OnPopButtonClickListener mListener = new PopWindowMoreOption.OnPopButtonClickListener() {

        @Override
        public void onDeleteClick() {
            final DialogMakeSure dialog = new DialogMakeSure(mContext);
            dialog.getDialog("确认删除该笔记?").show();
            dialog.setOnDialogClickListener(new DialogMakeSure.OnDialogClickListener() {
                @Override
                public void onSure(DialogInterface dialog, int whichButton) {
                    mPresenter.deleteNote(noteId);
                }

                @Override
                public void onCancel(DialogInterface dialog, int whichButton) {

                }
            });
        }

        @Override
        public void onEditClick() {
            mPresenter.getNoteEdit(noteId);
        }
    };
    /**
     * courseId and listPlan are not used on this screen. They are only passed on to
     * ActivityAddNote when editing.
     */
    private int courseId;
    private List listPlan;
    private int noteId;
    /**
     * Set after any like, favourite or edit result, and read by backToPre to decide whether other
     * screens are told to refresh.
     */
    private boolean change = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // A missing extra gives -1, which is still sent to the presenter as the note id.
        noteId = getIntent().getIntExtra("NOTE_ID", -1);
        listPlan = getIntent().getParcelableArrayListExtra("COURSE_PLAN");
        courseId = getIntent().getIntExtra("COURSE_ID", -1);
        // The bean is assigned only in returnNoteDetail, so a freshly created screen always
        // requests it here.
        if (noteDetailBean == null) {
            mPresenter.getNoteDetail(noteId);
        }

        //接收事件，编辑完笔记后做出变化
        mRxManager.on("NOTEBEAN_UPDATE", new Action1<NoteEditEvent>() {
            @Override
            public void call(NoteEditEvent noteEditEvent) {
                // Fetching again replaces the bean with the edited note, and change makes a later
                // back press notify listeners.
                mPresenter.getNoteDetail(noteId);
                change = true;
            }
        });

    }

    @Override
    public void returnNoteDetail(NoteDetailBean noteDetailBean) {
        this.noteDetailBean = noteDetailBean;
        tvTitle.setText(noteDetailBean.getTitle());
        // There is no else branch, so a later fetch never hides these icons once they are shown.
        if (this.noteDetailBean.isSelf()) {
            ivNoteDelete.setVisibility(View.VISIBLE);
            ivNoteModify.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(noteDetailBean.getContent())) {
            // Content is rendered as rich text, and only when it is non-empty.
            RichText.from(noteDetailBean.getContent()).autoFix(false).into(tvContent);
        }
        if (noteDetailBean.isEssence()) {
            tvJinghua.setVisibility(View.VISIBLE);
        } else {
            tvJinghua.setVisibility(View.GONE);
        }
        tvOwnerName.setText(noteDetailBean.getRealname());
        tvUpdateTime.setText(noteDetailBean.getUpdateTime());
        setZanCollect();
        // These listeners replace the ones Butter Knife attached through @OnClick, but both lead
        // to the same onClick.
        tvZan.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        ImageLoaderUtils.displayRound(mContext,ivAvatar,noteDetailBean.getAvatar());
        // The placeholder appears only when both names are empty. Otherwise the chapter is the
        // main text and the section is the sub text, even if one of them is empty.
        if (TextUtils.isEmpty(noteDetailBean.getChapterName())&&TextUtils.isEmpty(noteDetailBean.getSectionName())){

            tvSpi.setText("没有章节");
        }else {

            tvSpi.setText(noteDetailBean.getChapterName());
            tvSpi.setSubText(noteDetailBean.getSectionName());
        }
    }

    private void setZanCollect() {

        if (noteDetailBean.isLike()) {
            tvZan.setChecked(true);
        } else {
            tvZan.setChecked(false);
        }
        // Concatenating with "" makes the count a string; passing the int to setText directly
        // would make TextView read it as a resource id.
        tvZan.setText("" + noteDetailBean.getLikeNum());
        if (noteDetailBean.isFavourite()) {
            tvCollect.setChecked(true);
        } else {
            tvCollect.setChecked(false);
        }
        tvCollect.setText("" + noteDetailBean.getFavouriteNum());

    }

    @Override
    public void returnDeleteNote(BaseResponse baseResponse) {
        // Only the success code acts. Because finish does not go through onBackPressed, the change
        // event is posted here directly.
        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            ToastUitl.showShort("删除笔记成功");
            RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
            finish();
        }
    }

    @Override
    public void returnZanNoteSuccess(BaseResponse baseResponse) {
        // Updates the bean locally instead of fetching again. For example, 5 likes become 6. The
        // reply to a second quick tap finds the state already set and leaves the count.
        if (!noteDetailBean.isLike()) {
            noteDetailBean.setLike(true);
            noteDetailBean.setLikeNum(noteDetailBean.getLikeNum() +1 );
        }
        setZanCollect();
        change = true;
    }

    @Override
    public void returnZanOffNoteSuccess(BaseResponse baseResponse) {
        // Mirrors the like case: 6 likes become 5, and the guard stops a repeated reply from
        // subtracting twice.
        if (noteDetailBean.isLike()) {
            noteDetailBean.setLike(false);
            noteDetailBean.setLikeNum(noteDetailBean.getLikeNum() - 1);
        }
        setZanCollect();
        change = true;
    }

    @Override
    public void returnCollectNoteSuccess(BaseResponse baseResponse) {
        // Same pattern as likes, applied to the favourite flag and count.
        if (!noteDetailBean.isFavourite()) {
            noteDetailBean.setFavourite(true);
            noteDetailBean.setFavouriteNum(noteDetailBean.getFavouriteNum() + 1);
        }
        setZanCollect();
        change = true;
    }

    @Override
    public void returnCollectOffNoteSuccess(BaseResponse baseResponse) {
        if (noteDetailBean.isFavourite()) {
            noteDetailBean.setFavourite(false);
            noteDetailBean.setFavouriteNum(noteDetailBean.getFavouriteNum() - 1);
        }
        setZanCollect();
        change = true;
    }

    @Override
    public void returnNoteEditInfo(NoteEditBean noteEditBean) {
        // Opens the edit screen with the course id and plan taken from this screen's intent.
        ActivityAddNote.startAction(mContext, courseId, listPlan, noteEditBean, 2);
    }

    /**
     * The loading and error hooks are empty, so failed requests show nothing here.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The plan is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
     * ArrayList of Parcelable items.
     */
    public static void startAction(Context context, int courseId, int noteId, List listPlan) {
        Intent intent = new Intent(context, ActivityNoteDetail.class);
        intent.putExtra("NOTE_ID", noteId);
        intent.putExtra("COURSE_ID", courseId);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList) listPlan);
        context.startActivity(intent);
    }

    /**
     * Handles both the Butter Knife bindings and the listeners set in returnNoteDetail.
     */
    @OnClick({R.id.iv_back, R.id.iv_note_delete, R.id.iv_note_modify, R.id.tvZan, R.id.tvCollect})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_note_delete:
                deleteNote();
                break;
            case R.id.iv_note_modify:
                mPresenter.getNoteEdit(noteId);
                break;
            case R.id.tvZan:
                // Chooses the request from the current state. That state flips only in the success
                // callbacks, so a second tap before the reply sends the same request again, and its
                // reply changes nothing more. Before the detail has arrived a tap does nothing.
                if (noteDetailBean == null) {
                    break;
                }
                if (noteDetailBean.isLike()) {
                    mPresenter.zanOffNote(noteId);
                } else {
                    mPresenter.zanNote(noteId);
                }
                break;
            case R.id.tvCollect:
                // The same rule as the like button: the request depends on the cached state, and
                // nothing happens before the detail has loaded.
                if (noteDetailBean == null) {
                    break;
                }
                if (noteDetailBean.isFavourite()) {
                    mPresenter.collectOffNote(noteId);
                } else {
                    mPresenter.collectNote(noteId);
                }
                break;

        }

    }

    /**
     * A second confirm dialog, separate from mListener's. Only the ensure button deletes, and its
     * result arrives in returnDeleteNote.
     */
    private void deleteNote() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_tips).addDefaultAnimation().show();
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText("温馨提示");
        ((TextView) dialog.findViewById(R.id.tv_login_tip)).setText("确认删除该笔记?");
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("取消");
        ((TextView) dialog.findViewById(R.id.tv_ensure)).setText("删除");
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteNote(noteId);
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super finishes the screen, and the event is posted afterwards. The iv_back click calls
        // finish directly, so only the system back key reaches backToPre.
        super.onBackPressed();
        backToPre();
    }

    private void backToPre() {
        if (change) {
            RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
        }
    }
}
