/*
 * Lists each per-user store to wipe at logout as an enum constant that carries a label, a storage
 * type and its own clear method. AppData.logoutClearCache iterates the constants in declaration
 * order and calls clear only on those typed LOGOUT_CLEAR, so a new store is covered by appending a
 * constant with that type. Constants typed NEVER_CLEAR are skipped and may leave clear empty.
 */
package com.calnetor.irr;

import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.model.e.ELocalStorageType;
import com.calnetor.irr.gongyong.comm.model.inter.IClear;
import com.calnetor.irr.gongyong.modules.globalsearch.model.SearchHistoryDataManager;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.SearchHistoryManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.CommentContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactGroupManager;

/**
 * Description:
 * 主要给用户登出的时候提供统一的数据清楚
 */
enum LogoutClearConfig implements IClear {
  NEWS_READ("新闻是否已读", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      // Each of the three read-state entries removes one key from the shared SPCacheManager
      // container.
      SPCacheManager.INSTANCE.getContainer().remove(ESPCache.NEWS_READ);
    }
  },
  ANNOUNCE_READ("公告是否已读", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      SPCacheManager.INSTANCE.getContainer().remove(ESPCache.ANNOUNCEMENT_READ);
    }
  },
  RESEARCH_READ("研报是否已读", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      SPCacheManager.INSTANCE.getContainer().remove(ESPCache.RESEARCH_READ);
    }
  },
  SEARCH_HISTORY("搜索历史", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      SearchHistoryDataManager.INSTANCE.clear();
    }
  },
  DATA_GROUP("数据分组", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      // Data groups are dropped through recycle rather than a clear method.
      DataGroupManager.INSTANCE.recycle();
    }
  },
  DATA_SLOT_CHART_CACHE("数据slot解析数据缓存", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      DataMonitoringDetailsCache.INSTANCE.clearSlotChartCache();
    }
  },
  CONTACT_COMMENT("联系人提醒人数据", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      CommentContactManager.INSTANCE.clear();
    }
  },
  CONTACT_GROUP("联系人分组数据", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      ContactGroupManager.INSTANCE.clear();
    }
  },
  RELATION_MAP_SEARCH_HISTORY("关系图谱查询历史", ELocalStorageType.LOGOUT_CLEAR) {
    @Override
    public void clear() {
      // Relation-map history is cleared for both values of the flag, so neither kind survives
      // logout.
      SearchHistoryManager.getInstance().clearAllHistory(true);
      SearchHistoryManager.getInstance().clearAllHistory(false);
    }
  },
  /**
   * NEVER_CLEAR keeps this entry out of logout clearing, so its empty clear is never reached from
   * logoutClearCache.
   */
  CALENDAR_DATA("日历_筛选数据", ELocalStorageType.NEVER_CLEAR) {
    @Override
    public void clear() {

    }
  };


  /**
   * mName is a readable label exposed through getName; only mStorageType decides whether clear
   * runs.
   */
  private final String mName;
  private final ELocalStorageType mStorageType;

  LogoutClearConfig(String name, ELocalStorageType storageType) {
    mName = name;
    mStorageType = storageType;
  }

  public ELocalStorageType getStorageType() {
    return mStorageType;
  }

  public String getName() {
    return mName;
  }
}
