/*
 * Builds and sends the paged research-report list request. getResearchReportRequest turns its
 * integer options and optional dates into a string query map via getParamMap. It then passes the
 * "/reports" path, the callback, the init hook, the service call and the lifecycle provider to the
 * inherited start method. getParamMap picks a report scope and a date window, always adds paging,
 * and adds a combined sort key only when a sort is requested.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.manager;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

public class ResearchReportRequestManager extends ProtoRequestManager<AppService> {
    /**
     * The AppService interface class goes to the base so that getService() below can supply
     * getReSearchReportList.
     */
    public ResearchReportRequestManager(){
        super(AppService.class);
    }

    /**
     *
     * @param type 0 个人， 1 全部
     * @param updateTimeOrder 0 不参与排序 1 正序 2 反序
     * @param priorityOrder 0 不参与排序 1 正序 2 反序
     */
    public void getResearchReportRequest(NetCallBack callBack, NetCallBack.InitService initService, int type, int updateTimeOrder, int priorityOrder, int currentPage, int pageSize, DateBean beginTime, DateBean endTime, LifecycleProvider provider){
        String url = "/reports";
        // The parameter map is built in full before the call object is created, so every option is
        // fixed at request time; the first argument comes from the shared config's sub URL.
        start(url,callBack, initService,
                getService().getReSearchReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), getParamMap(type, updateTimeOrder, priorityOrder, currentPage, pageSize, beginTime, endTime)),provider);
    }

    /**
     * Both date arguments are optional; a missing side is filled from the other one, so passing
     * only one date asks for that single day.
     */
    private HashMap<String, String> getParamMap(int type, int updateTimeOrder, int priorityOrder, int currentPage, int pageSize, DateBean beginTime, DateBean endTime){
        String beginTimeStr = null, endTimeStr = null;
        HashMap<String, String> paramMap = new HashMap<>();
        switch (type) {
            case 0:
                paramMap.put("type","user");
                if (beginTime == null && endTime == null) {
                    // With no dates, the personal scope spans from the fixed earliest date string
                    // up to today by the server clock, not the device clock.
                    endTimeStr = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp()).getDateStr();
                    beginTimeStr = "19800101";
                } else if (beginTime != null && endTime != null) {
                    beginTimeStr = beginTime.getDateStr();
                    endTimeStr = endTime.getDateStr();
                } else if (beginTime == null && endTime != null) {
                    beginTimeStr = endTime.getDateStr();
                    endTimeStr = endTime.getDateStr();
                } else if (beginTime != null) {
                    beginTimeStr = beginTime.getDateStr();
                    endTimeStr = beginTime.getDateStr();
                }
                break;
            case 1:
                paramMap.put("type","internal");
                if (beginTime == null && endTime == null) {
                    // With no dates, the full scope ends on the server-clock day and begins at
                    // that day offset by -14.
                    DateBean endDataMode = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
                    DateBean beginDataMode = DatePickerUtils.getDataModeByOffset(endDataMode,-14);
                    beginTimeStr = beginDataMode.getDateStr();
                    endTimeStr = endDataMode.getDateStr();
                } else if (beginTime != null && endTime != null) {
                    beginTimeStr = beginTime.getDateStr();
                    endTimeStr = endTime.getDateStr();
                } else if (beginTime == null && endTime != null) {
                    beginTimeStr = endTime.getDateStr();
                    endTimeStr = endTime.getDateStr();
                } else if (beginTime != null) {
                    beginTimeStr = beginTime.getDateStr();
                    endTimeStr = beginTime.getDateStr();
                }
                break;
        }

        // Paging is sent for every type value, including types other than 0 and 1, which add
        // neither the type key nor any dates.
        paramMap.put("pageNow", String.valueOf(currentPage));
        paramMap.put("pageSize", String.valueOf(pageSize));
        // Dates are sent only as a pair; for a type outside 0 and 1 both strings stay null and the
        // keys are left out.
        if (beginTimeStr != null && endTimeStr != null) {
            paramMap.put("beginDate", beginTimeStr);
            paramMap.put("endDate", endTimeStr);
        }

        String updateTimeOrderParam = null;
        if (updateTimeOrder == 1) {
            updateTimeOrderParam = "asc";
        } else if (updateTimeOrder == 2) {
            updateTimeOrderParam = "desc";
        }
        String priorityOrderParam = null;
        if (priorityOrder == 1) {
            priorityOrderParam = "asc";
        }else if (priorityOrder == 2) {
            priorityOrderParam = "desc";
        }

        // Example: updateTimeOrder 2 and priorityOrder 1 give "update_time:desc,priority:asc";
        // updateTimeOrder 1 alone gives "update_time:asc," with its comma kept; priorityOrder 2
        // alone gives "priority:desc".
        String order = "";
        if(updateTimeOrderParam != null){
            order = "update_time:"+ updateTimeOrderParam +",";
        }
        if(priorityOrderParam != null){
            order = order + "priority:" + priorityOrderParam;
        }
        // The check is on the raw integers, so a value outside 0 to 2, such as 3, still adds the
        // key, with an empty string if neither side mapped to asc or desc.
        if(updateTimeOrder != 0 || priorityOrder != 0){
            paramMap.put("order", order);
        }
        return paramMap;
    }
}
