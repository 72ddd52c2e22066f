/*
 * Loads the ranked theme list for one tab of the theme screen and hands it to the page view. The
 * tab index fixed at construction becomes a time interval in startRequest. sendRequest then passes
 * that interval and the current search text to the injected IThemeService. Results are switched by
 * the RxJavaUtils transformer and bound to the owner's lifecycle through the LifecycleTransformer.
 * Only one request is kept live at a time in mDisposableObserver. The fragment changes the search
 * text through setSearchText and then calls start again to reload.
 */
package com.calnetor.iia.theme.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.theme.IThemeService;
import com.calnetor.irr.rrp_api.theme.bean.ThemeNewsNetBean;
import com.calnetor.irr.rrp_api.theme.bean.ThemedNewsBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<ThemedNewsBean> {
    @Autowired
    IThemeService mThemeServiceImpl;

    /**
     * Starts empty; the fragment compares new text with this value to skip unchanged searches.
     */
    private String mSearchText = "";
    /**
     * Per the case comments, 24*7 marks a week, so the tab values 1, 24, 168 and 720 read as
     * hours. The value is also copied onto every bean so a row click can forward it.
     */
    private int mInterval = 1;
    private DisposableObserver<ThemeNewsNetBean> mDisposableObserver;
    /**
     * Tab index 0 to 3; any other value leaves mInterval at its previous value, initially 1.
     */
    private int mTabPosition;

    Presenter(Context context, int pos, IPageContract.IPageView<ThemedNewsBean> view, LifecycleTransformer transformer) {
        super(context, view, transformer);
        // Must run before start, because sendRequest dereferences mThemeServiceImpl.
        ARouter.getInstance().inject(this);
        mTabPosition = pos;
    }

    @Override
    public void start() {
        // Every start asks for page 1 with size 100, the same 100 later passed to onSuccess.
        startRequest(1, 100);
    }

    @Override
    public void onCellClicked(ThemedNewsBean bean) {
    }

    @Override
    public void onDestroy() {
        // Only the latest request is disposed here; sendRequest disposes an earlier one before
        // replacing it in this field.
        if (mDisposableObserver != null && !mDisposableObserver.isDisposed()) {
            mDisposableObserver.dispose();
        }
    }

    @Override
    protected void startRequest(int pageNum, int pageSize) {
        // Example: tab 2 sets 1 * 24 * 7 = 168 and tab 3 sets 720.
        switch (mTabPosition) {
            case 0:
                mInterval = 1;
                break;
            case 1:
                mInterval = 1 * 24;
                break;
            case 2:
                mInterval = 1 * 24 * 7; // 近一周
                break;
            case 3:
                mInterval = 1 * 24 * 30; // 近一月
                break;
            default:
                break;
        }

        sendRequest(mInterval);
    }

    private void sendRequest(int interval) {
        // Disposing the earlier request keeps a slower, older response from overwriting results
        // for newer search text.
        if (mDisposableObserver != null && !mDisposableObserver.isDisposed()) {
            mDisposableObserver.dispose();
        }
        mDisposableObserver = mThemeServiceImpl.getThemeNewsList(mSearchText, interval)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<ThemeNewsNetBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The loading indicator only shows when nothing is listed yet, so a reload
                        // over existing rows does not blank them.
                        if (null == mPageView.getList() || mPageView.getList().size() == 0) {
                            mPageView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(ThemeNewsNetBean bean) {
                        // A code above zero counts as success; zero or negative goes to
                        // onFail(null), as does a missing data wrapper.
                        if (bean.getCode() > 0) {
                            ThemeNewsNetBean.ThemeEntireInfoListBeanX data = bean.getThemeEntireInfoList();
                            if (data != null) {
                                List<ThemedNewsBean> list = data.getThemeEntireInfoList();
                                if (list != null && !list.isEmpty()) {
                                    // Positions are 0-based indexes in response order; RvWrapper
                                    // turns 0, 1 and 2 into rank badges 1 to 3.
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).setPosition(i);
                                        list.get(i).setInterval(mInterval);
                                    }
                                }

                                // A null or empty list still reaches onSuccess and setList; only a
                                // null data wrapper is treated as failure.
                                mPageView.hideLoading();
                                mPageView.setList(onSuccess(new ArrayList<>(), list, 100));
                            } else {
                                onFail(null);
                            }
                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden after onFail on errors too, since onComplete does not
                        // follow an error.
                        onFail(e);
                        mPageView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mPageView.hideLoading();
                    }
                });
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    public String getSearchText() {
        return mSearchText;
    }
}
