/*
 * Request manager for announcement data: a paged, filtered announcement list, the announcement
 * classifications and the level-one industry filter list. Each method gets an Observable from
 * AppService under CommonConfig's sub URL. It hands that Observable to start together with a path
 * string, the callback, the init service and the lifecycle.
 */
package com.calnetor.irr.gongyong.modules.news.news.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class InformationManager extends ProtoRequestManager<AppService> {
	public InformationManager() {
		super(AppService.class);
	}

	/**
	 * 公告列表查询
	 * @param pageNow
	 * @param pageSize
	 * @param articleType
	 * @param classifyFl1
	 * @param industryL1
	 * @param beginDate
	 * @param endDate
	 * @param keyword
	 * @param sort
	 * @param callBack
	 * @param initService
	 */
	public void sendGetAnnouncementListRequest(int pageNow, int pageSize, String articleType, String classifyFl1, String industryL1, String beginDate, String endDate, String keyword, String sort, NetCallBack callBack, NetCallBack.InitService initService
			, LifecycleProvider lifecycle) {
		// articleType is appended to the path with no separator and is also passed to
		// listAnnouncements as an argument.
		String urlPath = "/whitelist/announcements" + articleType;
		Observable<String> observable = getService().listAnnouncements(CommonConfig.INSTANCE.getAdventureSubUrl(), pageNow, pageSize, articleType, classifyFl1, industryL1, beginDate, endDate, keyword, sort);
		start(urlPath, callBack, initService, observable, lifecycle);
	}

	/**
	 * 获取公告分类查询
	 * @param callBack
	 * @param initService
	 */

	public void sendGetAnnouncementClassifyRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider lifecycle) {
		// These two requests use fixed paths and pass only the sub URL to the service.
		String urlPath = "/whitelist/announcements/classifies";
		Observable<String> observable = getService().getAnnouncementClassifyList(CommonConfig.INSTANCE.getAdventureSubUrl());
		start(urlPath, callBack, initService, observable, lifecycle);

	}

	/**
	 * 获取行业筛选列表
	 * @param callBack
	 * @param initService
	 */
	public void  sendGetAnnounceHangyeList(NetCallBack callBack,  NetCallBack.InitService initService, LifecycleProvider lifecycle){
		 String urlPath = "/whitelist/announcements/industryList/level1";
		Observable<String> observable = getService().getAnnouncementInduList(CommonConfig.INSTANCE.getAdventureSubUrl());
		start(urlPath, callBack, initService, observable, lifecycle);
	}
}
