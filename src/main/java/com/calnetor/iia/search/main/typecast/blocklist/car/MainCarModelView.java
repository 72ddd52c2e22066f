/*
 * Builds a titled search-result block listing car models for the current party, with a "more"
 * action that opens the full list. onCreate reads the party ID from the basic info, requests the
 * automobile info and maps each returned item into a MainCarModelBean. It then hands the models to
 * ListWrapper as a single header cell. mPartyId is shared between the request and the "more"
 * click, so the click sends the value stored by the most recent onCreate.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;
import com.google.protobuf.ProtocolStringList;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class MainCarModelView extends BaseSimpleTitleView {

    private ListWrapper mListWrapper;
    /**
     * Stays empty until onCreate stores a party ID, so a "more" tap before that passes "" as
     * partyId.
     */
    private String mPartyId = "";

    public MainCarModelView(Context context) {
        super(context);
        setTitle(mContext.getString(R.string.search_main_car_model));
        mListWrapper = new ListWrapper(context, getBody());
        setMoreEnable(true);
        // The click first goes to VdsAgent, then routes to the "more" page with the stored party
        // ID.
        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance()
                    .build("/searchv2/car/main/model/more")
                    .withString("partyId", mPartyId)
                    .navigation();
        });
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo basicInfo = getKMapBasicInfo();
        // The assignment runs inside the condition, so mPartyId is updated before the emptiness
        // test. Null basic info or an empty ID sends no request, and the block is marked neither
        // completed nor failed.
        if (basicInfo == null || TextUtils.isEmpty(mPartyId = basicInfo.getPartyID())) {
            return;
        }
        // bindToLifecycle ties the request to this view's lifecycle. The mapping step runs before
        // the I/O-to-main scheduler transform, and the results arrive in doNext.
        getRequest().getAutomobileInfo(mPartyId, "partyID", 0, 5)
                .compose(bindToLifecycle())
                .map(response -> {
                    KMapAutomobileInfoProto.KMapAutomobileInfo info = response.getKMapAutomobileInfo();
                    List<MainCarModelBean> modelList = new ArrayList<>(3);
                    // A missing info object or data list yields an empty list, which doNext then
                    // ignores.
                    if (info == null) {
                        return modelList;
                    }
                    List<KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo> infoList = info.getDataList();
                    if (infoList == null) {
                        return modelList;
                    }
                    for (KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo item : infoList) {
                        MainCarModelBean bean = new MainCarModelBean();
                        bean.setName(item.getName());
                        bean.setType(item.getType());
                        bean.setEntityID(item.getEntityID());
                        bean.setGuidedPrice(item.getGuidedPrice());
                        bean.setYear(item.getYear());
                        bean.setReleaseTime(item.getReleaseTime());
                        bean.setSalesNum(item.getSalesNum());
                        bean.setBaiduIndex(item.getBaiduIndex());
                        bean.setBeginBaiduIndex(item.getBeginBaiduIndex());

                        // Competing series are copied into a new ArrayList only when the list is
                        // non-empty, otherwise the bean keeps its own default.
                        ProtocolStringList pro = item.getCompetingSeriesList();
                        if (pro != null && pro.size() > 0) {
                            bean.setCompetingSeries(new ArrayList<>(pro));
                        }
                        bean.setShowCompetingSeries(item.getShowCompetingSeries());
                        modelList.add(bean);
                    }
                    return modelList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<MainCarModelBean>>() {
                    @Override
                    public void doNext(List<MainCarModelBean> response) {
                        // An empty result returns without calling onViewCompleted or onViewError.
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        // All models go into one HeaderCellBean with an empty HeaderBean, so the
                        // wrapper receives a single-element list.
                        List<HeaderCellBean<MainCarModelBean>> list = new ArrayList<>(1);
                        HeaderCellBean<MainCarModelBean> cellBean = new HeaderCellBean<>();
                        cellBean.setHeaderBean(new HeaderCellBean.HeaderBean());
                        cellBean.setCellList(response);
                        list.add(cellBean);

                        mListWrapper.setList(list);
                        onViewCompleted();
                    }

                    @Override
                    public void doError(Throwable ex) {
                        onViewError(ex);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Adapts LinearLayoutListView to HeaderCellBean items, creating a holder for each cell.
     */
    static class ListWrapper extends BaseListWrapper<HeaderCellBean<MainCarModelBean>> {

        public ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<HeaderCellBean<MainCarModelBean>> createItemHolder(int position, HeaderCellBean<MainCarModelBean> data) {
            // The layout is inflated with a null parent, and position and data are not used to
            // choose the holder.
            return new Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_common_linearlayoutlistview, null));
        }
    }
}
