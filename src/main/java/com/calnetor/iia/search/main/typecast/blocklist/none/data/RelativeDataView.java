/*
 * Shows the related-data block of a search result as a titled section with no "more" entry, whose
 * body lists data items. onCreate asks the search request for data results on the block's input.
 * It turns each result into a DataItemBean with a highlighted title and a composed latest-value
 * string, then hands the list to the ListWrapper, which makes one data Holder per row. A non-empty
 * list fills the body and reports the view as completed, while a failure is reported through
 * onViewError.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 相关数据
 */

public class RelativeDataView extends BaseSimpleTitleView {

    /**
     * Owns the list rendering of the body. It is created in the constructor from getBody(), so it
     * exists before onCreate delivers any data.
     */
    private ListWrapper mListWrapper;

    public RelativeDataView(Context context) {
        super(context);
        setTitle(mContext.getString(R.string.search_relative_data));
        setMoreEnable(false);
        mListWrapper = new ListWrapper(context, getBody());
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean item = getKMapBlockItem();
        // Without a KMap block item no request is sent, so this view calls neither onViewCompleted
        // nor onViewError.
        if (item != null) {
            getRequest().sendSearchResultV2(item.getInput(), "DATA", 3, 1, false)
                    .compose(bindToLifecycle())
                    .map(v2ResultBean -> {
                        // Each result becomes one item, kept in the order the results arrive. A
                        // null or empty data result yields an empty list, which doNext then
                        // ignores.
                        List<DataItemBean> list = new ArrayList<>(3);
                        List<SearchV2ResultBean.SearchResultDetail.DataSearchResultBean> dataSearchResult = v2ResultBean.getSearchResultDetail().getDataSearchResult();
                        if (dataSearchResult != null && !dataSearchResult.isEmpty()) {
                            for (SearchV2ResultBean.SearchResultDetail.DataSearchResultBean dataSearchResultBean : dataSearchResult) {
                                DataItemBean bean = new DataItemBean();
                                bean.setContent(dataSearchResultBean.getTitleWithHighlightTag());
                                StringBuilder sb = new StringBuilder("最新值:");
                                sb.append(dataSearchResultBean.getDataValue());
                                String unit = dataSearchResultBean.getUnit();
                                // A "%" unit is appended directly, any other unit after a slash,
                                // e.g. value 5.2 with unit "%" gives "最新值:5.2%", with unit "亿元"
                                // gives "最新值:5.2/亿元"; a missing unit is omitted.
                                if (TextUtils.equals("%", unit)) {
                                    sb.append("%");
                                } else if (!TextUtils.isEmpty(unit)) {
                                    sb.append("/");
                                    sb.append(unit);
                                }
                                bean.setValue(sb.toString());
                                bean.setClickEnable(true);
                                list.add(bean);
                            }
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<List<DataItemBean>>() {
                        @Override
                        public void doNext(List<DataItemBean> dataItemBeanList) {
                            // Only a non-empty list fills the body and marks the view completed;
                            // an empty one leaves the view as it was.
                            if (dataItemBeanList != null && !dataItemBeanList.isEmpty()) {
                                mListWrapper.setList(dataItemBeanList);
                                onViewCompleted();
                            }
                        }

                        @Override
                        public void doComplete() {
                        }

                        @Override
                        public void doError(Throwable throwable) {
                            onViewError(throwable);
                        }
                    });
        }
    }

    /**
     * Adapts the shared list base to data rows, drawing them into the body the view passes in.
     */
    static class ListWrapper extends BaseListWrapper<DataItemBean> {

        ListWrapper(Context context, LinearLayoutListView body) {
            super(context, body);
        }

        @Override
        protected BaseHolder<DataItemBean> createItemHolder(int viewType, DataItemBean data) {
            // Every row uses the same layout whatever its viewType or data. Inflating with a null
            // parent means the layout root's own layout params are not applied.
            return new Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_comprehensive_item_data, null));
        }
    }

    @Override
    public void onDestroy() {

    }
}
