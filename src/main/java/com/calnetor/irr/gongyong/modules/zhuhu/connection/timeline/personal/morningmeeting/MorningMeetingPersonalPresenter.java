/*
 * Loads one account's morning meetings page by page and maps each protobuf meeting item, together
 * with its optional stock data, into a ZoneMeetingBean. startRequest sends a MEETING request
 * through CommentRequestManager, which fills the CommentService model. networkFinished reads that
 * model under a lock, builds the beans and merges them into the view's list through onSuccess,
 * while onErrorResponse reports onFail, and both callbacks hide the loading indicator at the end.
 * Publish dates are deduplicated on the MEETING axis of the shared TimeAxisManger, which is
 * cleared when page 1 is requested and on refresh.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.morningmeeting;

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
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneMeetingBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class MorningMeetingPersonalPresenter extends BasePagePresenter<ZoneMeetingBean> implements IContract.IPresenter, NetCallBack, AdapterView.OnItemClickListener {

    protected CommentService mModel;
    protected CommentRequestManager mRequestManager;
    private IContract.IView mView;
    /**
     * Set through setAccount before start. startRequest sends whatever value this holds, which is
     * null if it was never set.
     */
    String mAccount;

    public MorningMeetingPersonalPresenter(Context context, IContract.IView view) {
        super(context, view);
        mView = view;
        mRequestManager = new CommentRequestManager();
        mModel = new CommentService();
        // Registers this presenter as the row click listener, so row clicks reach onItemClick.
        mView.setOnItemClickListener(this);
    }

    @Override
    public void setAccount(String acc) {
        mAccount = acc;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int errorType, String errorMessage) {
        //  上一次请求成功
        if (errorType > 0 && null != process) {
            if (TextUtils.equals(url, "/personal/meetings")) {
                // Locks on this presenter so that two callbacks cannot build beans and update the
                // shared MEETING axis at the same time.
                synchronized (this) {
                    MinePublishInfosProto.MineMeetingsInfo commentsInfos = mModel.getMineMeetingsInfo();
                    // A null info object, an absent count or a count of zero all end in an empty
                    // result with a total of 0.
                    if (null != commentsInfos && commentsInfos.hasCount() && commentsInfos.getCount()>0) {
                        int meetingCount = commentsInfos.getMeetingsCount();
                        if (meetingCount > 0) {
                            List<MinePublishInfosProto.MineMeetingItem> meetingArrayList = commentsInfos.getMeetingsList();
                            if (null != meetingArrayList) {
                                List<ZoneMeetingBean> list = new ArrayList<>();
                                for (int i = 0; i < meetingArrayList.size(); i++) {
                                    MinePublishInfosProto.MineMeetingItem meetingItem = meetingArrayList.get(i);
                                    ZoneMeetingBean meetingBean = new ZoneMeetingBean();
                                    // Absent title, mid, type or source stay null, and the mid
                                    // number is kept as a string.
                                    meetingBean.setTitle(meetingItem.hasTitle() ? meetingItem.getTitle() : null);
                                    meetingBean.setMid(meetingItem.hasMid() ? String.valueOf(meetingItem.getMid()) : null);
                                    meetingBean.setType(meetingItem.hasType() ? meetingItem.getType() : null);
                                    meetingBean.setSource(meetingItem.hasSource() ? meetingItem.getSource() : null);
                                    // The formatted publish date is the dedup key. A repeated
                                    // string hides this row's date, while a new one is recorded
                                    // and may also start a year header.
                                    if (meetingItem.hasPublishDate()) {
                                        String timeString = GlobalUtil.formatTimestamp(meetingItem.getPublishDate());
                                        if (TimeAxisManger.INSTANCE.contains(timeString, EZoneType.MEETING)){
                                            meetingBean.setHideDate(true);
                                        }else{
                                            TimeAxisManger.INSTANCE.add(timeString, EZoneType.MEETING);
                                            // For a string shaped like yyyy-MM-dd, y takes
                                            // characters 0 to 3 and md takes characters 5 to 9.
                                            // The row shows only the month and day, and the year
                                            // goes to a header on the first row that carries it.
                                            if (timeString.length() > 5) {
                                                String y = timeString.substring(0, 4);
                                                String md = timeString.substring(5,10);
                                                if (!TimeAxisManger.INSTANCE.contains(y, EZoneType.MEETING)){
                                                    TimeAxisManger.INSTANCE.add(y, EZoneType.MEETING);
                                                    meetingBean.setShowYear(true);
                                                    meetingBean.setYear(y);
                                                    // i counts within this page only, so the first row
                                                    // of a later page is also flagged as first if it
                                                    // introduces a new year.
                                                    if (i==0){
                                                        meetingBean.setFirstItem(true);
                                                    }
                                                }
                                                meetingBean.setPublishDate(md);
                                            } else {
                                                meetingBean.setPublishDate(timeString);
                                            }
                                        }
                                    } else {
                                        // Items without a publish date get an empty string and
                                        // leave the axis unchanged.
                                        meetingBean.setPublishDate("");
                                    }
                                    // A stock bean is attached only when the item carries stock
                                    // info; otherwise the meeting's stock info is left unset.
                                    if (meetingItem.hasStockInfo() && meetingItem.getStockInfo() != null) {
                                        MinePublishInfosProto.PublishStockInfo stockInfo = meetingItem.getStockInfo();
                                        PublishStockBean stockBean = new PublishStockBean();
                                        stockBean.setStockName(stockInfo.getStockName());
                                        // A missing pe or eps becomes NaN, a missing
                                        // negMarketValue becomes 0 and a missing stockId becomes
                                        // null. The stock name, market data flag, market value,
                                        // sec type and sec id are copied without a presence check.
                                        stockBean.setPe(stockInfo.hasPe() ? stockInfo.getPe() : Double.NaN);
                                        stockBean.setStockId(stockInfo.hasStockId() ? stockInfo.getStockId() : null);
                                        stockBean.setNegMarketValue(stockInfo.hasNegMarketValue() ? stockInfo.getNegMarketValue() : 0);
                                        stockBean.setHasMarketData(stockInfo.getHasMarketData());
                                        stockBean.setMarketValue(stockInfo.getMarketValue());
                                        stockBean.setEps(stockInfo.hasEps() ? stockInfo.getEps() : Double.NaN);
                                        stockBean.setSecType(stockInfo.getSecType());
                                        stockBean.setSecId(stockInfo.getSecId());
                                        meetingBean.setStockInfo(stockBean);
                                    }
                                    meetingBean.setComment(meetingItem.hasComment() ? meetingItem.getComment() : null);
                                    // A missing insert time becomes 0 and a missing priority
                                    // becomes -1, while the conclusion is copied without a
                                    // presence check.
                                    meetingBean.setInsertTime(meetingItem.hasInsertTime() ? meetingItem.getInsertTime() : 0);
                                    meetingBean.setPriority(meetingItem.hasPriority() ? meetingItem.getPriority() : -1);
                                    meetingBean.setClassify(meetingItem.hasClassify() ? meetingItem.getClassify() : null);
                                    meetingBean.setConclusion(meetingItem.getConclusion());
                                    list.add(meetingBean);
                                }
                                // The total handed to onSuccess is read again from the model's
                                // count, the same value tested at the top.
                                mView.setList(onSuccess(mView.getList(), list, mModel.getMineMeetingsInfo().getCount()));
                            } else {
                                onFail(null);
                            }
                        } else {
                            mView.setList(onSuccess(mView.getList(), new ArrayList<ZoneMeetingBean>(), 0));
                        }

                    } else {
                        mView.setList(onSuccess(mView.getList(), new ArrayList<ZoneMeetingBean>(), 0));
                    }
                }
            }
        }
        // Runs whatever the outcome, including other urls and failed results, so the indicator is
        // dismissed each time this callback fires.
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String url, String tag, String msg, Throwable throwable) {
        onFail(throwable);
        mView.hideLoading();
    }

    @Override
    public void start() {
        // Requests the base class's current page and page size, then shows the loading indicator.
        startRequest(getCurPage(), getPageSize());
        mView.showLoading();
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The axis is cleared before the first page's request only, so dates are deduped across
        // the pages that follow.
        if (curPage == 1) {
            TimeAxisManger.INSTANCE.clear(EZoneType.MEETING);
        }
        LifecycleProvider context = null;
        // The lifecycle provider is passed only when the context implements one; otherwise null is
        // sent.
        if (mContext instanceof LifecycleProvider) context = (LifecycleProvider) mContext;
        mRequestManager.sendGetCommentListRequest(this, mModel, EZoneType.MEETING, mAccount, curPage, pageSize, context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only forwards the click to the GrowingIO agent; nothing else happens.
        VdsAgent.onItemClick(this, adapterView, view, i, l);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the MEETING axis after the base refresh so that reloaded rows show their dates
        // and year headers again.
        TimeAxisManger.INSTANCE.clear(EZoneType.MEETING);
    }

    @Override
    public void onCellClicked(ZoneMeetingBean bean) {

    }

    @Override
    public void onDestroy() {

    }
}
