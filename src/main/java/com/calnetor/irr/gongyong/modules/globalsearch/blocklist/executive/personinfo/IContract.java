/*
 * Groups the model, presenter and view interfaces for the executive person-info screen; the
 * presenter also takes network callbacks through NetCallBack and drives the view's setters.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo;

import android.content.Context;
import android.content.Intent;

import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

interface IContract {
  interface  IPersonInfoModel {
     /**
      * Requests paged executive data and reports the result through the given callback.
      */
     void sendProductInfoRequest(NetCallBack netCallBack, String ticker, String companyId, int type, int pageSize);

  }
  interface  IPersonInfoPresenter extends NetCallBack {
     void onStart(Context context, Intent intent);

     void handIntent(Intent intent);

     void companyButtonClick(String ticker);

     void handEventButtonClick();

  }

  interface  IPersonInfoView {
     void setPersonInfo(String name, String compayName, String sex, String year, String education, String positionName, String hireDate);

     void setPersonDetail(String backgroundDesc);

     void setHoldSharesInfo(String rank, String shNum, String holdVol, String holdVal, String endDate, String eventInfo);

     /**
      * True hides the share-event row, false shows it.
      */
     void setHideEvetSail(boolean b);
  }
}
