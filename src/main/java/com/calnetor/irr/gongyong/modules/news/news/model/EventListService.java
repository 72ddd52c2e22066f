/*
 * Wraps an EventList proto and returns an empty list and a count of 0 instead of failing when no
 * event list is set.
 */
package com.calnetor.irr.gongyong.modules.news.news.model;

import com.calnetor.bdb.rrp.common.pb.bean.EventListProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

import java.util.ArrayList;
import java.util.List;

public class EventListService extends BaseBusinessProcess{
	private EventListProto.EventList eventList;
	
	public List<EventListProto.EventList.Event> getEvents(){
		if (eventList != null) {
			return eventList.getEventList();
		}
		
		return new ArrayList<>();
	}
	
	public int getCount(){
		if (eventList != null) {
			return eventList.getCount();
		}
		
		return 0;
	}
}
