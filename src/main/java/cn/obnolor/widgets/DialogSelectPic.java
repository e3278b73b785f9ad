/*
 * A dialog fragment offering two photo sources, with a title passed in through its arguments. It
 * is created with the factory method, views are bound in onCreateView, and clicks and the title
 * are wired once the activity exists. A tap on either row reports that row's view id to the
 * registered listener and then closes the dialog. The bindings are released in onDestroyView.
 */
package cn.obnolor.widgets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obnolor.R;

/**
 * 选择头像的Dialog
 */

public class DialogSelectPic extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_dialog_title)
    TextView tvTitle;
    @BindView(R.id.rl_profile_local_photo)
    RelativeLayout layout_local_photo;
    @BindView(R.id.rl_profile_take_photo)
    RelativeLayout layout_take_photo;

    private OnSelectPhotoListener mOnSelectPhotoListener;
    private Unbinder unbinder;

    public interface OnSelectPhotoListener {
        void onTakePhoto(int viewId);
    }

    /**
     * The title travels in the arguments bundle, so it is restored if the fragment is re-created.
     */
    public static DialogSelectPic getDialogSelectPic(String title) {
        DialogSelectPic dialogSelectPic = new DialogSelectPic();
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", title);
        dialogSelectPic.setArguments(bundle);
        return dialogSelectPic;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mFragmentView = inflater.inflate(R.layout.dialog_select_avatar, container, false);
        unbinder = ButterKnife.bind(this, mFragmentView);
        return mFragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        tvTitle.setText(getArguments().getString("DIALOG_TITLE"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why this runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Base_AppCompat_Dialog_Light_FixedSize);
    }

    public void initView() {
        layout_take_photo.setOnClickListener(this);
        layout_local_photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A listener must be registered before the user taps; with none, this call throws. The
        // caller tells the two choices apart by the id of the row that was clicked.
        mOnSelectPhotoListener.onTakePhoto(v.getId());
        dismiss();
    }

    /**
     * 设置点击接口
     */
    public void setOnSelectPhotoListener(
            OnSelectPhotoListener listener) {
        this.mOnSelectPhotoListener = listener;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed; the binding cannot be used
        // again after this.
        unbinder.unbind();
    }
}
