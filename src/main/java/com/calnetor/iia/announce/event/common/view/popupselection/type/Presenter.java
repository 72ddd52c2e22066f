/*
 * Fills a TypePopupSelectionView with event factor groups. The constructor starts
 * requestEventFactorGroups(2) right away, so the view must be usable by then. A response is turned
 * into its data list only when it is non-null with code >= 0, then moved to the main thread and
 * bound to the given lifecycle transformer. Both success and error end in setData, which builds
 * selection beans and pushes them into the view.
 */
package com.calnetor.iia.announce.event.common.view.popupselection.type;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.event.common.view.popupselection.SelectionBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class Presenter {
    private Request request = new Request();
    private TypePopupSelectionView mView;

    private LifecycleTransformer<List<String>> mLifecycleTransformer;

    public Presenter(TypePopupSelectionView view, LifecycleTransformer<List<String>> lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
        startRequest();
    }

    /**开始获取事件因子分组列表*/
    private void startRequest() {
        request.requestEventFactorGroups(2)
                .map(baseRoboBean -> {
                    // The list stays null for a null response or a negative code. In RxJava 2 a
                    // null returned from map becomes an error, so those cases reach doError.
                    List<String> list = null;
                    if (baseRoboBean != null && baseRoboBean.getCode() >= 0) {
                        list = baseRoboBean.getData();
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mLifecycleTransformer)
                .subscribe(new BaseNetObserver<List<String>>() {
                    @Override
                    public void doNext(List<String> strings) {
                        setData(strings);
                    }

                    @Override
                    public void doError(Throwable e) {
                        setData(null);
                    }

                    @Override
                    public void doComplete() {}
                });
    }

    /**
     * Each group becomes a bean labelled with the prefix 业绩; 预喜 is preselected when present,
     * otherwise the first entry is. Example: ["预减","预喜"] gives 业绩预减 and 业绩预喜 with 业绩预喜 selected,
     * while ["首亏"] selects 业绩首亏. The selected bean is a separate instance from the matching list
     * entry.
     */
    private void setData(List<String> list) {
        List<SelectionBean> beans = new ArrayList<>();
        SelectionBean selectBean = null;
        if (!CollectionUtils.isEmpty(list)) {
            for (String s : list) {
                if (s.equals("预喜")) {
                    selectBean = new SelectionBean(0, "业绩" + s, s);
                }
                beans.add(new SelectionBean(0, "业绩" + s, s));
            }

            if (selectBean == null) {
                selectBean = beans.get(0);
            }
        } else {
            // An empty, null or failed result leaves a single 全部 entry with an empty value, which
            // is also the selection.
            selectBean = new SelectionBean(0, "全部", "");
            beans.add(selectBean);
        }

        // Beans are set before the selection, so the label text matches an entry of the new list.
        mView.setBeans(beans);
        mView.setSelection(selectBean);
    }
}
