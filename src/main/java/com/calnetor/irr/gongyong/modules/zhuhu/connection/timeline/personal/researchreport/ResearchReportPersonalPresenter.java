/*
 * Loads one account's research reports page by page and turns each protobuf report item into a
 * ZoneReportBean for the list view. startRequest sends the request through CommentRequestManager
 * with this presenter as the callback and mModel as the model. networkFinished then reads
 * MineReportsInfo from mModel and hands the built page to onSuccess, and the result replaces the
 * view's list. Date and year headers depend on the shared TimeAxisManger REPORT axis, which is
 * cleared on the first page and on refresh. As a result, each date or year is marked only at its
 * first appearance across the loaded pages.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.researchreport;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calnetor.bdb.rrp.common.pb.bean.MinePublishInfosProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.CommentRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.CommentService;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EZoneType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.TimeAxisManger;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.PublishStockBean;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneReportBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class ResearchReportPersonalPresenter extends BasePagePresenter<ZoneReportBean> implements IContract.IPresenter, NetCallBack, AdapterView.OnItemClickListener {

    private IContract.IView mView;
    protected CommentRequestManager mRequestManager;
    protected CommentService mModel;
    /**
     * Stays null until setAccount is called and is sent unchanged with each request.
     */
    String mAccount;

    public ResearchReportPersonalPresenter(Context context, IContract.IView view) {
        super(context, view);
        mView = view;
        mRequestManager = new CommentRequestManager();
        mModel = new CommentService();
        // Registers this presenter as the row click listener; onItemClick only reports the click
        // to VdsAgent.
        mView.setOnItemClickListener(this);
    }

    @Override
    public void onCellClicked(ZoneReportBean data) {

    }

    @Override
    public void setAccount(String account) {
        this.mAccount = account;
    }

    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess business, int resultSize, String msg) {

        // For another URL, an empty result or a null business, no list is built, but loading is
        // still hidden at the end.
        if (resultSize > 0 && business != null
                && TextUtils.equals(requestUrl, "/personal/reports")) {
            synchronized (this) {
                MinePublishInfosProto.MineReportsInfo bean = mModel.getMineReportsInfo();
                // A missing or zero count is handled as an empty page, not a failure: onSuccess
                // gets an empty list and a total of 0.
                if (bean != null && bean.hasCount() && bean.getCount() > 0) {
                    if (bean.getReportsListCount() > 0) {
                        List<MinePublishInfosProto.MineReportItem> items = bean.getReportsListList();
                        if (items != null) {
                            List<ZoneReportBean> list = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                MinePublishInfosProto.MineReportItem item = items.get(i);
                                ZoneReportBean model = new ZoneReportBean();
                                // Optional fields that are absent become null, and a present rid
                                // is turned into a string.
                                model.setTitle(item.hasTitle() ? item.getTitle(): null);
                                model.setRid(item.hasRid() ? String.valueOf(item.getRid()) : null);
                                model.setType(item.hasType() ? item.getType() : null);
                                model.setSource(item.hasSource() ? item.getSource() : null);
                                if (item.hasStockInfo() && item.getStockInfo() != null) {
                                    MinePublishInfosProto.PublishStockInfo stock = item.getStockInfo();
                                    PublishStockBean stockBean = new PublishStockBean();
                                    stockBean.setStockName(stock.getStockName());
                                    // A missing pe or eps becomes NaN and a missing negMarketValue
                                    // becomes 0. The other stock fields are read without
                                    // has-checks, so they take the proto defaults when absent.
                                    stockBean.setPe(stock.hasPe() ? stock.getPe() : Double.NaN);
                                    stockBean.setStockId(stock.hasStockId() ? stock.getStockId() : null);
                                    stockBean.setNegMarketValue(stock.hasNegMarketValue() ? stock.getNegMarketValue() : 0);
                                    stockBean.setHasMarketData(stock.getHasMarketData());
                                    stockBean.setMarketValue(stock.getMarketValue());
                                    stockBean.setEps(stock.hasEps() ? stock.getEps() : Double.NaN);
                                    stockBean.setSecType(stock.getSecType());
                                    stockBean.setSecId(stock.getSecId());
                                    model.setStockInfo(stockBean);
                                }
                                // If the axis already holds this date, the item hides its date.
                                // Otherwise the date is recorded, and a year not yet seen makes
                                // the item show a year header.
                                if (item.hasInsertTime()) {
                                    String dateStr = GlobalUtil.formatTimestamp(item.getInsertTime());
                                    if (TimeAxisManger.INSTANCE.contains(dateStr, EZoneType.REPORT)) {
                                        model.setHideDate(true);
                                    } else {
                                        TimeAxisManger.INSTANCE.add(dateStr, EZoneType.REPORT);
                                        // For a string laid out as yyyy-MM-dd, the first four
                                        // characters become the year and characters 5 to 9 become
                                        // the month-day that is shown.
                                        if (dateStr.length() > 5) {
                                            String year = dateStr.substring(0, 4);
                                            dateStr = dateStr.substring(5, 10);
                                            if (!TimeAxisManger.INSTANCE.contains(year, EZoneType.REPORT)) {
                                                TimeAxisManger.INSTANCE.add(year, EZoneType.REPORT);
                                                model.setShowYear(true);
                                                model.setYear(year);
                                                // firstItem is set only when the year header falls
                                                // on index 0 of this response, so the first item of
                                                // a later page can also be marked.
                                                if (i == 0) {
                                                    model.setFirstItem(true);
                                                }
                                            }
                                            model.setPublishDate(dateStr);
                                        } else {
                                            // Strings of five characters or fewer are shown whole,
                                            // with no year handling.
                                            model.setPublishDate(dateStr);
                                        }
                                    }
                                } else {
                                    // With no insert time the date is empty, and the item gets no
                                    // year header and no hide flag.
                                    model.setPublishDate("");
                                }
                                model.setComment(item.hasComment() ? item.getComment() : null);
                                // A missing priority becomes -1; conclusion is read without a
                                // has-check.
                                model.setPriority(item.hasPriority() ? item.getPriority() : -1);
                                model.setClassify(item.hasClassify() ? item.getClassify() : null);
                                model.setConclusion(item.getConclusion());
                                list.add(model);
                            }
                            // onSuccess gets the view's current list, this page and the server's
                            // total count, and its return value becomes the view's list.
                            mView.setList(this.onSuccess(mView.getList(), list, mModel.getMineReportsInfo().getCount()));
                        } else {
                            // A null items list counts as a failure with no throwable.
                            this.onFail(null);
                        }
                    } else {
                        // A positive count with no items still gives an empty page with a total of
                        // 0.
                        mView.setList(this.onSuccess(mView.getList(), new ArrayList<ZoneReportBean>(), 0));
                    }
                } else {
                    mView.setList(this.onSuccess(mView.getList(), new ArrayList<ZoneReportBean>(), 0));
                }
            }
        }
        // Loading is hidden after every success callback, including ones whose URL is ignored.
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String requestUrl, String ecode, String message, Throwable error) {
        this.onFail(error);
        mView.hideLoading();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        // The page number and size come from BasePagePresenter, and loading is shown after the
        // request is sent.
        this.startRequest(getCurPage(), getPageSize());
        mView.showLoading();
    }

    @Override
    protected void startRequest(int page, int size) {
        // The report time axis is cleared before the first page's request only, so date and year
        // grouping go on across the pages that follow.
        if (page == 1) {
            TimeAxisManger.INSTANCE.clear(EZoneType.REPORT);
        }
        // The context is passed as the lifecycle provider only when it implements
        // LifecycleProvider; otherwise null is passed.
        LifecycleProvider provider = null;
        if (mContext instanceof LifecycleProvider) {
            provider = (LifecycleProvider) mContext;
        }
        mRequestManager.sendGetCommentListRequest(this, mModel, EZoneType.REPORT, mAccount, page, size, provider);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The axis is cleared again after the base refresh handling, so date headers start fresh
        // for the reloaded list.
        TimeAxisManger.INSTANCE.clear(EZoneType.REPORT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only hands the click to the VdsAgent tracking call; nothing else happens on a row click
        // here.
        VdsAgent.onItemClick(this, parent, view, position, id);
    }
}
