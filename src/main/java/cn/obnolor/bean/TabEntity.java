/*
 * Tab descriptor for the tab layout library.
 */
package cn.obnolor.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部 / 顶部标签：标题与选中、未选中两种图标。
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * Leaves both icons at 0, which is never a valid Android resource id, so the tab shows text
     * only.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * These three getters are what the tab layout reads to draw each tab. The icon values are
     * drawable resource ids.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
