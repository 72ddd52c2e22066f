/*
 * Loads a company's main-business breakdown and lays it out as two parallel columns: service names
 * on the left and the figure rows on the right. The request is made when the fragment first
 * becomes visible, or on a later visibility after a failed load, using the partyId argument set by
 * newInstance. format turns the response into MainOperateBean objects through parseMOData. For
 * each one it inflates a left title row and a right data row and appends them in the same order,
 * so row i of both columns belongs to the same business line.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.mainoperation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.net.Request;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainOperationNewFragment extends BaseFragment {

    @BindView(R2.id.ll_left_container)
    LinearLayout llLeftContainer;
    @BindView(R2.id.ll_list_content)
    LinearLayout llListContent;

    /**
     * Set by onError so the next time the fragment becomes visible the request runs again; cleared
     * just before each new request.
     */
    private boolean loadFailed;

    /**
     * The partyId argument is read in onVisible and sent as the "partyID" request parameter.
     */
    public static MainOperationNewFragment newInstance(String partyId) {
        Bundle args = new Bundle();
        MainOperationNewFragment fragment = new MainOperationNewFragment();
        args.putString("partyId", partyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);

        // Data loads the first time the fragment becomes visible, or again after a failed load,
        // and only when context and arguments exist.
        if (isVisible && (isFirstVisible() || loadFailed) && getContext() != null && getArguments() != null) {
            // Cleared before the request so only a failure of this attempt schedules another.
            loadFailed = false;
            Request apiRequest = new Request();
            Map<String, String> commonInfoParams = new HashMap<>();
            commonInfoParams.put("partyID", getArguments().getString("partyId"));

            // The "mainOperation" section is fetched, composed through
            // RxJavaUtils.observableIoToMain() and bindToLifecycle(), and each delivered result is
            // handed to format.
            apiRequest.getCompanyCommonInfo("mainOperation", commonInfoParams).compose(RxJavaUtils.observableIoToMain()).compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(ResultProto.Result value) {
                            format(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadFailed = true;

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_fragment_mainoperation;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Rows are appended to both containers without removing earlier ones. A null bean is skipped
     * in both columns together, so the two columns stay aligned.
     */
    void format(ResultProto.Result results){
        List<MainOperateViewHolder.MainOperateBean> data = parseMOData(results.getKMapCompanyMainOperationsInfo());
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                MainOperateViewHolder.MainOperateBean bean = data.get(i);
                if(bean != null) {
                    // Each row gets its own freshly inflated view, so holders never share views.
                    View leftContentView = View.inflate(getContext(), R.layout.global_search_mainoperation_left_item, null);
                    MainOperateLeftViewHolder leftHolder = new MainOperateLeftViewHolder(leftContentView);
                    leftHolder.setLeftValue(bean.getMainService());
                    if (leftHolder.getContentView() != null) {
                        llLeftContainer.addView(leftHolder.getContentView());
                    }

                    View listContentView = View.inflate(getContext(), R.layout.global_search_mainoper_cell_item, null);
                    MainOperateViewHolder contentHolder = new MainOperateViewHolder(listContentView);
                    contentHolder.bindData(bean);
                    if (contentHolder.getContentView() != null) {
                        llListContent.addView(contentHolder.getContentView());
                    }
                }
            }
        }
    }

    /**
     * Copies each protobuf record into a bean field by field; the record's project becomes
     * mainService. A null info object or an empty list gives an empty list, and format then adds
     * no rows.
     */
    private List<MainOperateViewHolder.MainOperateBean> parseMOData(KMapCompanyInfoProto.KMapCompanyMainOperationsInfo companyMainOperInfo) {
        List<MainOperateViewHolder.MainOperateBean> beanList = new ArrayList<>();
        if (companyMainOperInfo != null) {
            List<KMapCompanyInfoProto.KMapCompanyMainOperationsInfo.KMapCompanyMainOperationInfo> mainInfoList = companyMainOperInfo.getMainOperationsList();
            if (!CollectionUtils.isEmpty(mainInfoList)) {
                for (KMapCompanyInfoProto.KMapCompanyMainOperationsInfo.KMapCompanyMainOperationInfo info : mainInfoList) {
                    MainOperateViewHolder.MainOperateBean bean = new MainOperateViewHolder.MainOperateBean();
                    bean.setMainService(info.getProject());
                    bean.setMainOperIncome(info.getMainOperIncome());
                    bean.setMainOperProfitPct(info.getMainOperProfitPct());
                    bean.setMainOperCost(info.getMainOperCost());
                    bean.setMainOperCostPac(info.getMainOperCostPct());
                    beanList.add(bean);
                }
            }
        }
        return beanList;
    }
}
