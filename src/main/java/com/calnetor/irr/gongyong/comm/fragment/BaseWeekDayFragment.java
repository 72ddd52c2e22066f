/*
 * An abstract fragment that links up to three optional drop-down filters, a week-day pager and a
 * bottom pager to a presenter supplied by the subclass through createPresenter. The presenter is
 * created once in onCreateView and given its first bean there, then started with that bean in
 * onActivityCreated. Selection moves both ways. Picking a day writes its DateBean into the shared
 * bean and resets the bottom pager, while swiping the bottom pager replaces the bean and moves the
 * day selection. Each event is then forwarded to the presenter, and blue-point queries from the
 * day pager go to an optional outside manager.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.contract.IWeekDayContract;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.view.DropTextView;
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;

/**
 * 顶部: 3个下拉筛选框+一个周X页面 底部: ViewPager, 使用Presenter做逻辑
 */
@Deprecated
public abstract class BaseWeekDayFragment<BEAN extends IWeekDayContract.WeekDayViewPageBean> extends BaseFragment implements IWeekDayContract.IWeekDayView<BEAN>, WeekDayViewPage.IBluePointDataManager {

    /**
     * Created only once per fragment instance, so a recreated view reuses the same presenter and
     * its bean instead of starting over.
     */
    protected IWeekDayContract.IWeekDayPresenter<BEAN> mPresenter;

    protected DropTextView mDrop1;
    protected DropTextView mDrop2;
    protected DropTextView mDrop3;
    protected WeekDayViewPage mVpWeekDay;
    // 页面需要实现并填数据, 如日期为[周二]=>数据(数量: 3), [周三]=>数据(数量: 5)
    protected IWeekDayContract.IWeekDayBottomViewPage<BEAN> mBottomVp;
    /**
     * Optional delegate for the blue-point callbacks. While it is null, every day reports as
     * loaded and as having no blue point, and load requests are dropped.
     */
    private WeekDayViewPage.IBluePointDataManager mBluePointDataManager;

    public void setBluePointDataManager(WeekDayViewPage.IBluePointDataManager bluePointDataManager) {
        mBluePointDataManager = bluePointDataManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bean has to be set before anything else here, because the pager set-up below reads
        // it back through getBean.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            BEAN weekDayBean = mPresenter.initBottomBean();
            mPresenter.setBean(weekDayBean);
        }

        if (rootView != null) {
            View drop1View = rootView.findViewById(R.id.drop1);
            if (drop1View != null) {
                mDrop1 = new DropTextView(getActivity(), drop1View);
                // Drop changes are forwarded only when the presenter also implements the drop
                // variant. The index passed (0, 1 or 2) matches the index used by setDropText and
                // setDrop.
                if (mPresenter instanceof IWeekDayContract.IDropWeekDayPresenter) {
                    mDrop1.setDropChangedListener((view, drop) -> ((IWeekDayContract.IDropWeekDayPresenter) mPresenter).onDropChanged(view, 0, drop));
                }
            }
            View drop2View = rootView.findViewById(R.id.drop2);
            if (drop2View != null) {
                mDrop2 = new DropTextView(getActivity(), drop2View);
                if (mPresenter instanceof IWeekDayContract.IDropWeekDayPresenter) {
                    mDrop2.setDropChangedListener((view, drop) -> ((IWeekDayContract.IDropWeekDayPresenter) mPresenter).onDropChanged(view, 1, drop));
                }
            }
            View drop3View = rootView.findViewById(R.id.drop3);
            if (drop3View != null) {
                mDrop3 = new DropTextView(getActivity(), drop3View);
                if (mPresenter instanceof IWeekDayContract.IDropWeekDayPresenter) {
                    mDrop3.setDropChangedListener((view, drop) -> ((IWeekDayContract.IDropWeekDayPresenter) mPresenter).onDropChanged(view, 2, drop));
                }
            }

            final BEAN curBean = mPresenter.getBean();
            mVpWeekDay = rootView.findViewById(R.id.vp_weekDay);
            // The day pager is filled from the list DatePickerUtils builds for the bean's date
            // mode at offset 0. Without a date mode the pager stays uninitialised and gets no
            // listeners.
            if (mVpWeekDay != null && curBean != null && curBean.getDataMode() != null) {
                mVpWeekDay.init(getChildFragmentManager(), DatePickerUtils.getWeekModeListByOffset(curBean.getDataMode(), 0));
                mVpWeekDay.setSelectChangeListener(this);
                mVpWeekDay.setBluePointDataManager(this);
            }

            mBottomVp = rootView.findViewById(R.id.vp_bottom);
            // Both pagers are initialised from the same bean, so they start on the same date.
            if (mBottomVp != null && curBean != null) {
                mBottomVp.init(getChildFragmentManager(), curBean);
                mBottomVp.setSelectListener(this);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start is called only once the activity exists, after the views were bound in
        // onCreateView.
        if (mPresenter != null) {
            mPresenter.start(mPresenter.getBean());
        }
    }

    @Override
    public void onWeekDaySelectChanged(DateBean dateBean) {
        // The selected date is written into the current bean before the reset, so the bottom pager
        // redraws for that day. The presenter is told afterwards and sees the updated bean.
        if (mBottomVp != null && mPresenter.getBean() != null) {
            mPresenter.getBean().setDataMode(dateBean);
            mBottomVp.reset(mPresenter.getBean());
        }

        if (mPresenter != null) {
            mPresenter.onWeekDaySelectChanged(dateBean);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPageSelected(Object item) {
        // A bean coming from the bottom pager becomes the current bean, and the day pager moves to
        // its date to keep both in step. Items of any other type are only forwarded to the
        // presenter.
        if (mVpWeekDay != null && item instanceof IWeekDayContract.WeekDayViewPageBean) {
            mPresenter.setBean((BEAN) item);
            mVpWeekDay.setCurSelectModel(mPresenter.getBean().getDataMode());
        }

        if (mPresenter != null) {
            mPresenter.onPageSelected(item);
        }
    }

    @Override
    public void setDropText(int index, String text) {
        // A null text leaves the label unchanged. Indexes outside 0 to 2, and filters missing from
        // the layout, are ignored.
        if (text == null) {
            return;
        }
        switch (index) {
            case 0:
                if (mDrop1 != null) {
                    mDrop1.setText(text);
                }
                break;
            case 1:
                if (mDrop2 != null) {
                    mDrop2.setText(text);
                }
                break;
            case 2:
                if (mDrop3 != null) {
                    mDrop3.setText(text);
                }
                break;
        }
    }

    @Override
    public void setDrop(int index, EDrop drop) {
        // Any value other than DROP_DOWN, null included, collapses the filter.
        switch (index) {
            case 0:
                if (mDrop1 != null) {
                    if (drop == EDrop.DROP_DOWN) {
                        mDrop1.dropDown();
                    } else {
                        mDrop1.dropUp();
                    }
                }
                break;
            case 1:
                if (mDrop2 != null) {
                    if (drop == EDrop.DROP_DOWN) {
                        mDrop2.dropDown();
                    } else {
                        mDrop2.dropUp();
                    }
                }
                break;
            case 2:
                if (mDrop3 != null) {
                    if (drop == EDrop.DROP_DOWN) {
                        mDrop3.dropDown();
                    } else {
                        mDrop3.dropUp();
                    }
                }
                break;
        }
    }

    @Override
    public void resetBean(BEAN bean) {
        // The bean is replaced only when both pagers exist. Otherwise the call does nothing and
        // the presenter keeps its current bean.
        if (mBottomVp != null && bean != null && mVpWeekDay != null) {
            mPresenter.setBean(bean);
            mBottomVp.reset(mPresenter.getBean());
            mVpWeekDay.setCurSelectModel(mPresenter.getBean().getDataMode());
        }
    }

    @Override
    public boolean checkBluePointLoaded(DateBean dateBean) {
        // Without a delegate every day reports as loaded.
        return mBluePointDataManager == null || mBluePointDataManager.checkBluePointLoaded(dateBean);
    }

    @Override
    public void loadBluePointData(DateBean dateBean, CallBackListener callBackListener) {
        // Without a delegate the callback is never invoked.
        if (mBluePointDataManager != null) {
            mBluePointDataManager.loadBluePointData(dateBean, callBackListener);
        }
    }

    @Override
    public boolean checkDateModelHasBluePoint(DateBean dateBean) {
        return mBluePointDataManager != null && mBluePointDataManager.checkDateModelHasBluePoint(dateBean);
    }

    /**
     * Called only on the first onCreateView of an instance. The returned presenter must supply the
     * starting bean from initBottomBean.
     */
    protected abstract IWeekDayContract.IWeekDayPresenter<BEAN> createPresenter();

}
