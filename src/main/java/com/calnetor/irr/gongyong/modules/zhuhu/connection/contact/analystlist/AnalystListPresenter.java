/*
 * Loads the analyst list from the local database, shows it, and asks the server for changes since
 * a cached timestamp, once per presenter. start and doSort set the sort key and go through
 * queryAllAndShow. Its database callback fills the view, and on its first run only it sends the
 * network request, with this presenter as the callback and mModel as the service. networkFinished
 * saves a new timestamp in preferences, turns the proto items into entities, inserts them
 * asynchronously and then queries again so the view refreshes. The sort key is shared with
 * handleListData, where 101 selects name initials instead of organisation initials.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.AnalystInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactRequestManager;
import com.calnetor.irr.my.utils.SPUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AnalystListPresenter implements IContract.IPresenter, NetCallBack {

	private IContract.IView mView;
	private IContract.IModel mModel;
	private LifecycleProvider lifecycleProvider;

	private ContactRequestManager mRequestManager;
	private int mSortKey;
	/**
	 * Set on the first database result so the server request is sent once, even though
	 * queryAllAndShow runs again after every sort and after every insert.
	 */
	private boolean mRequested;

	AnalystListPresenter(IContract.IView v, LifecycleProvider lifecycleProvider) {
		this.mView = v;
		this.mModel = new AnalystListModel();
		this.lifecycleProvider = lifecycleProvider;
	}

	@Override
	public void start(int sortKey, ESort sort) {
		this.mSortKey = sortKey;
		queryAllAndShow();
	}

	@Override
	public void doSort(int sortKey, ESort sort) {
		// Same path as start: the database is queried again with the new key, and the ESort
		// argument is not read.
		this.mSortKey = sortKey;
		queryAllAndShow();
	}

	@Override
	public void addAnalystAttention(final AnalystEntity entity, final int position) {
		String cid = String.valueOf(entity.getCid());
		String name = entity.getName();
		String orgName = entity.getOrgName();
		String position_ = entity.getTitle();
		String mobile = entity.getTelephone();
		// A status above zero reports success for the row; zero, a negative status or a network
		// error reports failure, always with the row position.
		NetCallBack netCallBack = new NetCallBack() {
			@Override
			public void networkFinished(String tag, BaseBusinessProcess mService, int status, String message) {
				if (status > 0) {
					mView.onAttentionResult(position, true);
				} else {
					mView.onAttentionResult(position, false);
				}
			}

			@Override
			public void onErrorResponse(String tag, String url, String errorMessage, Throwable errorThrowable) {
				mView.onAttentionResult(position, false);
			}
		};
		// mModel is cast to NetCallBack.InitService, so AnalystListModel must implement that
		// interface or the cast throws ClassCastException.
		getRequestManager().attentToAAnalyst(netCallBack, (NetCallBack.InitService) mModel, cid, name, orgName, position_, mobile, "", "", lifecycleProvider);
	}

	@Override
	public void handleListData(final List<AnalystEntity> changedList, final HashMap<String, Integer> letterMap) {
		// Each uppercase initial is mapped to the index of its first row. For example, initials W,
		// W, Z give letters [W, Z] with W→0 and Z→2. The caller's letterMap is filled in place, so
		// letters already in it are skipped.
		final List<String> letters = new ArrayList<>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < changedList.size(); i++) {
					AnalystEntity analyst = changedList.get(i);
					String pinyin;
					// Key 101 uses the name pinyin; any other key uses the organisation pinyin.
					if (mSortKey == 101) {
						pinyin = analyst.getNameFirstPinyin();
					} else {
						pinyin = analyst.getOrgNameFirstPinyin();
					}
					// A row with null or empty pinyin adds no letter.
					if (!TextUtils.isEmpty(pinyin)) {
						String s = String.valueOf(pinyin.charAt(0)).toUpperCase();
						if (!letterMap.containsKey(s)) {
							letters.add(s);
							letterMap.put(s, i);
						}
					}
				}
				mView.showLetterView(letters);
			}
		}).start();
	}

	/**
	 * Created lazily and reused for both the list request and the attention requests.
	 */
	private ContactRequestManager getRequestManager() {
		if (mRequestManager == null) {
			mRequestManager = new ContactRequestManager();
		}
		return mRequestManager;
	}

	@Override
	public void networkFinished(String tag, BaseBusinessProcess mService, int status, String message) {
		mView.hideLoading();
		// On a failed status or a missing service, only the loading indicator is cleared.
		if (status <= 0 || mService == null) {
			return;
		}
		AnalystInfoProto.AnalystInfo info = mModel.getAnalystInfo();
		if (info == null) {
			return;
		}
		//返回下一个比较的时间点：用于增量更新：
		long latestTimestamp = info.getLatestTimestamp();
		// Only a positive timestamp that differs from the cached string is stored and inserted.
		// For example, with "500" cached and 500 returned, nothing happens.
		if (latestTimestamp > 0 && !TextUtils.equals(String.valueOf(latestTimestamp), getCacheTimestamp())) {
			// The timestamp is saved before the insert finishes, so the next request asks only for
			// changes after it.
			SPUtils.put(Utils.getContext(), "sp_analyst_list_timestamp", String.valueOf(latestTimestamp));
			// formatNetData returns null for an empty item list, and that null is passed on to
			// insertAsync as is.
			List<AnalystEntity> list = formatNetData(info.getAnalystListList());
			// 插入到数据库：
			AnalystManager.getInstance().insertAsync(list, new CallBackListener() {
				@Override
				public void callbackMethod(Object obj) {
					// 返回主线程：获取数据库
					queryAllAndShow();
				}
			});
		}
	}

	/**
	 * Copies each proto item into a new AnalystEntity with checked set to false; the added flag is
	 * filled later by queryAllAndShow from the attention set.
	 */
	private List<AnalystEntity> formatNetData(List<AnalystInfoProto.AnalystItem> analystList) {
		if (analystList == null || analystList.isEmpty()) {
			return null;
		}
		List<AnalystEntity> tempList = new ArrayList<>();
		for (AnalystInfoProto.AnalystItem item : analystList) {
			AnalystEntity analyst = new AnalystEntity();
			analyst.setCid(item.getCid());
			analyst.setName(item.getName());
			analyst.setTelephone(item.getTelephone());
			analyst.setOrgName(item.getOrgName());
			analyst.setTitle(item.getTitle());
			analyst.setStatus(item.getStatus());
			analyst.setNamePinyin(item.getNamePinyin());
			analyst.setNameFirstPinyin(item.getNameFirstPinyin());
			analyst.setOrgNamePinyin(item.getOrgNamePinyin());
			analyst.setOrgNameFirstPinyin(item.getOrgNameFirstPinyin());
			analyst.setChecked(false);
			tempList.add(analyst);
		}
		return tempList;
	}

	@Override
	public void onErrorResponse(String tag, String url, String errorMessage, Throwable errorThrowable) {
		mView.hideLoading();
	}

	/**
	 * Returns an empty string when nothing is stored; a value is written only after a positive
	 * server timestamp.
	 */
	private String getCacheTimestamp() {
		return (String) SPUtils.get(Utils.getContext(), "sp_analyst_list_timestamp", "");
	}

	private void queryAllAndShow() {
		// 查询数据库：
		AnalystManager.getInstance().findAllAsync(mSortKey, new CallBackListener() {
			@Override
			public void callbackMethod(Object obj) {
				// 返回主线程
				boolean empty = obj == null || !(obj instanceof List) || ((List) obj).isEmpty();
				if (empty) {
					mView.showEmptyView();
				}
				List<AnalystEntity> list = empty ? new ArrayList<AnalystEntity>() : (List<AnalystEntity>) obj;
				String timestamp = getCacheTimestamp();
				// With no cached timestamp the stored rows are cleared and not shown, and the
				// request below then carries an empty timestamp.
				if (TextUtils.isEmpty(timestamp)) {
					AnalystManager.getInstance().deleteAllAsync();
				} else if (!empty) {
					// The added flag comes from AnalystManager's attention set, which
					// initAttention fills.
					for (AnalystEntity entity : list) {
						String cid = String.valueOf(entity.getCid());
						entity.setAdded(AnalystManager.getInstance().containsAnalyst(cid));
					}
					mView.showListView(list, false);
				}
				if (!mRequested) {
					mRequested = true;
					// list is empty here when the database had no rows, so loading is shown until
					// the server answers.
					if (list.isEmpty()) {
						mView.showLoading("");
					}
					// 从服务器拿数据：
					getRequestManager().getNewFortuneAuthorList(AnalystListPresenter.this, (NetCallBack.InitService) mModel, timestamp,lifecycleProvider);
				}
			}
		});
	}

}
