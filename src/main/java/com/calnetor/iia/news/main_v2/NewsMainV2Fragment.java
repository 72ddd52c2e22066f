/*
 * Hosts the news tabs in a ViewPager. The titles are the fixed tabs from FixedNewsHelper followed
 * by each non-empty subscribed keyword, and each title has a matching child fragment. The pager is
 * built lazily, 100 ms after the page first becomes visible or after a route to a news tab
 * arrives. It is rebuilt on a later visit if a subscription change event came in while the page
 * was away; bus events only record changes and pending selections, while onVisible and changeTab
 * apply them. A PointsTaskExecutor for READ_NEWS starts the first time a tab other than index 0 is
 * selected, pauses on tab 0 or in onPause, resumes otherwise, and is cancelled in onDestroy.
 */
package com.calnetor.iia.news.main_v2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_view.utils.crash.LogUtils;
import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor;
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.custom.FixedNewsHelper;
import com.calnetor.iia.news.main_v2.common.BaseNewsFragment;
import com.calnetor.iia.news.main_v2.flash.FlashNewsFragment;
import com.calnetor.iia.news.main_v2.hot.HotNewsFragment;
import com.calnetor.iia.news.main_v2.normal.NewsNormalTabFragment;
import com.calnetor.iia.news.main_v2.recommend.RecommendFragment;
import com.calnetor.iia.news.main_v2.recommend.TagTabLayout;
import com.calnetor.iia.news.main_v2.technology.STIBFragment;
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.calnetor.irr.rrp_api.news.event.NewsSubscribeChangeEvent;
import com.calnetor.irr.rrp_api.news.event.NewsSubscribeSelectEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

@PageTracking(moduleId = 18,pageId = 1,pageName = "资讯Root页",hasSubPage = true)
public class NewsMainV2Fragment extends BaseFragment implements ChildScrollController {
    /**
     * Stays null until createTabWrapperIfNull runs, either on first visibility or on a routed tab
     * change.
     */
    public TabWrapper mTabWrapper;
    /**
     * TabWrapper.getTitleList returns this same list object, so it is always refilled in place and
     * never replaced.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Set by a subscription change event and cleared once the titles are rebuilt; onVisible checks
     * it to decide whether to call recreateTabs.
     */
    private boolean mIsSubscribeChanged = false;
    /**
     * Keyword waiting to be selected; it is applied and set back to null on the next visibility or
     * rebuild.
     */
    private String mSelectSubscribe;
    /**
     * Last page index reported by onPageSelected; the lifecycle callbacks touch the points task
     * only while it is above 0.
     */
    private int mCurTabPosition = 0;

    @Autowired()
    INewsService mNewsService;
    @Autowired()
    INewsSubscribeService mSubscribeService;
    private PointsTaskExecutor taskExecutor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach so the executor exists before onResume, onPause and onDestroy call
        // into it.
        taskExecutor = new PointsTaskExecutor();
        taskExecutor.initTaskConfig(CowFeedingType.READ_NEWS, null);
        LogUtils.i("NEWS_TASK init");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy; the @Subscribe methods receive events only
        // between the two calls.
        BusManager.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_main_v2_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View iv = view.findViewById(R.id.iv_custom);
        if (iv != null) {
            // Navigates to the /news/subscribe/custom route when the customise view exists and is
            // tapped.
            RxJavaUtils.viewClick(iv, v -> {
                VdsAgent.lambdaOnClick(v);
                ARouter.getInstance().build("/news/subscribe/custom").navigation();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches onPageSelected, which keeps the task paused while tab 0 is shown.
        if (mCurTabPosition > 0) {
            taskExecutor.resumeTask();
            LogUtils.i("NEWS_TASK resume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCurTabPosition > 0) {
            taskExecutor.pauseTask();
            LogUtils.i("NEWS_TASK pause");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onSubscribeChanged(NewsSubscribeChangeEvent event) {
        // Only flags the change; recreateTabs runs on the next visibility.
        mIsSubscribeChanged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onSubscribeSelectChanged(NewsSubscribeSelectEvent event) {
        // The keyword is kept only after the tabs exist, so a selection that arrives before the
        // pager is built is dropped.
        if (mTabWrapper != null && event.getBean() != null && mTitleList != null) {
            mSelectSubscribe = event.getBean().getKeyWords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onRouterReceived(AppMainActivityRouterEvent event) {
        String tab = event.getTab();
        Object obj = event.getTag();
        // Only events for the news tab are handled; the tag names which fixed tab to show.
        if ("news".equals(tab)) {
            int tabIndex = obtainTabIndexByName(obj);
            changeTab(event, tabIndex);
        }
    }

    private void changeTab(AppMainActivityRouterEvent event, int tabIndex) {
        View view = getView();
        if (view != null) {
            // The delay and createTabWrapperIfNull let a route work even before the page was ever
            // shown; afterwards the event is passed to BusManager.dellSticky.
            view.postDelayed(() -> {
                createTabWrapperIfNull();
                if (mTabWrapper != null && mTabWrapper.getViewPager() != null) {
                    mTabWrapper.getViewPager().setCurrentItem(tabIndex);
                }
                BusManager.dellSticky(event);
            }, 100);
        }
    }

    /**
     * Returns the position of the FixedNewsEnum constant whose tab name equals obj, or -1 when
     * none does. A null or non-String tag never matches; for example, a tag equal to the third
     * constant's name gives 2.
     */
    private int obtainTabIndexByName(Object obj) {
        FixedNewsHelper.FixedNewsEnum[] values = FixedNewsHelper.FixedNewsEnum.values();
        int tabIndex = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].getTabName().equals(obj)) {
                tabIndex = i;
                break;
            }
        }
        return tabIndex;
    }

    @Override
    protected void onVisible(boolean isVisiableToUser) {
        super.onVisible(isVisiableToUser);
        if (isVisiableToUser) {
            View view = getView();
            if (view != null) {
                // Runs after a 100 ms delay. The first visit builds the pager; later visits either
                // rebuild it after a subscription change or jump to a pending keyword.
                view.postDelayed(() -> {
                    if (mTabWrapper == null) {
                        createTabWrapperIfNull();
                    } else {
                        if (mIsSubscribeChanged) {
                            recreateTabs();
                        } else if (!TextUtils.isEmpty(mSelectSubscribe)) {
                            int pos = mTitleList.indexOf(mSelectSubscribe);
                            mTabWrapper.getViewPager().setCurrentItem(pos);
                            mSelectSubscribe = null;
                        }
                        // Passes visibility to the wrapper on every later visit; onInvisible
                        // clears it again.
                        mTabWrapper.setCurUserVisibleHint(true);
                    }
                }, 100);
            }
        }
    }

    @Override
    protected void onInvisible() {
        if (mTabWrapper != null) {
            mTabWrapper.setCurUserVisibleHint(false);
        }
        super.onInvisible();
    }

    /**
     * Nothing to do here; view setup lives in the onViewCreated(View, Bundle) override.
     */
    @Override
    protected void onViewCreated(View view) {
    }

    private void createTabWrapperIfNull() {
        if (mTabWrapper == null) {
            // The titles and the tab layout id are set up before the wrapper is built, because the
            // wrapper takes the view and reads its titles from mTitleList.
            createTitleList();
            initTabLayoutId(getView());
            mTabWrapper = new TabWrapper(getContext(), getChildFragmentManager(), getView());
            // The tabs first show the current contents of getList; when getListSafe emits, the
            // titles are rebuilt and the adapter is notified. onError and onComplete do nothing,
            // so a failed load keeps the first titles, and bindToLifecycle ties the subscription
            // to the fragment.
            mSubscribeService.getListSafe().compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<List<NewsSubscriptionBean>>() {
                        @Override
                        public void onNext(List<NewsSubscriptionBean> o) {
                            createTitleList();
                            mTabWrapper.notifyDataSetChanged();
                            mIsSubscribeChanged = false;
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Searches the view tree depth first and gives R.id.modulecommon_tablayout to the TagTabLayout
     * views it reaches; the break ends only the loop at that level.
     */
    private void initTabLayoutId(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TagTabLayout) {
                    child.setId(R.id.modulecommon_tablayout);
                    break;
                } else {
                    initTabLayoutId(child);
                }
            }
        }
    }

    /**
     * Keeps the user on the same tab across a rebuild when possible: a pending keyword wins, then
     * the previous title at its new index, otherwise tab 0. For example, with titles A, B, X, Y
     * and Y selected at 3, unsubscribing X gives A, B, Y and Y is selected at 2.
     */
    public void recreateTabs() {
        if (mTabWrapper != null) {
            int index = mTabWrapper.getViewPager().getCurrentItem();
            String curTitle = null;
            // The index is checked against the old list, before createTitleList clears it.
            if (mTitleList != null && index < mTitleList.size() && index >= 0) {
                String tmp = mTitleList.get(index);
                curTitle = tmp;
            }

            createTitleList();
            mTabWrapper.notifyDataSetChanged();
            mIsSubscribeChanged = false;
            if (!TextUtils.isEmpty(mSelectSubscribe)) {
                int pos = mTitleList.indexOf(mSelectSubscribe);
                mTabWrapper.getViewPager().setCurrentItem(pos);
                mSelectSubscribe = null;
            } else if (!TextUtils.isEmpty(curTitle) && mTitleList.contains(curTitle)) {
                int pos = mTitleList.indexOf(curTitle);
                mTabWrapper.getViewPager().setCurrentItem(pos);
            } else {
                mTabWrapper.getViewPager().setCurrentItem(0);
            }
        }
    }

    private void createTitleList() {
        // Fixed tab names come first, then subscribed keywords in service order. Blank keywords
        // are skipped, and a null list leaves only the fixed tabs.
        mTitleList.clear();
        mTitleList.addAll(FixedNewsHelper.INSTANCE.getFixedNewsList());
        List<NewsSubscriptionBean> list = mSubscribeService.getList();
        if (list != null) {
            for (NewsSubscriptionBean bean : list) {
                if (!TextUtils.isEmpty(bean.getKeyWords())) {
                    mTitleList.add(bean.getKeyWords());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        BusManager.getBus().unregister(this);
        // Cancel runs on every destroy, whether or not a tab above 0 was ever selected.
        taskExecutor.cancelTask();
        LogUtils.i("NEWS_TASK cancel");
        super.onDestroy();
    }

    @Override
    public void enableChildScroll(boolean enable) {
        // Forwards the flag to each child fragment that is itself a ChildScrollController; all
        // other child fragments are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ChildScrollController) {
                    ((ChildScrollController) fragment).enableChildScroll(enable);
                }
            }
        }
    }


    /**
     * Supplies the pager's titles and fragments, refreshes a tab that is tapped while already
     * selected, and drives the points task from page selection.
     */
    public class TabWrapper extends BaseTabWrapper implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
        /**
         * Becomes true once startTask has been called, so later selections resume the task instead
         * of starting it again.
         */
        private boolean isStarted = false;
        /**
         * Set when tab 0 is selected, so the next selection of another tab resumes the task.
         */
        private boolean isPauseed = false;

        TabWrapper(Context context, FragmentManager fragmentManager, View view) {
            super(context, fragmentManager, view);
            if (getViewPager() != null) {
                getViewPager().addOnPageChangeListener(this);
            }
            DYTabLayout dyTabLayout = getDYTabLayout();
            if (dyTabLayout != null) {
                dyTabLayout.setItemClickListener(this);
            }
        }

        @Override
        protected List<String> getTitleList() {
            return mTitleList;
        }

        @Override
        protected DYTabLayout.EModel tabLayoutModel() {
            return DYTabLayout.EModel.FALSE_ADJUST;
        }

        @Override
        protected Fragment getFragment(int position) {
            //当前固定tab列表
            List<FixedNewsHelper.FixedNewsEnum> fixedTabList = FixedNewsHelper.INSTANCE.getFixedTabList();
            // Positions inside the fixed list map to their FixedNewsEnum fragment; the rest are
            // subscription tabs. For example, with 4 fixed tabs, position 5 gives
            // NewsNormalTabFragment.newInstance(1), the second keyword.
            if (position < fixedTabList.size()) {
                FixedNewsHelper.FixedNewsEnum newsEnum = fixedTabList.get(position);
                switch (newsEnum) {
                    case FLASH_NEWS:
                        return FlashNewsFragment.newInstance();
                    case RECOMMEND:
                        return RecommendFragment.newInstance();
                    case HOT:
                        return HotNewsFragment.newInstance();
                    case TECHNOLOGY:
                        return STIBFragment.Companion.newInstance();
                    default:
                        break;
                }
            }
            return NewsNormalTabFragment.newInstance(position - fixedTabList.size());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // Tapping the tab that is already selected refreshes its current fragment, which must
            // be a BaseNewsFragment.
            if (mCurTabPosition == position) {
                ((BaseNewsFragment) getAdapter().getCurFrament()).onRefresh();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // For example, selecting 2 starts the task, selecting 0 pauses it, selecting 3 resumes
            // it, and then selecting 1 changes nothing because isPauseed is already false. Tab 0
            // pauses the task on every selection, even before it was started.
            mCurTabPosition = position;
            if (mCurTabPosition > 0) {
                if (!isStarted) {
                    isStarted = true;
                    taskExecutor.startTask();
                    LogUtils.i("NEWS_TASK start");
                } else if (isPauseed) {
                    isPauseed = false;
                    taskExecutor.resumeTask();
                    LogUtils.i("NEWS_TASK selected resume");
                }
            } else {
                isPauseed = true;
                taskExecutor.pauseTask();
                LogUtils.i("NEWS_TASK selected pause");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
