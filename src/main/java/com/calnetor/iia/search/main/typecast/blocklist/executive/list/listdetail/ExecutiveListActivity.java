/*
 * Shows a paged list of listed companies that have an executive of a given name. onCreate reads
 * the name and ticker from the intent, writes the title and the four column heads, wires a
 * RecyclerView wrapper and a page presenter to each other, and starts the first load. The
 * presenter requests one page at a time and maps each returned item into a four-column row bean.
 * It then hands the rows and the reported total to the base page logic, whose result replaces the
 * wrapper's list. Tapping a row that carries a stock id opens the person detail screen.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.list.listdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo.PersonInfoDetailActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" of the executive box: the listed companies that have an executive of the name
 * ("MEDIA_NAME_KEY"; "BUNDLE_TICKER_KEY" the ticker of the search), paged, under the column heads
 * of the box (company, gender, birth year, education). A row opens the person's details.
 */
public class ExecutiveListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_executive_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name may be absent. Only the title falls back to an empty string here; the raw,
        // possibly null name goes to the wrapper as is, and the presenter turns null into "".
        String name = getIntent().getStringExtra("MEDIA_NAME_KEY");
        setTitleStr("包含" + (name == null ? "" : name) + "的上市公司");
        // units and ids are parallel arrays: heading i goes into the view with ids[i]. The loop
        // runs over ids.length, so units needs at least as many entries, in the same order.
        String[] units = {"所属公司", "性别", "出生年份", "学历"};
        int[] ids = {R.id.tv_content_0, R.id.tv_content_1, R.id.tv_content_2, R.id.tv_content_3};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) findViewById(ids[i])).setText(units[i]);
        }
        // The wrapper and presenter refer to each other. The presenter takes the wrapper as its
        // page view, and setPresenter closes the loop before start issues the first request.
        // bindToLifecycle supplies the transformer the presenter composes into each request
        // stream.
        RvWrapper wrapper = new RvWrapper(this, getRootView(), name);
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("BUNDLE_TICKER_KEY"), name);
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    /**
     * Inflates four-string rows. Each row is rendered by a StringHolder that has this wrapper as
     * its click listener, so taps come back to onHolderClicked.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

        private final String mName;

        RvWrapper(Context context, View root, String name) {
            super(context, root, EThemeColor.LIGHT);
            mName = name;
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            return new StringHolder<>(context, rootView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            return LayoutInflater.from(context).inflate(R.layout.global_search_four_str_item, parent, false);
        }

        /**
         * As the box's rows: a row with a stock id opens the person's details for it.
         */
        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            CellBean bean = holder.getBean();
            // Rows built without manager info carry a null stock id, so tapping them does nothing.
            // A null bean is ignored the same way.
            if (bean != null && bean.getStockId() != null) {
                Intent intent = new Intent(mContext, PersonInfoDetailActivity.class);
                // The detail screen receives the searched name, which may be null here, and the
                // row's stock id under its ticker key.
                intent.putExtra(PersonInfoDetailActivity.MEDIA_NAME_KEY, mName);
                intent.putExtra(PersonInfoDetailActivity.BUNDLE_TICKER_KEY, bean.getStockId());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Loads pages of executive companies for one ticker and name. Null inputs become empty
     * strings, so every request is built with non-null arguments.
     */
    static class Presenter extends BasePagePresenter<CellBean> {

        private final Request mRequest = new Request();
        private final String mTicker;
        private final String mName;
        /**
         * Total count from the latest response. It is set inside map and read in onNext, where it
         * goes to onSuccess together with the page's rows.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycleTransformer, String ticker, String name) {
            super(context, view, lifecycleTransformer);
            mTicker = ticker == null ? "" : ticker;
            mName = name == null ? "" : name;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            // Asks for the page the base class currently tracks, at its page size; start also
            // shows the loading state first.
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            mRequest.getExecutiveListInfo(mTicker, mName, page, pageSize)
                    .map(result -> {
                        KMapExecutiveInfoProto.KMapExecutiveInfo info = result.getKMapExecutiveInfo();
                        mMaxCount = info.getTotal();
                        List<CellBean> list = new ArrayList<>();
                        for (KMapExecutiveInfoProto.KMapExecutiveBasicItem item : info.getBasicItemsList()) {
                            CellBean bean;
                            // With manager info, the row keeps the stock id and shows gender as
                            // sent. Birth year and education fall back to "--" when the field is
                            // unset; for example, a manager with a gender and a birth year but no
                            // education gives [stock name, gender, year, "--"].
                            if (item.hasManagerInfo()) {
                                KMapExecutiveInfoProto.ManagerInfo manager = item.getManagerInfo();
                                bean = new CellBean(item.getStockId());
                                bean.setFirstStr(item.getStockName())
                                        .setSecondStr(manager.getGender())
                                        .setThirdStr(manager.hasBirthYear() ? manager.getBirthYear() : "--")
                                        .setFourThStr(manager.hasEducation() ? manager.getEducation() : "--");
                            } else {
                                // Without manager info only the stock name is known, so the other
                                // three columns show "--" and the null stock id makes the row
                                // ignore taps.
                                bean = new CellBean(null);
                                bean.setFirstStr(item.getStockName()).setSecondStr("--").setThirdStr("--").setFourThStr("--");
                            }
                            list.add(bean);
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<CellBean>>() {
                        @Override
                        public void onNext(List<CellBean> list) {
                            mPageView.hideLoading();
                            // onSuccess combines the rows already shown with this page, using
                            // mMaxCount, and its result replaces the wrapper's list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Loading is hidden before onFail so a failed page does not leave the
                            // loading state visible; the base class then handles the error.
                            mPageView.hideLoading();
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Nothing extra is released here; the request stream is tied to the activity through the
         * lifecycle transformer.
         */
        @Override
        public void onDestroy() {
        }
    }
}
