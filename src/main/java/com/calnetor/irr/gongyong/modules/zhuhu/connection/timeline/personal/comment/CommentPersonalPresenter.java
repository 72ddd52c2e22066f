/*
 * Loads one account's comments page by page and turns each protobuf item into a ZoneCommentBean
 * for the list view. startRequest sends a COMMENT request through CommentRequestManager, which
 * fills the CommentService model. networkFinished then reads the model under a lock, converts the
 * items and merges them into the view's list through onSuccess, while onErrorResponse reports
 * onFail, and both end by hiding the loading indicator. Date headers rely on the COMMENT axis of
 * the shared TimeAxisManger, which is cleared when page 1 is requested and on refresh, so each
 * date or year shows once across the pages loaded since then.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.comment;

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
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneCommentBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class CommentPersonalPresenter extends BasePagePresenter<ZoneCommentBean> implements IContract.IPresenter, NetCallBack, AdapterView.OnItemClickListener {

    protected CommentService mModel;
    protected CommentRequestManager mRequestManager;
    private IContract.IView mView;
    /**
     * Set through setAccount before start. startRequest sends whatever value this holds, which is
     * null if it was never set.
     */
    String mAccount;

    public CommentPersonalPresenter(Context context, IContract.IView view) {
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
            if (TextUtils.equals(url, "/personal/comments")) {
                // Locks on this presenter so that two callbacks cannot convert the model and
                // update the shared time axis at the same time.
                synchronized (this) {
                    MinePublishInfosProto.MineCommentsInfo commentsInfos = mModel.getMineCommentsInfo();
                    // A missing info object, an absent count or a count of zero all fall through
                    // to the empty result with a total of 0 further below.
                    if (null != commentsInfos && commentsInfos.hasCount() && commentsInfos.getCount()>0) {
                        int meetingCount = commentsInfos.getCommentsCount();
                        if (meetingCount > 0) {
                            List<MinePublishInfosProto.MineCommentItem> commentArrayList = commentsInfos.getCommentsList();
                            if (null != commentArrayList) {
                                List<ZoneCommentBean> list = new ArrayList<>();
                                for (int i = 0; i < commentArrayList.size(); i++) {
                                    MinePublishInfosProto.MineCommentItem commentItem = commentArrayList.get(i);
                                    ZoneCommentBean commentBean = new ZoneCommentBean();
                                    // The formatted time string is the dedup key. A repeated
                                    // string only hides this row's date, while a new one is
                                    // recorded and may also open a new year header.
                                    if (commentItem.hasInsertTime()) {
                                        String time = GlobalUtil.formatTimestamp(commentItem.getInsertTime());
                                            if (TimeAxisManger.INSTANCE.contains(time, EZoneType.COMMENT)){
                                                commentBean.setHideDate(true);
                                            }else{
                                                TimeAxisManger.INSTANCE.add(time, EZoneType.COMMENT);
                                                // For a string shaped like yyyy-MM-dd, y takes
                                                // characters 0 to 3 and md takes characters 5 to 9.
                                                // The row then shows only the month and day, and the
                                                // year moves to a header on the first row that
                                                // carries that year.
                                                if (time.length() > 5) {
                                                    String y = time.substring(0, 4);
                                                    String md = time.substring(5,10);
                                                    if (!TimeAxisManger.INSTANCE.contains(y, EZoneType.COMMENT)){
                                                        TimeAxisManger.INSTANCE.add(y, EZoneType.COMMENT);
                                                        commentBean.setShowYear(true);
                                                        commentBean.setYear(y);
                                                        // i is the index within this page, so the first row
                                                        // of a later page also gets the first-item flag if
                                                        // it starts a new year.
                                                        if (i == 0){
                                                            commentBean.setFirstItem(true);
                                                        }
                                                    }
                                                    commentBean.setInsertTime(md);
                                                } else {
                                                    commentBean.setInsertTime(time);
                                                }
                                            }
                                    } else {
                                        // Rows without an insert time get an empty date and never
                                        // touch the axis.
                                        commentBean.setInsertTime("");
                                    }

                                    // Absent optional fields stay null, and the cid number is
                                    // stored as a string.
                                    commentBean.setCid(commentItem.hasCid() ? String.valueOf(commentItem.getCid()) : null);
                                    commentBean.setClassify(commentItem.hasClassify() ? commentItem.getClassify() : null);
                                    commentBean.setComment(commentItem.hasComment() ? commentItem.getComment() : null);
                                    commentBean.setTitle(commentItem.hasTitle() ? commentItem.getTitle() : null);
                                    commentBean.setType(commentItem.hasType() ? commentItem.getType() : null);
                                    list.add(commentBean);
                                }
                                // The total passed to onSuccess is re-read from the model's count,
                                // which is the same value checked at the top.
                                mView.setList(onSuccess(mView.getList(), list, mModel.getMineCommentsInfo().getCount()));
                            } else {
                                onFail(null);
                            }
                        } else {
                            mView.setList(onSuccess(mView.getList(), new ArrayList<ZoneCommentBean>(), 0));
                        }

                    } else {
                        mView.setList(onSuccess(mView.getList(), new ArrayList<ZoneCommentBean>(), 0));
                    }
                }
            }
        }
        // Runs on every outcome, including other urls and failed results, so the indicator is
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
        // Requests the base class's current page and page size. showLoading is called after the
        // request has been sent.
        startRequest(getCurPage(), getPageSize());
        mView.showLoading();
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The axis is cleared before the first page's request only, so dates are deduped across
        // the pages that follow.
        if (curPage == 1) {
            TimeAxisManger.INSTANCE.clear(EZoneType.COMMENT);
        }
        LifecycleProvider context = null;
        // A lifecycle provider is passed only when the context implements one; otherwise the
        // request goes out with null.
        if (mContext instanceof LifecycleProvider) context = (LifecycleProvider) mContext;
        mRequestManager.sendGetCommentListRequest(this, mModel, EZoneType.COMMENT, mAccount, curPage, pageSize, context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only reports the click to the GrowingIO agent; no other action follows.
        VdsAgent.onItemClick(this, adapterView, view, i, l);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the COMMENT axis after the base refresh so that the reloaded rows show their
        // dates and year headers again.
        TimeAxisManger.INSTANCE.clear(EZoneType.COMMENT);
    }

    @Override
    public void onCellClicked(ZoneCommentBean bean) {

    }

    @Override
    public void onDestroy() {

    }
}
