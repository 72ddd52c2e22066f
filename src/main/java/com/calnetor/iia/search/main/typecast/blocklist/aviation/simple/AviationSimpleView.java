/*
 * Shows a fixed-title card that lists on-time rate rows, loaded through two chained requests when
 * onCreate runs. The first request returns filter options. One direction and one year-month are
 * picked from those options and passed to the second request, whose items become CellBean rows for
 * ListWrapper. The requests run off the main thread, their results arrive on it, and the
 * subscription is tied to the view's lifecycle. The header's more button opens a detail screen
 * through ARouter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.google.protobuf.ProtocolStringList;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AviationSimpleView extends BaseSimpleTitleView {
    private ListWrapper mListWrapper;

    /**
     * Renders each CellBean as one row, inflated from the item layout.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView linearLayoutListView) {
            super(context, linearLayoutListView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean data) {
            Context context = mContext;
            // The body is passed as parent for layout params, but attachToRoot is false, so the
            // row is not added to it here.
            View rootView = LayoutInflater.from(context).inflate(R.layout.global_search_aviation_simple_item, AviationSimpleView.this.getBody(), false);
            return new Holder(context, rootView);
        }

    }

    @Override
    protected View createHeadView(ViewGroup group) {
        return LayoutInflater.from(mContext).inflate(R.layout.global_search_aviation_simple_head, group, false);
    }

    public AviationSimpleView(Context context) {
        super(context);
        setTitle("民航准点率信息");
        // The list wrapper renders its rows into the card body.
        mListWrapper = new ListWrapper(mContext, getBody());
        setMoreEnable(true);
        setMoreClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/searchv2/aviation/simple/detail").navigation();
        });
    }

    @Override
    public void onCreate() {
        // The filter request uses a fixed id, and its result decides the arguments of the second
        // request.
        getRequest().getAviationIndexFilterInfos("83000002").flatMap(aviationInfoEntity -> {
            KMapAviationInfoProto.KMapAviationFilterInfo kMapAviationFilterInfo = aviationInfoEntity.getKMapAviationFilterInfo();
            if(kMapAviationFilterInfo == null){
                return null;
            }
            ProtocolStringList directionList = kMapAviationFilterInfo.getDirectionList();
            ProtocolStringList yearMonthList = kMapAviationFilterInfo.getYearMonthList();
            // Takes the first direction and the last year-month; for example, directions [A, B]
            // and year-months [x, y, z] give A and z.
            String direction = "";
            if(directionList != null && !directionList.isEmpty()){
                direction = directionList.get(0);
            }
            String yearMonth = "";
            if(yearMonthList != null && !yearMonthList.isEmpty()){
                yearMonth = yearMonthList.get(yearMonthList.size() - 1);
            }
            // If either list yielded nothing, no second request is made.
            if(TextUtils.isEmpty(direction) || TextUtils.isEmpty(yearMonth)){
                return null;
            }
            // Requests on-time info for the chosen direction and month, with the fixed arguments 1
            // and 5.
            return getRequest().getAviationOntimeInfo(direction, yearMonth, 1, 5);
        }).map(aviationInfoEntity -> {
            KMapAviationInfoProto.KMapAviationOntimeInfo kMapAviationOntimeInfo = aviationInfoEntity.getKMapAviationOntimeInfo();
            if(kMapAviationOntimeInfo == null || kMapAviationOntimeInfo.getInfoItemList() == null){
                return null;
            }
            List<KMapAviationInfoProto.KMapAviationOntimeInfoItem> infoItemList = kMapAviationOntimeInfo.getInfoItemList();
            List<CellBean> cellBeanList = new ArrayList<>();
            // Each item becomes four strings: the rank; the name, or "--" when empty; the amount
            // when non-negative; and the rate with a percent sign, so 87.5 gives 87.5% while -1
            // gives --.
            for(KMapAviationInfoProto.KMapAviationOntimeInfoItem aviationOntimeInfoItem : infoItemList){
                String name = aviationOntimeInfoItem.getName();
                int amount = aviationOntimeInfoItem.getAmount();
                double ontimeRate = aviationOntimeInfoItem.getOntimeRate();
                CellBean cellBean = new CellBean();
                cellBean.setFirstStr(String.valueOf(aviationOntimeInfoItem.getOntimeRank()))
                        .setSecondStr(TextUtils.isEmpty(name) ? "--" : name)
                        .setThirdStr(amount >= 0 ? String.valueOf(amount) : "--")
                        .setFourThStr(ontimeRate >= 0 ? ontimeRate + "%" : "--");
                cellBeanList.add(cellBean);
            }
            return cellBeanList;
        }).compose(RxJavaUtils.observableIoToMain()).compose(bindToLifecycle()).subscribe(new DisposableObserver<List<CellBean>>() {
            @Override
            public void onNext(List<CellBean> cellBeans) {
                // An empty list leaves the card unchanged, and onViewCompleted is not called.
                if(!cellBeans.isEmpty()){
                    mListWrapper.setList(cellBeans);
                    onViewCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure in either request or in the mapping is reported through onViewError.
                onViewError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
