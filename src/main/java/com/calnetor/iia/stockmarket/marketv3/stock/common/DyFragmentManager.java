/*
 * Keeps a fixed set of fragments stacked in one container and switches between them by showing one
 * and hiding the rest. initFragment adds every fragment in a single transaction, shows only the
 * first, and stores each fragment's class name as its tag along with a copy of the array.
 * checkFragment, by index or by class name, resolves each tag through getFragmentByTag and hides
 * or shows the fragment, also setting its user-visible hint. initFragment must run before
 * checkFragment(String), which reads the tag list directly.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.iia.module_common.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 个股页面fragment切换工具
 */
public class DyFragmentManager {

    private List<String> mTags;
    private Fragment[] mFragments;
    private final FragmentManager mFragmentManager;

    public DyFragmentManager(FragmentManager fm) {
        mFragmentManager = fm;
    }

    // 初始化fragment
    public void initFragment(int resId, Fragment... fragments) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        String[] ss = new String[fragments.length];
        // Fragments are added from last to first, and only index 0 is shown. Tags are class names,
        // so two fragments of the same class get the same tag.
        for (int i = fragments.length - 1; i >= 0; i --) {
            Fragment fragment = fragments[i];
            ss[i] = fragment.getClass().getName();
            ft.add(resId, fragment, ss[i]);
            if (i == 0) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        mTags = Arrays.asList(ss);
        // The varargs array is copied, so later writes to the caller's array do not change the
        // stored fragments.
        mFragments = fragments.clone();
        ft.commit();
    }

    public void checkFragment(int tabIndex) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // With no tags, or an index outside 0..size-1, nothing is hidden or shown, and this
        // transaction is never committed.
        if (mTags != null && mTags.size() > tabIndex && tabIndex >= 0) {
            for (int i = 0; i < mTags.size(); i++) {
                if (i != tabIndex) {
                    Fragment fragmentByTag = getFragmentByTag(mTags.get(i));
                    ft.hide(fragmentByTag);
                    // Hints are set directly on each fragment rather than through the transaction,
                    // so they take effect before the scheduled hide runs.
                    fragmentByTag.setUserVisibleHint(false);
                }
            }

            // The selected fragment must be a BaseFragment, or this cast throws
            // ClassCastException.
            BaseFragment fragment = (BaseFragment) getFragmentByTag(mTags.get(tabIndex));
            ft.show(fragment);
            ft.commit();

            fragment.setUserVisibleHint(true);
        }
    }

    public void checkFragment(String className) {

        // Expects the fragment's class name as used for its tag; an unknown name gives -1 and
        // nothing happens.
        int pos = mTags.indexOf(className);
        if (pos >= 0) {
            checkFragment(pos);
        }
    }

    /**
     * Falls back to the instance passed to initFragment for that tag, then to creating a new
     * instance by reflection from the tag, which needs a public no-arg constructor. That instance
     * is not added to the manager, and the result is null if creation fails.
     */
    public Fragment getFragmentByTag(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mTags != null && mFragments != null) {
            int pos = mTags.indexOf(tag);
            if (pos >= 0) {
                fragment = mFragments[pos];
            }
        }
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(tag).newInstance();//假如tag是"com.xx.xx.Test"会抛出异常
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

}
