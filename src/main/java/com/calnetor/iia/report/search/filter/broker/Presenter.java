/*
 * Keeps a working copy of the chosen broker names, seeded from the search view model when the
 * presenter is built. requestBroker loads every broker and marks the chosen ones. Taps and search
 * picks toggle names in the copy. showList writes the checked flags onto the loaded rows and
 * republishes them after every change. Only onOk writes the copy back into the view model's list
 * and posts the change signal.
 */
package com.calnetor.iia.report.search.filter.broker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.common.net.Request;
import com.calnetor.iia.report.search.ReportSearchMainViewModel;
import com.calnetor.iia.report.search.filter.broker.search.BrokerBean;
import com.calnetor.irr.rrp_api.report.bean.BrokerListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * The broker filter's list: every broker (`mobile/whitelist/report/brokers`), each checked while
 * chosen. A tap (or a search result) chooses or drops a broker; "default" drops them all; "ok"
 * hands the choice to the report search (its mInstitutionFilterList) and searches again.
 */
public class Presenter extends BasePagePresenter<BrokerBean> {

    /**
     * Source of the broker name list used by requestBroker.
     */
    private final Request mRequest = new Request();

    /**
     * Until onOk runs, changes stay in this list, so leaving the filter any other way keeps the
     * search's earlier choice.
     */
    private final List<String> mSelectBrokers = new ArrayList<>();

    /**
     * Replaced as a whole on each load; empty before the first answer, so showList then shows no
     * rows.
     */
    private List<BrokerBean> mBrokers = new ArrayList<>();

    /** The report search's view model (of the activity that shows the filter). */
    private final ReportSearchMainViewModel mViewModel;

    public Presenter(Context context, IPageContract.IPageView<BrokerBean> view, LifecycleTransformer<Object> lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        // The context must be a FragmentActivity, otherwise the cast throws; the view model is
        // scoped to that activity, so it is the same one the search screen uses.
        mViewModel = new ViewModelProvider((FragmentActivity) context).get(ReportSearchMainViewModel.class);
        mSelectBrokers.addAll(mViewModel.getMInstitutionFilterList());
    }

    public List<String> getMSelectBrokers() {
        return mSelectBrokers;
    }

    /**
     * The page arguments are ignored: any page request reloads the whole list.
     */
    @Override
    protected void startRequest(int page, int pageSize) {
        requestBroker();
    }

    @Override
    public void start() {
        requestBroker();
    }

    @Override
    public void onDestroy() {
    }

    @SuppressWarnings("unchecked")
    public void requestBroker() {
        mRequest.getBrokers()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<BrokerListBean>() {
                    @Override
                    public void onNext(BrokerListBean bean) {
                        List<BrokerBean> list = new ArrayList<>();
                        // A code other than 1 or null data gives an empty list, which is still
                        // reported as a success with size 0.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            for (String name : bean.getData()) {
                                list.add(new BrokerBean(name, mSelectBrokers.contains(name)));
                            }
                        }
                        mBrokers = list;
                        showList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A null bean is ignored; otherwise the tap toggles the broker's name.
     */
    @Override
    public void onCellClicked(BrokerBean bean) {
        if (bean != null) {
            onSearchCellSelected(bean.getName());
        }
    }

    /** Chooses the broker (or drops it when it was chosen). */
    public void onSearchCellSelected(String name) {
        if (name == null) {
            return;
        }
        // The name is only added when absent, so it never appears twice; for example, with ["A",
        // "B"] chosen, a tap on "A" leaves ["B"].
        if (mSelectBrokers.contains(name)) {
            mSelectBrokers.remove(name);
        } else {
            mSelectBrokers.add(name);
        }
        showList();
    }

    /** Drops every chosen broker. */
    public void onDefault() {
        mSelectBrokers.clear();
        showList();
    }

    /** Hands the choice to the report search and searches again; the filter closes after it. */
    public void onOk() {
        // The list is changed in place, so anything holding the view model's list reference sees
        // the new choice.
        List<String> institutions = mViewModel.getMInstitutionFilterList();
        institutions.clear();
        institutions.addAll(mSelectBrokers);
        // The posted value carries nothing; observers react to the emission itself.
        mViewModel.getMFilterChangeNotify().postValue(null);
    }

    private void showList() {
        // The flags are rebuilt from the names, so a broker picked on the search page shows as
        // checked here.
        for (BrokerBean bean : mBrokers) {
            bean.setSelected(mSelectBrokers.contains(bean.getName()));
        }
        // The wrapper gets the rows directly, and then onSuccess reports them with the total equal
        // to the row count.
        if (mPageView instanceof RvWrapper) {
            ((RvWrapper) mPageView).setList(mBrokers);
        }
        onSuccess(mBrokers, mBrokers, mBrokers.size());
    }
}
