/*
 * Shows the composite results tab of global search as a vertical stack of typed boxes, one per
 * block the server returns. doSearch and the retry button call doSearchHandler. It sends the term
 * through CommonApiService, and when the reply arrives it destroys the old boxes, then builds a
 * box for each block whose type matches an EGlobalSearchTypeCast value and starts it. Boxes call
 * back through ITypeCastFragment: they read the shared KMapBasicInfo, switch tabs, and report
 * completion, which decides whether loading hides or the empty page shows. A touch listener on the
 * scroll view waits for scrolling to stop before reporting exposure tracking.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.typecast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_view.widget.scrollview.ListenerScrollView;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.v2.main.SearchMainViewModel;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.EGlobalSearchTypeCast;
import com.calnetor.irr.gongyong.modules.globalsearch.GlobalSearchTypeCastBox;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.BaseOldSearchFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.SearchMainActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeCastFragment extends BaseOldSearchFragment
        implements ITypeCastFragment {

    private LinearLayout mLlContainer;
    private String mSearchInput = "";
    /**
     * Set while a type request is in flight; doSearch and retry both skip work while it is true.
     */
    private boolean mIsOnRequest = false;
    private CommonApiService mApiService;
    /**
     * Boxes currently shown, in the same order as their views in mLlContainer.
     */
    private List<GlobalSearchTypeCastBox> mBoxs = new ArrayList<>();
    private ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;
    private ListenerScrollView mScrollView;

    /**
     * Creates the service on first use and then reuses it.
     */
    public CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Without an activity, setup stops here, so the scroll view, container and listeners stay
        // unset.
        if (getActivity() == null) {
            return;
        }

        mScrollView = view.findViewById(R.id.sv_scroll_view);
        mLlContainer = view.findViewById(R.id.ll_content);

        setRefreshStatusListener(view1 -> {
            VdsAgent.lambdaOnClick(view1);
            // Retry only runs with a non-empty stored term and no request in flight.
            if (mSearchInput != null
                    && !mSearchInput.isEmpty()
                    && !mIsOnRequest) {
                doSearchHandler();
            }
        });

        if(mScrollView!=null){
            // Returns false from onTouch so the scroll view still handles every touch itself.
            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                private static final int EVENT_ID = 323;

                private int mLastY = 0;
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (mKMapBasicInfo == null) {
                            return;
                        }

                        // Polls every 5 ms after the finger lifts. If scrollY has not changed
                        // since the last poll, scrolling has stopped and exposure is reported
                        // once; otherwise the new position is stored and the check runs again. For
                        // example, with mLastY 0 and scrollY 300, one more poll is queued; if that
                        // poll reads 300 again, tracking fires.
                        if (msg.obj instanceof View && msg.what == EVENT_ID) {
                            if (mLastY == ((View) msg.obj).getScrollY()) {
                                SearchTrackUtils.exposureComplexTrack(
                                        mLlContainer,
                                        mKMapBasicInfo.getFixedString());
                            } else {
                                mHandler.sendMessageDelayed(
                                        mHandler.obtainMessage(EVENT_ID, msg.obj),
                                        5);
                                mLastY = ((View) msg.obj).getScrollY();
                            }
                        }
                    }
                };

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP starts the polling; nothing is tracked until a response has
                    // set mKMapBasicInfo.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(EVENT_ID, v),
                                5);
                    }
                    return false;
                }
            });
        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_type_cast_fragment;
    }

    @Override
    public void doSearch(String searchInput) {
        // Skips an empty term, the term already shown, or a call while a request is in flight.
        if (searchInput.isEmpty()
                || searchInput.equals(mSearchInput)
                || mIsOnRequest) {
            return;
        }

        // The term is stored and requested only while the fragment is added, so a term given
        // before is searched when it comes again.
        if (isAdded()) {
            mSearchInput = searchInput;
            doSearchHandler();
        }
    }

    private void doSearchHandler() {
        showLoading();

        SearchMainViewModel searchViewModel = getSearchViewModel();
        // autoAddHistory is false when no search view model is found, and is passed with the term
        // to the request.
        boolean autoAddHistory = searchViewModel != null
                && searchViewModel.getAutoAddHistory();

        // bindToLifecycle ties the subscription to this fragment's lifecycle, and
        // observableIoToMain runs the request off the main thread and delivers results on it.
        getApiService().getTypCastType(
                CommonConfig.INSTANCE.getAdventureSubUrl(),
                mSearchInput,
                autoAddHistory
        ).compose(bindToLifecycle()).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<ComplexSearchBean>() {
                    @Override
                    public void onNext(ComplexSearchBean complexSearchBean) {

                        mKMapBasicInfo = complexSearchBean.getKMapBasicInfo();
                        if (mKMapBasicInfo != null) {
                            // Old boxes are destroyed only when the reply has basic info; a reply
                            // without it shows the empty page but leaves earlier boxes in place.
                            destroyBoxs();
                            List<ComplexSearchBean.KMapBasicInfo.BlockBean> blockBeans
                                    = mKMapBasicInfo.getBlockList();

                            if (blockBeans != null && !blockBeans.isEmpty()) {
                                int index = 1;
                                for (ComplexSearchBean.KMapBasicInfo.BlockBean blockBean : blockBeans) {
                                    // Blocks with an empty type are skipped. Type names are mapped
                                    // by valueOf, and an unknown name throws
                                    // IllegalArgumentException, which is logged and skipped.
                                    if (!TextUtils.isEmpty(blockBean.getType())) {
                                        try {
                                            directCreateTypeCastBox(
                                                    EGlobalSearchTypeCast.valueOf(blockBean.getType()),
                                                    blockBean,
                                                    index);
                                            // index rises only after a box call returns without an
                                            // exception, so with types A, unknown, B the created
                                            // boxes get indexes 1 and 2.
                                            index++;
                                        } catch (IllegalArgumentException e) {
                                            DYLog.INSTANCE.e("找不到特型:" + blockBean.getTitle() + " " + blockBean.getType());
                                        }
                                    }
                                }
                            } else {
                                onNoDataFail();
                            }
                        } else {
                            onNoDataFail();
                        }

                        mIsOnRequest = false;
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIsOnRequest = false;
                        onNetFail(e);
                    }
                });

        // The flag is set after subscribing, and the observer's onNext and onError clear it.
        mIsOnRequest = true;
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);

        // Becoming visible is forwarded to every current box so each can refresh or track itself.
        if (visible && !mBoxs.isEmpty()) {
            for (GlobalSearchTypeCastBox box : mBoxs) {
                box.onVisible();
            }
        }
    }

    /**
     * Destroys each box, then clears the list and the container views, so a new response never
     * stacks on the old boxes.
     */
    private void destroyBoxs() {
        if (!mBoxs.isEmpty()) {
            for (GlobalSearchTypeCastBox box : mBoxs) {
                box.destroy();
            }
            mBoxs.clear();
        }

        if (mLlContainer != null) {
            mLlContainer.removeAllViews();
        }
    }

    /**
     * No work is done here; this tab gets its results through the observer in doSearchHandler.
     */
    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int code, String msg) {

    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        // Clears the in-flight flag so a retry or new search can run after this error.
        mIsOnRequest = false;
        onNetFail(throwable);
    }

    private void directCreateTypeCastBox(EGlobalSearchTypeCast typeCast,
                                         ComplexSearchBean.KMapBasicInfo.BlockBean blockBean,
                                         int index) {
        // Missing container or type creates nothing; a null box from the enum is also skipped.
        if (mLlContainer == null || typeCast == null) {
            return;
        }

        GlobalSearchTypeCastBox typeCastBox =
                typeCast.directCreateBox(this, mSearchInput, blockBean, index);
        if (typeCastBox != null) {
            mLlContainer.addView(typeCastBox.getBoxView());
            mBoxs.add(typeCastBox);
            // start is called after the view is added and listed, so a box that reports completion
            // at once is already in mBoxs.
            typeCastBox.start(this);
        }
    }

    @Override
    public Context getBoxContext() {
        return getActivity();
    }

    @Override
    public ComplexSearchBean.KMapBasicInfo getKMapBasicInfo() {
        return mKMapBasicInfo;
    }

    @Override
    public void goToGlobalSearchTab(int index) {
        // Tab switching works only when hosted by SearchMainActivity; in any other host the call
        // is ignored.
        if (getActivity() instanceof SearchMainActivity) {
            ((SearchMainActivity)getActivity()).goToGlobalSearchTab(index);
        }
    }

    @Override
    public void onTypeCastBoxCompleted(BaseBoxPresenter baseBoxPresenter) {
        if (baseBoxPresenter == null
                || mBoxs == null) {
            return;
        }
        // Any completed box that is visible hides loading at once, even if other boxes are still
        // running. Only when every box is complete and none is visible is the empty page shown.
        boolean isAllCompleted = true;
        for (GlobalSearchTypeCastBox box : mBoxs) {
            if (!box.isCompleted()) {
                isAllCompleted = false;
            } else if (box.isVisible()) {
                hideLoading();
                return;
            }
        }

        if (isAllCompleted) {
            // 所有盒子都不可见，显示空白页
            for (GlobalSearchTypeCastBox box : mBoxs) {
                if (box.isVisible()) {
                    return;
                }
            }
            onNoDataFail();
        }
    }

}
