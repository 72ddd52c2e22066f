/*
 * Shows the listed-companies block of a search result. onCreate asks the request layer for
 * executive info by ticker and block name. The call runs off the main thread and is tied to the
 * view's lifecycle. Each basic item becomes a five-entry row inside one CellBean whose units are
 * four column labels. setList creates a ListWrapper over the body view when first needed and hands
 * it the list. Each row gets a Holder that carries the block name for its own click navigation,
 * and the more action opens ExecutiveListActivity with the same name and ticker.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.executive.list.listdetail.ExecutiveListActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 上市公司
 */
public class ExecutiveView extends BaseSimpleTitleView {
    private ListWrapper mListWrapper;

    public ExecutiveView(Context context) {
        super(context);
        setTitle("上市公司");
        setMoreEnable(true);
        // The listener reads basic info and the block item when clicked, so it uses whatever the
        // view is bound to at that moment.
        setMoreClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            ComplexSearchBean.KMapBasicInfo blocksBasicInfo = getKMapBasicInfo();
            Intent intent = new Intent(mContext, ExecutiveListActivity.class);
            intent.putExtra("MEDIA_NAME_KEY", getKMapBlockItem().getProperties().getName());
            intent.putExtra("BUNDLE_TICKER_KEY", blocksBasicInfo.getTicker());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        return super.createHeadView(parent);
    }

    protected void setList(List<CellBean> list) {
        // The wrapper is created on the first call and reused after that. Later calls only replace
        // its list, then onViewCompleted is signalled.
        if (mListWrapper == null) {
            mListWrapper = new ListWrapper(mContext, getBody());
        }
        mListWrapper.setList(list);
        onViewCompleted();
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo blocksBasicInfo = getKMapBasicInfo();
        if (getKMapBasicInfo() != null) {
            // Requests page 1, asking for vrResultSize rows, or 3 when that size is 0. A size of 5
            // asks for 5 rows; a size of 0 asks for 3.
            getRequest().getExecutiveListInfo(blocksBasicInfo.getTicker(), getKMapBlockItem().getProperties().getName(), 1,
                    getKMapBlockItem().getVrResultSize() == 0 ? 3 : getKMapBlockItem().getVrResultSize())
                    .compose(RxJavaUtils.<ResultProto.Result>observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(@NonNull ResultProto.Result result) {
                            KMapExecutiveInfoProto.KMapExecutiveInfo info = result.getKMapExecutiveInfo();
                            List<CellBean> cellBeanList = new ArrayList<>();
                            // All rows go into a single CellBean, so the list holds one cell or
                            // none. When the item list is empty, cellBeanList stays empty, but the
                            // title and the empty list are still set.
                            if (info != null) {
                                CellBean cellBean = new CellBean();
                                cellBean.setUnits(new String[]{"所属公司", "性别", "出生年份", "学历"});
                                List<KMapExecutiveInfoProto.KMapExecutiveBasicItem> itemsList = info.getBasicItemsList();
                                if (itemsList != null && itemsList.size() > 0) {
                                    for (KMapExecutiveInfoProto.KMapExecutiveBasicItem item : itemsList) {
                                        // The five slots are stock name, gender, birth year,
                                        // education and stock id. A missing birth year or
                                        // education shows "--". Without manager info, the three
                                        // middle slots show "--" and slot 4 stays null, so
                                        // Holder.onItemClicked ignores that row.
                                        TitleListBean.Info[] infoList = new TitleListBean.Info[5];
                                        infoList[0] = new TitleListBean.Info(item.getStockName());
                                        if (item.hasManagerInfo()) {
                                            infoList[1] = new TitleListBean.Info(item.getManagerInfo().getGender());
                                            if (item.getManagerInfo().hasBirthYear()) {
                                                infoList[2] = new TitleListBean.Info(item.getManagerInfo().getBirthYear());
                                            } else {
                                                infoList[2] = new TitleListBean.Info("--");
                                            }
                                            if (item.getManagerInfo().hasEducation()) {
                                                infoList[3] = new TitleListBean.Info(item.getManagerInfo().getEducation());
                                            } else {
                                                infoList[3] = new TitleListBean.Info("--");
                                            }
                                            infoList[4] = new TitleListBean.Info(item.getStockId());
                                        } else {
                                            infoList[1] = new TitleListBean.Info("--");
                                            infoList[2] = new TitleListBean.Info("--");
                                            infoList[3] = new TitleListBean.Info("--");
                                        }
                                        cellBean.getDatas().add(infoList);
                                    }
                                    cellBeanList.add(cellBean);
                                }
                                // The title is changed only after a response arrives, naming the
                                // block.
                                setTitle("包含" + getKMapBlockItem().getProperties().getName() + "的上市公司");
                                setList(cellBeanList);
                            }
                        }

                        // Failures are ignored. The view keeps its initial title and no list is
                        // set.
                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
    }

    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(@NonNull Context context, @NonNull LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, final CellBean bean) {
            // Position and bean are not used here. Every row holder gets the block name and sends
            // it on as MEDIA_NAME_KEY.
            return new Holder(mContext, getKMapBlockItem().getProperties().getName());
        }
    }
}
