/*
 * Builds a fixed list of contact groups in code, with no network request. It replaces the stored
 * groups with that list through ContactGroupDao and hands the list to the single shared callback.
 * Tenant users get an extra first group with user type 1, before the fixed groups with types 4 and
 * 2. A sync timestamp is kept in shared preferences, and the lazily created ContactService serves
 * as this InitService's business process.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactGroupBean;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.LinkedList;
import java.util.List;

public enum ContactGroupManager implements NetCallBack.InitService{
    INSTANCE;

    private static final String SP_CONTACT_GROUP_TIMESTAMP = "sp_contact_group_timestamp";
    private ContactService mService;
    private ContactRequestManager mRequestManager;
    private CallBackListener mCallBack;
    private ContactGroupDao mDao;
    private long mLatestTimestamp;// 用于客户端数据同步

    ContactGroupManager() {
        init();
    }

    private void init() {
        mDao = ContactGroupDao.getInstance();
    }

    public List<ContactGroupBean> getAll() {
        return mDao.getAll();
    }

    /**
     * For tenant users the list has sequences 0, 1 and 2; otherwise it has only the two groups
     * with sequences 1 and 2. The callback receives this in-memory list rather than rows read back
     * from the table.
     */
    public void requestGroupsMock() {
        List<ContactGroupBean> groupBeans = new LinkedList<>();
        if(this.isZuHu()) {
            ContactGroupBean browseBean = new ContactGroupBean();
            browseBean.setSequence(0);
            browseBean.setName("同事");
            browseBean.setStatus(0);
            browseBean.setSource(0);
            browseBean.setUserType(1);
            browseBean.setFirstPY("tsfz");
            browseBean.setFullPY("tongshifenzu");
            groupBeans.add(browseBean);
        }

        ContactGroupBean browseBean = new ContactGroupBean();
        browseBean.setSequence(1);
        browseBean.setName("券商");
        browseBean.setStatus(0);
        browseBean.setSource(0);
        browseBean.setUserType(4);
        browseBean.setFirstPY("qsfz");
        browseBean.setFullPY("quanshangfenzu");
        groupBeans.add(browseBean);

        browseBean = new ContactGroupBean();
        browseBean.setSequence(2);
        browseBean.setName("其他");
        browseBean.setStatus(0);
        browseBean.setSource(0);
        browseBean.setUserType(2);
        browseBean.setFirstPY("qtfz");
        browseBean.setFullPY("qitafenzu");
        groupBeans.add(browseBean);
        // saveAll deletes every stored group first, so earlier groups never survive a call.
        mDao.saveAll(groupBeans);
        if (getCallBack() != null) {
            getCallBack().callbackMethod(groupBeans);
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        return getService();
    }

    public ContactService getService() {
        if (mService == null) mService = new ContactService();
        return mService;
    }

    public ContactRequestManager getRequestManager() {
        if (mRequestManager == null) mRequestManager = new ContactRequestManager();
        return mRequestManager;
    }

    public CallBackListener getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBackListener callBack) {
        mCallBack = callBack;
    }

    public long getLatestTimestamp() {
        // Returns 0 when nothing was ever stored, and copies the value read into mLatestTimestamp.
        return mLatestTimestamp = (Long)SPUtils.get(Utils.getContext(), SP_CONTACT_GROUP_TIMESTAMP, 0L);
    }

    public void setLatestTimestamp(long timestamp) {
        SPUtils.put(Utils.getContext(), SP_CONTACT_GROUP_TIMESTAMP, timestamp);
        mLatestTimestamp = timestamp;
    }

    /**
     * Removes only the stored key. mLatestTimestamp keeps its old value until the next
     * getLatestTimestamp call, which then returns 0.
     */
    public void clearLastestTimestamp() {
        SPUtils.remove(Utils.getContext(), SP_CONTACT_GROUP_TIMESTAMP);
    }

    public void clear() {
        mDao.delete();
        clearLastestTimestamp();
    }

    /**
     * 判断是否为租户版用户
     * @return
     */
    boolean isZuHu() {
        // Returns false when no user is logged in or no account bean is present, so the type 1
        // group is then left out.
        if (User.INSTANCE.isLogin() && User.INSTANCE.getAccountBean() != null) {
            return User.INSTANCE.getAccountBean().isZuHuAccount();
        }
        return false;
    }
}
