/*
 * Loads a date's triggered events and lays them out as list cells. startRequest fetches the date's
 * data and lets Model group rows by EType. On the main thread it then builds a title cell and a
 * row cell for each type with rows, except meetings, whose rows are split by event description
 * into one title and row pair per description. mBean caches the first delivered map, even an empty
 * one, so later start and refresh calls return early; setDate only stores the date.
 */
package com.calnetor.iia.paper.morning.main.announcementevent.trigger;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.announce.event.common.event.ECellType;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.calnetor.irr.rrp_api.announce.event.EType;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Presenter extends BasePagePresenter<CellBean> {

    private Request mRequest;
    private String mDate;
    private Model mModel;
    /**
     * Set in doNext before the cells are built, so an empty map also stops further requests.
     */
    private Map<EType, List<ListBean>> mBean;

    public Presenter(Context context, IPageContract.IPageView<CellBean> pageView, LifecycleTransformer transformer) {
        super(context, pageView, transformer);
        mRequest = new Request();
        mModel = new Model();
    }

    public void setDate(String date) {
        mDate = date;
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    public void refresh() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(final int pageNo, int pageSize) {
        if (mBean != null) {
            return;
        }

        // The loading view shows only when the list is still empty.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }

        mRequest.getTriggerEventInfo(mDate)
                .compose(getLifecycleTransformer())
                .map(triggerDataBeanBaseRoboBean -> mModel.getResultMap(triggerDataBeanBaseRoboBean))
                .compose(RxJavaUtils.<Map<EType, List<ListBean>>>observableIoToMain())
                .subscribe(new BaseNetObserver<Map<EType, List<ListBean>>>() {
                    @Override
                    public void doNext(Map<EType, List<ListBean>> listMap) {
                        mPageView.hideLoading();
                        mBean = listMap;

                        List<CellBean> cellBeans = new ArrayList<>();
                        // Types are visited in the map's insertion order, so cells follow the
                        // order in which types first appeared in the response.
                        for (Map.Entry<EType, List<ListBean>> entry : listMap.entrySet()) {
                            EType key = entry.getKey();
                            List<ListBean> value = entry.getValue();
                            //会议主题，股东大会，需要按description分类显示
                            Map<String, List<ListBean>> map = new LinkedHashMap<>();
                            if (!CollectionUtils.isEmpty(value)) {
                                String title = key.getTitle();
                                if (key != EType.T_MEETING) {
                                    cellBeans.add(new CellBean(title, ECellType.TITLE_CELL, key));
                                    // Suspension rows use the suspension cell, share floating and
                                    // dividend rows the event cell, and other types the trigger
                                    // cell.
                                    ECellType type = ECellType.TRIGGER_CELL;
                                    if (key == EType.T_SUSPENSION) {
                                        type = ECellType.SUSPENSION_CELL;
                                    } else if (key == EType.T_SHARE_FLOATING || key == EType.T_DIVIDEND_TRANSFER) {
                                        type = ECellType.EVENT_CELL;
                                    }
                                    cellBeans.add(new CellBean(value, type, key));

                                } else {
                                    // Meeting rows are grouped in first-seen order of eventDesc:
                                    // descriptions A, B, A give A with rows one and three, then B
                                    // with row two.
                                    for (ListBean bean : value) {
                                        List<ListBean> temp = map.get(bean.getEventDesc());
                                        if (temp == null) {
                                            temp = new ArrayList<>();
                                        }
                                        temp.add(bean);
                                        map.put(bean.getEventDesc(), temp);
                                    }
                                }
                            }

                            // The map is filled only for meetings, so this loop adds cells only
                            // there; the example above yields four cells.
                            for (Map.Entry<String, List<ListBean>> item : map.entrySet()) {
                                cellBeans.add(new CellBean(item.getKey(), ECellType.TITLE_CELL, key));
                                cellBeans.add(new CellBean(item.getValue(), ECellType.TRIGGER_CELL, key));
                            }
                        }

                        if (!CollectionUtils.isEmpty(cellBeans)) {
                            mPageView.setList(onSuccess(mPageView.getList(), cellBeans, 1000));
                        } else {
                            // An empty cell list goes through doError, which hides loading and
                            // calls onFail.
                            doError(new Throwable("no data"));
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
