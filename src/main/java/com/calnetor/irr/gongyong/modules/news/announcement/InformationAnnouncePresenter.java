/*
 * Drives the announcement filter bar. It turns dropdown taps into popup requests on the view,
 * fills the three dropdown labels, and applies popup results. Filter values are kept in two
 * places: the AnnounceDataManager singleton and the FragmentBean held in mCurBottomBean.
 * initBottomBean seeds a new bean from the singleton. Each popup callback writes both places,
 * removes the cached day/week list and passes the bean back through resetBean. onDropChanged,
 * onMonthDatePickerDismiss and both popup callbacks read getBean() without a null check, so
 * setBean must have run first.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.cache.EMemoryCache;
import com.calnetor.irr.gongyong.comm.model.cache.MemoryCacheManager;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;

import java.util.List;

class InformationAnnouncePresenter
        implements IContract.IFragmentPresenter {

    private FragmentBean mCurBottomBean;
    private IContract.IFragmentView mView;
    private Context mContext;

    private AnnounceDataManager mAnnounceDataManager;

    /**
     * Filled by ARouter during the constructor's inject call; start uses it to turn a stored group
     * id into a group name.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    InformationAnnouncePresenter(Context context, IContract.IFragmentView view) {
        // Injection runs first, so mSelfStockService is set before any other method can reach
        // start.
        ARouter.getInstance().inject(this);
        this.mContext = context;
        this.mView = view;
        mAnnounceDataManager = AnnounceDataManager.INSTANCE;
    }

    @Override
    public void onDropChanged(View anchor, int index, EDrop state) {
        // Only DROP_UP opens anything: index 0 opens the filter popup, 1 the importance popup and
        // 2 the date picker. After that, the arrow for the same index is set back to DROP_DOWN.
        // Any other index only resets the arrow.
        if (state == EDrop.DROP_UP) {
            if (index == 0) {
                mView.showFilterPopupWindow(
                        anchor,
                        getBean().getCategoryParam(),
                        getBean().getGroupIdParam(),
                        getBean().getIndustryParam());
            }
            if (index == 1) {
                mView.showImportantPopupWindow(anchor, getBean().getImportantParam());
            }
            if (index == 2) {
                mView.showDateModelPopupWindow(anchor, getBean().getDataMode());
            }
            mView.setDrop(index, EDrop.DROP_DOWN);
        }
    }

    @Override
    public FragmentBean initBottomBean() {
        FragmentBean bean = new FragmentBean();
        // The date comes from the server timestamp rather than the device clock. The filter fields
        // come from the singleton, so earlier choices carry into the new bean.
        DateBean model = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
        bean.setDataMode(model);
        bean.setCategoryParam(mAnnounceDataManager.getCateGoryParam());
        bean.setIndustryParam(mAnnounceDataManager.getIndustryParam());
        bean.setGroupIdParam(mAnnounceDataManager.getGroupIdParam());
        bean.setImportantParam(mAnnounceDataManager.getImportantParam());
        return bean;
    }

    @Override
    public void start(FragmentBean fragmentBean) {
        // The date label goes through the same method the date picker uses, which returns early
        // until a bean has been set.
        onWeekDaySelectChanged(fragmentBean.getDataMode());

        // 上部筛选条件初始化
        if ("".equals(mAnnounceDataManager.getImportantParam()))
            mView.setDropText(1, mContext.getString(R.string.announce_all));
        else
            mView.setDropText(1, mContext.getString(R.string.announce_import));

        // Label precedence for dropdown 0 is group id, then industry, then category, and otherwise
        // the generic all text. If a group id has no matching group in the service's list, the
        // label is left unchanged.
        if (mAnnounceDataManager.getGroupIdParam().length() > 0) {
            List<SelfStockGroupBean> group = mSelfStockService.getGroupList();
            if (group != null) {
                for (SelfStockGroupBean selfStockGroupBean : group) {
                    if (String.valueOf(selfStockGroupBean.getGroupId()).equals(mAnnounceDataManager.getGroupIdParam())) {
                        mView.setDropText(0, selfStockGroupBean.getGroupName());
                        break;
                    }
                }
            }
        } else if (mAnnounceDataManager.getIndustryParam().length() > 0) {
            mView.setDropText(0, mAnnounceDataManager.getIndustryParam());
        } else if (mAnnounceDataManager.getCateGoryParam().length() > 0) {
            // For example, "a,b" has two comma parts and shows the unlimited text. "abc-1" has one
            // comma part, is then split on "-" and shows "abc". A category of "-" splits into zero
            // parts and leaves the label unchanged.
            String[] values = mAnnounceDataManager.getCateGoryParam().split(",");
            if (values.length > 1) {
                mView.setDropText(0, mContext.getString(R.string.month_operate_unlimited));
            } else {
                values = mAnnounceDataManager.getCateGoryParam().split("-");
                if (values.length > 0) {
                    mView.setDropText(0, values[0]);
                }
            }
        } else {
            mView.setDropText(0, mContext.getString(R.string.all_text));
        }
    }

    @Override
    public FragmentBean getBean() {
        return mCurBottomBean;
    }

    @Override
    public void setBean(FragmentBean fragmentBean) {
        mCurBottomBean = fragmentBean;
    }

    @Override
    public void onPageSelected(Object obj) {

        // Re-applies the date label when this page is selected, but only once the bean, view, date
        // and context all exist.
        if (mCurBottomBean != null &&
                mView != null &&
                mCurBottomBean.getDataMode() != null &&
                mContext != null) {
            onWeekDaySelectChanged(mCurBottomBean.getDataMode());
        }
    }

    @Override
    public void onWeekDaySelectChanged(DateBean dataModel) {
        if (mCurBottomBean == null ||
                mView == null ||
                dataModel == null ||
                mContext == null) return;
        // The label is the year, month and day strings, each followed by its unit string from
        // resources.
        String text = dataModel.getYearStr() + mContext.getString(R.string.unit_of_year) +
                dataModel.getMonthStr() + mContext.getString(R.string.unit_of_month) +
                dataModel.getDayStr() + mContext.getString(R.string.unit_of_date);
        mView.setDropText(2, text);
    }

    @Override
    public void onMonthDatePickerDismiss(DateBean dateBean) {
        // getBean returns the held instance, so this changes mCurBottomBean in place, and the
        // label is then read back from it.
        FragmentBean newBean = getBean();
        newBean.setDataMode(dateBean);
        mView.resetBean(newBean);
        onWeekDaySelectChanged(mCurBottomBean.getDataMode());
    }

    @Override
    public void importCallBack(String filterText, String importantParam) {
        // A null filterText leaves the label as it is, but the parameter is still applied.
        if (filterText != null) {
            mView.setDropText(1, filterText);
        }
        // The singleton is written first so that a bean built later by initBottomBean starts from
        // this choice. The cached ANNOUNCE_DAY_WEEK_DATA_LIST entry is removed before resetBean
        // hands over the updated bean.
        mAnnounceDataManager.setImportantParam(importantParam);

        FragmentBean newBean = getBean();
        newBean.setImportantParam(importantParam);
        MemoryCacheManager.INSTANCE.container().remove(EMemoryCache.ANNOUNCE_DAY_WEEK_DATA_LIST);
        mView.resetBean(newBean);
    }

    @Override
    public void annouceCallBack(String filterText, String groupID, String categoryParam, String industryParam) {
        if (filterText != null) {
            mView.setDropText(0, filterText);
        }
        // Follows the same order as importCallBack. All three filter fields are replaced together,
        // so choosing one kind of filter overwrites the other two with whatever the popup passed.
        mAnnounceDataManager.setFilterParam(groupID, categoryParam, industryParam);

        FragmentBean newBean = getBean();
        newBean.setGroupIdParam(groupID);
        newBean.setIndustryParam(industryParam);
        newBean.setCategoryParam(categoryParam);
        MemoryCacheManager.INSTANCE.container().remove(EMemoryCache.ANNOUNCE_DAY_WEEK_DATA_LIST);
        mView.resetBean(newBean);
    }
}
