/*
 * Hosts a stock list screen that runs in one of two modes, picked from the launching intent.
 * Without a "key" extra it lists stocks for a change interval; with one it lists stocks for an
 * EBreakStock category. Setup builds the list wrapper and a Presenter in the matching mode, sets
 * the title and the switcher label, and starts the first load. A dropdown switcher, built on the
 * first tap and kept afterwards, lets the user pick another interval or the other category of the
 * current pair, and the presenter then reloads. The presenter sends the total back through
 * setStockCount.
 */
package com.calnetor.iia.forecast.stock;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@PageTracking(
        moduleId = 7,
        pageId = 5,
        pageName = "个股列表页"
)
public class StockListActivity extends BaseTitleActivity {

    /**
     * Colors and arrows for the switcher's two states: mB14Color with the up arrow while the popup
     * is open, and mH9Color with the down arrow after it closes.
     */
    int mB14Color;
    int mH9Color;
    Drawable mArrowDownDraw;
    Drawable mArrowUpDraw;

    TextView mTvChangeSwitcher;
    FrameLayout mFlChangeSwitcher;
    TextView mTvStockCount;

    private CheckBoxPopupWindow mSwitcherPopup;
    private List<String> mSwitcherList;
    /**
     * Index into the change_interval array. In change mode it is also the interval handed to the
     * presenter.
     */
    private int mInterval = 0;
    /**
     * Null means change mode. Otherwise it holds the category being listed, updated when the user
     * switches within its pair.
     */
    private EBreakStock mBreakType;
    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because init reads the switcher views and the arrow drawables
        // that it loads.
        initView();
        init();
    }

    private void initView() {
        mTvChangeSwitcher = findViewById(R.id.tv_change_switcher);
        mFlChangeSwitcher = findViewById(R.id.fl_change_switcher);
        mTvStockCount = findViewById(R.id.tv_stock_count);
        mB14Color = ContextCompat.getColor(this, R.color.color_B14);
        mH9Color = ContextCompat.getColor(this, R.color.color_H9);
        mArrowDownDraw = ContextCompat.getDrawable(this, R.drawable.common_ic_arrow_down_gray_2);
        mArrowUpDraw = ContextCompat.getDrawable(this, R.drawable.common_ic_arrow_up_blue_2);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_activity_stock_list;
    }

    private void init() {
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            mBreakType = EBreakStock.typeOf(key);
        }
        // The interval extra is used as an index into change_interval, so it must be within that
        // array's bounds. It defaults to 0 when absent.
        mInterval = getIntent().getIntExtra("interval", 0);
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // mBreakType is still null here when no usable key was given, which selects change mode.
        if (mBreakType == null) {
            mPresenter = new Presenter(this, this, wrapper, mInterval, bindToLifecycle());
            mSwitcherList = Arrays.asList(getResources().getStringArray(R.array.change_interval));
            setTitleStr("涨跌分布");
            setChangePct(mSwitcherList.get(mInterval), true);
        } else {
            mPresenter = new Presenter(this, this, wrapper, key, bindToLifecycle());
            // BREAK_ISSUE and BREAK_NET share one two-item list, and CREATE_HIGH and CREATE_LOW
            // share another. Index 0 is the first of each pair and index 1 the second, which
            // setChangePct and the popup rely on.
            switch (mBreakType) {
                case BREAK_ISSUE:
                case BREAK_NET:
                    mSwitcherList = Arrays.asList(getResources().getStringArray(R.array.break_interval));
                    setTitleStr("破发破净个股");
                    break;
                case CREATE_HIGH:
                case CREATE_LOW:
                    mSwitcherList = Arrays.asList(getResources().getStringArray(R.array.create_new_interval));
                    setTitleStr("近一年内创新高新低个股");
                    break;
                default:
                    break;
            }
            setChangePct(key, false);
        }
        // Shows "总计：--" until the presenter reports the first page's total.
        setStockCount(null);
        // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set here
        // once to the minimum size; without them the arrows would not appear.
        mArrowDownDraw.setBounds(0, 0, mArrowDownDraw.getMinimumWidth(), mArrowDownDraw.getMinimumHeight());
        mArrowUpDraw.setBounds(0, 0, mArrowUpDraw.getMinimumWidth(), mArrowUpDraw.getMinimumHeight());
        if (mPresenter != null) {
            wrapper.setPresenter(mPresenter);
            mPresenter.start();
        }
        RxJavaUtils.viewClick(mFlChangeSwitcher, view -> {
            VdsAgent.lambdaOnClick(view);
            onSwitcherClicked();
        });
    }

    private void onSwitcherClicked() {
        // Switches to the open-state color and the up arrow; the dismiss listener restores the
        // closed state.
        mTvChangeSwitcher.setTextColor(mB14Color);
        mTvChangeSwitcher.setCompoundDrawables(null, null, mArrowUpDraw, null);
        // The popup is created and filled only on the first tap, so its items and initial checks
        // reflect the mode at that moment. Later taps reuse it.
        if (mSwitcherPopup == null) {
            mSwitcherPopup = new CheckBoxPopupWindow(this);
            mSwitcherPopup.setOnItemClickListener((parent, itemView, position, id) -> {
                VdsAgent.lambdaOnItemClick(parent, itemView, position, id);
                if (mPresenter != null) {
                    // In change mode the tapped position is itself the new interval index and
                    // always triggers a reload.
                    if (mBreakType == null) {
                        mPresenter.setInterval(position);
                    } else {
                        // In category mode a tap can only swap to the other member of the current
                        // pair. For example, with BREAK_ISSUE listed, position 1 gives BREAK_NET
                        // and reloads with its key, while position 0 leaves type null and nothing
                        // reloads.
                        EBreakStock type = null;
                        if (position == 0) {
                            switch (mBreakType) {
                                case BREAK_NET:
                                    type = EBreakStock.BREAK_ISSUE;
                                    break;
                                case CREATE_LOW:
                                    type = EBreakStock.CREATE_HIGH;
                                    break;
                                default:
                                    break;
                            }
                        } else if (position == 1) {
                            switch (mBreakType) {
                                case BREAK_ISSUE:
                                    type = EBreakStock.BREAK_NET;
                                    break;
                                case CREATE_HIGH:
                                    type = EBreakStock.CREATE_LOW;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (type != null) {
                            mBreakType = type;
                            mPresenter.setKey(type.getKey());
                            // Resets the total to "--" until the first page of the new category
                            // arrives.
                            setStockCount(null);
                        }

                    }
                }
                mSwitcherPopup.dismiss();
                Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder().setModuleId(7).setPageId(5).setClickId(1).setName("筛选切换").build());
            });
            mSwitcherPopup.setOnDismissListener(() -> {
                mTvChangeSwitcher.setTextColor(mH9Color);
                mTvChangeSwitcher.setCompoundDrawables(null, null, mArrowDownDraw, null);
                // Category mode passes false here, so the label comes from mBreakType rather than
                // the popup title. Only change mode shows the selected title.
                setChangePct(mSwitcherPopup.getSelection().getTitle(), mBreakType == null);
            });
            List<CheckBoxBean> list = new ArrayList<>(mSwitcherList.size());
            for (int i = 0; i < mSwitcherList.size(); i++) {
                String title = mSwitcherList.get(i);
                CheckBoxBean bean = new CheckBoxBean();
                bean.setTitle(title);
                // The initial checks mirror the current state: the interval index in change mode,
                // or index 0 or 1 for the first or second category of the pair.
                if (mBreakType == null) {
                    bean.setChecked(i == mInterval);
                } else {
                    switch (mBreakType) {
                        case BREAK_ISSUE:
                        case CREATE_HIGH:
                            bean.setChecked(i == 0);
                            break;
                        case BREAK_NET:
                        case CREATE_LOW:
                            bean.setChecked(i == 1);
                            break;
                        default:
                            break;
                    }
                }
                list.add(bean);
            }
            mSwitcherPopup.setList(list);
        }
        mSwitcherPopup.showAsDropDown(mFlChangeSwitcher);
    }

    /**
     * With init true, the text is shown after the "涨幅区间:" prefix. With init false, the text
     * argument is ignored and the label is taken from mSwitcherList at mBreakType's position in
     * its pair. That case needs mBreakType to be non-null, and every caller passes false only when
     * it is.
     */
    private void setChangePct(String text, boolean init) {
        if (init) {
            mTvChangeSwitcher.setText(String.format("涨幅区间:%s", text));
        } else {
            switch (mBreakType) {
                case BREAK_ISSUE:
                case CREATE_HIGH:
                    mTvChangeSwitcher.setText(mSwitcherList.get(0));
                    break;
                case BREAK_NET:
                case CREATE_LOW:
                    mTvChangeSwitcher.setText(mSwitcherList.get(1));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null count shows "--"; for example, 42 shows "总计：42只".
     */
    public void setStockCount(Integer count) {
        String countString = count == null ? "--" : (count + "只");
        mTvStockCount.setText(String.format("总计：%s", countString));
    }
}
