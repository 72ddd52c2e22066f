/*
 * Fetches a company's shareholder lists in one request and flattens them into one row list of
 * section heads and shareholder rows for the page view. start shows loading and calls
 * startRequest, which builds the query, maps the reply into rows and passes them to onSuccess with
 * their own count as the total. Errors hide loading and go to onFail. The page and size arguments
 * are not sent, so a single reply holds the whole list.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a company's main shareholders (the company info "mainSH", by party id, shType 3) in one
 * page: the top ten shareholders under their head, then the top ten float shareholders under
 * theirs; shares are shown in ten thousands ("--" for none).
 */
class ShareHolderPresenter extends BasePagePresenter<ShareCellBean> {

    private final Request mRequest = new Request();
    private final String mPartyId;

    ShareHolderPresenter(Context context, IPageContract.IPageView<ShareCellBean> view, LifecycleTransformer lifecycleTransformer, String partyId) {
        super(context, view, lifecycleTransformer);
        mPartyId = partyId;
    }

    @Override
    public void start() {
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // A null party id is sent as an empty string, so the map never holds null.
        params.put("partyID", mPartyId == null ? "" : mPartyId);
        params.put("shType", "3");
        mRequest.getCompanyCommonInfo("mainSH", params)
                .map(result -> {
                    KMapCompanyInfoProto.KMapCompanyShareHoldersInfo info = result.getKMapCompanyShareHoldersInfo();
                    List<ShareCellBean> list = new ArrayList<>();
                    // Order is fixed: the shareholders section comes first, then the float
                    // shareholders section.
                    addSection(list, getString(R.string.search_share_holder), info.getShareHoldersList());
                    addSection(list, getString(R.string.search_float_share_holder), info.getFloatShareHoldersList());
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<ShareCellBean>>() {
                    @Override
                    public void onNext(List<ShareCellBean> list) {
                        mPageView.hideLoading();
                        // The total passed is the row count, head rows included. For example, two
                        // sections of ten rows give 22 rows and a total of 22, so everything is
                        // loaded after one reply.
                        mPageView.setList(onSuccess(mPageView.getList(), list, list.size()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addSection(List<ShareCellBean> list, String head,
                            List<KMapCompanyInfoProto.KMapCompanyShareHoldersInfo.KMapCompanyShareHolderInfo> holders) {
        // An empty section adds no head row, so a reply with both lists empty gives an empty page.
        if (holders.isEmpty()) {
            return;
        }
        list.add(new ShareCellBean().setHeadStr(head));
        for (KMapCompanyInfoProto.KMapCompanyShareHoldersInfo.KMapCompanyShareHolderInfo holder : holders) {
            ShareCellBean bean = new ShareCellBean();
            // A holding of 0 shows the no-data string. Otherwise shares are divided by 10000
            // before number2Round, e.g. 1,250,000 gives 125.0.
            bean.setFirstStr(holder.getShList())
                    .setSecondStr(holder.getHoldSum() == 0 ? getString(R.string.no_data)
                            : NumberFormatUtils.number2Round(holder.getHoldSum() / 10000d));
            list.add(bean);
        }
    }

    /**
     * Nothing is held here; the subscription is bound to the lifecycle through
     * getLifecycleTransformer.
     */
    @Override
    public void onDestroy() {
    }
}
