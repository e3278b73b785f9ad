/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter, and setList swaps
 * that list and triggers a refresh. Because getItemPosition always returns POSITION_NONE, each
 * refresh makes the pager drop and re-request every page, so a replaced list appears at once.
 */
package cn.obnolor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AdapterViewPagerFragment extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentBaseArrayList;

    /**
     * The list must not be null, because getCount reads its size.
     */
    public void setList(ArrayList<Fragment> list) {
        mFragmentBaseArrayList = list;
        notifyDataSetChanged();
    }

    public AdapterViewPagerFragment(FragmentManager fragmentManager,
                                    List<Fragment> list) {
        super(fragmentManager);
        mFragmentBaseArrayList = list;
    }

    @Override
    public int getCount() {
        return mFragmentBaseArrayList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces all pages to be rebuilt on notifyDataSetChanged,
        // instead of the pager keeping stale fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int pos) {
        return mFragmentBaseArrayList.get(pos);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // A failure while tearing down a page is printed instead of being thrown.
            super.destroyItem(container, position, object);
        } catch (IllegalStateException ex) {
            // 忽略销毁页面时的状态异常
            ex.printStackTrace();
        }
    }
}
