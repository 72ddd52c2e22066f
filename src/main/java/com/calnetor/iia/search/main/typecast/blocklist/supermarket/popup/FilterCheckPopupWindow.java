/*
 * Presents a popup where the user picks one option each for indicator type, brand, portion and
 * statistic type, and reports the choice to the presenter as a SuperMarketModel.FilterBean.
 * setViewData builds one radio-mode adapter per option list supplied by the presenter. show then
 * restores the saved choice, or resets every list to its first option, before displaying. Picking
 * an indicator or a portion hides or shows the dependent sections, and commitFilter blanks the
 * fields that a hidden section would hold.
 */
package com.calnetor.iia.search.main.typecast.blocklist.supermarket.popup;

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
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.view.popup.radio.ButtonCheckBoxAdapter;
import com.calnetor.iia.search.main.common.view.popup.radio.OnRadioCheckedListener;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.calnetor.iia.search.main.typecast.blocklist.supermarket.IContract;
import com.calnetor.iia.search.main.typecast.blocklist.supermarket.SuperMarketModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterCheckPopupWindow extends PopupWindow implements View.OnClickListener {


	/**
	 * 销量
	 */
	private static final String SALE_AMOUNT = "销量";
	/**
	 * 销售额
	 */
	private static final String SALE_PRICE = "销售额";
	/**
	 * 销售均价
	 */
	private static final String SALE_AVG_PRICE = "销售均价";

	/**
	 * 当期值
	 */
	private static final String TACTICAL = "当期值";

	/**
	 * 份额占比
	 */
	private static final String SHARE = "份额占比";

	/**
	 * 环比增长率
	 */
	private static final String HB_DELTA_RATE = "环比增长率";
	/**
	 * Section holding the portion options; it is hidden when SALE_AVG_PRICE is picked.
	 */
	private final LinearLayout mPortionContainer;
	/**
	 * 统计方式
	 */
	private final LinearLayout mStatTypeContainer;
	/**
	 * 指标类型
	 */
	private final RecyclerView mRvDataType;
	/**
	 * 品牌
	 */
	private final RecyclerView mRvBrand;
	/**
	 * Grid of portion options; picking TACTICAL or SHARE shows or hides the statistic-type
	 * section.
	 */
	private final RecyclerView mRvPortion;
	/**
	 * 统计方式
	 */
	private final RecyclerView mRvStatType;
	private Context mContext;
	private final IContract.IPresenter mHost;
	private ButtonCheckBoxAdapter mDataTypeAdapter;
	private ButtonCheckBoxAdapter mBrandAdapter;
	private ButtonCheckBoxAdapter mPortionAdapter;
	private ButtonCheckBoxAdapter mStatTypeAdapter;
	/**
	 * Option lists from the presenter, keyed by "dataType", "brand", "portion" and "statType". The
	 * listeners and show read it again later, so it must keep those keys after setViewData.
	 */
	private Map<String, List<String>> mFilterMap = new HashMap<>();

	/**
	 * Last committed or externally set filter. While it is null, show resets every list and
	 * commitFilter always reports to the presenter.
	 */
	private SuperMarketModel.FilterBean mFilterBean;

	private boolean mIsLand = false;

	private int mSpanCount = 4;

	public FilterCheckPopupWindow(Context context, IContract.IPresenter presenter, boolean isLand) {
		this.mContext = context;
		this.mHost = presenter;
		this.mIsLand = isLand;
		if (isLand) {
			mSpanCount = 3;
		}
		// In landscape the popup takes half the screen width, e.g. 540 on a screen 1080 wide, and
		// show anchors it to the right.
		setWidth(isLand ? (int)(ScreenUtils.getScreenWidth(context) / 2f) : ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		View rootView = View.inflate(mContext, R.layout.global_search_popup_super_market_layout, null);
		setContentView(rootView);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setAnimationStyle(R.style.search_popupAnimation);
		// A background drawable together with the focusable and outside-touchable settings lets a
		// tap outside the window or the back key dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		rootView.findViewById(R.id.closeBtn).setOnClickListener(this);
		rootView.findViewById(R.id.okBtn).setOnClickListener(this);
		mRvDataType = rootView.findViewById(R.id.rvDataType);
		mRvBrand = rootView.findViewById(R.id.rvBrand);
		mRvPortion = rootView.findViewById(R.id.rvPortion);
		mRvStatType = rootView.findViewById(R.id.rvStatType);

		mPortionContainer = rootView.findViewById(R.id.portionContainer);
		mStatTypeContainer = rootView.findViewById(R.id.statTypeContainer);
	}

	public void show(View view) {
		// Nothing is shown until setViewData has built all four adapters, which needs all four
		// keys present with non-null lists.
		if (mDataTypeAdapter != null
				&& mBrandAdapter != null
				&& mPortionAdapter != null
				&& mStatTypeAdapter != null) {
			// With a saved filter, each non-empty saved value is selected again in its grid. Empty
			// values, such as the blanked portion after SALE_AVG_PRICE, leave that grid's current
			// selection.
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
				// Without a saved filter, every grid is rebuilt with its first option checked,
				// which discards picks made before the popup was last closed without confirming.
				mDataTypeAdapter.setInitDataList(getCheckListData(mFilterMap.get("dataType")), true);
				mBrandAdapter.setInitDataList(getCheckListData(mFilterMap.get("brand")), true);
				mPortionAdapter.setInitDataList((getCheckListData(mFilterMap.get("portion"))), true);
				mStatTypeAdapter.setInitDataList(getCheckListData(mFilterMap.get("statType")), true);
			}
			if (mIsLand) {
				showAtLocation(view, Gravity.RIGHT, 0, 0);
				VdsAgent.showAtLocation(this, view, Gravity.RIGHT, 0, 0);
			} else {
				showAtLocation(view, Gravity.TOP, 0, 0);
				VdsAgent.showAtLocation(this, view, Gravity.TOP, 0, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		int id = v.getId();
		// Close dismisses without committing; OK commits, and commitFilter dismisses the popup
		// itself.
		if (id == R.id.closeBtn) {
			dismiss();
		} else if (id == R.id.okBtn) {
			commitFilter();
		}
	}

	public void setViewData(Map<String, List<String>> params) {
		mFilterMap = params;
		// A null map skips all setup and leaves any existing adapters as they were.
		if (mFilterMap != null) {
			if (mFilterMap.containsKey("dataType") && mFilterMap.get("dataType") != null) {
				List<String> dataList = mFilterMap.get("dataType");
				// Each adapter and its listener are created once and then reused; later calls only
				// replace the option list and the layout manager.
				if (mDataTypeAdapter == null) {
					mDataTypeAdapter = new ButtonCheckBoxAdapter(mContext);
					mDataTypeAdapter.setOnRadioCheckedListener(new OnRadioCheckedListener() {
						@Override
						public void onRadioChecked(Object checkedBean, int position) {
							// The listener uses mPortionAdapter and mStatTypeAdapter, which are
							// built further down; it fires only on a user tap, by which time they
							// exist if the map had those keys.
							if (checkedBean instanceof String) {
								switch ((String) checkedBean) {
									case SALE_AMOUNT:
										mPortionContainer.setVisibility(View.VISIBLE);
										VdsAgent.onSetViewVisibility(mPortionContainer, View.VISIBLE);
										mStatTypeContainer.setVisibility(View.VISIBLE);
										VdsAgent.onSetViewVisibility(mStatTypeContainer, View.VISIBLE);
										mPortionAdapter.setInitDataList(getCheckListData(mFilterMap.get("portion")), true);
										// For SALE_AMOUNT the statistic list leaves out
										// HB_DELTA_RATE, while SALE_PRICE offers the full list.
										// Both reset portion and statistic type to their first
										// option.
										mStatTypeAdapter.setInitDataList(getFilterCheckListData(mFilterMap.get("statType"), HB_DELTA_RATE), true);
										break;
									case SALE_PRICE:
										mPortionContainer.setVisibility(View.VISIBLE);
										VdsAgent.onSetViewVisibility(mPortionContainer, View.VISIBLE);
										mStatTypeContainer.setVisibility(View.VISIBLE);
										VdsAgent.onSetViewVisibility(mStatTypeContainer, View.VISIBLE);
										mPortionAdapter.setInitDataList(getCheckListData(mFilterMap.get("portion")), true);
										mStatTypeAdapter.setInitDataList(getCheckListData(mFilterMap.get("statType")), true);
										break;
									case SALE_AVG_PRICE:
										// SALE_AVG_PRICE hides both dependent sections. Their
										// adapters keep their selections, which commitFilter
										// ignores for this indicator.
										mPortionContainer.setVisibility(View.GONE);
										VdsAgent.onSetViewVisibility(mPortionContainer, View.GONE);
										mStatTypeContainer.setVisibility(View.GONE);
										VdsAgent.onSetViewVisibility(mStatTypeContainer, View.GONE);
										break;
									default:
										break;
								}
							}
						}
					});
				}
				mDataTypeAdapter.setInitDataList(getCheckListData(dataList), false);
				mDataTypeAdapter.setRadio(true);
				mRvDataType.setAdapter(mDataTypeAdapter);
				mRvDataType.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
			}
			if (mFilterMap.containsKey("brand") && mFilterMap.get("brand") != null) {
				List<String> dataList = mFilterMap.get("brand");
				if (mBrandAdapter == null) {
					mBrandAdapter = new ButtonCheckBoxAdapter(mContext);
				}
				mBrandAdapter.setInitDataList(getCheckListData(dataList), false);
				mBrandAdapter.setRadio(true);
				mRvBrand.setAdapter(mBrandAdapter);
				mRvBrand.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
			}
			if (mFilterMap.containsKey("portion") && mFilterMap.get("portion") != null) {
				List<String> dataList = mFilterMap.get("portion");
				if (mPortionAdapter == null) {
					mPortionAdapter = new ButtonCheckBoxAdapter(mContext);
					mPortionAdapter.setOnRadioCheckedListener(new OnRadioCheckedListener() {
						@Override
						public void onRadioChecked(Object checkedBean, int position) {
							if (checkedBean instanceof String) {
								switch ((String) checkedBean) {
									// Only TACTICAL leaves a statistic type to pick; SHARE hides
									// that section.
									case TACTICAL:
										mStatTypeContainer.setVisibility(View.VISIBLE);
										VdsAgent.onSetViewVisibility(mStatTypeContainer, View.VISIBLE);
										break;
									case SHARE:
										mStatTypeContainer.setVisibility(View.GONE);
										VdsAgent.onSetViewVisibility(mStatTypeContainer, View.GONE);
										break;
									default:
										break;
								}
							}
						}
					});
				}
				mPortionAdapter.setInitDataList(getCheckListData(dataList), false);
				mPortionAdapter.setRadio(true);
				mRvPortion.setAdapter(mPortionAdapter);
				mRvPortion.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
			}
			if (mFilterMap.containsKey("statType") && mFilterMap.get("statType") != null) {
				List<String> dataList = mFilterMap.get("statType");
				if (mStatTypeAdapter == null) {
					mStatTypeAdapter = new ButtonCheckBoxAdapter(mContext);
				}
				mStatTypeAdapter.setInitDataList(getCheckListData(dataList), false);
				mStatTypeAdapter.setRadio(true);
				mRvStatType.setAdapter(mStatTypeAdapter);
				mRvStatType.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
			}
		}
	}

	private void commitFilter() {
		// Each grid's selected option is read, including grids that are currently hidden.
		String indiType = mDataTypeAdapter.getCheckedRadio();
		String brand = mBrandAdapter.getCheckedRadio();
		String portion = mPortionAdapter.getCheckedRadio();
		String stateType = mStatTypeAdapter.getCheckedRadio();
		// The presenter is told only when no filter was saved yet or one of the four raw
		// selections differs from the saved bean; the popup closes either way.
		if (mFilterBean == null
				|| !TextUtils.equals(indiType, mFilterBean.getIndicType())
				|| !TextUtils.equals(brand, mFilterBean.getBrand())
				|| !TextUtils.equals(portion, mFilterBean.getPortion())
				|| !TextUtils.equals(stateType, mFilterBean.getStatType())) {
			if (mFilterBean == null) {
				mFilterBean = new SuperMarketModel.FilterBean();
			}
			mFilterBean.setIndicType(indiType);
			mFilterBean.setBrand(brand);
			// Hidden sections are blanked: SALE_AVG_PRICE stores an empty portion and statistic
			// type, and SHARE stores an empty statistic type. For example, SALE_PRICE with SHARE
			// and any statistic picked saves portion SHARE and statType "".
			switch (indiType) {
				case SALE_AMOUNT:
					mFilterBean.setPortion(portion);

					switch (portion) {
						case TACTICAL:
							mFilterBean.setStatType(stateType);
							break;
						case SHARE:
							mFilterBean.setStatType("");
							break;
						// For a portion other than TACTICAL or SHARE, the statistic type keeps its
						// previously saved value.
						default:
							break;
					}
					break;
				case SALE_PRICE:
					mFilterBean.setPortion(portion);

					switch (portion) {
						case TACTICAL:
							mFilterBean.setStatType(stateType);
							break;
						case SHARE:
							mFilterBean.setStatType("");
							break;
						default:
							break;
					}
					break;
				case SALE_AVG_PRICE:
					mFilterBean.setPortion("");
					mFilterBean.setStatType("");
					break;
				// An indicator outside the three constants leaves portion and statistic type as
				// previously saved.
				default:
					break;
			}

			if (mHost != null) {
				mHost.commitFilter(mFilterBean);
			}
		}
		dismiss();
	}

	/**
	 * Turns option strings into checkbox beans with only the first one checked; an empty list
	 * gives an empty result.
	 */
	private List<CheckBoxBean> getCheckListData(List<String> optionList) {
		List<CheckBoxBean> dataList = new ArrayList<>();
		for (int i = 0; i < optionList.size(); i++) {
			String name = optionList.get(i);
			CheckBoxBean item = new CheckBoxBean();
			item.setTitle(name);
			item.setChecked(i == 0);
			dataList.add(item);
		}
		return dataList;
	}

	/**
	 * Works like getCheckListData but drops entries equal to selectTitle. The checked flag follows
	 * the index in the source list, so ["A", HB_DELTA_RATE, "C"] with HB_DELTA_RATE excluded
	 * yields "A" checked and "C" unchecked.
	 */
	private List<CheckBoxBean> getFilterCheckListData(List<String> optionList, String selectTitle) {
		List<CheckBoxBean> dataList = new ArrayList<>();
		for (int i = 0; i < optionList.size(); i++) {
			String name = optionList.get(i);
			if (!TextUtils.equals(name, selectTitle)) {
				CheckBoxBean item = new CheckBoxBean();
				item.setTitle(name);
				item.setChecked(i == 0);
				dataList.add(item);
			}
		}
		return dataList;
	}

	/**
	 * Saves all four values as given, without the blanking that commitFilter applies, then selects
	 * them in the grids and sets section visibility. The adapters must already exist, so
	 * setViewData has to run first.
	 */
	public void setCheckedView(String indicType, String brand, String portion, String stateType) {
		if (mFilterBean == null) {
			mFilterBean = new SuperMarketModel.FilterBean();
		}
		mFilterBean.setIndicType(indicType);
		mFilterBean.setBrand(brand);
		mFilterBean.setPortion(portion);
		mFilterBean.setStatType(stateType);

		switch (indicType) {
			case SALE_AMOUNT:
				mDataTypeAdapter.setCheckedRadio(indicType);
				mBrandAdapter.setCheckedRadio(brand);
				mPortionAdapter.setCheckedRadio(portion);
				mPortionContainer.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mPortionContainer, View.VISIBLE);
				switch (portion) {
					case TACTICAL:
						mStatTypeContainer.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(mStatTypeContainer, View.VISIBLE);
						// Here the statistic list is rebuilt without HB_DELTA_RATE and its first
						// remaining option is checked, rather than stateType being selected.
						mStatTypeAdapter.setInitDataList(getFilterCheckListData(mFilterMap.get("statType"), HB_DELTA_RATE), true);
						break;
					case SHARE:
						mStatTypeContainer.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(mStatTypeContainer, View.GONE);
						break;
					default:
						break;
				}
				break;
			case SALE_PRICE:
				mBrandAdapter.setCheckedRadio(brand);
				mPortionContainer.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mPortionContainer, View.VISIBLE);
				mPortionAdapter.setCheckedRadio(portion);
				switch (portion) {
					case TACTICAL:
						mStatTypeContainer.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(mStatTypeContainer, View.VISIBLE);
						// The statistic list is not rebuilt in this branch, so stateType is picked
						// from whatever list the grid currently holds.
						mStatTypeAdapter.setCheckedRadio(stateType);
						break;
					case SHARE:
						mStatTypeContainer.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(mStatTypeContainer, View.GONE);
						break;
					default:
						break;
				}
				break;
			case SALE_AVG_PRICE:
				mDataTypeAdapter.setCheckedRadio(indicType);
				mBrandAdapter.setCheckedRadio(brand);
				mPortionContainer.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mPortionContainer, View.GONE);
				mStatTypeContainer.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mStatTypeContainer, View.GONE);

				break;
			default:
				break;
		}
	}
}
