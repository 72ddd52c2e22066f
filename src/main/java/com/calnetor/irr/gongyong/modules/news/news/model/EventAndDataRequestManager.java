/*
 * Builds and starts two AppService requests: a data-detail query for one indicator and a POST that
 * creates a user note. dataDetailRequest normalises the date range before requesting, while
 * sendUserNoteDataPost wraps the title and content in a JSON body. Both hand the Observable to
 * start together with a path string, the callback, the init service and the lifecycle.
 */
package com.calnetor.irr.gongyong.modules.news.news.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class EventAndDataRequestManager extends ProtoRequestManager<AppService>{

	public EventAndDataRequestManager() {
		super(AppService.class);
	}

	public void dataDetailRequest(NetCallBack callBack, String indicatorId, String endDate, String frequency, String beginDate
			, NetCallBack.InitService service, LifecycleProvider lifecycle) {

		// Returns without calling back when indicatorId, endDate or frequency is empty.
		if (GlobalUtil.checkStringEmpty(indicatorId) || GlobalUtil.checkStringEmpty(endDate) || GlobalUtil.checkStringEmpty(frequency)) {
			return ;
		}

		// Frequency "月" or "季" keeps the caller's begin date and selects the data_all path; every
		// other frequency derives the begin date from endDate.
		boolean isIndicatorDrill = "月".equals(frequency) || "季".equals(frequency);
		// Because an empty endDate already returned above, the else branch is reached only for the
		// literal string "null".
		if(!GlobalUtil.checkStringEmpty(endDate) && !"null".equals(endDate)){
			// Dashes are stripped so the date is all digits for Integer.valueOf, which throws on
			// any other character. An endDate earlier than today's date is replaced by today's,
			// and a later one is kept.
			endDate = endDate.replace("-", "");
			String currentDate = GlobalUtil.nowDate();
			if(Integer.valueOf(endDate) < Integer.valueOf(currentDate)){
				endDate = currentDate;
			}
		}else{
			endDate = GlobalUtil.nowDate();
		}
		if(isIndicatorDrill){
			if (GlobalUtil.checkStringEmpty(beginDate) || "null".equals(beginDate)) {
				// A missing begin date falls back to the fixed value 19010101.
				beginDate =  "19010101";
			}else{
				beginDate = beginDate.replace("-", "");
			}
		}else{
			// The interval from the frequency, plus 12 for the two "日" frequencies, is passed to
			// getLastMonthDate to count back from endDate.
			int frequencyMonth = DataChartUtils.getBeginIntervalByFrequency(frequency).getMonth();
			if ("日".equals(frequency) || "日(工作日)".equals(frequency)) {
				frequencyMonth += 12;
			}
			beginDate = GlobalUtil.getLastMonthDate(endDate, frequencyMonth);
		}

		String urlPath = isIndicatorDrill ? "/whitelist/data_all" : "/whitelist/data";
		Observable<String> observable = getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl()
				, indicatorId, beginDate, endDate);
		start(urlPath, callBack, service, observable, lifecycle);
	}

	/**
	 * 提交用户自定义笔记
	 * @param callBack
	 * @param title
	 * @param noteDataStr
	 * @param initService
	 * @param lifecycle
	 */
	public void sendUserNoteDataPost(NetCallBack callBack, String title, String noteDataStr, NetCallBack.InitService initService, LifecycleProvider lifecycle) {
		JsonObject postObject = new JsonObject();
		postObject.addProperty("title", title);
		postObject.addProperty("content", noteDataStr);

		MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
		RequestBody body = RequestBody.create(mediaType, postObject.toString());
		Observable<String> observable = getService().createNewNote(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
		// Here the string "POST" fills the path argument of start.
		start("POST", callBack, initService, observable, lifecycle);
	}

}
