/*
 * Shows a search-result block of real-estate projects for the ticker held by this block's item,
 * with links to a "more" list and to a per-project detail page. onCreate reads the ticker from the
 * block item's properties and requests projects for it. It maps each returned proto item into an
 * EstateProjectBean and hands the list to ListWrapper, which builds one Holder row per bean. The
 * ticker field is shared with the "more" click handler, so that link uses whatever onCreate last
 * stored. Row clicks open the detail page.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class EstateProjectView extends BaseSimpleTitleView {

    /**
     * Created once in the constructor around getBody(), and filled only from doNext when the
     * response holds at least one project.
     */
    private ListWrapper mListWrapper;
    /**
     * Starts empty rather than null, so a "more" click before onCreate finds a ticker still sends
     * a non-null extra.
     */
    private String mTicker = "";

    public EstateProjectView(Context context) {
        super(context);
        setTitle(context.getString(R.string.search_estate_project_info));
        mListWrapper = new ListWrapper(context, getBody());
        setMoreEnable(true);
        // The lambda reads mTicker when the click happens, not when the listener is built, so it
        // sees the value onCreate assigns later.
        setMoreClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/searchv2/estate/project/more")
                    .withString("ticker", mTicker)
                    .navigation();
        });
        // Only EstateProjectBean rows navigate, and other row objects are ignored. The bean goes
        // out as a Parcelable under "estateInfo", the name the detail activity's @Autowired field
        // reads.
        getBody().setOnItemClicked((view, object, position) -> {
            if (object instanceof EstateProjectBean) {
                ARouter.getInstance().build("/searchv2/estate/project/detail")
                        .withParcelable("estateInfo", (EstateProjectBean) object)
                        .navigation();
            }
        });
    }

    @Override
    public void onCreate() {
        // Without a block item or its properties, no request is made and neither onViewCompleted
        // nor onViewError is called.
        ComplexSearchBean.KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        if (kMapBlockItem == null) return;
        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties kMapProperty = kMapBlockItem.getProperties();
        if (kMapProperty == null) return;
        mTicker = kMapProperty.getTicker();
        // The list is built inside map, before the subscriber runs, so doNext only ever receives
        // ready-made beans.
        getRequest().getRealEstateProject(mTicker,
                "ticker", 1, 3,
                "", "")
                .compose(bindToLifecycle())
                .map(result -> {
                    KMapEstateProto.KMapEstateProjectInfo kMapEstateProjectInfo = result.getKMapEstateProjectInfo();
                    // The capacity of 3 is only a sizing hint, and more items still fit.
                    List<EstateProjectBean> list = new ArrayList<>(3);
                    // A missing info message or an empty item list yields an empty list, which
                    // doNext then ignores.
                    if (kMapEstateProjectInfo != null) {
                        List<KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem> projectItemsList = kMapEstateProjectInfo.getProjectItemsList();
                        if (projectItemsList != null && !projectItemsList.isEmpty()) {
                            for (KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem item : projectItemsList) {
                                EstateProjectBean model = new EstateProjectBean();
                                model.setName(item.getName());
                                model.setType(item.getType());
                                model.setEntityID(item.getEntityID());
                                model.setCityArea(item.getCityArea());
                                model.setCity(item.getCity());
                                model.setArea(item.getArea());
                                model.setFloorArea(item.getFloorArea());
                                model.setBuildingArea(item.getBuildingArea());
                                model.setGreeningRate(item.getGreeningRate());
                                model.setPlotRatio(item.getPlotRatio());
                                // When a field is absent, open date and ownership period get the
                                // no-data text, and the two prices get the sentinel -1. For
                                // example, an item without avgPrice gets -1 here, and Holder shows
                                // the no-data text under 楼盘均价.
                                model.setNewOpenDate(item.hasNewOpenDate() ? item.getNewOpenDate() : mContext.getString(R.string.no_data));
                                model.setOwnershipPeriod(item.hasOwnershipPeriod() ? item.getOwnershipPeriod() : mContext.getString(R.string.no_data));
                                model.setAvgPrice(item.hasAvgPrice() ? item.getAvgPrice() : -1);
                                model.setAvgPriceUnit(item.getAvgPriceUnit());
                                model.setAvgPriceArea(item.hasAvgPriceArea() ? item.getAvgPriceArea() : -1);
                                model.setPeripheralMatching(item.getPeripheralMatching());
                                model.setAreaUnit(item.getAreaUnit());
                                list.add(model);
                            }
                        }
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<EstateProjectBean>>() {
                    @Override
                    public void doNext(List<EstateProjectBean> list) {
                        // For an empty list nothing is set and no completion or error is reported,
                        // so the block keeps its previous state.
                        if (list != null && !list.isEmpty()) {
                            mListWrapper.setList(list);
                            onViewCompleted();
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {
                        // Failures in the request or in the mapping step above both end up here.
                        onViewError(throwable);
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
     * Creates a new Holder for every item.
     */
    static class ListWrapper extends BaseListWrapper<EstateProjectBean> {

        public ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<EstateProjectBean> createItemHolder(int position, EstateProjectBean item) {
            // The view is inflated with a null parent, so the layout parameters of the XML root
            // are not applied at this point.
            View view = LayoutInflater.from(mContext).inflate(R.layout.global_search_item_estate_land, null);
            return new Holder(mContext, view);
        }
    }
}
