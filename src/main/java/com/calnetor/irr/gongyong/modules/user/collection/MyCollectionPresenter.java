/*
 * Presenter for the WeChat collection list, which shows either collected articles or collected
 * files depending on the collection type. A request's answer arrives in networkFinished, where
 * each protobuf item becomes a MyCollectionBean of display strings and is remembered in an
 * identity map keyed by that bean. A click turns the list position into the shown bean and looks
 * up its item in the matching map. It then opens either the article detail screen or a web view
 * for the file's address.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.TimeUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

class MyCollectionPresenter extends BasePagePresenter<MyCollectionBean> implements IContact.ICollectPresenter,
        NetCallBack, AdapterView.OnItemClickListener {
    private IContact.IView mView;
    private MyCollectionModel mIModel;
    private ConstantUtils.ECollectionType mCollectionType;
    /**
     * Identity maps match the exact bean object placed in the list, so two rows with the same
     * texts still map to their own items. Entries are added for each loaded page.
     */
    private final Map<MyCollectionBean, FavoriteListProto.WechatInformationItem> mInfoItems = new IdentityHashMap<>();
    private final Map<MyCollectionBean, FavoriteListProto.WechatFileItem> mFileItems = new IdentityHashMap<>();
    MyCollectionPresenter(Context context, IContact.IView view, ConstantUtils.ECollectionType type) {
        super(context, view);
        mView = view;
        mIModel = new MyCollectionModel();
        this.mCollectionType = type;
    }

    @Override
    public void start() {
        mView.setOnItemClickListener(this);
        mView.showLoading("");
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // WeiChatType loads the article list, and every other type loads the file list. Both
        // request with needCache true and use the context as lifecycle provider only when it
        // implements LifecycleProvider.
        LifecycleProvider lifecycleProvider = null;
        if (mCollectionType == ConstantUtils.ECollectionType.WeiChatType){
            if(mContext instanceof LifecycleProvider){
                lifecycleProvider = (LifecycleProvider)mContext;
            }
            mIModel.getWechatInfoList(this, lifecycleProvider, true, curPage, pageSize);

        }else {
            if(mContext instanceof LifecycleProvider){
                lifecycleProvider = (LifecycleProvider)mContext;
            }
            mIModel.getWeChatFileList(this, lifecycleProvider, true, curPage, pageSize);

        }

    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int i, String s) {
        // Loading is hidden first for every answer. A negative result reports a network failure
        // with no throwable. A non-negative result is routed by url, and any other url changes
        // nothing.
        mView.hideLoading();
        if (i >= 0){


            if (url.equals("/share/wechat")){
                List<MyCollectionBean> tempList = new ArrayList<>();
                // 把数据传给view
                FavoriteListProto.WechatInformationList wechatInformationList = mIModel.getInformationList();
                // Each article row holds two strings: the title, then the publish time as
                // yyyy-MM-dd.
                if (wechatInformationList != null && !GlobalUtil.checkListEmpty(wechatInformationList.getInfoListList())){

                    List<FavoriteListProto.WechatInformationItem> itemList = wechatInformationList.getInfoListList();
                    for (FavoriteListProto.WechatInformationItem list :itemList){
                        MyCollectionBean bean = new MyCollectionBean();
                        String dateStr = TimeUtil.timestampToYearMonthDate(list.getPublishTime(),"yyyy-MM-dd");
                        List<StringBean> tempBeanList = new ArrayList<>();
                        tempBeanList.add(new StringBean(list.getTitle()));
                        tempBeanList.add(new StringBean(dateStr));
                        bean.setList(tempBeanList);
                        mInfoItems.put(bean, list);
                        tempList.add(bean);
                    }
                }
                // Passes the rows already shown, the new rows and the answer's count field to
                // onSuccess, and shows the list it returns.
                mView.setList(onSuccess(mView.getList(), tempList, wechatInformationList.getCount()));



            }else if (url.equals("/share/wechat/file/list")){
                List<MyCollectionBean> tempList = new ArrayList<>();
                FavoriteListProto.WechatFileList wechatFileList = mIModel.getFileListInfo();
                // Each file row holds five strings in this order: file name, extension, update
                // date as yyyy-MM-dd, formatted size and source nickname.
                if (wechatFileList != null && !GlobalUtil.checkListEmpty(wechatFileList.getFileListList())){
                    List<FavoriteListProto.WechatFileItem> itemList = wechatFileList.getFileListList();
                    for(FavoriteListProto.WechatFileItem item : itemList){
                        MyCollectionBean fileBean = new MyCollectionBean();
                        String dateStr = TimeUtil.timestampToYearMonthDate(item.getUpdateTime(),"yyyy-MM-dd");
                        String sizeStr = GlobalUtil.getFileSize(item.getFileSize());
                        List<StringBean> tempBeanList = new ArrayList<>();
                        tempBeanList.add(new StringBean(item.getFileName()));
                        tempBeanList.add(new StringBean(item.getFileExt()));
                        tempBeanList.add(new StringBean(dateStr));
                        tempBeanList.add(new StringBean(sizeStr));
                        tempBeanList.add(new StringBean(item.getSourceNickName()));
                        fileBean.setList(tempBeanList);
                        mFileItems.put(fileBean, item);
                        tempList.add(fileBean);
                    }
                }
                mView.setList(onSuccess(mView.getList(), tempList, wechatFileList.getCount()));


            }

        }else {
            mView.onNetFail(null);
        }
    }

    @Override
    public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
        mView.hideLoading();
        mView.onNetFail(throwable);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCellClicked(MyCollectionBean bean) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (mCollectionType == ConstantUtils.ECollectionType.WeiChatType){
            // position minus 1 skips the list header row; the header maps to no item, and items
            // are looked up in the view's accumulated list.
            FavoriteListProto.WechatInformationItem informationItem = mInfoItems.get(getClickedBean(position));
            if (informationItem != null){
                Intent intent = new Intent(mContext, MyWeChatDetailActivity.class);
                intent.putExtra("bundle_collection_wechat_id", String.valueOf(informationItem.getWiId()));
                intent.putExtra("bundleTitleName", informationItem.getTitle());
                mContext.startActivity(intent);

            }
        }else {
            FavoriteListProto.WechatFileItem fileItem = mFileItems.get(getClickedBean(position));
            if (fileItem != null){
                if (!TextUtils.isEmpty(fileItem.getFileAddress())){
                    ARouter.getInstance().build("/datayesiia/webview")
                            .withString("url", fileItem.getFileAddress())
                            .navigation();
                }
            }


        }
    }

    /**
     * Turns a list position into a row of the view's current list. Position 1 gives index 0, the
     * first row; position 0, or a position past the last row, returns null.
     */
    private MyCollectionBean getClickedBean(int position) {
        List<MyCollectionBean> shownList = mView.getList();
        int index = position - 1;
        if (index < 0 || index >= shownList.size()) {
            return null;
        }
        return shownList.get(index);
    }
}
