package com.calnetor.iia.news.main_v2.common;

import com.calnetor.iia.module_common.base.BaseFragment;

/**
 * A page of the news tabs: its list reloads when the user taps its tab again.
 */
public abstract class BaseNewsFragment extends BaseFragment {

    /**
     * Reloads the page's list.
     */
    public abstract void onRefresh();
}
