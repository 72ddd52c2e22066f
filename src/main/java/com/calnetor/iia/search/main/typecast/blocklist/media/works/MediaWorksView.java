/*
 * Loads a person's or a company's media works and shows them as up to three titled tables, one
 * each for movies, series and programs. onCreate reads the basic info and sends at most one of two
 * requests. Each response callback turns its lists into CellBeans through createWorksBean, which
 * accepts both the JSON beans of the person request and the protobuf items of the company request.
 * setList then builds the list wrapper on first use, hands it the cells and calls onViewCompleted,
 * so the block is completed only after a response arrives.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.works;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaWorksNetBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean.Info;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MediaWorksView extends BaseSimpleTitleView {

    private ListWrapper mListWrapper;

    public MediaWorksView(Context context) {
        super(context);

        setTitle("\u4f5c\u54c1\u4fe1\u606f");
        // Only the block's own more entry is disabled; createWorksBean turns more on for every
        // cell, and Holder routes those clicks to the detail page.
        setMoreEnable(false);
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo bean = getKMapBasicInfo();
        if (bean != null) {
            // isKeyword is boxed, so the null check comes first to avoid unboxing a null.
            Boolean isKeyWord = bean.isKeyword();
            List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfoBeans = bean.getKeywordsInfo();
            //传媒个人名片信息
            if (isKeyWord != null && isKeyWord && keywordsInfoBeans != null && !keywordsInfoBeans.isEmpty()) {
                // Only the first keyword entry is examined. If the keyword test passes but this
                // entry is not a media person or has no works, nothing is requested, because the
                // company branch runs only when the keyword test itself fails.
                ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean = keywordsInfoBeans.get(0);
                if (keywordsInfoBean != null && "media".equals(keywordsInfoBean.getSearchType())
                        && "mediaPerson".equals(keywordsInfoBean.getType())) {
                    ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean.Properties properties = keywordsInfoBean.getProperties();
                    if (properties != null) {
                        List<String> works = properties.getWorks();
                        if (works != null && !works.isEmpty()) {
                            // The person request is keyed by the keyword entry's entity ID, not by
                            // the basic info's party ID used for companies.
                            String partyID = keywordsInfoBean.getEntityID();
                            getMediaPersonWorks(partyID);
                        }
                    }
                }
            } else {
                //公司传媒信息
                if (bean.getProperties() != null) {
                    ComplexSearchBean.KMapBasicInfo.PropertiesBean p = bean.getProperties();
                    if (p != null) {
                        List<String> works = p.getWorks();
                        if (works != null && !works.isEmpty()) {
                            // A company request is made only when the company properties list at
                            // least one work.
                            getCompanyWorks(bean.getPartyID());
                        }
                    }
                }
            }
        }
    }

    private void getMediaPersonWorks(String partyId) {
        // Both requests ask for the same three kinds, movie, series and program, which onNext maps
        // to the three cells. The stream passes through RxJavaUtils' IO-to-main transformer and is
        // bound to this view's lifecycle.
        getRequest().getMediaPersonWorks(partyId, 1, 5, "", "", "movie,series,program")
                .compose(RxJavaUtils.<MediaWorksNetBean>observableIoToMain())
                .compose(this.<MediaWorksNetBean>bindToLifecycle())
                .subscribe(new DisposableObserver<MediaWorksNetBean>() {
                    @Override
                    public void onNext(MediaWorksNetBean mediaWorksNetBean) {
                        // The person response reuses the company info bean type, so the same item
                        // getters serve both request kinds.
                        MediaWorksNetBean.KMapMediaCompanyInfo kMapMediaCompanyInfo =
                                mediaWorksNetBean.getKMapMediaPersonProductionsInfo();

                        // Cells are added in the order movie, series, program, and an empty or
                        // null list adds no cell; if no list has items, setList still runs with an
                        // empty list.
                        List<CellBean> cells = new ArrayList<>();
                        List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> movieItems = kMapMediaCompanyInfo.getMovieItems();
                        if (movieItems != null && !movieItems.isEmpty()) {
                            CellBean cellBean = createWorksBean(movieItems, mContext.getString(R.string.search_tc_type_movie));
                            cells.add(cellBean);
                        }

                        List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> seriesItems = kMapMediaCompanyInfo.getSeriesItems();
                        if (seriesItems != null && !seriesItems.isEmpty()) {
                            CellBean cellBean = createWorksBean(seriesItems, mContext.getString(R.string.search_tc_type_series));
                            cells.add(cellBean);
                        }

                        List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> programItems = kMapMediaCompanyInfo.getProgramItems();
                        if (programItems != null && !programItems.isEmpty()) {
                            CellBean cellBean = createWorksBean(programItems, mContext.getString(R.string.search_tc_type_program));
                            cells.add(cellBean);
                        }

                        setList(cells);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getCompanyWorks(String partyId) {
        getRequest().getCompanyWorks(partyId, "0", 1, 5, "movie,series,program")
                .compose(RxJavaUtils.<ResultProto.Result>observableIoToMain())
                .compose(this.<ResultProto.Result>bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapMediaCompanyInfoProto.KMapMediaCompanyInfo kMapMediaCompanyInfo =
                                result.getKMapMediaCompanyInfo();
                        List<CellBean> cells = new ArrayList<>();

                        // Protobuf list getters do not return null, so the counts alone decide
                        // which cells exist.
                        if (kMapMediaCompanyInfo.getMovieItemsCount() > 0) {
                            // The list is typed with a wildcard because createWorksBean takes both
                            // item kinds.
                            List<?> items =
                                    kMapMediaCompanyInfo.getMovieItemsList();
                            CellBean cellBean =
                                    createWorksBean(items, mContext.getString(R.string.search_tc_type_movie));
                            cells.add(cellBean);
                        }

                        if (kMapMediaCompanyInfo.getSeriesItemsCount() > 0) {
                            List<?> items =
                                    kMapMediaCompanyInfo.getSeriesItemsList();
                            CellBean cellBean =
                                    createWorksBean(items, mContext.getString(R.string.search_tc_type_series));
                            cells.add(cellBean);
                        }

                        if (kMapMediaCompanyInfo.getProgramItemsCount() > 0) {
                            List<?> items =
                                    kMapMediaCompanyInfo.getProgramItemsList();
                            CellBean cellBean =
                                    createWorksBean(items, mContext.getString(R.string.search_tc_type_program));
                            cells.add(cellBean);
                        }
                        setList(cells);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The wrapper is created once over the body list view and reused by later calls, which replace
     * its list; onViewCompleted runs after each update.
     */
    protected void setList(List<CellBean> list) {
        if (mListWrapper == null) {
            mListWrapper = new ListWrapper(mContext, getBody());
        }
        mListWrapper.setList(list);
        onViewCompleted();
    }

    /**
     * Builds one table for one kind of work. The title is the kind's label, and the headers are
     * name, release date and a third column: box office for the movie label, audience rating for
     * any other. Each item becomes a four-entry Info row. Null items give a null cell, though both
     * callers check their lists before calling.
     */
    private CellBean createWorksBean(List<?> items, String type) {
        if (items != null) {
            CellBean cellBean = new CellBean(getKMapBasicInfo());
            cellBean.setMoreEnable(true);
            cellBean.setTitle(type);
            String[] units = new String[3];
            units[0] = mContext.getString(R.string.search_tc_media_name);
            units[1] = mContext.getString(R.string.search_tc_media_released);
            if (type.equals(mContext.getString(R.string.search_tc_type_movie))) {
                units[2] = mContext.getString(R.string.search_tc_box_office);
            } else {
                units[2] = mContext.getString(R.string.search_tc_audience_ratings);
            }
            cellBean.setUnits(units);

            for (Object obj : items) {
                // An object of neither known type still adds a row of four null entries, which
                // DetailViewHold skips when setting text.
                Info[] infos = new Info[4];
                // The person request gives JSON beans, the company request protobuf items.
                if (obj instanceof MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean) {
                    MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean item = (MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean) obj;
                    infos[0] = new Info(item.getName());
                    // Release times go through TimeUtils with a yyyy-MM-dd pattern, and a missing
                    // value shows as --.
                    String time = item.getReleaseTime() != null ?
                            TimeUtils.formatMillionSecond(item.getReleaseTime(), "yyyy-MM-dd") : "--";
                    infos[1] = new Info(time);
                    // For JSON items the third column follows the item's own type rather than the
                    // cell's label.
                    if ("movie".equals(item.getType())) {
                        // Box office is divided by 10000 before rounding, so a value of 25000000
                        // is formatted from 2500.
                        String rate = item.getBoxOffice() != null ? NumberFormatUtils.number2Round(item.getBoxOffice() / 10000)
                                : "--";
                        infos[2] = new Info(rate);
                    } else {
                        // Audience ratings keep their value and gain a percent sign after
                        // rounding.
                        String rate = item.getAudienceRatings() != null ? NumberFormatUtils.number2Round(item.getAudienceRatings()) + "%"
                                : "--";
                        infos[2] = new Info(rate);
                    }
                    // The fourth entry is always empty, so Holder hides the new badge for these
                    // rows.
                    infos[3] = new Info("");
                } else if (obj instanceof KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo) {
                    // A protobuf item has no type, so the cell's type picks the third column; a 0
                    // value means no data.
                    KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo item = (KMapMediaCompanyInfoProto.KMapMediaCompanyInfo.KMapMediaItemInfo) obj;
                    infos[0] = new Info(item.getName());
                    infos[1] = new Info(item.getReleaseTime() != 0L ? TimeUtils.formatMillionSecond(item.getReleaseTime(), "yyyy-MM-dd") : "--");
                    if (type.equals(mContext.getString(R.string.search_tc_type_movie))) {
                        infos[2] = new Info(item.getBoxOffice() != 0.0 ? NumberFormatUtils.number2Round(item.getBoxOffice() / 10000) : "--");
                    } else {
                        // A rating counts only when the field is set and nonzero.
                        infos[2] = new Info(item.hasAudienceRatings() && item.getAudienceRatings() != 0.0 ? NumberFormatUtils.number2Round(item.getAudienceRatings()) + "%" : "--");
                    }
                    infos[3] = new Info("");
                }

                // Rows are appended in the order the response lists the items.
                cellBean.getDatas().add(infos);
            }
            return cellBean;
        }
        return null;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Adapts the CellBean list onto the body's LinearLayoutListView.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean data) {
            // Every cell gets a fresh Holder, whatever its position or data.
            return new Holder(mContext);
        }
    }
}
