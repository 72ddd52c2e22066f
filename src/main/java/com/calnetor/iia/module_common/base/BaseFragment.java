package com.calnetor.iia.module_common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.trello.rxlifecycle3.components.support.RxFragment;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

/**
 * The base of the app's fragments: the content layout of getContentLayoutRes, onViewCreated(root)
 * once it is made, and one visibility dispatch for pager pages and shown/hidden tabs: onVisible
 * (with whether the user sees the page) when it resumes or becomes the shown page, onInvisible
 * when it pauses or is hidden. isFirstVisible is true until the first onVisible(true) returns.
 * applySkin runs again on a skin change.
 */
public abstract class BaseFragment extends RxFragment implements SkinCompatSupportable {

    protected View mRootView;

    protected Context mContext;

    private boolean mFirstVisible = true;

    private boolean mVisible = false;

    /** The layout of the fragment's content; 0 when the fragment makes its view itself. */
    protected int getContentLayoutRes() {
        return 0;
    }

    /** The content view was made (rootView is the inflated layout). */
    protected void onViewCreated(View rootView) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getContentLayoutRes();
        if (layout != 0) {
            mRootView = inflater.inflate(layout, container, false);
        } else {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        SkinCompatManager.addSkinView(getContext(), this);
        onViewCreated(view);
    }

    /**
     * The content view (its layout's root), as BaseActivity gives its own; null before the view is
     * made. A subclass may declare a rootView property of its own type View.
     */
    public ViewGroup getRootView() {
        return mRootView instanceof ViewGroup ? (ViewGroup) mRootView : null;
    }

    public boolean isFirstVisible() {
        return mFirstVisible;
    }

    /** The page is resumed, shown, and the pager's current page. */
    public boolean isUserVisible() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            dispatchInvisible();
        } else if (isResumed() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchInvisible();
        } else if (isResumed()) {
            dispatchVisible(getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible(getUserVisibleHint());
        }
    }

    @Override
    public void onPause() {
        dispatchInvisible();
        super.onPause();
    }

    private void dispatchVisible(boolean userVisibleHint) {
        mVisible = userVisibleHint;
        onVisible(userVisibleHint);
        if (userVisibleHint) {
            mFirstVisible = false;
        }
    }

    private void dispatchInvisible() {
        if (mVisible) {
            mVisible = false;
            onInvisible();
        }
    }

    /** The page became visible; userVisibleHint tells whether the user sees it. */
    protected void onVisible(boolean userVisibleHint) {
    }

    /** The page is no longer seen. */
    protected void onInvisible() {
    }

    /** The module id of the page's @PageTracking, for its click tracking; -1 when it has none. */
    protected long getModuleId() {
        PageTracking tracking = getClass().getAnnotation(PageTracking.class);
        return tracking != null ? tracking.moduleId() : -1;
    }

    /** The page id of the page's @PageTracking; -1 when it has none. */
    protected long getPageId() {
        PageTracking tracking = getClass().getAnnotation(PageTracking.class);
        return tracking != null ? tracking.pageId() : -1;
    }

    @Override
    public void applySkin() {
    }
}
