/*
 * Static helpers shared by screens: choosing a tab mode from measured widths, checking for further
 * pages, pulling banner image URLs, sampling a light colour from a remote image, and building
 * ready-made rows for tests. The chapter methods flatten a chapter → section → unit tree into one
 * ordered list of mixed objects for a list adapter. The lookup methods then scan such a list in
 * order for a chapter or section by id. The structure variants also flag the final section of the
 * final chapter, and its children, as the end so a timeline can stop there. No state is kept
 * between calls.
 */
package cn.obnolor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;

import cn.obnolor.app.Application;
import cn.obnolor.bean.BannerInfo;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestResultListBean;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterJie;
import cn.obnolor.bean.chapter.ChapterShowDanyuan;
import cn.obnolor.bean.chapter.ChapterShowJie;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.download.DownloadInfoBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class MyUtils {

    /**
     * 根据需要的bit生成随机文本
     */
    public static String getRandomName(int bits) {
        // The capacity is only a size hint; each loop appends the hex form of a new random int (1
        // to 8 characters), so the result is between bits and 8 × bits characters long, not bits
        // long.
        StringBuffer fileName = new StringBuffer(bits);
        for (int i = 0; i < bits; i++) {
            String str = Integer.toHexString(new Random().nextInt());
            fileName.append(str);
        }
        return fileName.toString();
    }

    /**
     * 动态设置tab的布局方式：是否可以滑动
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        // Tab children are measured unconstrained, so the sum is each tab's natural width. If it
        // fits the screen the tabs share the width (fixed mode); otherwise the strip scrolls.
        int tabWidth = calculateTabWidth(tabLayout);
        int screenWidth = getScreenWidth();
        if (tabWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * 得到tabLayout的总长度
     */
    private static int calculateTabWidth(TabLayout tabs) {
        int tabWidth = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            // A 0/0 spec is UNSPECIFIED mode, so getMeasuredWidth below is the width the tab wants
            // rather than its laid-out width.
            child.measure(0, 0);
            tabWidth += child.getMeasuredWidth();
        }
        return tabWidth;
    }

    /**
     * 得到手机屏幕的宽度
     */
    public static int getScreenWidth() {
        // Uses the application context, so the width is the raw display width in pixels,
        // independent of any activity window.
        return Application.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 得到activity的rootview
     */
    public static View getRootView(Activity context) {
        // The first child of the content frame is the root of the layout passed to setContentView.
        return ((ViewGroup) context.findViewById(android.R.id.content))
                .getChildAt(0);
    }

    /**
     * 根据当前页是否还有 更多页面
     *
     * @param pageBean 服务端回传字段
     * @return true时,数据与总数据 存在偏差,认为还有 未显示的数据
     */
    public static boolean isAnyMore(PageBean pageBean) {

        // Assumes pages of 10 items. Example: current 2, total 25 gives 20 < 25, so more exist;
        // current 3 gives 30 < 25, so none. A total of 0 always means no more.
        return pageBean.getTotal() != 0 && pageBean.getCurrent() * 10 < pageBean.getTotal();
    }

    /**
     * 得到图片的亮部颜色
     */
    public static int getMuteColor(Context context, String url) {
        Bitmap myBitmap = null;
        try {
            // get() blocks until Glide has loaded and decoded the image, so this must run off the
            // main thread. Decoding into 50×50 keeps Palette generation cheap.
            myBitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(50, 50)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // A failed load leaves no bitmap; the default colour below is returned then.
        if (myBitmap == null) {
            return 0x000000;
        }
        //获取图片的亮部颜色
        Palette palette = Palette.from(myBitmap).generate();

        int defaultColor = 0x000000;
        // Returns the default 0 when the image has no light-muted swatch.
        return palette.getLightMutedColor(defaultColor);
    }

    /**
     * An empty input returns null rather than an empty list; otherwise each banner's image URL is
     * copied in input order.
     */
    public static List<String> getListUrl(List<BannerInfo> list) {
        List<String> listResult = null;
        if (list.size() != 0)
            listResult = new ArrayList<>();
        for (BannerInfo bean : list) {
            listResult.add(bean.getImageUrl());
        }
        return listResult;
    }

    /**
     * 将章节数据构建成 可用列表展示的结构
     * 将 返回的章节信息转化成List<Object>
     *
     * @return 获取含有 章 节 单元 的有序列表
     */
    public static List getListChapter(List<?> list) {
        // Depth-first order: each chapter, then each of its sections, each section followed by its
        // units. Every element of the input is cast to ChapterShowZhang, so any other type throws
        // ClassCastException. Titles are set on the input objects themselves.
        List listRes = new ArrayList();
        for (Object o : list) {
            ((ChapterShowZhang) o).setNumberTitle("第" + ((ChapterShowZhang) o).getNumber() + "章");


            listRes.add(o);
            List<ChapterShowJie> listJie = ((ChapterShowZhang) o).getSectionList();
            if (listJie != null) {
                //从输入输出对象中得到每一个节
                for (Object oj : listJie) {
                    ((ChapterShowJie) oj).setNumberTitle("第" + ((ChapterShowJie) oj).getNumber() + "节");

                    listRes.add(oj);
                    List<ChapterShowDanyuan> listDanyuan = ((ChapterShowJie) oj).getThirdCatalogList();
                    if (listDanyuan != null) {
                        //从输入输出对象中得到每一个单元，单元不需要编号
                        for (Object od : listDanyuan) {
                            listRes.add(od);
                        }
                    }
                }
            }

        }
        return listRes;
    }

    /**
     * 将章节数据构建成 可用列表展示的结构
     * 将 返回的章节信息转化成List<Object>
     * 同时给每个node添加节点的信息
     */
    public static List getListChapterStructure(List<ChapterZhang> list) {
        // Same depth-first flattening as getListChapter. Only the last section of the last
        // chapter, and every unit under it, gets setEnd(true); all other nodes are left unchanged.
        List listRes = new ArrayList();
        boolean flag_end_zhang = false;
        for (int i = 0; i < list.size(); i++) {
            //从输入输出对象中得到每一个章
            ChapterZhang zhang = list.get(i);
            listRes.add(zhang);
            if (i == list.size() - 1) {
                // Only true on the final chapter, so flags set below can only reach the very last
                // branch. Example: with two chapters, where the second holds sections A and B,
                // only B and B's units are marked.
                flag_end_zhang = true;
            }
            List<ChapterJie> listJie = zhang.getSectionList();
            if (listJie != null) {
                for (int j = 0; j < listJie.size(); j++) {
                    //从输入输出对象中得到每一个节
                    ChapterJie jie = listJie.get(j);
                    listRes.add(jie);
                    List<ChapterDanyuan> listDanyuan = jie.getThirdCatalogList();
                    boolean flag_end_jie = (j == listJie.size() - 1) && flag_end_zhang;
                    if (flag_end_jie) {
                        jie.setEnd(flag_end_jie);
                    }
                    for (Object od : listDanyuan) {
                        if (flag_end_zhang && flag_end_jie) {
                            ((ChapterDanyuan) od).setEnd(true);
                        }
                        listRes.add(od);
                    }
                }
            }
        }
        return listRes;
    }

    /**
     * 下载页面
     * 将章节数据构建成 可用列表展示的结构
     * 将 返回的章节信息转化成List<Object>
     * 同时给每个node添加节点的信息
     */
    public static List getDownloadListChapterStructure(List<ChapterZhang> list) {
        // Mirrors getListChapterStructure, but a section's children come from its download records
        // instead of its units. The same end marking applies to the last section of the last
        // chapter and its records.
        List listRes = new ArrayList();
        boolean flag_end_zhang = false;
        for (int i = 0; i < list.size(); i++) {
            //从输入输出对象中得到每一个章
            ChapterZhang zhang = list.get(i);
            listRes.add(zhang);
            if (i == list.size() - 1) {
                flag_end_zhang = true;
            }
            List<ChapterJie> listJie = zhang.getSectionList();
            if (listJie != null) {
                for (int j = 0; j < listJie.size(); j++) {
                    //从输入输出对象中得到每一个节
                    ChapterJie jie = listJie.get(j);
                    listRes.add(jie);
                    List<DownloadInfoBean> listDanyuan = jie.getDownloadInfoBeanList();
                    boolean flag_end_jie = (j == listJie.size() - 1) && flag_end_zhang;
                    if (flag_end_jie) {
                        jie.setEnd(flag_end_jie);
                    }
                    for (Object od : listDanyuan) {
                        if (flag_end_jie) {
                            ((DownloadInfoBean) od).setEnd(true);
                        }
                        listRes.add(od);
                    }
                }
            }
        }
        return listRes;
    }

    /**
     * 可变参数 为 String ….
     */
    public static String[] getKeys(String... strings) {

        // Copies the varargs into a new array of the same length and order.
        String[] strKeys = new String[strings.length];
        for (int i = 0; i < strKeys.length; i++) {

            strKeys[i] = strings[i];
        }
        return strKeys;
    }

    /**
     * 可变参数为任意类型
     */
    public static String[] getValues(Object... strings) {
        // Each argument becomes its toString(); a null argument becomes "". Example: getValues(3,
        // null) gives {"3", ""}.
        String[] strValues = new String[strings.length];
        for (int i = 0; i < strValues.length; i++) {

            if (strings[i] != null) {
                strValues[i] = strings[i].toString();
            } else {
                strValues[i] = "";
            }
        }
        return strValues;
    }

    /**
     * 根据ID获取对应的bean
     */
    public static Object getBeanInPlan(int id, List list) {
        // Linear scan in list order. Chapters match on chapterId and sections on sectionId, so if
        // a chapter and a section share an id, whichever comes first wins. Unit rows are never
        // matched.
        Object o = null;
        for (int i = 0; i < list.size(); i++) {
            o = list.get(i);
            if (o instanceof ChapterShowZhang) {
                if (id == ((ChapterShowZhang) o).getChapterId()) {
                    return o;
                }
            } else {
                if (o instanceof ChapterShowJie) {
                    if (id == ((ChapterShowJie) o).getSectionId()) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据ID获取对应的Position
     */
    public static int getPosInPlan(int id, List list) {
        // Same matching rules as getBeanInPlan, but returns the list index of the first match, or
        // -1 when nothing matches.
        Object o = null;
        for (int i = 0; i < list.size(); i++) {
            o = list.get(i);
            if (o instanceof ChapterShowZhang) {
                if (id == ((ChapterShowZhang) o).getChapterId()) {
                    return i;
                }
            } else {
                if (o instanceof ChapterShowJie) {
                    if (id == ((ChapterShowJie) o).getSectionId()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 根据ID获取对应章或节的标题
     */
    public static String getChapterNameInPlan(int chapterId, List list) {
        // Same matching as getBeanInPlan; returns the matched title, or an empty string when no
        // chapter or section has the id.
        Object object = null;
        for (int i = 0; i < list.size(); i++) {
            object = list.get(i);
            if (object instanceof ChapterShowZhang) {
                if (chapterId == ((ChapterShowZhang) object).getChapterId()) {
                    return ((ChapterShowZhang) object).getTitle();
                } else {
                    continue;
                }
            } else if (object instanceof ChapterShowJie) {
                if (chapterId == ((ChapterShowJie) object).getSectionId()) {
                    return ((ChapterShowJie) object).getTitle();
                } else {
                    continue;
                }
            } else {
                continue;
            }
        }
        return "";
    }

    /**
     * 将第一个展示的类 设置成特有的
     */
    public static TestResultListBean getFirstTestResultBean() {
        // Fills the fields with column captions so this bean can serve as a header row ahead of
        // real results.
        TestResultListBean bean = new TestResultListBean();
        bean.setCommitTime("测验时间");
        bean.setScore("得分");
        bean.setCountText("次数");
        return bean;
    }

    /**
     * 使用判断题的界面的选项
     */
    public static List<QuestionOptionBean> getPanDuanOption() {
        // The order is fixed: "对" (flag 1) comes first, then "错" (flag 0).
        List<QuestionOptionBean> list = new ArrayList<>();
        QuestionOptionBean duiBean = new QuestionOptionBean();
        duiBean.setBody("对");
        duiBean.setPanduanFlag(1);

        QuestionOptionBean cuoBean = new QuestionOptionBean();
        cuoBean.setBody("错");
        cuoBean.setPanduanFlag(0);
        list.add(duiBean);
        list.add(cuoBean);
        return list;
    }

}
