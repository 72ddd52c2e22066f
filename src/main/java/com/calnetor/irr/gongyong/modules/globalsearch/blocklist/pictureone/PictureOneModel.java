/*
 * Turns the KMapOnePictureInfo protobuf held in mPictureInfo into a PictureOneBean for the picture
 * box. getBoxBean copies the ids, title, link and store URL, builds the full URL list and a
 * preview list capped by getCellViewCount, and trims both dates. It returns null while
 * mPictureInfo is unset.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapOnePictureProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.google.protobuf.ProtocolStringList;

import java.util.ArrayList;

public class PictureOneModel extends BaseModel implements IBoxModelInterfaces.IBoxBeanModel<PictureOneBean> {

    private KMapOnePictureProto.KMapOnePictureInfo mPictureInfo;

    public PictureOneModel(final Context context) {
        super(context);
    }

    @Override
    public PictureOneBean getBoxBean() {
        PictureOneBean pictureOneBean = null;
        if (mPictureInfo != null) {
            pictureOneBean = new PictureOneBean();
            // 主体id
            pictureOneBean.setEntityId(mPictureInfo.getEntityId());
            // 研报id
            pictureOneBean.setRepId(mPictureInfo.getRepId());
            // 研报名称
            pictureOneBean.setRepTitle(mPictureInfo.getRepTitle());
            // 图片网标链接
            pictureOneBean.setRepUrl(mPictureInfo.getRepUrl());
            // 图片地址
            pictureOneBean.setStoreUrl(mPictureInfo.getStoreUrl());
            // 图片地址列表
            ProtocolStringList picStoreUrlList = mPictureInfo.getPicStoreUrlList();
            // For an empty URL list both list fields stay null, so the view adds no cells.
            if (!GlobalUtil.checkListEmpty(picStoreUrlList)) {
                // Example: 7 URLs with a cell count of 3 keep the first 3 for previews, and a
                // count of 0 or less keeps all 7; the subList is copied into a new ArrayList so
                // the bean holds its own list.
                if (getCellViewCount() > 0) {
                    ArrayList<String> strings = new ArrayList<>(picStoreUrlList.subList(0, Math.min(getCellViewCount(), picStoreUrlList.size())));
                    pictureOneBean.setLimitPicStoreUrl(strings);
                } else {
                    pictureOneBean.setLimitPicStoreUrl(new ArrayList<>(picStoreUrlList));
                }
                // The full list is copied out of the protobuf list so the bean can store it as an
                // ArrayList and parcel it.
                ArrayList<String> stringList = new ArrayList<>();
                stringList.addAll(picStoreUrlList);
                pictureOneBean.setPicStoreUrl(stringList);
            }
            // 图片发布日期
            if (mPictureInfo.hasPublishDate()) {
                // Keeps the first ten characters, so this value, like the update time below, must
                // be at least ten characters long for substring to succeed.
                pictureOneBean.setPublishDate(mPictureInfo.getPublishDate().substring(0, 10));
            }
            // 信息跟新时间
            if (mPictureInfo.hasUpdateTime()) {
                pictureOneBean.setUpdateTime(mPictureInfo.getUpdateTime().substring(0, 10));
            }
        }
        return pictureOneBean;
    }
}
