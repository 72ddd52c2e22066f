/*
 * Paged list of comments on one info item, identified by the id and EInfoType from the intent. It
 * supports pull-to-refresh, load-more, and deleting a comment after a confirm dialog. Requests go
 * through CommentRequestManager, and replies arrive in networkFinished, which tells them apart by
 * their path tag and reads the parsed proto from mService. mOnRefresh and mOnLoadMore keep refresh
 * and load-more from running together. mPageNow is the last page loaded and moves forward only
 * when a load-more reply arrives.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calnetor.bdb.rrp.common.pb.bean.CommentsInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.CommentBean;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.holder.CommentViewHolder;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class CommentListActivity extends BaseListActivity1<CommentBean, CommentViewHolder> {

	private CommentRequestManager mRequestManager;
	private String mInfoId;
	private EInfoType mInfoType;

	/**
	 * A load-more requests mPageNow + 1. Only a load-more reply with a positive response code
	 * advances this counter, so a failed load-more can be retried for the same page.
	 */
	private int mPageNow = 1;
	private int mPageSize = 20;

	private AlertDialog.Builder mDialogBuilder;
	private AlertDialog mDeleteDialog;
    private CommentService mService;

	/**
	 * Adapter position of the row waiting to be deleted, or -1 before any delete click. The
	 * position is bounds-checked against mDataList before removal.
	 */
	private int mDeletePosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first page is requested straight away, and networkFinished hides the wait dialog
        // when the reply comes in.
        showWaitDialog("");
		sendGetListRequest();
	}

    @Override
    public void networkFinished(String url, BaseBusinessProcess service, int responseCode, String errorMessage) {
        // The wait dialog is hidden on every reply, whether it succeeded or failed.
        hideWaitDialog();
        if (responseCode > 0 && service != null) {
            if (TextUtils.equals(url, "/comments/list")) {
                // The page counter, both flags and mDataList are updated together under the
                // activity's monitor.
                synchronized (this) {
                    if (mOnLoadMore) {
                        mPageNow++;
                        mOnLoadMore = false;
                        getListView().onMoreComplete();
                    }
                    CommentsInfoProto.CommentsInfo commentsInfo = mService.getCommentsInfo();
                    if (commentsInfo != null && commentsInfo.getCount() > 0) {
                        // The total is taken from the first reply and again on each refresh.
                        // Load-more replies leave it unchanged, so the page bound in
                        // sendGetListRequest uses the count known at the last refresh.
                        if (mTotalItemCount == -1 || mOnRefresh) {
                            mTotalItemCount = commentsInfo.getCount();
                        }
                        List<CommentsInfoProto.CommentItem> list = commentsInfo.getCommentsList();
                        if (!GlobalUtil.checkListEmpty(list)) {
                            // On refresh, the old rows are cleared only when the reply carries at
                            // least one item. The new items are then appended in server order.
                            if (mOnRefresh) {
                                mDataList.clear();
                                mOnRefresh = false;
                                getListView().onRefreshComplete();
                            }
                            for (CommentsInfoProto.CommentItem item : list) {
                                CommentBean bean = new CommentBean();
                                // A missing cid becomes an empty string, so a delete never sends a
                                // null id.
                                if (item.hasCid()) {
                                    bean.setCid(String.valueOf(item.getCid()));
                                } else {
                                    bean.setCid("");
                                }
                                if (item.hasComment() && !TextUtils.isEmpty(item.getComment())) {
                                    // HTML tags are stripped before display. An absent or empty
                                    // comment is left unset.
                                    bean.setComment(GlobalUtil.delHTMLTag(item.getComment()));
                                }
                                bean.setRealName(item.getRealname());
                                bean.setMine(item.getIsMine());
                                // The time is set only when it is positive; otherwise the bean
                                // keeps no time string.
                                if (item.hasInsertTime() && item.getInsertTime() > 0) {
                                    bean.setInsertTime(GlobalUtil.getDayFromTodayString(item.getInsertTime(), true));
                                }
                                bean.setPrincipalName(item.getPrincipalName());
                                mDataList.add(bean);
                            }
                        }
                        if (!GlobalUtil.checkListEmpty(mDataList)) {
                            getListView().onRefreshComplete();
                            showContentView();
                            mAdapter.setList(mDataList);
                        }
                    }
                }
            } else if (TextUtils.equals(url, "/comment/delete")) {
                // A delete counts as done only when the message text equals "success", ignoring
                // case and surrounding spaces. Any other reply changes nothing on screen.
                if (!TextUtils.isEmpty(errorMessage) && "success".equalsIgnoreCase(errorMessage.trim())) {
                    ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.delete_comment_success));
                    if (mDeletePosition >=0 && mDeletePosition < mDataList.size()) {
                        mDataList.remove(mDeletePosition);
                        mAdapter.setList(mDataList);
                    }

                }
            }
        } else {
            // On failure, whichever flag is set is cleared and its indicator is stopped so the
            // user can try again. mPageNow is not changed.
            if (mOnLoadMore) {
                mOnLoadMore = false;
                getListView().onMoreComplete();
            }
            if (mOnRefresh) {
                mOnRefresh = false;
                getListView().onRefreshComplete();
            }
        }
        showEmptyView();
    }

	// mOnRefresh：保证在没操作完之前不能进行重复刷新
	// mOnLoadMore：保证在没操作完之前不能同时刷新和加载，并把操作都针对的是同一个集合
    @Override
	public void onRefresh() {
		// 保证在没操作完之前不能同时刷新和加载，并把操作都针对的是同一个集合
		if (!mOnRefresh && !mOnLoadMore) {
			// A refresh always starts again from page 1, and the total is re-read from its reply.
			mPageNow = 1;
			mOnRefresh = true;
			sendGetListRequest();
		}
	}

    @Override
	public void onMore() {
		// 保证在没操作完之前不能同时刷新和加载，并把操作都针对的是同一个集合
		if (!mOnLoadMore && !mOnRefresh) {
			mOnLoadMore = true;
			sendGetListRequest();
		}
	}

	@Override
	protected void handleIntent() {
		if (getIntent() != null) {
			if (getIntent().hasExtra("bundle_info_id")) {
				mInfoId = getIntent().getStringExtra("bundle_info_id");
			}
			if (getIntent().hasExtra("bundle_info_type")) {
				mInfoType = (EInfoType) getIntent().getSerializableExtra("bundle_info_type");
			}
		}
	}

	@Override
	protected String getCTitleValue() {
		return getString(R.string.comment);
	}

	@Override
	protected void sendGetListRequest() {
		// Past the last page nothing is requested. Example: with a total of 45 and a page size of
		// 20 there are ceil(2.25) = 3 pages, so a requested page of 4 stops here.
		int page = mOnLoadMore ? mPageNow + 1 : mPageNow;
		// A missing id or info type also ends here, so the screen shows the empty view instead of
		// sending a request.
		if (TextUtils.isEmpty(mInfoId) ||
				mInfoType == null ||
				(mTotalItemCount != -1 && page > Math.ceil(mTotalItemCount * 1.0d / mPageSize))) {
			showEmptyView();
			return;
		}
		// The activity passes itself as the callback, the InitService and the lifecycle provider,
		// so replies come back to networkFinished.
		getRequestManager().sendGetCommentsInfoRequest(this, this, mInfoId, mInfoType.getInfoType(), page, mPageSize, this);
	}

	private void sendDeleteCommentRequest(String cid) {
		// mInfoType is non-null here, because rows exist only after a list request, and that
		// request is sent only when mInfoType is set.
		getRequestManager().sendDeleteCommentRequest(this, this, mInfoType.getInfoType(), mInfoId, cid, this);
	}

	@Override
	protected CommentViewHolder createViewHolder(View convertView) {
		return new CommentViewHolder(this, convertView) {
			@Override
			public void onDeleteClick(View v, int position, final CommentBean bean) {
				if (bean != null) {
                    mDeletePosition = position;
					// The builder is created once and reused. The positive button is set again on
					// every click so that confirming deletes the bean that was just tapped.
					if (mDialogBuilder == null) {
						mDialogBuilder = new AlertDialog.Builder(CommentListActivity.this, R.style.Irr_Theme_Dialog_Alert)
								.setTitle(getString(R.string.prompt))
								.setMessage(getString(R.string.is_sure_delete))
								.setCancelable(false)
								.setNegativeButton(getString(R.string.cancel), null);
					}
					mDialogBuilder.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									VdsAgent.onClick(this, dialog, which);
									sendDeleteCommentRequest(bean.getCid());
								}
							});
					// A new dialog is created only when none is showing, so repeated taps do not
					// stack dialogs.
					if (mDeleteDialog == null || !mDeleteDialog.isShowing()) {
						mDeleteDialog = mDialogBuilder.create();
						mDeleteDialog.show();
						VdsAgent.showDialog((Dialog) mDeleteDialog);
					}
				}
			}
		};
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_comment;
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected boolean getRefreshEnable() {
		return true;
	}

	@Override
	protected boolean getMoreEnable() {
		return true;
	}

	@Override
	protected boolean hasListHeaderView() {
		return false;
	}

	@Override
	public boolean isAllItemsLoaded() {
		// Loading counts as complete once the adapter holds at least the total. While the total is
		// still -1 (unknown), this returns true.
		return mTotalItemCount <= mAdapter.getCount();
	}


    @Override
    public BaseBusinessProcess initService() {
        // The service is created once and then returned on every call, so the instance the network
        // layer fills is the same one networkFinished reads through mService.
        if (mService == null) {
            mService = new CommentService();
        }
        return mService;
    }

	private CommentRequestManager getRequestManager() {
		if (mRequestManager == null) {
			mRequestManager = new CommentRequestManager();
		}
		return mRequestManager;
	}
}
