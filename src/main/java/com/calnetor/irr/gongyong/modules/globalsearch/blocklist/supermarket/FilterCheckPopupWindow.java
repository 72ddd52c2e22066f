/*
 * Shows a full-height filter panel with four single-choice button grids (indicator type, brand,
 * portion, stat type). On confirm it writes the choices into a FilterBean and hands that bean to
 * the presenter. setViewData must run first: it builds each adapter from the matching key of the
 * filter map, and show() returns without displaying anything until all four adapters exist. The
 * indicator and portion listeners toggle which lower sections are visible and reload their
 * options, and commitFilter and setCheckedView follow the same rules to decide which fields are
 * kept or blanked. mFilterBean holds the last committed or externally pushed selection and is
 * reused across shows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.modules.report.view.ButtonCheckBoxAdapter;
import com.calnetor.irr.gongyong.modules.report.view.OnRadioCheckedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FilterCheckPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private final IContract.ISuperMarketPresenter mHost;
    private boolean mIsLand;
    /**
     * Last committed or pushed selection. While it is null, show() resets every grid to its first
     * option instead of restoring a saved choice.
     */
    private SuperMarketModel.FilterBean mFilterBean;
    /**
     * Option lists keyed by "dataType", "brand", "portion" and "statType". setViewData replaces
     * the whole map, so the listeners below read whichever map was set last.
     */
    private Map<String, List<String>> mFilterMap = new HashMap<>();

    private final RecyclerView mRvDataType;
    private final RecyclerView mRvBrand;
    private final RecyclerView mRvPortion;
    private final RecyclerView mRvStatType;
    private final LinearLayout mPortionContainer;
    private final LinearLayout mStatTypeContainer;

    private ButtonCheckBoxAdapter mDataTypeAdapter;
    private ButtonCheckBoxAdapter mBrandAdapter;
    private ButtonCheckBoxAdapter mPortionAdapter;
    private ButtonCheckBoxAdapter mStatTypeAdapter;
    /**
     * Columns per grid: 4 in portrait, 3 in landscape, where the window is only half the screen
     * wide.
     */
    private int mSpanCount = 4;

    FilterCheckPopupWindow(Context context, IContract.ISuperMarketPresenter host, boolean isLand) {
        super();
        mContext = context;
        mHost = host;
        mIsLand = isLand;
        if (isLand) {
            mSpanCount = 3;
        }
        // Landscape takes half the screen width, e.g. 540 px on a 1080 px wide screen; portrait
        // fills the parent.
        setWidth(isLand ? (int) ScreenUtils.getScreenWidth(mContext) / 2 : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(mContext, R.layout.popup_super_market_layout, null);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popupAnimation);
        // A non-null background together with outside-touchable lets a touch outside the window
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        view.findViewById(R.id.closeBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
        mRvDataType = view.findViewById(R.id.rvDataType);
        mRvBrand = view.findViewById(R.id.rvBrand);
        mRvPortion = view.findViewById(R.id.rvPortion);
        mRvStatType = view.findViewById(R.id.rvStatType);
        mPortionContainer = view.findViewById(R.id.portionContainer);
        mStatTypeContainer = view.findViewById(R.id.statTypeContainer);
    }

    /**
     * Refreshes the grids' checked state before showing. With a saved FilterBean, each non-empty
     * field re-checks the matching option and empty fields are left alone. Without one, every grid
     * is rebuilt from the map with its first option checked. Requires setViewData to have created
     * all four adapters, otherwise nothing is shown.
     */
    public void show(View view) {
        if (mDataTypeAdapter == null || mBrandAdapter == null
                || mPortionAdapter == null || mStatTypeAdapter == null) {
            return;
        }
        if (mFilterBean != null) {
            if (!TextUtils.isEmpty(mFilterBean.getIndicType())) {
                mDataTypeAdapter.setCheckedRadio(mFilterBean.getIndicType());
            }
            if (!TextUtils.isEmpty(mFilterBean.getBrand())) {
                mBrandAdapter.setCheckedRadio(mFilterBean.getBrand());
            }
            if (!TextUtils.isEmpty(mFilterBean.getPortion())) {
                mPortionAdapter.setCheckedRadio(mFilterBean.getPortion());
            }
            if (!TextUtils.isEmpty(mFilterBean.getStatType())) {
                mStatTypeAdapter.setCheckedRadio(mFilterBean.getStatType());
            }
        } else {
            mDataTypeAdapter.setInitDataList(getCheckListData(mFilterMap.get("dataType")), true);
            mBrandAdapter.setInitDataList(getCheckListData(mFilterMap.get("brand")), true);
            mPortionAdapter.setInitDataList(getCheckListData(mFilterMap.get("portion")), true);
            mStatTypeAdapter.setInitDataList(getCheckListData(mFilterMap.get("statType")), true);
        }
        // Landscape anchors the half-width panel to the right edge; portrait anchors the
        // full-width panel to the top.
        if (mIsLand) {
            showAtLocation(view, Gravity.RIGHT, 0, 0);
        } else {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeBtn) {
            dismiss();
        } else if (id == R.id.okBtn) {
            commitFilter();
        }
    }

    /**
     * Builds or refreshes one adapter per map key. A missing key or a null list leaves that
     * section's adapter as it was, possibly still null, which keeps show() from displaying.
     * Adapters are created once and reused, so listeners attached here stay in place across later
     * calls with a new map.
     */
    void setViewData(Map<String, List<String>> filterMap) {
        mFilterMap = filterMap;
        if (mFilterMap == null) {
            return;
        }

        // 设置维度
        if (!mFilterMap.containsKey("dataType") || mFilterMap.get("dataType") == null) {
        } else {
            List<String> types = mFilterMap.get("dataType");
            if (mDataTypeAdapter == null) {
                mDataTypeAdapter = new ButtonCheckBoxAdapter(mContext);
                // The chosen indicator decides which lower sections apply. "销售额" and "销量" show
                // portion and stat type and reset both to their first option, with "销量" dropping
                // "环比增长率" from the stat list. "销售均价" hides both sections.
                mDataTypeAdapter.setOnRadioCheckedListener(new OnRadioCheckedListener() {
                    @Override
                    public void onRadioChecked(Object value, int position) {
                        if (value instanceof String) {
                            switch ((String) value) {
                                case "销售额":
                                    mPortionContainer.setVisibility(View.VISIBLE);
                                    mStatTypeContainer.setVisibility(View.VISIBLE);
                                    mPortionAdapter.setInitDataList(getCheckListData(mFilterMap.get("portion")), true);
                                    mStatTypeAdapter.setInitDataList(getCheckListData(mFilterMap.get("statType")), true);
                                    break;
                                case "销量":
                                    mPortionContainer.setVisibility(View.VISIBLE);
                                    mStatTypeContainer.setVisibility(View.VISIBLE);
                                    mPortionAdapter.setInitDataList(getCheckListData(mFilterMap.get("portion")), true);
                                    mStatTypeAdapter.setInitDataList(getFilterCheckListData(mFilterMap.get("statType"), "环比增长率"), true);
                                    break;
                                case "销售均价":
                                    mPortionContainer.setVisibility(View.GONE);
                                    mStatTypeContainer.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
            // Each section's options come from the map with only the first entry checked.
            mDataTypeAdapter.setInitDataList(getCheckListData(types), false);
            mDataTypeAdapter.setRadio(true);
            mRvDataType.setAdapter(mDataTypeAdapter);
            mRvDataType.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
        }

        // 设置品牌
        if (!mFilterMap.containsKey("brand") || mFilterMap.get("brand") == null) {
        } else {
            List<String> brands = mFilterMap.get("brand");
            if (mBrandAdapter == null) {
                mBrandAdapter = new ButtonCheckBoxAdapter(mContext);
            }
            mBrandAdapter.setInitDataList(getCheckListData(brands), false);
            mBrandAdapter.setRadio(true);
            mRvBrand.setAdapter(mBrandAdapter);
            mRvBrand.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
        }

        // 设置当期值/份额占比
        if (!mFilterMap.containsKey("portion") || mFilterMap.get("portion") == null) {
        } else {
            List<String> portion = mFilterMap.get("portion");
            if (mPortionAdapter == null) {
                mPortionAdapter = new ButtonCheckBoxAdapter(mContext);
                // "当期值" shows the stat-type section and "份额占比" hides it; commitFilter likewise
                // stores an empty stat type for "份额占比".
                mPortionAdapter.setOnRadioCheckedListener(new OnRadioCheckedListener() {
                    @Override
                    public void onRadioChecked(Object value, int position) {
                        if (value instanceof String) {
                            switch ((String) value) {
                                case "当期值":
                                    mStatTypeContainer.setVisibility(View.VISIBLE);
                                    break;
                                case "份额占比":
                                    mStatTypeContainer.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
            mPortionAdapter.setInitDataList(getCheckListData(portion), false);
            mPortionAdapter.setRadio(true);
            mRvPortion.setAdapter(mPortionAdapter);
            mRvPortion.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
        }

        // 设置统计方式
        if (!mFilterMap.containsKey("statType") || mFilterMap.get("statType") == null) {
        } else {
            List<String> statType = mFilterMap.get("statType");
            if (mStatTypeAdapter == null) {
                mStatTypeAdapter = new ButtonCheckBoxAdapter(mContext);
            }
            mStatTypeAdapter.setInitDataList(getCheckListData(statType), false);
            mStatTypeAdapter.setRadio(true);
            mRvStatType.setAdapter(mStatTypeAdapter);
            mRvStatType.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
        }
    }

    /**
     * Reads the four checked values. If a saved FilterBean matches all four, it only dismisses, so
     * the host is not asked to refresh for an unchanged filter. Otherwise it fills the same bean
     * instance, creating it on first use, and passes it to the host.
     */
    private void commitFilter() {
        String dataRadio = mDataTypeAdapter.getCheckedRadio();
        String brandRadio = mBrandAdapter.getCheckedRadio();
        String portionRadio = mPortionAdapter.getCheckedRadio();
        String statTypeRadio = mStatTypeAdapter.getCheckedRadio();
        if (mFilterBean != null && TextUtils.equals(dataRadio, mFilterBean.getIndicType())
                && TextUtils.equals(brandRadio, mFilterBean.getBrand())
                && TextUtils.equals(portionRadio, mFilterBean.getPortion())
                && TextUtils.equals(statTypeRadio, mFilterBean.getStatType())) {
            dismiss();
            return;
        }
        if (mFilterBean == null) {
            mFilterBean = new SuperMarketModel.FilterBean();
        }
        mFilterBean.setIndicType(dataRadio);
        mFilterBean.setBrand(brandRadio);
        // Fields of hidden sections are stored as empty strings, so a later show() skips
        // re-checking them because TextUtils.isEmpty is true. For example, "销量" with "份额占比" stores
        // portion "份额占比" and stat type "", and "销售均价" stores both as "".
        switch (dataRadio) {
            case "销量":
                mFilterBean.setPortion(portionRadio);
                switch (portionRadio) {
                    case "当期值":
                        mFilterBean.setStatType(statTypeRadio);
                        break;
                    case "份额占比":
                        mFilterBean.setStatType("");
                        break;
                    // An unmatched portion leaves the stat type from the previous commit in the
                    // bean.
                    default:
                        break;
                }
                break;
            case "销售额":
                mFilterBean.setPortion(portionRadio);
                switch (portionRadio) {
                    case "当期值":
                        mFilterBean.setStatType(statTypeRadio);
                        break;
                    case "份额占比":
                        mFilterBean.setStatType("");
                        break;
                    default:
                        break;
                }
                break;
            case "销售均价":
                mFilterBean.setPortion("");
                mFilterBean.setStatType("");
                break;
            // An unmatched indicator keeps portion and stat type from the previous commit.
            default:
                break;
        }

        if (mHost != null) {
            mHost.refreshFilterInfo(mFilterBean);
        }
        dismiss();
    }

    /**
     * Wraps each title in a CheckBoxBean and checks only index 0. For example, ["a","b"] yields a
     * checked "a" and an unchecked "b", and an empty list gives an empty result.
     */
    private List<CheckBoxBean> getCheckListData(List<String> types) {
        List<CheckBoxBean> chooseList = new ArrayList<>();
        for (int index = 0; index < types.size(); index++) {
            String type = types.get(index);
            CheckBoxBean bean = new CheckBoxBean();
            bean.setTitle(type);
            bean.setChecked(index == 0);
            chooseList.add(bean);
        }
        return chooseList;
    }

    /**
     * Same as getCheckListData but skips any title equal to filterType. The checked flag still
     * uses the original index, so an entry is checked only when the item at index 0 is kept. For
     * example, ["x","环比增长率","y"] filtered on "环比增长率" yields a checked "x" and an unchecked "y".
     */
    private List<CheckBoxBean> getFilterCheckListData(List<String> types, String filterType) {
        List<CheckBoxBean> chooseList = new ArrayList<>();
        for (int index = 0; index < types.size(); index++) {
            String type = types.get(index);
            if (TextUtils.equals(type, filterType)) {
                continue;
            }

            CheckBoxBean bean = new CheckBoxBean();
            bean.setTitle(type);
            bean.setChecked(index == 0);
            chooseList.add(bean);
        }
        return chooseList;
    }

    /**
     * Applies a selection pushed from outside. It stores all four values into mFilterBean as
     * given, then checks the matching options and sets section visibility from the indicator and
     * portion. It expects setViewData to have created the adapters.
     */
    void setCheckedView(String indicType, String brand, String portion, String statType) {
        if (mFilterBean == null) {
            mFilterBean = new SuperMarketModel.FilterBean();
        }
        mFilterBean.setIndicType(indicType);
        mFilterBean.setBrand(brand);
        mFilterBean.setPortion(portion);
        mFilterBean.setStatType(statType);

        switch (indicType) {
            case "销量":
                mDataTypeAdapter.setCheckedRadio(indicType);
                mBrandAdapter.setCheckedRadio(brand);
                mPortionAdapter.setCheckedRadio(portion);
                mPortionContainer.setVisibility(View.VISIBLE);
                // For "销量" with "当期值", the stat list is rebuilt without "环比增长率" and reset to its
                // first option rather than re-checking the given statType.
                switch (portion) {
                    case "当期值":
                        mStatTypeContainer.setVisibility(View.VISIBLE);
                        mStatTypeAdapter.setInitDataList(getFilterCheckListData(mFilterMap.get("statType"), "环比增长率"), true);
                        break;
                    case "份额占比":
                        mStatTypeContainer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            // In the sales amount branch stat type is re-selected only under the current-value
            // portion.
            case "销售额":
                mDataTypeAdapter.setCheckedRadio(indicType);
                mBrandAdapter.setCheckedRadio(brand);
                mPortionContainer.setVisibility(View.VISIBLE);
                mPortionAdapter.setCheckedRadio(portion);
                switch (portion) {
                    case "当期值":
                        mStatTypeContainer.setVisibility(View.VISIBLE);
                        mStatTypeAdapter.setCheckedRadio(statType);
                        break;
                    case "份额占比":
                        mStatTypeContainer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            // Average price has neither a portion nor a stat type, so both sections are hidden.
            case "销售均价":
                mDataTypeAdapter.setCheckedRadio(indicType);
                mBrandAdapter.setCheckedRadio(brand);
                mPortionContainer.setVisibility(View.GONE);
                mStatTypeContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
}
