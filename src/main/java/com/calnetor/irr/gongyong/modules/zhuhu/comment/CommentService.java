/*
 * Holds the parsed protobuf replies of the comment and personal-publish requests, one field per
 * reply kind, for screens to read after a reply arrives. CommentListActivity reads getCommentsInfo
 * inside networkFinished. initService returns the object itself, so one instance serves as both
 * the result holder and the InitService passed with a request.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment;

import com.calnetor.bdb.rrp.common.pb.bean.CommentsInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.MinePublishInfosProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

public class CommentService extends BaseBusinessProcess implements NetCallBack.InitService {
    private CommentsInfoProto.CommentsInfo mCommentsInfo;
    private MinePublishInfosProto.MineCommentsInfo mMineCommentsInfo;
    private MinePublishInfosProto.MineMeetingsInfo mMineMeetingsInfo;
    private MinePublishInfosProto.MineReportsInfo mMineReportsInfo;
    private MinePublishInfosProto.MinePublishInfoCountsInfo mMinePublishCountsInfo;

    public CommentsInfoProto.CommentsInfo getCommentsInfo() {
        return mCommentsInfo;
    }

    public MinePublishInfosProto.MineCommentsInfo getMineCommentsInfo() {
        return mMineCommentsInfo;
    }

    public MinePublishInfosProto.MineMeetingsInfo getMineMeetingsInfo() {
        return mMineMeetingsInfo;
    }

    public MinePublishInfosProto.MineReportsInfo getMineReportsInfo() {
        return mMineReportsInfo;
    }

    public MinePublishInfosProto.MinePublishInfoCountsInfo getMinePublishCountsInfo() {
        return mMinePublishCountsInfo;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
