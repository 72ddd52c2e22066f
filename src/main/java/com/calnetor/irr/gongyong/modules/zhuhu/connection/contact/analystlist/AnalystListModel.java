/*
 * Holds the AnalystInfo result of an analyst-list request and hands it out through getAnalystInfo,
 * which is the IContract.IModel side of this network model that presenters read after a request
 * finishes.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import com.calnetor.bdb.rrp.common.pb.bean.AnalystInfoProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;

public class AnalystListModel extends BaseNetModel implements IContract.IModel {

    /**
     * 存储解析的业务属性对象对象
     */
    private AnalystInfoProto.AnalystInfo mAnalystInfo;

    /**
     * 获取解析的业务属性对象对象
     * @return 网络请求到的数据对象
     */
    @Override
    public AnalystInfoProto.AnalystInfo getAnalystInfo() {
        return this.mAnalystInfo;
    }

}
