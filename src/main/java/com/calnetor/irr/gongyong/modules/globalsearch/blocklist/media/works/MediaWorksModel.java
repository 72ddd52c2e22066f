/*
 * Holds the works info fetched by MediaWorksPresenter and turns it into at most three titled
 * tables for movies, TV series and variety shows. hasData sums the three counts so the presenter
 * can decide whether to show the card. getInfoList builds one MediaWorksBean for each non-empty
 * item list, with a three-column header and one row per work. mWorksInfo is null until
 * setWorksInfo is called, and both methods treat null as no data.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works;

import android.content.Context;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.MediaWorksNetBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaWorksModel extends BaseModel implements IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> {

    private MediaWorksNetBean.KMapMediaCompanyInfo mWorksInfo;

    public MediaWorksModel(Context context) {
        super(context);
    }

    public MediaWorksNetBean.KMapMediaCompanyInfo getWorksInfo() {
        return mWorksInfo;
    }

    public void setWorksInfo(MediaWorksNetBean.KMapMediaCompanyInfo worksInfo) {
        this.mWorksInfo = worksInfo;
    }

    /**
     * Null counts add nothing. For example, movie 3, series null and program 0 gives 3, so the
     * result is true. Only the counts are checked, so positive counts with empty item lists still
     * return true while getInfoList returns an empty list.
     */
    public boolean hasData() {
        int count = 0;
        if (mWorksInfo != null) {
            final Integer movieCount = mWorksInfo.getMovieCount();
            if (movieCount != null) {
                count += movieCount;
            }
            final Integer seriesCount = mWorksInfo.getSeriesCount();
            if (seriesCount != null) {
                count += seriesCount;
            }
            final Integer programCount = mWorksInfo.getProgramCount();
            if (programCount != null) {
                count += programCount;
            }
        }
        return count > 0;
    }

    @Override
    public List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> getInfoList() {
        // The order is fixed as movie, series, program. Categories with null or empty lists are
        // skipped, so the result may be empty.
        final List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> list = new ArrayList<>();
        if (mWorksInfo != null) {
            final List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> movieItems = mWorksInfo.getMovieItems();
            if (movieItems != null && !movieItems.isEmpty()) {
                // MediaWorksPresenter.onCellMoreClicked matches these title literals exactly to
                // pick the detail tab, so a title must change in both places.
                final MediaWorksBean movieBean = createWorksBean(movieItems, "电影");
                list.add(movieBean);
            }

            final List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> seriesItems = mWorksInfo.getSeriesItems();
            if (seriesItems != null && !seriesItems.isEmpty()) {
                final MediaWorksBean tvBean = createWorksBean(seriesItems, "电视剧");
                list.add(tvBean);
            }

            final List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> programItems = mWorksInfo.getProgramItems();
            if (programItems != null && !programItems.isEmpty()) {
                final MediaWorksBean showBean = createWorksBean(programItems, "综艺");
                list.add(showBean);
            }
        }
        return list;
    }

    private MediaWorksBean createWorksBean(final List<MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean> list, String title) {
        if (list != null) {
            MediaWorksBean bean = new MediaWorksBean();
            bean.setMoreEnable(true);
            bean.setTitle(title);
            // The third header reads box office only when the title equals the tc_type_movie
            // resource text. Otherwise it reads audience ratings.
            bean.setUnits(new BaseTitleListViewHoldBean.Info[]{
                    new BaseTitleListViewHoldBean.Info(mContext.getString(R.string.tc_media_name)),
                    new BaseTitleListViewHoldBean.Info(mContext.getString(R.string.tc_media_released)),
                    new BaseTitleListViewHoldBean.Info(title.equals(mContext.getString(R.string.tc_type_movie))
                            ? mContext.getString(R.string.tc_box_office)
                            : mContext.getString(R.string.tc_audience_ratings))
            });
            // Each row has four cells against three headers. The fourth is the string "true" or
            // "false", and a null hot value gives "false".
            for (MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean workItemBean : list) {
                // columns: name, release date, box office / ratings, hot flag
                bean.getDatas().add(new BaseTitleListViewHoldBean.Info[]{
                        new BaseTitleListViewHoldBean.Info(workItemBean.getName()),
                        new BaseTitleListViewHoldBean.Info(workItemBean.getReleaseTime() != null ? GlobalUtil.formatMillionSecond(workItemBean.getReleaseTime(), "yyyy-MM-dd") : mContext.getString(R.string.no_data)),
                        new BaseTitleListViewHoldBean.Info(getValue(workItemBean)),
                        new BaseTitleListViewHoldBean.Info((workItemBean.getHot() != null && workItemBean.getHot()) + ""),
                });
            }
            return bean;
        }
        // Reached only when the list is null, which getInfoList never passes.
        return null;
    }

    /**
     * A work released after the server time gives "--" whatever its type. Otherwise the item's own
     * type field, not the list it came from, picks the column. For movies, box office is divided
     * by 10000 before number2Round, so 1,234,567 becomes 123.4567 before rounding. Any other type
     * gets the rounded rating with "%" appended.
     */
    private String getValue(final MediaWorksNetBean.KMapMediaCompanyInfo.WorkItemBean bean) {
        String value;
        final Long releaseTime = bean.getReleaseTime();
        // not yet released at server time
        if (releaseTime != null && releaseTime > IiaTimeManager.INSTANCE.getServerTimeStamp()) {
            return "--";
        }
        if ("movie".equals(bean.getType())) {
            value = bean.getBoxOffice() != null ? NumberFormatUtils.number2Round(bean.getBoxOffice().doubleValue() / 10000.0) : mContext.getString(R.string.tc_not_released);
        } else {
            value = bean.getAudienceRatings() != null ? NumberFormatUtils.number2Round(bean.getAudienceRatings().doubleValue()) + "%" : mContext.getString(R.string.no_data);
        }
        return value;
    }

    @Override
    public boolean getMoreEnable() {
        // The model reports false here even though every bean built above sets moreEnable to true.
        return false;
    }
}
