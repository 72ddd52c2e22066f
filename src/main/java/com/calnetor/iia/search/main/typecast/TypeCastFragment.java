/*
 * Runs the combined search each time the input changes and builds one box view for each returned
 * block whose type is the exact name of an EGlobalSearchTypeCast constant. onViewCreated binds the
 * views and captures the previous basic info from SearchMainActivity, and every box later receives
 * it alongside the new result. onInputChanged shows loading, fetches the result, then replaces the
 * old boxes with new ones; onError shows the no-data state instead. The boxes in mBoxs belong to
 * this fragment: activity results are forwarded to each one, and destroyBoxs destroys them and
 * empties the container both before a rebuild and in onDestroy.
 */
package com.calnetor.iia.search.main.typecast;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.common.net.IService;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.common.BaseSearchFragment;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class TypeCastFragment extends BaseSearchFragment implements IParent {
    private static final String KEY_LAST_BASIC_INFO = "key_last_basic_info";
    private static final String KEY_ADD_HISTROY = "key_add_histroy";

    @BindView(R2.id.statusView)
    StatusView mStatusView;

    @BindView(R2.id.ll_contener)
    LinearLayout mLlContener;

    private IService mApiService;
    /**
     * Basic info from the previous search state, read once in onViewCreated; it stays null when
     * the host activity is not SearchMainActivity.
     */
    private ComplexSearchBean.KMapBasicInfo mBasicInfo = null;
    /**
     * Boxes currently in the container, kept so they can receive activity results and be
     * destroyed.
     */
    private List<BaseView> mBoxs = new ArrayList<>();

    public IService getApiService() {
        // The service is created on first use and reused for every later search.
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(IService.class);
        }
        return mApiService;
    }

    @Override
    protected void onViewCreated(View view) {
        // Binding has to happen before onInputChanged touches mStatusView or mLlContener.
        ButterKnife.bind(this, view);

        // 上一个状态的basic info
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchMainActivity) {
            mBasicInfo = ((SearchMainActivity) activity).getBasicInfo();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_type_cast_fragment;
    }

    @Override
    protected void onInputChanged(String s) {
        final String input = s;

        FragmentActivity activity = getActivity();
        final boolean addHistory;  // 如果是直接出的综合搜索则不加到历史输入框
        // Only an empty preset input adds to history, e.g. getInput() returning null or "" gives
        // true and "abc" gives false; hosts other than SearchMainActivity always add. The same
        // flag is sent to the server as the third argument.
        if (activity instanceof SearchMainActivity) {
            addHistory = TextUtils.isEmpty(((SearchMainActivity) activity).getInput());
        } else {
            addHistory = true;
        }

        // The container is hidden during loading and is made visible again only in onNext, so a
        // failed request leaves it hidden.
        mStatusView.showLoading();
        mLlContener.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mLlContener, View.GONE);

        getApiService().fetchComplexSearchInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), s, addHistory)
                .map(bean -> {
                    if (bean.getKMapBasicInfo() != null) {
                        return bean.getKMapBasicInfo();
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new NextErrorObserver<ComplexSearchBean.KMapBasicInfo>() {
                    @Override
                    public void onNext(ComplexSearchBean.KMapBasicInfo kMapBasicInfo) {

                        List<ComplexSearchBean.KMapBasicInfo.BlockBean> blockList = kMapBasicInfo.getBlockList();

                        // A missing or empty block list leaves the previous boxes and the history
                        // untouched, but loading is still hidden and the container shown.
                        if (blockList != null && !blockList.isEmpty()) {
                            if (addHistory) {
                                GlobalSearchHistoryDataManager.INSTANCE.add(input);
                            }
                            // Old boxes are destroyed before new ones are added, so the container
                            // holds only this result's views.
                            destroyBoxs();
                            for (ComplexSearchBean.KMapBasicInfo.BlockBean block : blockList) {
                                // Blocks with an empty type are skipped; valueOf throws
                                // IllegalArgumentException for a name that matches no constant,
                                // which is logged so the remaining blocks are still built.
                                if (!TextUtils.isEmpty(block.getType())) {
                                    try {
                                        EGlobalSearchTypeCast typeCast = EGlobalSearchTypeCast.valueOf(block.getType());
                                        directCreateTypeCastBox(typeCast, kMapBasicInfo, block);
                                    } catch (IllegalArgumentException e) {
                                        LogUtils.e("综合搜索:找不到特型:" + block.getTitle() + " " + block.getType());
                                    }
                                }
                            }
                        }
                        mStatusView.hideLoading();
                        mLlContener.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) mLlContener, View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the container stays hidden and the status view shows its
                        // no-data state.
                        mStatusView.hideLoading();
                        mStatusView.onNoDataFail();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases every box before the fragment itself is torn down.
        destroyBoxs();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every box sees every result, so each box has to check the request code itself.
        for (BaseView box : mBoxs) {
            box.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 释放所有特型box */
    private void destroyBoxs() {
        // The guard only skips the loop; removeAllViews runs regardless, so the container is
        // always emptied.
        if (!mBoxs.isEmpty()) {
            for (BaseView box : mBoxs) {
                box.onDestroy();
            }
            mBoxs.clear();
        }
        mLlContener.removeAllViews();
    }

    /**
     * 直接创建特型的box。
     */
    private void directCreateTypeCastBox(EGlobalSearchTypeCast typeCast, ComplexSearchBean.KMapBasicInfo basicInfo,
                                         ComplexSearchBean.KMapBasicInfo.BlockBean blockBean) {
        // Returns without building anything when the views are not bound or no type was resolved.
        if (mLlContener == null || typeCast == null) {
            return;
        }

        // A null box means the type produced no view, and the block is dropped.
        BaseView view = typeCast.directCreateBox(getContext());
        if (view != null) {
            // All inputs are set before onCreate so the box starts with the new result, the
            // previous basic info, its own block and this fragment as parent.
            view.setKMapBasicInfo(basicInfo);
            view.setKMapLastBasicInfo(mBasicInfo);
            view.setKMapBlockItem(blockBean);
            view.setParent(this);
            mBoxs.add(view);
            mLlContener.addView(view.getLayoutView());
            // Each box is added hidden; making it visible is left to the box after onCreate.
            view.getLayoutView().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view.getLayoutView(), View.GONE);
            view.onCreate();
        }
    }
}
