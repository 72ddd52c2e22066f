/*
 * Shows the per-year sales detail for one company or drug: a header row, a table of year, sales
 * and share, and a chart. onCreate binds the views, sets the fixed column headers, then reads the
 * sale type and the WesternSalesDetailBean from the launching intent. initView runs only when the
 * bean is present. It picks the title and visible name fields from the type, builds one
 * HolderStringBean per year for the RvWrapper list, and hands the whole bean to the chart loader.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.westmedical.salesdetail.WestMedicalSaleDetailLoader;
import com.calnetor.iia.search.main.common.chart.westmedical.salesdetail.WestmedicalSaleDetailWrapper;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicalSaleDetailActivity extends BaseTitleActivity {

    /**
     * Sent as a Serializable extra; in initView the value picks the title and which name fields
     * stay visible.
     */
    public enum EWesternSalesType {
        COMPANYSALE,
        MEDICATIONSALE,
        IMPORTCOMPANYSALE,
        IMPORTPRODUCTSALE
    }

    private RvWrapper mWrapper;

    @BindView(R.id.imgRightArrow)
    ImageView imgRightArrow;

    @BindView(R.id.tvContent0)
    TextView tvContent0;

    @BindView(R.id.tvContent1)
    TextView tvContent1;

    @BindView(R.id.tvContent2)
    TextView tvContent2;

    @BindView(R.id.viewChart)
    WestmedicalSaleDetailWrapper viewChart;

    @BindView(R.id.textview_companyName)
    ExpandableTextView mTvCompanyName;

    @BindView(R.id.textview_medicine_name)
    ExpandableTextView mTvMedicineName;

    private WesternSalesDetailBean mSalesDetailBean;

    /**
     * The keys are shared with callers such as Holder, which put the extras under these names.
     */
    public static final String BUNDLE_WESTERN_SALE_TYPE = "bundle_western_sale_type";

    public static final String BUNDLE_MEDICINE_INFO = "bundle_medicine_info";

    private EWesternSalesType mSalesType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because the view fields used in the next lines are null until
        // it runs.
        ButterKnife.bind(WesternMedicalSaleDetailActivity.this);
        mWrapper = new RvWrapper(WesternMedicalSaleDetailActivity.this, getRootView());
        imgRightArrow.setVisibility(View.GONE);
        tvContent0.setText(getString(R.string.search_year_str));
        tvContent1.setText(getString(R.string.search_sales_wan));
        tvContent2.setText(getString(R.string.search_share_radio));
        if (getIntent() != null) {
            mSalesType = (EWesternSalesType) getIntent().getSerializableExtra(BUNDLE_WESTERN_SALE_TYPE);
            mSalesDetailBean = getIntent().getParcelableExtra(BUNDLE_MEDICINE_INFO);
            // Without a bean the screen keeps only the column headers, with no title, rows or
            // chart.
            if (mSalesDetailBean != null) {
                initView();
            }
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_west_sale_mvp;
    }

    void initView() {
        //1 根据不同类型
        if (mSalesType == EWesternSalesType.COMPANYSALE) {
            setTitleStr(getString(R.string.search_company_sales_detail));
        } else if (mSalesType == EWesternSalesType.MEDICATIONSALE) {
            setTitleStr(getString(R.string.search_medicine_sales_detail));
            // For drug sales the company field holds the drug item's name, so its label key is
            // replaced.
            mTvCompanyName.setKey(getString(R.string.search_drag_type_name));
        } else if (mSalesType == EWesternSalesType.IMPORTPRODUCTSALE) {
            setTitleStr(getString(R.string.search_import_medicine_sale));
            mTvCompanyName.setVisibility(View.GONE);
        } else if (mSalesType == EWesternSalesType.IMPORTCOMPANYSALE) {
            setTitleStr(getString(R.string.search_import_company_sale));
            mTvMedicineName.setVisibility(View.GONE);
        }
        // This runs for every type, including a null type that matched no branch and leaves the
        // title unset. A null name becomes an empty string.
        mTvMedicineName.setValue(mSalesDetailBean.getMedicineName() != null ? mSalesDetailBean.getMedicineName() : "");
        mTvCompanyName.setValue(mSalesDetailBean.getCompanyName() != null ? mSalesDetailBean.getCompanyName() : "");
        List<HolderStringBean> list = new ArrayList<>();
        // The years list sets the row count. saleList and salesPercentList are read with the same
        // i, so each needs at least as many entries as the years list, or
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < mSalesDetailBean.getYearsList().size(); i++) {
            HolderStringBean bean = new HolderStringBean();
            String year = "";
            String aa = mSalesDetailBean.getYearsList().get(i);
            // Only the first four characters are kept, e.g. "20181231" gives "2018"; a value of
            // fewer than four characters, or null, leaves the year empty.
            if (aa != null && aa.length() >= 4) {
                year = aa.substring(0, 4);
            }
            // The suffix is appended even when the year is empty, so a short value shows only the
            // suffix.
            bean.setFirstStr(year + "年");
            // Values below this fixed threshold show as "--" instead of a number; the share column
            // below uses the same rule.
            if (mSalesDetailBean.getSaleList()[i] < -8.98846567431158e+307) {
                bean.setSecondStr("--");
            } else {
                // The sale is divided by 10000 before rounding; for example, 1234567 becomes
                // 123.4567 before number2Round.
                bean.setSecondStr(NumberFormatUtils.number2Round(mSalesDetailBean.getSaleList()[i] / 10000));
            }
            //销售占比
            if (mSalesDetailBean.getSalesPercentList()[i] < -8.98846567431158e+307) {
                bean.setThirdStr("--");
            } else {
                // The share is not scaled, only rounded with "%" appended.
                bean.setThirdStr(NumberFormatUtils.number2Round(mSalesDetailBean.getSalesPercentList()[i]) + "%");
            }
            list.add(bean);
        }
        // The table rows are set first, then the chart is drawn from the same bean, so both show
        // the same years.
        mWrapper.setList(list);
        viewChart.show(new WestMedicalSaleDetailLoader(this, mSalesDetailBean));
    }

    /**
     * Recycler list for the year rows, drawn with the light theme.
     */
    class RvWrapper extends BaseMoreRecyclerWrapper<HolderStringBean> {
        RvWrapper(Context context, View rootView) {
            super(context, rootView, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<HolderStringBean> createItemHolder(Context context, View rootView, int layoutType, RecyclerView.ViewHolder holder) {
            // Every item type gets a WestHolder over the row view, with null as the third
            // argument.
            return new WestHolder(context, rootView, null);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int type) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView attaches
            // the row itself.
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_three_noarrow, parent, false);
        }
    }

}
