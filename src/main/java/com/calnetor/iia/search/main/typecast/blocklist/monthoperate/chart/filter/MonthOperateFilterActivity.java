/*
 * Filter screen for monthly operating data: it receives filter info through the intent, draws one
 * section per dimension with a grid of option buttons, and rebuilds itself whenever an option is
 * tapped. Each tap turns the current selections plus the tapped option into a dimensions string,
 * asks the server for new filter info with it, and redraws from the reply. The confirm button
 * stores the current info in EMonthOperateFilter before closing, which is how the chart screen
 * picks up the choice; the close button leaves the singleton holding what was passed in. isLoading
 * keeps a second request from starting while one is in flight.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.EMonthOperateFilter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class MonthOperateFilterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.scrollView)
    ScrollView mScrollView;
    @BindView(R2.id.ll_content_view)
    LinearLayout mLlContentView;

    private Request mRequest;
    private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;

    /**
     * Intent extra key; the chart view uses the same literal when it opens this screen.
     */
    public static final String BUNDLE_OPERATE_FILTER_INFO = "bundle_operate_filter_info";
    /**
     * Width in pixels of one option button, set in onCreate so four fit per row.
     */
    private float btnWidth;
    /**
     * Built up by getDimensions for each request and reset to empty before every build.
     */
    private String dimensions = "";

    public MonthOperateFilterActivity() {
        mRequest = new Request();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_month_operate_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Screen width minus 60 pixels of margins, split four ways; on a 1080-pixel screen each
        // button is (1080 - 60) / 4 = 255 pixels.
        btnWidth = (ScreenUtils.getScreenWidth(getApplicationContext()) - 60f) / 4f;

        if (getIntent() != null) {
            mDataFilterInfo = (OperatingDataInfosProto.OperatingDataFilterInfo) getIntent().getSerializableExtra(BUNDLE_OPERATE_FILTER_INFO);
            // The singleton gets the incoming info at once, so closing without confirming leaves
            // it holding that info.
            EMonthOperateFilter.INSTANCE.setDataFilterInfo(mDataFilterInfo);
        }

        // Without filter info there is nothing to draw, so the screen closes.
        if (mDataFilterInfo == null) {
            finish();
            return;
        }
        addContentView();
    }

    private void addContentView() {
        // Clears the old sections first, because this also runs after each server reply.
        mLlContentView.removeAllViews();
        int index = 0;
        for (final OperatingDataInfosProto.OperatingFilterItem filterItemList : mDataFilterInfo.getDimFilterListList()) {
            // Each top-level filter starts a section at depth 0; hasNext adds a thick divider
            // after every section but the last.
            addSectionView(filterItemList, index, 0, index != mDataFilterInfo.getDimFilterListCount() - 1);
            index++;
        }
    }

    /**
     * section is the top-level filter's position and index is the depth in its child-filter chain;
     * together they tag every button so a tap can be traced back to its filter. Only depth 0 gets
     * a heading, and child filters are drawn below their parent by recursion.
     */
    private void addSectionView(final OperatingDataInfosProto.OperatingFilterItem filterItemList, final int section, int index, boolean hasNext) {

        if (index == 0) {
            TextView textView = new TextView(this);
            textView.setText(filterItemList.getFilterName());
            textView.getPaint().setFakeBoldText(true);
            textView.setTextSize(16f);
            textView.setTextColor(textView.getResources().getColor(R.color.color_H13));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 5, 15, 5);
            textView.setLayoutParams(params);
            mLlContentView.addView(textView);
        }

        // Rows needed at four buttons per row, counting the extra unlimited button: 5 options plus
        // unlimited gives 6 / 4 + 1 = 2 rows.
        int lines = (filterItemList.getIsUnlimited() ? filterItemList.getOptsCount() + 1 : filterItemList.getOptsCount()) / 4 + 1;
        List<LinearLayout> layouts = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(35));
            params.setMargins(15, 15, 15, 15);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(params);
            mLlContentView.addView(layout);
            layouts.add(layout);
        }

        // The unlimited button takes the first slot of the first row and carries no option ID,
        // only the unlimited flag.
        if (filterItemList.getIsUnlimited()) {
            MonthOperateFilterBean filterBean = new MonthOperateFilterBean();
            filterBean.setOptionName(getString(R.string.search_month_operate_unlimited));
            filterBean.setSection(section);
            filterBean.setIndex(index);
            filterBean.setUnlimited(true);
            TextView button = new TextView(this);
            button.setTag(filterBean);
            button.setText(getString(R.string.search_month_operate_unlimited));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(13f);
            button.setOnClickListener(this);
            // Styles are swapped against the option buttons: unlimited looks selected only when
            // selectedCD is null or empty.
            if (filterItemList.getSelectedCD() != null && filterItemList.getSelectedCD().length() > 0) {
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.search_rectangle_solid_h1_corner_2_size));
                button.setTextColor(ContextCompat.getColor(this, R.color.color_H8));
            } else {
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.search_rectangle_solid_b1_corner_4_size));
                button.setTextColor(ContextCompat.getColor(this, R.color.color_W1));
            }
            layouts.get(0).addView(button);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)btnWidth, ScreenUtils.dp2px(30));
            params.setMargins(0, 5, 10, 5);
            button.setLayoutParams(params);
        }
        for (int i = 0; i < filterItemList.getOptsCount(); i++) {
            OperatingDataInfosProto.OperatingFilterOption option = filterItemList.getOpts(i);
            MonthOperateFilterBean filterBean = new MonthOperateFilterBean();
            filterBean.setOptionName(option.getOptionName());
            filterBean.setOptionID(option.getOptionCD());
            filterBean.setSection(section);
            filterBean.setIndex(index);

            TextView button = new TextView(this);
            button.setTag(filterBean);
            button.setOnClickListener(this);
            button.setText(option.getOptionName());
            button.setLines(2);
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(13f);
            // An option looks selected when its code equals the filter's selectedCD.
            if (option.getOptionCD().equals(filterItemList.getSelectedCD())) {
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.search_rectangle_solid_b1_corner_4_size));
                button.setTextColor(ContextCompat.getColor(this, R.color.color_W1));
            } else {
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.search_rectangle_solid_h1_corner_2_size));
                button.setTextColor(ContextCompat.getColor(this, R.color.color_H8));
            }
            // With an unlimited button in slot 0 every option shifts one place: option 3 goes to
            // row (3 + 1) / 4 = 1 instead of row 0.
            layouts.get(filterItemList.getIsUnlimited() ? (i+1)/4 : i/4).addView(button);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)btnWidth, ScreenUtils.dp2px(30));
            params.setMargins(0, 5, 10, 5);
            button.setLayoutParams(params);
        }

        // A child filter is drawn after a thin divider as the next depth in the same section,
        // without a thick divider of its own.
        if (filterItemList.getChildFilter() != null && filterItemList.getChildFilter().hasFilterId()) {
            View lineView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            lineView.setBackgroundColor(lineView.getResources().getColor(R.color.color_H2));
            params.setMargins(15, 5, 15, 5);
            lineView.setLayoutParams(params);
            mLlContentView.addView(lineView);
            addSectionView(filterItemList.getChildFilter(), section, index + 1, false);
        }

        if (hasNext) {
            View lineView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
            lineView.setBackgroundColor(lineView.getResources().getColor(R.color.color_H1));
            params.setMargins(0, 10, 0, 10);
            lineView.setLayoutParams(params);
            mLlContentView.addView(lineView);
        }
    }

    /**
     * Handles both the bound close and confirm buttons and the option buttons built in
     * addSectionView, which register this activity as their listener directly.
     */
    @OnClick({R2.id.btn_close, R2.id.tv_sure})

    @Override
    public void onClick(View v) {
        // GrowingIO click tracking
        VdsAgent.onClick(this, v);

        if (v.getId() == R.id.btn_close) {
            finish();
        }else if (v.getId() == R.id.tv_sure){
            EMonthOperateFilter.INSTANCE.setDataFilterInfo(mDataFilterInfo);
            finish();
        }
        //pick the bean up target optionCD
        MonthOperateFilterBean bean = (MonthOperateFilterBean) v.getTag();
        // Option buttons carry a MonthOperateFilterBean tag; a view without one stops here.
        if (bean == null)
            return;
        // Taps while a request is in flight are dropped; the flag is cleared by doError or
        // doComplete.
        if (isLoading)
            return;
        dimensions = "";
        int index = 0;
        // Walks every top-level filter with section set to its position and depth 0; only the
        // first one skips the leading comma.
        for (final OperatingDataInfosProto.OperatingFilterItem item : mDataFilterInfo.getDimFilterListList()) {
            getDimensions(item, index, 0, bean, index == 0);
            index++;
        }

        showProgress(true, "加载中…");
        isLoading = true;

        // The reply's filter info replaces mDataFilterInfo and the whole screen is redrawn, so new
        // selections and child filters come from the server rather than from the tap itself.
        mRequest.getMonthOperateDimFilterData(mDataFilterInfo.getCompanyDimCD(), dimensions)
                .map(pdfProto -> {
                    if (pdfProto != null) {
                        return pdfProto.getOperatingDataFilterInfo();
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<OperatingDataInfosProto.OperatingDataFilterInfo>() {
                    @Override
                    public void doNext(OperatingDataInfosProto.OperatingDataFilterInfo dataFilterInfo) {
                        mDataFilterInfo = dataFilterInfo;
                        addContentView();
                    }

                    @Override
                    public void doError(Throwable e) {
                        hideProgress();
                        isLoading = false;
                    }

                    @Override
                    public void doComplete() {
                        hideProgress();
                        isLoading = false;
                    }
                });
    }

    /**
     * True from sending a filter request until it completes or fails.
     */
    private boolean isLoading;

    /**
     * Appends comma-separated filterId-optionCD pairs for item and its child chain, with the
     * tapped bean's option replacing the stored selection at its own section and depth. For
     * example, with filter 1 holding A and option B tapped under filter 2 at depth 0, neither
     * unlimited-capable, the result is "1-A,2-B".
     */
    private void getDimensions(final OperatingDataInfosProto.OperatingFilterItem item, int section, int index, MonthOperateFilterBean bean, boolean isFirst) {
        if (!item.getIsUnlimited()) {
            if (!isFirst) {
                dimensions += ",";
            }
            dimensions += item.getFilterId();
            if (bean.getIndex() == index && bean.getSection() == section) {
                // Tapped here: the new option replaces the selection, and the old child chain is
                // not sent.
                dimensions += "-" + bean.getOptionID();
            } else {
                // The child chain follows the stored selection only when this filter is not the
                // tapped one.
                dimensions += "-" + item.getSelectedCD();
                if (item.getChildFilter() != null && item.getChildFilter().hasFilterId()) {
                    getDimensions(item.getChildFilter(), section, index + 1, bean, false);
                }
            }
        } else {
            //不限就是没选,我们把选了的数据拼接上就行了
            if (bean.getIndex() == index && bean.getSection() == section) {
                // Tapping the unlimited button adds nothing for this filter or its children, which
                // clears the selection.
                if (!bean.isUnlimited()) {
                    if (!isFirst) {
                        dimensions += ",";
                    }
                    dimensions += item.getFilterId();
                    dimensions += "-" + bean.getOptionID();
                    // The child chain belongs to the option selected so far, so it goes along only
                    // when that option is tapped again.
                    if (bean.getOptionID().equals(item.getSelectedCD()) && item.getChildFilter() != null && item.getChildFilter().hasFilterId()) {
                        getDimensions(item.getChildFilter(), section, index + 1, bean, false);
                    }
                }
            } else {
                // An untapped unlimited-capable filter is sent only if something is selected, but
                // its children are walked either way.
                if (item.getSelectedCD() != null && item.getSelectedCD().length() > 0) {
                    if (!isFirst) {
                        dimensions += ",";
                    }
                    dimensions += item.getFilterId() + "-" + item.getSelectedCD();
                }
                if (item.getChildFilter() != null && item.getChildFilter().hasFilterId()) {
                    getDimensions(item.getChildFilter(), section, index + 1, bean, false);
                }
            }
        }
    }
}
