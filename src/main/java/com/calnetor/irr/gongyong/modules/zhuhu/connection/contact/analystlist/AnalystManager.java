/*
 * A process-wide singleton that sits in front of an IAnalystDao and keeps the ids of followed
 * analysts. setDao must run before any database method, because each of them dereferences the DAO.
 * requestAllAnalyst performs the same timestamp-driven sync as the list presenter but without any
 * UI: it clears the table when no timestamp is cached, requests changes, stores the new timestamp
 * and inserts the rows through the DAO. Both use the same "sp_analyst_list_timestamp" preference
 * key. translateDBData turns stored entities into ContactBean rows.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.AnalystInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.Query;

public class AnalystManager {

	/**
	 * Filled by initAttention and read by containsAnalyst when the list presenter marks rows as
	 * added.
	 */
	private Set<String> mAttentionIdSet = new HashSet<>();

	/**
	 * Null until setDao is called.
	 */
	private IAnalystDao mAnalystDao;

	private AnalystManager() {}

	/**
	 * Double-checked locking on a volatile field, so the unlocked check sees a fully built object.
	 */
	public static AnalystManager getInstance() {
		if (sInstance == null) {
			synchronized (AnalystManager.class) {
				if (sInstance == null) {
					sInstance = new AnalystManager();
				}
			}
		}
		return sInstance;
	}

	public void setDao(IAnalystDao dao) {
		this.mAnalystDao = dao;
	}

	private static volatile AnalystManager sInstance;

	public void requestAllAnalyst() {
		String timestamp = getAnalystTimestamp();
		// An empty timestamp means no sync has been stored yet, so the table is cleared and the
		// full list is requested.
		if (TextUtils.isEmpty(timestamp)) {
			// 删除所有：
			mAnalystDao.deleteAll();
		}

		ContactRequestManager manager = new ContactRequestManager();
		// Supplies a fresh AnalystListModel for each request; the callback below checks for that
		// type before reading it.
		NetCallBack.InitService initService = new NetCallBack.InitService() {
			@Override
			public BaseBusinessProcess initService() {
				return new AnalystListModel();
			}
		};
		NetCallBack callBack = new NetCallBack() {
			@Override
			public void networkFinished(String tag, BaseBusinessProcess mService, int status, String message) {
				if (status <= 0 || mService == null || (!(mService instanceof AnalystListModel))) {
					return;
				}
				AnalystInfoProto.AnalystInfo info = ((AnalystListModel) mService).getAnalystInfo();
				if (info == null) {
					return;
				}
				//返回下一个比较的时间点：用于增量更新：
				long latestTimestamp = info.getLatestTimestamp();
				// With a zero or negative timestamp, neither the timestamp nor any rows are
				// stored. Unlike the presenter, it does not compare against the cached value.
				if (latestTimestamp <= 0) {
					return;
				}

				// Stored before the items are checked, so an empty item list still moves the
				// cached timestamp forward.
				SPUtils.put(Utils.getContext(), "sp_analyst_list_timestamp", String.valueOf(latestTimestamp));
				List<AnalystEntity> list = formatNetData(info.getAnalystListList());
				if (list == null || list.isEmpty()) {
					return;
				}
				// Rows go straight into the DAO, and no query or view refresh follows.
				mAnalystDao.insertInTx(list);
			}

			@Override
			public void onErrorResponse(String tag, String url, String errorMessage, Throwable errorThrowable) {
			}
		};

		manager.getNewFortuneAuthorList(callBack, initService, timestamp,null);
	}

	/**
	 * Same mapping as the presenter's formatNetData: null for an empty input, and checked set to
	 * false on each entity.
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


	/**
	 * Returns null for null or empty input. Each bean gets the same checkable flag, checked set to
	 * false and the cid as a string; only the name pinyin is copied, not the organisation pinyin.
	 */
	public List<ContactBean> translateDBData(List<AnalystEntity> list, boolean checkable) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		List<ContactBean> beanList = new ArrayList<>();
		for (AnalystEntity analyst : list) {
			ContactBean bean = new ContactBean();
			bean.setCheckable(checkable);
			bean.setChecked(false);
			bean.setCid(String.valueOf(analyst.getCid()));
			bean.setName(analyst.getName());
			bean.setOrgName(analyst.getOrgName());
			bean.setTelephone(analyst.getTelephone());
			bean.setPosition(analyst.getTitle());
			bean.setFirstPY(analyst.getNameFirstPinyin());
			bean.setFullPY(analyst.getNamePinyin());
			beanList.add(bean);
		}
		return beanList;
	}

	private List<AnalystEntity> findAll(int sort) {
		return getFindAllQuery(sort).list();
	}

	/**
	 * DB里查询所有记录
	 */
	private Query<AnalystEntity> getFindAllQuery(int sort) {
		return mAnalystDao.getFindAllQuery(sort);
	}

	void findAllAsync(int sort, CallBackListener listener) {
		mAnalystDao.findAllAsync(sort, listener);
	}

	/**
	 * Key 101 is the value the list presenter treats as sorting by name.
	 */
	public List<AnalystEntity> findAll() {
		return findAll(101);
	}

	private String getAnalystTimestamp() {
		return (String) SPUtils.get(Utils.getContext(), "sp_analyst_list_timestamp", "");
	}

	List<AnalystEntity> findAnalystByKeyword(String keyword) {
		return mAnalystDao.findAnalystByKeyword(keyword);
	}

	List<AnalystEntity> findSome(int limitNum) {
		return mAnalystDao.findSome(limitNum);
	}

	void insertAsync(List<AnalystEntity> list, CallBackListener listener) {
		mAnalystDao.insertAsync(list, listener);
	}

	void deleteAllAsync() {
		mAnalystDao.deleteAllAsync();
	}

	/**
	 * The set is cleared first, so stale ids are dropped even when the new list is null or empty.
	 * Null beans and beans with an empty cid are skipped.
	 */
	public void initAttention(List<ContactBean> attentionList) {
		mAttentionIdSet.clear();
		if (attentionList == null || attentionList.isEmpty()) {
			return;
		}
		for (ContactBean bean : attentionList) {
			if (bean == null || TextUtils.isEmpty(bean.getCid())) {
				continue;
			}
			mAttentionIdSet.add(bean.getCid());
		}
	}

	boolean containsAnalyst(String analystId) {
		return mAttentionIdSet.contains(analystId);
	}

}
