/*
 * Dialog fragment that lists chapter and section items under an "all" entry, highlights one row,
 * and reports the tapped row to a listener before closing. Its arguments must hold the starting
 * position under "POSITION", the "all" entry under "CHOOSEALL_BEAN" and the items under
 * "COURSE_PLAN". onCreateView reads the first two and binds the views, then initView builds the
 * list. On a tap, a chapter gives its number and title, a section gives its chapter's title and
 * its own joined by a fixed separator, and the "all" entry gives an empty title.
 */
package cn.obnolor.ui.fragment.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obnolor.R;
import cn.obnolor.adapter.AdapterChooseChapter;
import cn.obnolor.bean.chapter.ChapterShowJie;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.bean.local.ChooseAllBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:选择章节的弹出框碎片
 *
 */

public class FragmentChooseChapter extends DialogFragment {

    @BindView(R.id.irc)
    RecyclerView recyclerView;

    private Unbinder unbinder;


    /**
     * Untyped list that mixes ChooseAllBean, ChapterShowZhang and ChapterShowJie items; the click
     * handler and the title lookup tell them apart with instanceof.
     */
    private List listPlan = new ArrayList();

    private AdapterChooseChapter mAdapterChooseChapter;
    
    /**
     * Row to highlight when the dialog opens, counted in listPlan, where index 0 is the "all"
     * entry.
     */
    private int select_pos;

    private ChooseAllBean chooseAllBean;


    public static FragmentChooseChapter getFragmentChooseChapter() {
        return new FragmentChooseChapter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment applies the style when it creates the dialog,
        // which happens later.
        setStyle(STYLE_NO_TITLE, R.style.dialog_common);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here; getFragmentChooseChapter creates the fragment
        // without arguments, so the caller has to set them before showing it.
        select_pos = getArguments().getInt("POSITION");
        chooseAllBean = (ChooseAllBean) getArguments().getSerializable("CHOOSEALL_BEAN");
        View rootView = inflater.inflate(R.layout.fragment_choose_chapter, container, false);
        // Binding must come before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        //弹出框显示的数据源，首项为"全部"
        listPlan.clear();
        // listPlan is cleared above so that building the view again for the same instance does not
        // duplicate rows.
        List list = getArguments().getParcelableArrayList("COURSE_PLAN");
        listPlan.addAll(list);
        // Inserting at 0 shifts every chapter row down by one, so select_pos and the click
        // positions both count the "all" row.
        listPlan.add(0, chooseAllBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterChooseChapter = new AdapterChooseChapter(getContext(), listPlan);
        recyclerView.setAdapter(mAdapterChooseChapter);
        mAdapterChooseChapter.setOnViewClickListener(new AdapterChooseChapter.OnViewClickListener() {
            @Override
            public void onItemClick(Object object, int pos) {
                // Updates the highlight before the listener runs.
                mAdapterChooseChapter.setSelect(pos);
                String title = "";
                if (object instanceof ChapterShowZhang) {
                    title = getZhangTitle(((ChapterShowZhang) object).getChapterId());
                } else if (object instanceof ChapterShowJie) {
                    // The section's chapter is looked up by its parent id; for chapter "1 Intro"
                    // and section "1.2 Basics" the title becomes "1 IntroJX_SPILIT1.2 Basics", and
                    // with no matching chapter the part before the separator is empty.
                    title = getZhangTitle(((ChapterShowJie) object).getParentId());
                    title = title+"JX_SPILIT"+((ChapterShowJie) object).getNumberTitle() + " " + ((ChapterShowJie) object).getTitle();
                } else if (object instanceof ChooseAllBean){

                }

                if (mListener != null) {
                    mListener.onChapterSelect(object, pos,title);
                }

                // Closes after notifying, so the dialog goes away whether or not the listener
                // dismisses it.
                dismiss();
            }

            // Scans listPlan in order and returns the first chapter whose id matches, as number
            // and title joined by a space, or an empty string when none matches.
            private String getZhangTitle(int id) {
                for (Object object : listPlan) {
                    if (object instanceof ChapterShowZhang) {
                        if (((ChapterShowZhang) object).getChapterId() == id) {
                            return ((ChapterShowZhang) object).getNumberTitle() + " " + ((ChapterShowZhang) object).getTitle();
                        }
                    }
                }
                return "";
            }

        });

        // Applies the starting highlight after the adapter is attached.
        mAdapterChooseChapter.setSelect(select_pos);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }


    /**
     * Optional; when null, a tap still moves the highlight and closes the dialog.
     */
    private OnSelectListener mListener;

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public interface OnSelectListener {
        void onChapterSelect(Object object, int pos,String title);
    }
}
