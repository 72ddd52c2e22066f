/*
 * Builds a page from a layout and splits its work across five wrappers (icon row, stock list,
 * title bar, recommendations, activity bar), each rebuilt against the new view root in
 * onViewCreated. On a visible pass with first set, it starts a network sync through the stock
 * service, turns the wrappers on and starts a READ_SELF_LIST points task. Each invisible pass
 * stops the list, title bar and recommendations and tears the task down. applySkin pushes skin
 * colours to the page background and then to the wrappers, and getTheme reports the current skin
 * name.
 */
package com.calnetor.irr.selfstock.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.utils.crash.LogUtils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.home.IPageTheme;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor;
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.main.iconfunc.SelfstockIconFuncWrapper;
import com.calnetor.irr.selfstock.main.list.RvWrapper;
import com.calnetor.irr.selfstock.main.recommend.StockRecommendWrapper;

import kotlin.Pair;

import skin.support.utils.SkinPreference;

public class SelfStockMainFragment extends BaseFragment implements IPageTheme {
    /**
     * Looked up through ARouter in onCreate, before any view exists; if the lookup yields null,
     * doVisibleRequest skips the network sync.
     */
    private ISelfStockService mSelfStockService;

    private SelfstockIconFuncWrapper mIconFuncWrapper;
    private TitleBarWrapper mTitleBarWrapper;
    private RvWrapper mRvWrapper;
    private StockRecommendWrapper mStockRecommendWrapper;
    private ActivityBarWrapper mActivityBarWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    }

    @Override
    protected void onViewCreated(View viewRoot) {
        // Without a context nothing is rebuilt, so wrappers from an earlier view stay in place.
        if (getContext() == null) {
            return;
        }
        StatusBarStyleUtils.autoPageStatusBarHeight(viewRoot);
        // The previous icon wrapper is unregistered before being replaced, so the old instance
        // does not stay registered.
        if (mIconFuncWrapper != null) {
            mIconFuncWrapper.unregister();
        }
        mIconFuncWrapper = new SelfstockIconFuncWrapper(viewRoot.findViewById(R.id.ll_func));
        mIconFuncWrapper.register(getContext());
        mRvWrapper = new RvWrapper(getContext(), viewRoot);
        mTitleBarWrapper = new TitleBarWrapper(viewRoot);
        // The recommendation wrapper is rebuilt with the new root like the other wrappers; a
        // replaced one is destroyed, and its successor starts on the next visible pass.
        if (mStockRecommendWrapper == null) {
            mStockRecommendWrapper = new StockRecommendWrapper(viewRoot);
        } else {
            mStockRecommendWrapper.onDestroy();
            mStockRecommendWrapper = new StockRecommendWrapper(viewRoot);
        }
        mActivityBarWrapper = new ActivityBarWrapper(viewRoot);
        // Runs after every wrapper has been created, since applySkin skips any wrapper that is
        // still null.
        applySkin();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.selfstock_main_fragment;
    }

    @Override
    protected void onVisible(boolean first) {
        super.onVisible(first);
        LogUtils.i("PointsTask -- READ_SELF_LIST visible=" + first);

        // All work depends on first; a pass with first false only calls super and logs.
        if (first) {
            doVisibleRequest();
            if (mRvWrapper != null) {
                mRvWrapper.onVisible();
            }
            if (mTitleBarWrapper != null) {
                mTitleBarWrapper.onVisible();
            }
            if (mIconFuncWrapper != null) {
                mIconFuncWrapper.onVisible();
            }
            // 阅读个股列表任务创建
            if (taskExecutor == null) {
                LogUtils.i("PointsTask -- READ_SELF_LIST start");
                taskExecutor = new PointsTaskExecutor();
                taskExecutor.initTaskConfig(CowFeedingType.READ_SELF_LIST, null);
                taskExecutor.startTask();
            }
        }
    }

    @Override
    protected void onInvisible() {
        // The icon wrapper and activity bar get no invisible call; the icon wrapper is
        // unregistered only when a new view replaces it or in onDestroy.
        if (mRvWrapper != null) {
            mRvWrapper.onInvisible();
        }
        if (mTitleBarWrapper != null) {
            mTitleBarWrapper.onInVisible();
        }
        if (mStockRecommendWrapper != null) {
            mStockRecommendWrapper.onInvisible();
        }

        // Cancelling, clearing and nulling the executor lets the next first-visible pass create a
        // fresh task instead of reusing this one.
        if (taskExecutor != null) {
            LogUtils.i("PointsTask -- READ_SELF_LIST cancel");
            taskExecutor.cancelTask();
            taskExecutor.clear();
            taskExecutor = null;
        }
        // The base class is notified only after the wrappers and the task have been stopped.
        super.onInvisible();
    }

    /**
     * Starts the sync and ignores whatever it emits, because onNext is empty. It also starts the
     * recommendation wrapper and shows the activity bar, which onVisible itself does not touch.
     */
    private void doVisibleRequest() {
        if (mSelfStockService != null) {
            mSelfStockService.syncFromNet(true).subscribe(new NextObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                }
            });
        }
        if (mStockRecommendWrapper != null) {
            mStockRecommendWrapper.start();
        }
        if (mActivityBarWrapper != null) {
            mActivityBarWrapper.onVisible();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 106 with RESULT_OK opens the "/selfstock/ai" route; every other result
        // just goes to super.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance().build("/selfstock/ai")
                    .navigation();
        }
    }

    @Override
    public void applySkin() {
        // An exception from the background or from any wrapper is caught and printed, and the
        // wrappers after the failing one are skipped for that pass.
        try {
            applyBgSkin();
            if (mTitleBarWrapper != null) {
                mTitleBarWrapper.applySkin();
            }
            if (mRvWrapper != null) {
                mRvWrapper.applySkin();
            }
            if (mStockRecommendWrapper != null) {
                mStockRecommendWrapper.applySkin();
            }
            if (mIconFuncWrapper != null) {
                mIconFuncWrapper.applySkin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBgSkin() {
        // Both a context and the root view are needed, for the colour lookups and the findViewById
        // calls.
        if (getContext() == null || mRootView == null) {
            return;
        }

        View statusBar = mRootView.findViewById(R.id.status_bar);
        DYTitleBar mTitleBar = mRootView.findViewById(R.id.common_title_bar);
        View listContainer = mRootView.findViewById(R.id.stock_list_container);
        // With a light skin the three backgrounds are set to null so what lies behind shows
        // through; otherwise they get colours from the background and bg_title resources.
        if (SkinColorUtils.isLight()) {
            listContainer.setBackground(null);
            statusBar.setBackground(null);
            mTitleBar.findViewById(R.id.dy_title_bar).setBackground(null);
        } else {
            listContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
            statusBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_title));
            mTitleBar.setBarColor(R.color.bg_title);
        }
    }

    @Override
    public void onDestroy() {
        // The executor is cancelled here but, unlike in onInvisible, it is neither cleared nor set
        // to null.
        super.onDestroy();
        if (mStockRecommendWrapper != null) {
            mStockRecommendWrapper.onDestroy();
        }
        if (mIconFuncWrapper != null) {
            mIconFuncWrapper.unregister();
        }
        if (taskExecutor != null) {
            LogUtils.i("PointsTask -- READ_SELF_LIST cancel");
            taskExecutor.cancelTask();
        }
    }

    /**
     * Holds the running points task, or null when none is active.
     */
    private PointsTaskExecutor taskExecutor;

    @Override
    public Pair<String, String> getTheme() {
        final String skinName = SkinPreference.getInstance().getSkinName();
        return new Pair<>(skinName, skinName);
    }
}
