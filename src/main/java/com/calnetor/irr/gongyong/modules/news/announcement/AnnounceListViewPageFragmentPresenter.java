/*
 * Loads one day's announcements for a pager page and turns them into styled list cells.
 * startRequest serves page 1 from a memory cache when possible and otherwise calls the server;
 * networkFinished caches page 1 and passes it to refreshList, which builds the cells and merges
 * them through onSuccess. Neighbour pages are made by copying the bean and moving its date by one.
 * Tapping a row opens the detail screen, marks the item read in SharedPreferences-backed storage,
 * and recolours its title.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.AnnouncementPageProto;
import com.calnetor.bdb.rrp.common.pb.bean.AnnouncementProto;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.cache.EMemoryCache;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.MemoryCacheManager;
import com.calnetor.irr.gongyong.comm.model.cache.MemoryMapCacheContainer;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BaseInfiniteListFragmentPresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringSpanBean;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationManager;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationService;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

class AnnounceListViewPageFragmentPresenter extends BaseInfiniteListFragmentPresenter<FragmentBean, CellBean> implements IContract.IBottomPresenter, NetCallBack, AdapterView.OnItemClickListener {

    private InformationService mModel;    // 信息服务
    private InformationManager mRequestManger;  // 请求管理
    private MemoryMapCacheContainer<Object> mCacheContainer;

    AnnounceListViewPageFragmentPresenter(Context context, IContract.IBottomFragment view) {
        super(context, view);
        mModel = new InformationService();
        mRequestManger = new InformationManager();
        mCacheContainer = MemoryCacheManager.INSTANCE.container();
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        FragmentBean bean = getData();
        if (bean == null || bean.getDataMode() == null) {
            return;
        }
        String dateStr = bean.getDataMode().getDateStr();
        if (getCurPage() == 1 && mCacheContainer.containsKey(EMemoryCache.ANNOUNCE_DAY_WEEK_DATA_LIST, dateStr)) {
            refreshList((AnnouncementPageProto.AnnouncementPage) mCacheContainer.get(EMemoryCache.ANNOUNCE_DAY_WEEK_DATA_LIST, dateStr));
        } else {
            mRequestManger.sendGetAnnouncementListRequest(curPage, pageSize, dateStr,
                    dateStr, "", bean.getImportantParam(),
                    bean.getCategoryParam(),
                    bean.getGroupIdParam(),
                    bean.getIndustryParam(),
                    this, mModel, mContext instanceof LifecycleProvider ? (LifecycleProvider) mContext : null);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void start() {
        // The listener is attached before the first request so taps work as soon as rows appear;
        // only the pager position 1 shows a loading indicator.
        mView.setOnItemClickListener(this);
        startRequest(getCurPage(), getPageSize());
        if (mView.getPosition() == 1) {
            mView.showLoading();
        }

    }

    @Override
    public void onCellClicked(CellBean data) {
        //table row is clicked
    }

    @Override
    public FragmentBean createNewPreviousData(FragmentBean bean) {
        if (bean != null) {
            FragmentBean newBean = bean.copy();
            newBean.setDataMode(DatePickerUtils.getDataModeByOffset(bean.getDataMode(), -1));
            return newBean;
        }
        return null;
    }

    @Override
    public FragmentBean createNewNextData(FragmentBean bean) {
        if (bean != null) {
            FragmentBean newBean = bean.copy();
            newBean.setDataMode(DatePickerUtils.getDataModeByOffset(bean.getDataMode(), 1));
            return newBean;
        }
        return null;
    }

    @Override
    public void onDataChanged(FragmentBean data) {
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        List<CellBean> list = mView.getList();
        // Adapter positions run one ahead of list indices, so position 3 reads list.get(2).
        final CellBean itemEntify = list.get(position - 1);
        if (itemEntify != null) {
            InformationBean informationBean = new InformationBean();
            //infoid
            informationBean.infoId = StringUtil.checkString(String.valueOf(itemEntify.getAnnounceID()));
            //infoType
            informationBean.infoType = 1;
            informationBean.title = itemEntify.getTitle();
            ARouter.getInstance().build("/information/detail")
                    .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                    .withParcelable("bundle_information_bean", informationBean)
                    .withSerializable("bundle_inquiry_form_type", EFromType.INFORMATION_NEWS).navigation();

            // Recording the id lets refreshList colour this title as read on later loads; the
            // first span is the title, so it is recoloured at once and only that cell is redrawn.
            SPCacheManager.INSTANCE.getContainer().add(ESPCache.ANNOUNCEMENT_READ, String.valueOf(itemEntify.getAnnounceID()),"");
            StringSpanBean bean =  (StringSpanBean)itemEntify.getList().get(0);
            bean.setColor(ContextCompat.getColor(mContext, R.color.color_H11));
            mView.refreshCell(position-1);
        }
    }

    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess process, int errorCode, String description) {
        // Results are used only on success with a non-null page; the cache key is the request URL
        // with the "/whitelist/announcements" segment removed. Loading is hidden whether or not
        // the request succeeded.
        if (errorCode >= 0 && mModel.getAnnouncementPage() != null) {
            if (getCurPage() == 1) {
                requestUrl = requestUrl.replace("/whitelist/announcements", "");
                mCacheContainer.add(EMemoryCache.ANNOUNCE_DAY_WEEK_DATA_LIST, requestUrl, mModel.getAnnouncementPage());
            }
            refreshList(mModel.getAnnouncementPage());
        }
        if (mView.getPosition() == 1) {
            mView.hideLoading();
        }
    }


    private void refreshList(AnnouncementPageProto.AnnouncementPage page) {
        if (page == null) {
            return;
        }
        List<AnnouncementProto.Announcement> list = page.getListList();
        List<CellBean> result = new ArrayList<>();
        for (AnnouncementProto.Announcement announcement : list) {
            CellBean cellBean = new CellBean(announcement.getAid(),announcement.getTitle());
            List<StringSpanBean> stringSpanBeanList = new ArrayList<>();
            String listFirst = "";
            String title = announcement.getTitle();
            // The span covers the title up to and including the first full-width colon, only if
            // that colon is past index 0. For "ABC：xyz", index 3 gives "ABC：" and span flag 1; a
            // title with no colon gets flag 0 and no span.
            int indexOfColon = title.indexOf("：");
            if (indexOfColon > 0) {
                listFirst = title.substring(0, indexOfColon+ 1);
            }

            boolean isRead = SPCacheManager.INSTANCE.getContainer().containsKey(ESPCache.ANNOUNCEMENT_READ, String.valueOf(announcement.getAid()));


            stringSpanBeanList.add((StringSpanBean) new StringSpanBean(announcement.getTitle(), !TextUtils.isEmpty(listFirst) ? 1 : 0)
                    .setSpanString(listFirst).setColor(ContextCompat.getColor(mContext, isRead ? R.color.color_H11 :  R.color.color_H9)));
            // The second span is the important label, shown only when getIsImportant is above 0.
            stringSpanBeanList.add((StringSpanBean) new StringSpanBean(mContext.getString(R.string.zhong_yao), 0)
                    .setVisible(announcement.getIsImportant() > 0 ? View.VISIBLE : View.GONE));
            cellBean.setList(stringSpanBeanList);

            result.add(cellBean);
        }


        // onSuccess combines the current rows with the new ones and uses the server total to
        // decide whether more pages remain.
        mView.setList(onSuccess(mView.getList(), result, page.getTotal()));
    }

    @Override
    public void onErrorResponse(String requestUrl, String loadingTag, String module, Throwable throwable) {
        onFail(throwable);
        if (mView.getPosition() == 1) {
            mView.hideLoading();
        }
    }

    @Override
    public void clearCache() {
        // Drops the whole day/week bucket, not just this page's date, so every page reloads from
        // the network after this.
        mCacheContainer.remove(EMemoryCache.ANNOUNCE_DAY_WEEK_DATA_LIST);
    }
}
