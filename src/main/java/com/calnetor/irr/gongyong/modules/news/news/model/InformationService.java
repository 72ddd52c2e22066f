/*
 * Holds parsed announcement-page, announcement-class, channel-list and news protos for callers to
 * read; each getter returns null while its proto is unset.
 */
package com.calnetor.irr.gongyong.modules.news.news.model;

import com.calnetor.bdb.rrp.common.pb.bean.AnnouncementClassProto;
import com.calnetor.bdb.rrp.common.pb.bean.AnnouncementPageProto;
import com.calnetor.bdb.rrp.common.pb.bean.ChannelListProto;
import com.calnetor.bdb.rrp.common.pb.bean.InfoNewsProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;

import java.util.List;

public class InformationService extends BaseNetModel{
	
	private AnnouncementPageProto.AnnouncementPage mAnnouncementPage;
	private ChannelListProto.ChannelList channleService;
	private AnnouncementClassProto.AnnouncementClass mAnnouncementClass;
	private InfoNewsProto.InfoNews mNews;

	public AnnouncementPageProto.AnnouncementPage getAnnouncementPage() {
		return mAnnouncementPage;
	}
	public AnnouncementClassProto.AnnouncementClass getAnnouncementClass(){
		return mAnnouncementClass;
	}
	/**
	 * getChannelList and getlist both return the channel names from the same proto, or null when
	 * no channel list is present.
	 */
	public List<String> getChannelList(){
		
		if (channleService != null) {
			return channleService.getChannelList();
		}
		
		return null;
	}
	
	public InfoNewsProto.InfoNews getNews(){
		return mNews;
	}
	
	public List<String> getlist() {
		if (channleService != null) {
			return channleService.getChannelList();
		}else {
			return null;
		}
	}
}
