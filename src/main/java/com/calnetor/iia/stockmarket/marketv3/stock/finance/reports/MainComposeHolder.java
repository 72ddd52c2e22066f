/*
 * Shows the main business composition as a horizontal pager with one page per year. Each page
 * holds the year's total, a pie chart, a legend list and a link that opens a detail dialog. The
 * holder sets the pager's width ratio and height limits once. setContent installs an adapter only
 * the first time it sees a non-empty list. The adapter caches page views by position and rebinds
 * an ItemPagerHolder on each page, and that holder fills the chart and legend adapter.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.common_chart.data.MPPie;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean.MainOperIncomeListBean;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.chart.MainOperDataLoader;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.chart.MainOperPieChart;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.chart.NestedUltraViewPager;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.dialog.FinanceDetailDialog;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * description 个券财务主构成
 */
class MainComposeHolder extends BaseHolder<CellBean> {
    NestedUltraViewPager mViewPager;
    private FragmentManager mFragmentManager;

    MainComposeHolder(Context context, View itemView, FragmentManager fragmentManager) {
        super(context, itemView);
        mFragmentManager = fragmentManager;
        mViewPager = itemView.findViewById(R.id.vp_content);
        // The ratio is the share of screen width left after 40 dp. For example, on a 1080 px
        // screen at density 3, 40 dp is 120 px, so the ratio is 960 / 1080 ≈ 0.889.
        float ratio = getRatio();
        mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewPager.setMultiScreen(ratio);
        mViewPager.setItemRatio(ratio);
        mViewPager.setMaxHeight(UIUtil.dip2px(context, 240d));
        mViewPager.setAutoMeasureHeight(true);
    }

    @Override
    protected void setContent(Context context, CellBean bean) {
        if (bean == null) {
            return;
        }
        List<MainOperIncomeListBean.MainOperListBean> dataList = bean.getDataList();
        // Once an adapter is set, later binds are ignored, so the pager keeps the first data list
        // it was given.
        if (dataList != null && !dataList.isEmpty() && mViewPager.getAdapter() == null) {
            InnerPagerAdapter adapter = new InnerPagerAdapter(dataList, mFragmentManager);
            mViewPager.setAdapter(adapter);
            // Opens on the last entry of the list as Presenter ordered it, with no smooth scroll.
            mViewPager.setCurrentItem(dataList.size() - 1, false);
        }
    }

    /**
     * Uses the application context from Utils rather than the holder's context.
     */
    private float getRatio() {
        int padding = UIUtil.dip2px(Utils.getContext(), 40);
        int screenWidth = UIUtil.getScreenWidth(Utils.getContext());
        return (screenWidth - padding) * 1.0f / screenWidth;
    }

    static class InnerPagerAdapter extends PagerAdapter {
        private List<MainOperIncomeListBean.MainOperListBean> mDataList;
        /**
         * Page views are cached by position and never evicted. destroyItem only detaches a view,
         * so returning to a position reuses the same view and holder.
         */
        private SparseArray<View> mViewSparseArray = new SparseArray<>();
        private FragmentManager mFragmentManager;

        InnerPagerAdapter(List<MainOperIncomeListBean.MainOperListBean> dataList, FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
            mDataList = dataList;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViewSparseArray.get(position);
            ItemPagerHolder holder;
            if (view == null) {
                view = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.stockmarket_item_stockdetail_finance_main_operate,
                                container, false);
                holder = new ItemPagerHolder(container.getContext(), view, mFragmentManager);
                // The tag carries the ItemPagerHolder so a cached view can be rebound without new
                // lookups.
                view.setTag(holder);

                mViewSparseArray.put(position, view);
            } else {
                holder = (ItemPagerHolder) view.getTag();
            }
            // Binding runs on every instantiation, so the chart and legend adapter are rebuilt
            // each time a page is attached.
            holder.setBean(mDataList.get(position));

            container.addView(view);
            // The view itself is the page key, which is why isViewFromObject compares identity.
            return view;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Lists one year's segments as legend rows, each with a colored dot, the name and its
         * share.
         */
        static class InnerRvAdapter extends RecyclerView.Adapter<InnerRvAdapter.InnerItemHolder> {
            private List<MainOperIncomeListBean.MainOperListBean.MainOperBean> mList;

            InnerRvAdapter(List<MainOperIncomeListBean.MainOperListBean.MainOperBean> list) {
                mList = list;
            }

            @NonNull
            @Override
            public InnerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.stockmarket_item_finance_main_oper_text, parent, false);
                return new InnerItemHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull InnerItemHolder holder, int position) {
                MainOperIncomeListBean.MainOperListBean.MainOperBean bean = mList.get(position);
                if (bean == null) {
                    return;
                }
                // A null segment leaves the recycled row showing whatever it last displayed.
                holder.mTvLabel.setText(String.format("%s:", bean.getItemName()));
                holder.mTvLabel.setCompoundDrawables(getDraw(position), null, null, null);
                // The ratio is formatted as a percentage string.
                holder.mTvValue.setText(NumberFormatUtils.number2StringWithPercent(bean.getRatio()));
            }

            /**
             * Draws an 8 dp circle: the corner radius is half the side, so a 24 px side gives a 12
             * px radius. The bounds are set here because setCompoundDrawables draws at the
             * drawable's existing bounds.
             */
            private Drawable getDraw(int position) {
                // The color depends only on position, and PieColorUtils returns a color resource
                // id that is resolved below.
                int color = PieColorUtils.getColor(position);
                GradientDrawable drawable = new GradientDrawable();
                int i = UIUtil.dip2px(Utils.getContext(), 8);
                drawable.setSize(i, i);
                drawable.setCornerRadius(i / 2);
                drawable.setColor(ContextCompat.getColor(Utils.getContext(), color));
                drawable.setBounds(0, 0, i, i);
                return drawable;
            }

            @Override
            public int getItemCount() {
                return mList == null ? 0 : mList.size();
            }

            static class InnerItemHolder extends RecyclerView.ViewHolder {
                TextView mTvLabel;
                TextView mTvValue;

                InnerItemHolder(@NonNull View itemView) {
                    super(itemView);
                    mTvLabel = itemView.findViewById(R.id.tv_label);
                    mTvValue = itemView.findViewById(R.id.tv_value);
                }
            }
        }

        /**
         * Binds one pager page for a single year: the title, total revenue, pie chart, legend list
         * and detail link.
         */
        static class ItemPagerHolder extends BaseHolder<MainOperIncomeListBean.MainOperListBean> {
            TextView mTvYear;
            TextView mTvIncome;
            RecyclerView mRecyclerView;
            TextView mTvDetail;
            MainOperPieChart mPieChart;

            private FragmentManager mFragmentManager;
            private FinanceDetailDialog mFinanceDetailDialog;

            ItemPagerHolder(Context context, View itemView, FragmentManager fragmentManager) {
                super(context, itemView);
                mTvYear = itemView.findViewById(R.id.tv_year);
                mTvIncome = itemView.findViewById(R.id.tv_income);
                mRecyclerView = itemView.findViewById(R.id.rv_content);
                mTvDetail = itemView.findViewById(R.id.tv_detail);
                mPieChart = itemView.findViewById(R.id.view_chart);

                // Stops the legend list from taking part in nested scrolling inside the pager
                // page.
                mRecyclerView.setNestedScrollingEnabled(false);
                mFragmentManager = fragmentManager;

                // Only the first click in each 500 ms window opens the dialog; the rest are
                // dropped.
                RxView.clicks(mTvDetail)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            // Reads the bean bound at click time, so a reused page shows the year
                            // it currently displays.
                            MainOperIncomeListBean.MainOperListBean bean = getBean();
                            if (bean != null) {
                                int year = bean.getYear();
                                ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> mainOper = bean.getMainOper();
                                showDialog(String.valueOf(year), mainOper);
                            }
                        });
            }

            /**
             * The dialog is created once per page holder and reused. Its data is set again before
             * every show.
             */
            private void showDialog(String year, ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> list) {
                if (mFinanceDetailDialog == null) {
                    mFinanceDetailDialog = FinanceDetailDialog.newInstance();
                }
                mFinanceDetailDialog.setData(year, list);
                mFinanceDetailDialog.show(mFragmentManager);
            }

            @Override
            protected void setContent(Context context, MainOperIncomeListBean.MainOperListBean bean) {
                if (bean == null) {
                    return;
                }
                int year = bean.getYear();
                double totalRevenue = bean.getTotalRevenue();
                ArrayList<MainOperIncomeListBean.MainOperListBean.MainOperBean> mainOper = bean.getMainOper();

                // For example, year 2023 shows as "2023年总计".
                mTvYear.setText(String.format("%s年总计", year));
                mTvIncome.setText(NumberFormatUtils.number2StringWithUnit(totalRevenue));
                // The loader derives both the pie colors and the entries from the same bean.
                MainOperDataLoader loader = new MainOperDataLoader(context, bean);
                mPieChart.setPie(new MPPie.Builder()
                        .setColorList(loader.getColors())
                        .setValues(loader.getEntryList())
                        .build());
                mPieChart.show();
                // A new layout manager and adapter are set on every bind.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                mRecyclerView.setAdapter(new InnerRvAdapter(mainOper));
            }
        }
    }
}
