/*
 * Holds app-wide data hooks as an enum singleton that subscribes itself to the event bus when
 * INSTANCE is first created. Bus events drive the work on IO threads: returning from background
 * refreshes the slot details cache, login starts fetches for data groups, tenant accounts and
 * contact groups, and logout runs the LOGOUT_CLEAR entries of LogoutClearConfig.
 * appStartDataSyncHandle is called directly and reports through a callback whether account info
 * arrived.
 */
package com.calnetor.irr;

import android.content.Context;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.net.NetUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.e.ELocalStorageType;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.CommentContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactGroupManager;

import io.reactivex.observers.DisposableObserver;

/**
 * Description:
 * 管理全局数据的类
 */
public enum AppData {
  INSTANCE;

  /**
   * Registration happens in the enum constructor, so subscriptions begin only once INSTANCE is
   * first touched, and nothing here unregisters it.
   */
  AppData() {
    BusManager.getBus().register(this);
  }

  @Subscribe(threadMode = ThreadMode.IO)
  public void onApplicationBackFromBackGround(AppFromBackGroundEvent event) {
    DataMonitoringDetailsCache.INSTANCE.refreshDate();
  }

  /**
   * Walks LogoutClearConfig in declaration order and clears only entries marked LOGOUT_CLEAR, so
   * NEVER_CLEAR entries such as CALENDAR_DATA survive logout.
   */
  public void logoutClearCache() {

    for (LogoutClearConfig config : LogoutClearConfig.values()) {
      if (config.getStorageType() == ELocalStorageType.LOGOUT_CLEAR) {
        config.clear();
      }
    }
  }

  /**
   * Runs on an IO thread after every logout (the settings' sign-out, a failed token refresh) to clear
   * the per-user caches.
   */
  @Subscribe(threadMode = ThreadMode.IO)
  public void onUserLogoutHandle(LogoutEvent event) {
    logoutClearCache();
  }

  @Subscribe(threadMode = ThreadMode.IO)
  public void onUserLoginCompleteHandle(LoginEvent event) {
    // Passes null to checkGroupVersion, so no callback is supplied.
    DataGroupManager.INSTANCE.checkGroupVersion(null);
    CommentContactManager.INSTANCE.getAllAccountsInTenant();
    ContactGroupManager.INSTANCE.requestGroupsMock();
  }

  public void appStartDataSyncHandle(Context context, final CallBackListener callBackListener) {
    // Fetches only with a non-null context, a logged-in user and a network connection. Otherwise
    // the callback, if any, gets null at once on the calling thread.
    if (context != null && User.INSTANCE.isLogin() && NetUtils.isConnected(context)) {
      UserManager.INSTANCE.getAccountInfo()
          .compose(RxJavaUtils.<AccountBean>observableIoToMain())
          .subscribe(new DisposableObserver<AccountBean>() {
            @Override
            public void onNext(AccountBean accountBean) {
              // Only a non-null account reports true. onError and onComplete do nothing, so on
              // failure the callback is never invoked.
              if (accountBean != null && callBackListener != null) {
                callBackListener.callbackMethod(true);
              }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
          });
    } else {
      if (callBackListener != null) {
        callBackListener.callbackMethod(null);
      }
    }
  }
}
