/*
 * Builds a screen of tappable filter buttons from the OperatingDataFilterInfo passed in the
 * intent, and asks the server for a new filter tree each time an option is tapped. onCreate hands
 * the received info to the MonthOperateSimple singleton and calls addContentView, which walks each
 * top-level dimension and recursively lays out its nested child filters as titled rows of four
 * buttons. A tap builds a comma-separated "filterId-optionCD" string through getDimensions and
 * sends it with the company dimension code; isLoading then blocks further requests until
 * networkFinished or onErrorResponse clears it. A successful response replaces mDataFilterInfo and
 * redraws the whole screen, and the confirm button writes the current info back to the singleton
 * and closes.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营数据筛选界面
 */
public class MonthOperateChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Container for every title, button row and divider; addContentView empties it before each
     * redraw.
     */
    LinearLayout mLlContentView;
    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;
    /**
     * True from sending a dimension request until networkFinished or onErrorResponse runs; while
     * it is true, a tap sends nothing.
     */
    private boolean isLoading;
    /**
     * Width of one button in pixels, sized so that four buttons fit in a row.
     */
    private float btnWidth;
    /**
     * Rebuilt from empty on every option tap, then sent as the request's dimension argument, e.g.
     * "A-1,B-5".
     */
    private String dimensions = "";

    /**
     * The filter tree on screen; replaced by the service's parsed result after each successful
     * request.
     */
    private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setInnerContentView(R.layout.activity_operate_choose);
        this.mLlContentView = (LinearLayout) this.findViewById(R.id.ll_contentView);
        this.findViewById(R.id.btn_close).setOnClickListener(this);
        this.findViewById(R.id.tv_sure).setOnClickListener(this);
        // The arithmetic is integer, so the fraction is dropped before the value becomes a float:
        // 1080 px gives (1080 - 60) / 4 = 255.
        btnWidth = (Resources.getSystem().getDisplayMetrics().widthPixels - 60) / 4;

        if (this.getIntent() != null) {
            mDataFilterInfo = (OperatingDataInfosProto.OperatingDataFilterInfo) this.getIntent().getSerializableExtra("bundle_operat_choose_info");
            // The singleton gets the incoming info at once; the confirm button later overwrites it
            // with the latest version from the server.
            MonthOperateSimpleModel.MonthOperateSimple.INSTANCE.setDataFilterInfo(mDataFilterInfo);
        }
        // Without filter info nothing can be drawn, so the screen closes, and the return keeps
        // addContentView from reading a null tree.
        if (mDataFilterInfo == null) {
            finish();
            return;
        }
        this.addContentView();
    }

    // 绘制数据筛选的界面
    private void addContentView() {
        // Removing the old views first keeps a redraw after a server response from stacking a
        // second copy under the first.
        this.mLlContentView.removeAllViews();
        int index = 0;
        // The position of each top-level item becomes its section number, which is stored in every
        // button's bean and matched again in getDimensions.
        for (OperatingDataInfosProto.OperatingFilterItem nlist : this.mDataFilterInfo.getDimFilterListList()) {
            boolean isNeedDiv = true;
            // Only the last section skips the thick divider below it.
            if (index == this.mDataFilterInfo.getDimFilterListCount() - 1) {
                isNeedDiv = false;
            }
            this.addsectionView(nlist, index, 0, isNeedDiv);
            index++;
        }
    }

    /**
     * 递归绘制子筛选view
     *
     * @param list
     * @param section
     * @param index
     */
    private void addsectionView(OperatingDataInfosProto.OperatingFilterItem list, int section, int index, boolean isNeedDiv) {
        // 显示二级筛选的标题
        if (index == 0) {
            // Only depth 0 gets a title; child filters drawn by the recursive call appear under
            // the parent's title, set off by a thin line.
            TextView titView = new TextView(this);
            titView.setText(list.getFilterName());
            titView.getPaint().setFakeBoldText(true);
            titView.setTextSize(16);
            titView.setTextColor(titView.getResources().getColor(R.color.color_H13));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 5, 15, 5);
            titView.setLayoutParams(layoutParams);
            this.mLlContentView.addView(titView);
        }

        int childCount = list.getOptsCount();
        // 根据有没有不限，重新计算子筛选的个数，算出有几行
        if (list.getIsUnlimited()) {
            // The unlimited button takes one extra slot, so 7 options plus unlimited give 8 slots,
            // which is 2 rows.
            childCount++;
        }
        // Rows are childCount / 4 rounded up: 8 buttons give 2 rows. 5 buttons give 2 rows.
        int line = (childCount + 3) / 4;

        List<LinearLayout> lineViews = new ArrayList<>();
        // All rows are added to the container before any button, so buttons placed later land
        // inside this section's rows; each row is 100 px high.
        for (int i = 0; i < line; i++) {
            LinearLayout lineView = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
            layoutParams.setMargins(15, 15, 15, 15);
            lineView.setOrientation(LinearLayout.HORIZONTAL);
            lineView.setLayoutParams(layoutParams);
            this.mLlContentView.addView(lineView);
            lineViews.add(lineView);
        }

        if (list.getIsUnlimited()) {
            // This bean has no option ID; its unlimited flag tells getDimensions to leave this
            // filter out of the query when it is tapped.
            MonthOperateChooseBean chooseBean = new MonthOperateChooseBean();
            chooseBean.setOptionName(Utils.getContext().getString(R.string.month_operate_unlimited));
            chooseBean.setSection(section);
            chooseBean.setIndex(index);
            chooseBean.setUnlimited(true);
            TextView NolimitView = new TextView(this);
            NolimitView.setTag(chooseBean);
            NolimitView.setText(Utils.getContext().getString(R.string.month_operate_unlimited));
            NolimitView.setGravity(Gravity.CENTER);
            NolimitView.setTextSize(13);
            NolimitView.setOnClickListener(this);
            // An empty or null selected code means nothing is chosen, so the unlimited button
            // takes the highlighted look also used for a selected option.
            if (list.getSelectedCD() == null || list.getSelectedCD().length() <= 0) {
                NolimitView.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_solid_b14_corner_4_size));
                NolimitView.setTextColor(ContextCompat.getColor(this, R.color.color_W1));
            } else {
                NolimitView.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_solid_h1_corner_2_size));
                NolimitView.setTextColor(ContextCompat.getColor(this, R.color.color_H8));
            }
            // The unlimited button always takes the first slot of the first row, and at least one
            // row exists because childCount is at least 1 here.
            lineViews.get(0).addView(NolimitView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) btnWidth, this.dip2px(30));
            layoutParams.setMargins(0, 5, 10, 5);
            NolimitView.setLayoutParams(layoutParams);
        }

        for (int i = 0; i < list.getOptsCount(); i++) {
            OperatingDataInfosProto.OperatingFilterOption opts = list.getOpts(i);

            // Section and depth let onClick and getDimensions find which level was tapped;
            // optionCD is the value sent for that filter.
            MonthOperateChooseBean chooseBean = new MonthOperateChooseBean();
            chooseBean.setOptionName(opts.getOptionName());
            chooseBean.setOptionID(opts.getOptionCD());
            chooseBean.setSection(section);
            chooseBean.setIndex(index);

            TextView textView = new TextView(this);
            textView.setTag(chooseBean);
            textView.setOnClickListener(this);
            textView.setText(opts.getOptionName());
            // Long option names wrap to two lines and end in an ellipsis.
            textView.setLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            // An option is highlighted only when its code equals the filter's selected code.
            if (opts.getOptionCD().equals(list.getSelectedCD())) {
                textView.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_solid_b14_corner_4_size));
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_W1));
            } else {
                textView.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_solid_h1_corner_2_size));
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_H8));
            }
            int sLine;
            // With unlimited in slot 0, each option moves one slot right: option 3 goes to slot 4,
            // which is row 1, while without unlimited it stays in row 0.
            if (list.getIsUnlimited()) {
                sLine = (i + 1) / 4;
            } else {
                sLine = i / 4;
            }
            lineViews.get(sLine).addView(textView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) btnWidth, this.dip2px(30));
            layoutParams.setMargins(0, 5, 10, 5);
            textView.setLayoutParams(layoutParams);
        }

        // 递归绘制子级的view 2-->3-->4
        if (list.getChildFilter() != null && list.getChildFilter().hasFilterId()) {
            // A 2 px line separates each child level, which is drawn at depth index + 1 under the
            // same section; it is passed false so the thick divider is drawn only once, after the
            // whole section.
            View v_line = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            v_line.setBackgroundColor(v_line.getResources().getColor(R.color.color_H2));
            layoutParams.setMargins(15, 5, 15, 5);
            v_line.setLayoutParams(layoutParams);
            this.mLlContentView.addView(v_line);

            this.addsectionView(list.getChildFilter(), section, index + 1, false);
        }

        // 区域分割线
        if (isNeedDiv) {
            // A 10 px band separates one top-level section from the next.
            View lineView = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10);
            lineView.setBackgroundColor(lineView.getResources().getColor(R.color.color_H1));
            layoutParams.setMargins(0, 10, 0, 10);
            lineView.setLayoutParams(layoutParams);
            this.mLlContentView.addView(lineView);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_close) {
            this.finish();
        } else if (id == R.id.tv_sure) {
            MonthOperateSimpleModel.MonthOperateSimple.INSTANCE.setDataFilterInfo(mDataFilterInfo);
            finish();
        }

        // Option and unlimited buttons carry a MonthOperateChooseBean tag; a view without one
        // stops here.
        MonthOperateChooseBean chooseBean = (MonthOperateChooseBean) v.getTag();
        if (chooseBean == null) {
            return;
        }

        if (!isLoading) {
            // Every section is walked, not only the tapped one, so untouched sections send their
            // current selection along with the new choice.
            dimensions = "";
            int index = 0;
            for (OperatingDataInfosProto.OperatingFilterItem nlist : this.mDataFilterInfo.getDimFilterListList()) {
                // A section is flagged f = true while nothing is written yet, so that no leading comma is written.
                getDimensions(nlist, index, 0, chooseBean, this.dimensions.isEmpty());
                index++;
            }
            this.showWaitDialog("");
            // The dimension string and the company dimension code go to the server; the response
            // comes back in networkFinished.
            getRequestManager().getMonthOperateDimFilterData(this, this, mDataFilterInfo.getCompanyDimCD(), this.dimensions, this);
            isLoading = true;
        }
    }

    /**
     * 递归获取所选的筛选条件，以“，”分割
     *
     * @param list
     * @param section
     * @param index
     * @param chooseBean
     */
    private void getDimensions(OperatingDataInfosProto.OperatingFilterItem list, int section, int index, MonthOperateChooseBean chooseBean, boolean f) {
        // A filter without an unlimited option always writes its ID. If the tap was at this
        // section and depth, the tapped option is written and the walk stops, so children of a
        // changed level are dropped; otherwise the current selection is written and the child
        // filter is walked. Example: A (selected 1, child B selected 5) with option 7 tapped on B
        // gives "A-1,B-7", while tapping option 2 on A gives "A-2".
        if (!list.getIsUnlimited()) {
            if (!f) {
                this.dimensions += ",";
            }
            this.dimensions += list.getFilterId();
            if (chooseBean.getIndex() == index && chooseBean.getSection() == section) {
                this.dimensions += "-" + chooseBean.getOptionID();
            } else {
                this.dimensions += "-" + list.getSelectedCD();
                if (list.getChildFilter() != null && list.getChildFilter().hasFilterId()) {
                    this.getDimensions(list.getChildFilter(), section, index + 1, chooseBean, false);
                }
            }
        } else {
            // For a filter that has an unlimited option, tapping unlimited writes nothing for this
            // filter and its children, and tapping a real option writes only this filter with that
            // option.
            if (chooseBean.getIndex() == index && chooseBean.getSection() == section) {
                // 不是不限（即筛选从2级开始）
                if (!chooseBean.isUnlimited()) {
                    if (!f) {
                        this.dimensions += ",";
                    }
                    this.dimensions += list.getFilterId();
                    this.dimensions += "-" + chooseBean.getOptionID();
                }
            } else {
                // An untouched filter with an unlimited option is written only when it has a
                // selection, yet its child is still walked; the child needs a leading comma only
                // if something has been written already.
                if (list.getSelectedCD() != null && list.getSelectedCD().length() > 0) {
                    if (!f) {
                        this.dimensions += ",";
                    }
                    this.dimensions += list.getFilterId() + "-" + list.getSelectedCD();
                }
                if (list.getChildFilter() != null && list.getChildFilter().hasFilterId()) {
                    this.getDimensions(list.getChildFilter(), section, index + 1, chooseBean, this.dimensions.isEmpty());
                }
            }
        }
    }

    // 修改和获取月度经营数据的筛选内容的Request
    private GlobalSearchRequestManager getRequestManager() {
        // Created on first use and reused for every filter request on this screen.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        // networkFinished reads the parsed filter info from this same instance.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int resultCode, String errorMsg) {
        hideWaitDialog();
        // Loading is cleared whatever the result, so another tap can send a new request.
        isLoading = false;
        // Only a positive result for the dimension-filter path replaces the tree and redraws it;
        // any other response leaves the screen as it is.
        if (resultCode > 0 && "/whitelist/operatingData/dimFilter/indic".equals(url)) {
            mDataFilterInfo = mService.getDataFilterInfo();
            addContentView();
        }
    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        super.onErrorResponse(url, errMsg, errCode, throwable);
        // Clearing the flag here keeps a failed request from blocking every later tap.
        isLoading = false;
    }

}
