/*
 * Holds the filter options and the latest on-time ranking page as protobuf messages, and converts
 * that page into seven-column rows for the list activity. The activity reads getFilterInfo for its
 * filter choices, getOntimeInfo for the total row count, and getInfoList for each page's rows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.MultiStringCellBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AviationSimpleModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<MultiStringCellBean> {

  private String mEntityId;

  private KMapAviationInfoProto.KMapAviationFilterInfo mFilterInfo;

  private KMapAviationInfoProto.KMapAviationOntimeInfo mOntimeInfo;

  public AviationSimpleModel(Context context) {
    super(context);
  }

  /**
   * Returns null rather than an empty list when there is no page or it has no items; the activity
   * then appends nothing.
   */
  @Override
  public List<MultiStringCellBean> getInfoList() {
    if (mOntimeInfo == null || mOntimeInfo.getInfoItemList() == null || mOntimeInfo.getInfoItemList().isEmpty()) {
      return null;
    }

    final List<KMapAviationInfoProto.KMapAviationOntimeInfoItem> itemList = mOntimeInfo.getInfoItemList();
    final List<MultiStringCellBean> list = new ArrayList<>();
    for (KMapAviationInfoProto.KMapAviationOntimeInfoItem value : itemList) {
      final int rank = value.getOntimeRank();
      final String partner = value.getName();
      final int flightCount = value.getAmount();
      final double ontimeRate = value.getOntimeRate();
      final double delayRate = value.getDelayRate();
      final double cancelRate = value.getCancelRate();
      final int avgDelayTime = value.getAvgDelayMinutes();

      // Columns are rank, name, flight count, the on-time, delay and cancel rates, and average
      // delay minutes. Negative numbers and an empty name show as "--", and a rate of 87.5 becomes
      // "87.5%".
      MultiStringCellBean item = new MultiStringCellBean();
      item.setItemStr0(String.valueOf(rank));
      item.setItemStr1(TextUtils.isEmpty(partner) ? "--" : partner);
      item.setItemStr2(flightCount >= 0 ? String.valueOf(flightCount) : "--");
      item.setItemStr3(ontimeRate >= 0 ? ontimeRate + "%" : "--");
      item.setItemStr4(delayRate >= 0 ? delayRate + "%" : "--");
      item.setItemStr5(cancelRate >= 0 ? cancelRate + "%" : "--");
      // Concatenating with an empty string turns either the int or the placeholder into text.
      item.setItemStr6((avgDelayTime >= 0 ? avgDelayTime : "--") + "");
      list.add(item);
    }
    return list;
  }

  public void setEntityId(String entityId) {
    mEntityId = entityId;
  }

  public String getEntityId() {
    return mEntityId;
  }

  public KMapAviationInfoProto.KMapAviationFilterInfo getFilterInfo() {
    return mFilterInfo;
  }

  public KMapAviationInfoProto.KMapAviationOntimeInfo getOntimeInfo() {
    return mOntimeInfo;
  }

  /**
   * Load-more is always offered; the activity decides completion from the server total.
   */
  @Override
  public boolean getMoreEnable() {
    return true;
  }
}
