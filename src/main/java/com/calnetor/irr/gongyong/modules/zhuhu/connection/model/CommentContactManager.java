/*
 * Keeps the list of tenant accounts used as people to remind, in a local store read through
 * CommentContactDao. getAllAccountsInTenant runs only for tenant users. It passes the manager
 * itself as the InitService, whose initService returns the same lazily created ContactService that
 * the response handler later reads the parsed accounts from. The accounts become RemindPersonBean
 * rows in server order and are saved, and the outcome goes to the single shared callback. A sync
 * timestamp is kept in shared preferences alongside an in-memory copy, and clear wipes both the
 * table and that stored value.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.AccountsInfoProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.RemindPersonBean;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.LinkedList;
import java.util.List;

public enum CommentContactManager implements NetCallBack.InitService{

    INSTANCE;
    private static final String SP_COMMENT_CONTACT_TIMESTAMP = "sp_comment_contact_timestamp";
    private ContactService mService;
    private ContactRequestManager mRequestManager;
    /**
     * Only one listener is held, so setting a new one replaces the old one. Every result of
     * getAllAccountsInTenant is sent here, and it is silently dropped while this is null.
     */
    private CallBackListener mCallBack;
    private CommentContactDao mDao;

    /**
     * Refreshed from shared preferences on each getLatestTimestamp call and updated by
     * setLatestTimestamp.
     */
    private long mLatestTimestamp;// 用于客户端数据同步

    /**
     * Enum constructors run once, when INSTANCE is created, so mDao is set before any public
     * method can use it.
     */
    CommentContactManager() {
        init();
    }

    /**
     * 初始化本地数据库访问对象
     */
    private void init() {
        mDao = CommentContactDao.getInstance();
    }

    /**
     * 获取本地数据
     * @return
     */
    public List<RemindPersonBean> getAll() {
        return mDao.getAll();
    }

    /**
     * 搜索数据
     * @param strKey // 关键字
     * @return
     */
    public List<RemindPersonBean> getSearchData(String strKey) {
        return mDao.getSearchData(strKey);
    }

    /**
     * Non-tenant users get no request and no callback. The callback receives the stored list on
     * success, "no" when the tenant has zero accounts, and null for an unexpected URL or an error
     * response. When networkFlag is zero or less, or businessProcess is null, nothing is reported.
     */
    public void getAllAccountsInTenant() {

        if(User.INSTANCE.isZuHu()) {
            getRequestManager().getAllAccountsInTenant(new NetCallBack() {
                @Override
                public void networkFinished(String requestUrl, BaseBusinessProcess businessProcess, int networkFlag, String errorMsg) {
                    if (networkFlag > 0 && businessProcess != null) {
                        if (TextUtils.equals(requestUrl, "/account/getAllAccountsInTenant")) {
                            // The parsed response is read from the shared ContactService, which is
                            // the same object initService handed to the request.
                            final AccountsInfoProto.AccountsInfo accountsInfo = getService().getAccountsInfo();
                            if (accountsInfo.getAccountsCount() > 0) {
                                final List<AccountsInfoProto.AccountsInfo.AccountsItem> list = accountsInfo.getAccountsList();
                                final String domain = accountsInfo.getDomain();
                                final LinkedList<RemindPersonBean> linkedList = getCommentContacts(list,domain);
                                // The converted list is stored first, and the callback is then
                                // given what the dao reads back rather than the in-memory list.
                                mDao.saveAll(linkedList);
                                if (getCallBack() != null) {
                                    getCallBack().callbackMethod(mDao.getAll());
                                }
                            } else {
                                if (getCallBack() != null) {
                                    getCallBack().callbackMethod("no");
                                }
                            }
                        } else {
                            if (getCallBack() != null) {
                                getCallBack().callbackMethod(null);
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String requestUrl, String method, String errorCode, Throwable throwable) {
                    if (getCallBack() != null) {
                        getCallBack().callbackMethod(null);
                    }
                }
            }, this, null);
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        return getService();
    }

    /**
     * Lazily created without locking. It must stay a single instance, because the request fills it
     * and the response handler reads from it.
     */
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
        return mLatestTimestamp = (Long)SPUtils.get(Utils.getContext(), SP_COMMENT_CONTACT_TIMESTAMP, 0L);
    }

    public void setLatestTimestamp(long timestamp) {
        SPUtils.put(Utils.getContext(), SP_COMMENT_CONTACT_TIMESTAMP, timestamp);
        mLatestTimestamp = timestamp;
    }

    /**
     * Removes only the stored key. mLatestTimestamp keeps its old value until the next
     * getLatestTimestamp call, which then returns 0.
     */
    public void clearLastestTimestamp() {
        SPUtils.remove(Utils.getContext(), SP_COMMENT_CONTACT_TIMESTAMP);
    }

    public void clear() {
        mDao.delete();
        clearLastestTimestamp();
    }

    /**
     * 将AccountsItem数据转化为RemindPersonBean
     * @param data
     * @param domain
     * @return
     */
    private LinkedList<RemindPersonBean> getCommentContacts(List<AccountsInfoProto.AccountsInfo.AccountsItem> data, String domain) {
        // Each item's list index becomes its sequence, so server order is kept; for example, the
        // third account gets sequence 2.
        LinkedList<RemindPersonBean> linkedList = new LinkedList<>();
        for (int i = 0; i < data.size(); i++) {
            final AccountsInfoProto.AccountsInfo.AccountsItem item = data.get(i);
            RemindPersonBean commentContactBean = new RemindPersonBean();
            commentContactBean.setSequence(i);
            commentContactBean.setAvatar(item.getAvatar());
            commentContactBean.setAccount(item.getPrincipalName());
            commentContactBean.setAccountWithDomain(item.getPrincipalNameWithDomain());
            commentContactBean.setDomain(domain);

            // An account with an empty name gets a fixed placeholder name and "#" for both pinyin
            // fields. Otherwise the name and both pinyin values come from the server item.
            if (TextUtils.isEmpty(item.getName())) {
                commentContactBean.setName("\u672a\u547d\u540d\u7528\u6237");
                commentContactBean.setFirstPY("#");
                commentContactBean.setFullPY("#");
            } else {
                commentContactBean.setName(item.getName());
                commentContactBean.setFirstPY(item.getFirstPy());
                commentContactBean.setFullPY(item.getPinyin());
            }
            linkedList.add(commentContactBean);
        }
        return linkedList;
    }
}
