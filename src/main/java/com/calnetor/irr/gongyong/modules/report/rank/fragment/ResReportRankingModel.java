/*
 * Fetches four ranking datasets through ResReportApiService and turns each response into a flat
 * list of display cells. Every request passes the sub URL from CommonConfig and goes through
 * BaseNetModel's observeJson. reformList picks its layout from the runtime type of the response.
 * The two forecast rankings become a header, a title row and the numbered entries themselves. The
 * two award rankings become a header, a row of prize names and a fixed number of rank rows built
 * from a rank-by-group grid.
 */
package com.calnetor.irr.gongyong.modules.report.rank.fragment;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EHeaderType;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.HeaderCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.NewFortuneIndexBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.Title2CellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.AnalystListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.DataListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.OrgListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingOrganizationBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResReportRankingModel
extends BaseNetModel<ResReportApiService>
implements IContract.IRankingModel {
    /**
     * The top-three limit of the award grids: their rank rows and the entries taken per group.
     */
    private static final int MAX_ITEM = 3;

    public ResReportRankingModel(Class<ResReportApiService> clazz) {
        super(clazz);
    }

    /**
     * The service takes ratingCount before isNewFortune, so the argument order here differs from
     * this method's own parameter order.
     */
    @Override
    public Observable<RankingAnalystBean> getRankingAnalystList(String beginDate, String endDate, String industry, String orgName, String analystName, int pageNow, int pageSize, String sortField, String sortOrder, boolean isNewFortune, String ratingCount, String rating) {
        return this.observeJson(this.mRequestManager.getService().getRankingAnalystList(CommonConfig.INSTANCE.getAdventureSubUrl(), beginDate, endDate, industry, orgName, analystName, pageNow, pageSize, sortField, sortOrder, ratingCount, isNewFortune, rating));
    }

    /**
     * Unlike the analyst request, this one has no analyst name or new-fortune flag but adds an int
     * type, which the presenter passes as 0.
     */
    @Override
    public Observable<RankingOrganizationBean> getRankingOrganizationList(String beginDate, String endDate, String industry, String orgName, int pageNow, int pageSize, int type, String sortField, String sortOrder, String ratingCount, String rating) {
        return this.observeJson(this.mRequestManager.getService().getRankingOrganizationList(CommonConfig.INSTANCE.getAdventureSubUrl(), beginDate, endDate, industry, orgName, pageNow, pageSize, type, sortField, sortOrder, ratingCount, rating));
    }

    /**
     * The year string is forwarded unchanged; the presenter passes an empty string.
     */
    @Override
    public Observable<NewFortuneAnalystBean> getNewFortuneAnalystList(String year) {
        return this.observeJson(this.mRequestManager.getService().getNewFortuneAnalystList(CommonConfig.INSTANCE.getAdventureSubUrl(), year));
    }

    @Override
    public Observable<NewFortuneOrganizationBean> getNewFortuneOrganizationList(String year) {
        return this.observeJson(this.mRequestManager.getService().getNewFortuneOrganizationList(CommonConfig.INSTANCE.getAdventureSubUrl(), year));
    }

    /**
     * Builds the cells for one response; an object of any other type returns an empty list. List
     * beans from the forecast responses are modified in place and added as cells themselves, so
     * the caller gets the same instances the response holds.
     */
    public ArrayList<BaseCellBean> reformList(Object object) {
        ArrayList<BaseCellBean> cells = new ArrayList<BaseCellBean>();
        if (object instanceof RankingAnalystBean) {
            // The header and the first title row are added before the null check, so they appear
            // even when the placeholder cell follows.
            cells.add(new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.RANKING_ANALYST, "\u5206\u6790\u5e08\u9884\u6d4b\u6392\u884c", R.drawable.ic_mark_question));
            cells.add(new BaseCellBean(EItemType.RANKING_TITLE_1));
            RankingAnalystBean.AnalystForecastInfoBean analystForecastInfo = ((RankingAnalystBean)object).getAnalystForecastInfo();
            // Only a null info or a null list yields the placeholder; an empty list yields just
            // the header and title row.
            if (analystForecastInfo != null && analystForecastInfo.getAnalystList() != null) {
                int n;
                for (n = 0; n < analystForecastInfo.getAnalystList().size(); ++n) {
                    AnalystListBean analystListBean = analystForecastInfo.getAnalystList().get(n);
                    // Indexes are 1-based in response order, so the third bean gets 3; the item
                    // type makes the bean render as an analyst ranking row.
                    analystListBean.setIndex(n + 1);
                    analystListBean.setItemType(EItemType.RANKING_ANALYST);
                }
                cells.addAll(analystForecastInfo.getAnalystList());
            } else {
                cells.add(new BaseCellBean(EItemType.NO_FILTER_RESULT));
            }
        } else if (object instanceof RankingOrganizationBean) {
            int n;
            cells.add(new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.RANKING_ORGANIZATION, "\u673a\u6784\u9884\u6d4b\u6392\u884c", R.drawable.ic_mark_question));
            cells.add(new BaseCellBean(EItemType.RANKING_TITLE_1));
            RankingOrganizationBean.OrgForecastInfoBean orgForecastInfo = ((RankingOrganizationBean)object).getOrgForecastInfo();
            if (orgForecastInfo != null && orgForecastInfo.getOrgList() != null) {
                for (n = 0; n < orgForecastInfo.getOrgList().size(); ++n) {
                    OrgListBean orgListBean = orgForecastInfo.getOrgList().get(n);
                    // Same numbering as the analyst branch, but tagged as an organization row.
                    orgListBean.setIndex(n + 1);
                    orgListBean.setItemType(EItemType.RANKING_ORGANIZATION);
                }
                cells.addAll(orgForecastInfo.getOrgList());
            } else {
                cells.add(new BaseCellBean(EItemType.NO_FILTER_RESULT));
            }
        } else if (object instanceof NewFortuneAnalystBean) {
            NewFortuneAnalystBean.OrderForNewFortuneInfoBean fortuneInfo = ((NewFortuneAnalystBean)object).getOrderForNewFortuneInfo();
            // With null info no header is added, so the result holds only the placeholder cell.
            if (fortuneInfo != null) {
                cells.add(new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.NEW_FORTUNE_ANALYST, "\u65b0\u8d22\u5bcc\u5206\u6790\u5e08\u6392\u884c", "(" + fortuneInfo.getYear() + "\u5e74)"));
            }
            if (fortuneInfo != null && fortuneInfo.getGroupList() != null) {
                ArrayList<String> prizeNames = new ArrayList<String>();
                ArrayList<NewFortuneIndexBean> rankRows = new ArrayList<NewFortuneIndexBean>();
                // rows are the top three ranks, columns are the prize groups
                DataListBean[][] dataGrid = new DataListBean[MAX_ITEM][fortuneInfo.getGroupList().size()];
                for (int i = 0; i < fortuneInfo.getGroupList().size(); ++i) {
                    NewFortuneAnalystBean.OrderForNewFortuneInfoBean.GroupListBean groupListBean = fortuneInfo.getGroupList().get(i);
                    // Removes every occurrence of one fixed substring from the prize name. A name
                    // is added for each group, even one without data, so title columns stay
                    // aligned with grid columns.
                    prizeNames.add(groupListBean.getPrizeName().replace("\u65b0\u8d22\u5bcc", ""));
                    if (groupListBean.getDataList() == null) continue;
                    // Takes at most MAX_ITEM entries per group; slots a shorter group does not
                    // fill stay null.
                    for (int j = 0; j < groupListBean.getDataList().size() && j < MAX_ITEM; ++j) {
                        dataGrid[j][i] = groupListBean.getDataList().get(j);
                    }
                }
                // Always produces MAX_ITEM rows, ranked "1" to "3", even when every group is
                // empty. Each row's details are a fixed-size list view over the row array, nulls
                // included.
                for (int n = 0; n < dataGrid.length; ++n) {
                    DataListBean[] rowBeans = dataGrid[n];
                    NewFortuneIndexBean newFortuneIndexBean = new NewFortuneIndexBean();
                    newFortuneIndexBean.setRank("" + (n + 1));
                    newFortuneIndexBean.setDetails(Arrays.asList(rowBeans));
                    newFortuneIndexBean.setItemType(EItemType.RANKING_NEW_FORTUNE_ANALYST);
                    rankRows.add(newFortuneIndexBean);
                }
                // The prize-name title row must come before the rank rows so that each column
                // lines up under its prize name.
                cells.add(new Title2CellBean(EItemType.RANKING_TITLE_2, prizeNames));
                cells.addAll(rankRows);
            } else {
                cells.add(new BaseCellBean(EItemType.NO_FILTER_RESULT));
            }
        } else if (object instanceof NewFortuneOrganizationBean) {
            // Mirrors the analyst award branch, but tags the header and rank rows for
            // organizations.
            NewFortuneOrganizationBean.OrderForNewFortuneInfoBean fortuneInfo = ((NewFortuneOrganizationBean)object).getOrderForNewFortuneInfo();
            if (fortuneInfo != null) {
                cells.add(new HeaderCellBean(EItemType.MAIN_HEADER, EHeaderType.NEW_FORTUNE_ORGANIZATION, "\u65b0\u8d22\u5bcc\u673a\u6784\u6392\u884c", "(" + fortuneInfo.getYear() + "\u5e74)"));
            }
            if (fortuneInfo != null && fortuneInfo.getGroupList() != null) {
                ArrayList<String> prizeNames = new ArrayList<String>();
                ArrayList<NewFortuneIndexBean> rankRows = new ArrayList<NewFortuneIndexBean>();
                // rows are the top three ranks, columns are the prize groups
                DataListBean[][] dataGrid = new DataListBean[MAX_ITEM][fortuneInfo.getGroupList().size()];
                int n;
                for (n = 0; n < fortuneInfo.getGroupList().size(); ++n) {
                    NewFortuneOrganizationBean.OrderForNewFortuneInfoBean.GroupListBean groupListBean = fortuneInfo.getGroupList().get(n);
                    prizeNames.add(groupListBean.getPrizeName().replace("\u65b0\u8d22\u5bcc", ""));
                    if (groupListBean.getDataList() == null) continue;
                    for (int i = 0; i < groupListBean.getDataList().size() && i < MAX_ITEM; ++i) {
                        dataGrid[i][n] = groupListBean.getDataList().get(i);
                        // Logs each placed entry with its group index n, its rank slot i, the
                        // organization name and the unmodified prize name.
                        DYLog.INSTANCE.i("\u7b2c" + n + "\u884c" + "\u7b2c" + i + "\u5217 : " + groupListBean.getDataList().get(i).getOrgName() + " - " + groupListBean.getPrizeName());
                    }
                }
                for (n = 0; n < dataGrid.length; ++n) {
                    DataListBean[] rowBeans = dataGrid[n];
                    NewFortuneIndexBean newFortuneIndexBean = new NewFortuneIndexBean();
                    newFortuneIndexBean.setRank("" + (n + 1));
                    newFortuneIndexBean.setDetails(Arrays.asList(rowBeans));
                    newFortuneIndexBean.setItemType(EItemType.RANKING_NEW_FORTUNE_ORGANIZATION);
                    rankRows.add(newFortuneIndexBean);
                }
                cells.add(new Title2CellBean(EItemType.RANKING_TITLE_2, prizeNames));
                cells.addAll(rankRows);
            } else {
                cells.add(new BaseCellBean(EItemType.NO_FILTER_RESULT));
            }
        }
        // Cells are returned in display order: header, title row, then entries or the placeholder.
        return cells;
    }
}
