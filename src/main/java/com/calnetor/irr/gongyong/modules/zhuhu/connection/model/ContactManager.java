/*
 * Keeps a local contact store in step with the server and hands contact and analyst data to
 * callers. Reads such as getAll go straight to ContactDao, while network work goes through
 * ContactRequestManager, and the responses are parsed into the shared ContactService that
 * initService hands to the network layer. Every add, modify, delete, follow and unfollow that
 * succeeds is followed by requestContactAfterOperate. That call refetches with the stored
 * timestamp, converts the protobuf items to ContactBean, saves them, stores the server's latest
 * timestamp in shared preferences and emits CONTACT_DATA_SET_CHANGED on an Rx relay. A login event
 * starts the first sync. A logout event wipes the store and resets the stored timestamp to "0".
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.AccountsInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.Gongyong;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.AnalystBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.rrp_api.report.event.AnalystFollowChangeEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import java.util.LinkedList;
import java.util.List;

/**
 * Enum singleton. Because it implements NetCallBack.InitService, it is passed as the initService
 * of every request it sends, so responses land in its own ContactService.
 */
public enum ContactManager implements NetCallBack.InitService {
    INSTANCE;

    /**
     * Value pushed on the relay after each accepted contact fetch; subscribers from getBus compare
     * against it.
     */
    public static final String CONTACT_DATA_SET_CHANGED = "contactDataChanged";

    /**
     * Preference key for the sync timestamp, stored as a decimal string and read back with a "0"
     * default.
     */
    private static final String SP_CONTACT_TIMESTAMP = "sp_contact_timestamp";

    /**
     * Created lazily and reused, so each result getter (getContactInfo, getBasicInfo) reflects the
     * most recent response it parsed.
     */
    private ContactService mService;
    private ContactRequestManager mRequestManager;
    private CallBackListener mCallBack;
    private ContactDao mDao;
    /**
     * In-memory copy of the stored timestamp; getLatestTimestamp reloads it from preferences on
     * every call.
     */
    private long mLatestTimestamp;
    /**
     * Serialized publish relay, so accept calls from IO-thread subscribers and network callbacks
     * are delivered one at a time.
     */
    private Relay<Object> mRxBus;

    /**
     * Runs once, when INSTANCE is first touched, so the DAO, relay and bus registration exist
     * before any public method runs.
     */
    ContactManager() {
        init();
    }

    /**
     * The mDao null check makes repeat calls a no-op, so the bus registration happens once and the
     * relay is not replaced under existing subscribers.
     */
    public void init() {
        if (mDao == null) {
            mDao = ContactDao.getInstance();
            mRxBus = PublishRelay.create().toSerialized();
            BusManager.getBus().register(this);
        }
    }

    /**
     * This and the following getters query only the local DAO and never hit the network; results
     * reflect the last saved sync.
     */
    public List<ContactBean> getAll() {
        return mDao.getAll();
    }

    public List<ContactBean> getGroupData(String value) {
        return mDao.getGroupData(value);
    }

    public List<ContactBean> getSearchData(String value, String columns) {
        return mDao.getSearchData(value, columns);
    }

    public ContactBean getContactBean(String cid) {
        return mDao.getContactBean(cid);
    }

    public ContactBean getAnalyst(String authorId, String authorName) {
        return mDao.getAnalyst(authorId, authorName);
    }

    public long getCount(String value) {
        return mDao.getCount(value);
    }

    /**
     * Runs on the IO thread and passes no callback, so the result reaches listeners only through
     * the relay.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onUserLogin(LoginEvent event) {
        // 登录后开始初始化本地联系人数据
        requestContactAllByTimestamp(null);
    }

    /**
     * Order matters for the next login: rows are deleted and both copies of the timestamp go back
     * to zero, so the next fetch sends "0".
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void clear(LogoutEvent event) {
        mDao.delete();

        mLatestTimestamp = 0;
        // 清空联系人最新时间戳，登录后重新获取联系人列表
        clearLastestTimestamp();
    }

    /**
     * Sends the fixed contact number "7" with the stored timestamp. The callback receives the
     * whole DAO list after a save, "no" when the response holds no contacts, and null for an
     * unexpected path or an error response.
     */
    public void requestContactAllByTimestamp(final CallBackListener callBack) {
        getRequestManager().requestContactAllByTimestamp(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                // Only a positive errorCode with a non-null process counts. In any other case the
                // method returns without calling the callback or the relay.
                if (errorCode > 0 && process != null) {
                    if (TextUtils.equals(url, "/account/getAllContacts")) {
                        // The parsed result is read from the shared service rather than from
                        // process.
                        AccountsInfoProto.ContactInfo bean = getService().getContactInfo();
                        // The timestamp is overwritten only when the response carries one;
                        // otherwise the previous stored value stays.
                        if (bean.hasLatestTimestamp()) {
                            setLatestTimestamp(bean.getLatestTimestamp());
                        }

                        // With an empty list the local store is left untouched.
                        if (bean.getContactListCount() > 0) {
                            List<AccountsInfoProto.ContactItem> list = bean.getContactListList();
                            LinkedList<ContactBean> data = getContacts(list);
                            mDao.saveByTimestamp(data);
                            if (callBack != null) {
                                // Hands back every stored contact after the save, not just the
                                // items in this response.
                                callBack.callbackMethod(mDao.getAll());
                            }
                        } else {
                            if (callBack != null) {
                                callBack.callbackMethod("no");
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                    // Fires for every accepted response, including the "no" and unexpected-path
                    // cases.
                    mRxBus.accept(CONTACT_DATA_SET_CHANGED);
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, "7", String.valueOf(getLatestTimestamp()));
    }

    /**
     * Same flow as requestContactAllByTimestamp, but it reports "success" instead of the list and
     * also posts AnalystFollowChangeEvent, so follow-state listeners refresh after any edit.
     * contactId is sent as the contact number, for example "" after edits and "7" after follow
     * changes.
     */
    public void requestContactAfterOperate(String contactId, final CallBackListener callBack) {
        getRequestManager().requestContactAllByTimestamp(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                if (errorCode > 0 && process != null) {
                    if (TextUtils.equals(url, "/account/getAllContacts")) {
                        AccountsInfoProto.ContactInfo bean = getService().getContactInfo();
                        if (bean.hasLatestTimestamp()) {
                            setLatestTimestamp(bean.getLatestTimestamp());
                        }

                        if (bean.getContactListCount() > 0) {
                            List<AccountsInfoProto.ContactItem> list = bean.getContactListList();
                            LinkedList<ContactBean> data = getContacts(list);
                            mDao.saveByTimestamp(data);
                            if (callBack != null) {
                                callBack.callbackMethod("success");
                            }
                        } else {
                            if (callBack != null) {
                                callBack.callbackMethod("no");
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                    mRxBus.accept(CONTACT_DATA_SET_CHANGED);
                    // Posted on the common bus alongside the relay event, under the same
                    // conditions.
                    BusManager.getBus().post(new AnalystFollowChangeEvent());
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, contactId, String.valueOf(getLatestTimestamp()));
    }

    /**
     * The caller's callback is not answered by the add itself. On success it is handed to the
     * refetch, so it receives "success", "no" or null from requestContactAfterOperate.
     */
    public void sendAddContactRequest(final String userRealName, final String phoneNumber, final String email,
                                      final String orgName, final String portrailUrl, final String imageUrl,
                                      final String phone, final String title, final String address,
                                      final String highestEducation, final String cdescription, final CallBackListener callBack) {
        // The argument order changes when forwarded: phone, title, address and highestEducation
        // come before orgName, so match parameters by name.
        getRequestManager().sendAddContactRequest(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                if (errorCode > 0 && process != null) {
                    if (TextUtils.equals(url, "/account/addOrModifyAFriend") || TextUtils.equals(url, "/account/addOrModifyAFriend")
                            || TextUtils.equals(url, "/account/deleteAFriend")) {
                        requestContactAfterOperate("", callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, userRealName, phoneNumber, email, phone, title, address, highestEducation, orgName, portrailUrl, imageUrl, cdescription);
    }

    /**
     * Same pattern as add. The id identifies the contact being edited, and success triggers a
     * refetch that answers the callback.
     */
    public void sendModifyContactRequest(final String id, final String userRealName, final String phoneNumber, final String email,
                                         final String orgName, final String portrailUrl, final String imageUrl,
                                         final String phone, final String title, final String address,
                                         final String highestEducation, final String cdescription, final CallBackListener callBack) {
        getRequestManager().sendModifyContactRequest(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                if (errorCode > 0 && process != null) {
                    if (TextUtils.equals(url, "/account/addOrModifyAFriend")) {
                        requestContactAfterOperate("", callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, id, userRealName, phoneNumber, email, phone, title, address, highestEducation, orgName, portrailUrl, imageUrl, cdescription);
    }

    /**
     * Deletes by id on the server. The local row disappears only through the refetch that success
     * starts.
     */
    public void sendDeleteContactRequest(final String id, final CallBackListener callBack) {
        getRequestManager().sendDeleteContactRequest(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                if (errorCode > 0 && process != null) {
                    if (TextUtils.equals(url, "/account/deleteAFriend")) {
                        requestContactAfterOperate("", callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, id);
    }

    /**
     * When id, name or orgName is empty, nothing is sent and the callback is never called.
     */
    public void attentToAAnalyst(String id, String name, String orgName, String title,
                                 String phone, String address, String highestEducation,
                                 final CallBackListener callBack) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(orgName)) {
            getRequestManager().attentToAAnalyst(new NetCallBack() {
                @Override
                public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                    // Here any errorCode of zero or more counts as success, unlike the contact
                    // sync, which needs a positive code.
                    if (errorCode >= 0) {
                        // The wrapper drops null and "no" results, so on the refetch path the
                        // caller hears only "success". If the refetch fails or returns no
                        // contacts, the caller gets no answer.
                        INSTANCE.requestContactAfterOperate("7", new CallBackListener() {
                            @Override
                            public void callbackMethod(Object object) {
                                if (object != null && !"no".equals(object) && callBack != null) {
                                    callBack.callbackMethod(object);
                                }
                            }
                        });
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, String className, String message, Throwable error) {
                    if (null != callBack) {
                        callBack.callbackMethod(null);
                    }
                }
            }, this, id, name, orgName, title, phone, address, highestEducation, null);
        }
    }

    /**
     * Requires only a non-empty id; an empty id returns silently with no callback.
     */
    public void unattentToAAnalyst(String id, final CallBackListener callBack) {
        if (!TextUtils.isEmpty(id)) {
            getRequestManager().unattentToAAnalyst(new NetCallBack() {
                @Override
                public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                    if (errorCode >= 0) {
                        // Same filtering as in attentToAAnalyst: only a non-null result other than
                        // "no" reaches the caller.
                        INSTANCE.requestContactAfterOperate("7", object -> {
                            if (object != null && !"no".equals(object) && callBack != null) {
                                callBack.callbackMethod(object);
                            }
                        });
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, String className, String message, Throwable error) {
                    if (null != callBack) {
                        callBack.callbackMethod(null);
                    }
                }
            }, this, id);
        }
    }

    /**
     * When no user is logged in, returns without calling the callback.
     */
    public void atSomebody(String content, List<String> userIdList, final CallBackListener callBack) {
        if (!User.INSTANCE.isLogin())
            return;

        getRequestManager().atSomebody(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                if (errorCode >= 0) {
                    if (callBack != null) {
                        // On success the callback receives the request path string, not response
                        // data.
                        callBack.callbackMethod(url);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, content, userIdList);
    }

    /**
     * Skips the request and the callback when logged out. On success the callback receives an
     * AnalystBean copied field by field from the parsed basic info.
     */
    public void getAnalystInfo(String author, final CallBackListener callBack) {
        if (!User.INSTANCE.isLogin())
            return;

        getRequestManager().getAnalystInfo(new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int errorCode, String reason) {
                if (errorCode >= 0) {
                    // Reads the field directly. It is set by getService, which initService calls.
                    KMapExternalReportInfoProto.KMapExternalReportBasicInfo bean = mService.getBasicInfo();
                    AnalystBean analystBean = new AnalystBean();
                    analystBean.setId(bean.getId());
                    analystBean.setNewFortune(bean.getIsNewFortune());
                    analystBean.setAuthorName(bean.getAuthorName());
                    analystBean.setEducation(bean.getEducation());
                    analystBean.setCertificate(bean.getCertificate());
                    analystBean.setEmail(bean.getEmail());
                    analystBean.setTelephone(bean.getTelephone());
                    analystBean.setOrganization(bean.getOrganization());
                    analystBean.setPosition(bean.getPosition());
                    analystBean.setCelebrity(bean.getIsCelebrity());
                    analystBean.setWechatID(bean.getWechatID());

                    if (callBack != null) {
                        callBack.callbackMethod(analystBean);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String className, String message, Throwable error) {
                if (null != callBack) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, author);
    }

    /**
     * Gives the network layer the same ContactService instance the manager later reads results
     * from.
     */
    @Override
    public BaseBusinessProcess initService() {
        return getService();
    }

    /**
     * Lazily creates one service that all requests share.
     */
    public ContactService getService() {
        if (mService == null) {
            mService = new ContactService();
        }
        return mService;
    }

    /**
     * Lazily creates one request manager that all calls share.
     */
    public ContactRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new ContactRequestManager();
        }
        return mRequestManager;
    }

    public CallBackListener getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBackListener callBack) {
        this.mCallBack = callBack;
    }

    /**
     * An empty or unparsable stored string leaves the in-memory value unchanged and returns it.
     * For example, after clearLastestTimestamp the stored "0" parses to 0.
     */
    public long getLatestTimestamp() {
        String timestamp = (String) SPUtils.getInstance().get(Utils.getContext(), SP_CONTACT_TIMESTAMP, "0", Gongyong.INSTANCE);
        try {
            if (!TextUtils.isEmpty(timestamp))
                mLatestTimestamp = Long.parseLong(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLatestTimestamp;
    }

    /**
     * Updates memory and preferences together, so the next getLatestTimestamp returns the same
     * number.
     */
    public void setLatestTimestamp(long timestamp) {
        mLatestTimestamp = timestamp;
        SPUtils.getInstance().put(Utils.getContext(), SP_CONTACT_TIMESTAMP, String.valueOf(mLatestTimestamp), Gongyong.INSTANCE);
    }

    /**
     * Writes "0" only to preferences. The in-memory field follows on the next getLatestTimestamp,
     * which reloads it.
     */
    public void clearLastestTimestamp() {
        SPUtils.getInstance().put(Utils.getContext(), SP_CONTACT_TIMESTAMP, "0", Gongyong.INSTANCE);
    }

    /**
     * Maps server items to beans in list order. The pinyin fields set before the name check are
     * then set again inside it.
     */
    private LinkedList<ContactBean> getContacts(List<AccountsInfoProto.ContactItem> list) {
        LinkedList<ContactBean> data = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            AccountsInfoProto.ContactItem item = list.get(i);
            ContactBean contactBean = new ContactBean();

            // The sequence is the position in the response; for example, the third item gets 2.
            contactBean.setSequence(i);
            // Concatenating with "" turns the cid into a String whatever its proto type.
            contactBean.setCid(item.getCid() + "");
            contactBean.setPhoneNumber(item.getPhoneNnumber());
            contactBean.setEmail(item.getEmail());
            contactBean.setOrgName(item.getOrgName());
            contactBean.setAvatar(item.getPortrailUrl());
            contactBean.setImageUrl(item.getImageUrl());
            contactBean.setWeixin(item.getWeixin());
            contactBean.setWeibo(item.getWeibo());
            contactBean.setCdescription(item.getCdescription());
            contactBean.setUserType(item.getUserType());
            contactBean.setStatus(item.getStatus());

            contactBean.setFirstPY(item.getFirstPinyin());
            contactBean.setFullPY(item.getPinyin());

            contactBean.setPosition(item.getTitle());
            contactBean.setAddress(item.getAddress());
            contactBean.setTelephone(item.getPhone());
            contactBean.setEducation(item.getHighestEducation());

            // An empty real name gets a fixed placeholder name, and both pinyin fields become "#".
            if (TextUtils.isEmpty(item.getUserRealName())) {
                contactBean.setName("未命名用户");
                contactBean.setFirstPY("#");
                contactBean.setFullPY("#");
            } else {

                contactBean.setName(item.getUserRealName());
                contactBean.setFirstPY(item.getFirstPinyin());
                contactBean.setFullPY(item.getPinyin());
            }

            data.add(contactBean);
        }

        return data;
    }

    /**
     * Returns "" when logged out or when there is no account bean, never null from this method
     * itself.
     */
    public String getCompany() {
        if (User.INSTANCE.isLogin() && User.INSTANCE.getAccountBean() != null) {
            return User.INSTANCE.getAccountBean().getCompanyName();
        }

        return "";
    }

    /**
     * The publish relay does not replay, so subscribers receive only events emitted after they
     * subscribe.
     */
    public Relay<Object> getBus() {
        return mRxBus;
    }
}
