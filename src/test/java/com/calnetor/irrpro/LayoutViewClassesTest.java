/*
 * Checks that layouts inflate to the view classes the code expects. Each row names a layout and,
 * for each listed id or the root ".", a class. check inflates the layout with an AppCompat theme
 * but without AppCompat's factory, looks each view up, and collects every mismatch into one list.
 * That list becomes a single failure message, so one run shows all the wrong views of a test at
 * once. type resolves short class names through PACKAGES. The four tests only group the rows by
 * module prefix and share the same checking.
 */
package com.calnetor.irrpro;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.common_utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts hold the view classes that the code reads: its binding
 * classes' fields and roots, its findViewById casts and typed lookups (a fragment container is a
 * view group). Each row is "layout: id=class ..." ("." is the layout's root); a short class name is
 * looked up in the widget packages. The layouts are inflated without AppCompat's view factory, so a
 * framework TextView stays one where the code reads an AppCompatTextView.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutViewClassesTest {

    /**
     * Tried in this order: "" first, so a fully qualified name resolves as written. A short name
     * then tries android.widget before the androidx packages. "TextView" therefore resolves to
     * android.widget.TextView, "AppCompatTextView" only to androidx.appcompat.widget,
     * "RecyclerView" to the recyclerview package and "Group" to the constraintlayout package.
     */
    private static final String[] PACKAGES = {"", "android.widget.", "androidx.appcompat.widget.",
            "androidx.recyclerview.widget.", "androidx.constraintlayout.widget."};

    /**
     * Rows for the balance module's layouts. The check uses isInstance, so a subclass passes: a
     * row of EditText also passes for an AppCompatEditText, but a row of AppCompatTextView fails
     * for a plain framework TextView.
     */
    @Test
    public void balance() throws Exception {
        // For example, "balance_recharge_activity: tv_recharge_custom=EditText" inflates that
        // layout, finds the view of id tv_recharge_custom and requires an android.widget.EditText.
        check("activity_select_ref_stocks: search_bar=com.calnetor.common_view.widget.DYSearchBar",
                "balance_activity_coupon_main: btn_exchange=AppCompatTextView btn_history=AppCompatTextView common_title_bar=com.calnetor.common_view.widget.DYTitleBar et_exchange=AppCompatEditText ivCouponBanner=AppCompatImageView",
                "balance_activity_coupon_receive: common_title_bar=com.calnetor.common_view.widget.DYTitleBar",
                "balance_activity_early_warn: title_bar=com.calnetor.common_view.widget.DYTitleBar tool_bar=androidx.appcompat.widget.Toolbar",
                "balance_activity_export_balance: btn_export=ImageButton",
                "balance_activity_strategy_mall: btnCustomerService=AppCompatTextView btnNavBack=AppCompatImageView btnPay=AppCompatTextView scaleCardView=com.calnetor.irr.balance.common.widget.ScaleCardPagerView",
                "balance_ai_weekly_rank_list_layout: tv_empty=AppCompatTextView",
                "balance_announce_warn_view: tv_empty=AppCompatTextView view_recycler=RecyclerView",
                "balance_capital_side_view: group_content=Group tv_empty=AppCompatTextView tv_label_01_val=AppCompatTextView tv_label_02_val=AppCompatTextView",
                "balance_dialog_fun_activity: btn1=TextView btn2=TextView",
                "balance_dialog_redeem_code: btn_check=AppCompatTextView iv_close=AppCompatImageView tv_content=AppCompatTextView tv_hint=AppCompatTextView",
                "balance_financial_alert_view: tv_empty=AppCompatTextView view_recycler=RecyclerView",
                "balance_item_ai_weekly_rank_list: spacer=androidx.legacy.widget.Space tv_label_01=AppCompatTextView tv_label_02=AppCompatTextView tv_label_03=AppCompatTextView tv_label_04=AppCompatTextView",
                "balance_item_clue_column: iv_image=AppCompatImageView tv_desc=AppCompatTextView tv_name=AppCompatTextView",
                "balance_my_goods_list_loadmore_status: common_status_view=com.calnetor.iia.module_common.view.statusview.PayStatusView",
                "balance_order_list_item: btnGroup=Group iv_desc=AppCompatImageView tv_cancel=AppCompatTextView tv_desc=AppCompatTextView tv_discount=AppCompatTextView tv_order_id=AppCompatTextView tv_order_state=AppCompatTextView tv_pay=AppCompatTextView tv_pay_hint=AppCompatTextView tv_pay_money=AppCompatTextView tv_title=AppCompatTextView",
                "balance_recharge_activity: tv_recharge_custom=EditText",
                "balance_item_rish_stock_layout: stock_industry=com.calnetor.irr.balance.blindbox.main.cards.stock.StockIndustryView",
                "balance_risk_stocks_top10_layout: tv_empty=AppCompatTextView tv_label_01=AppCompatTextView tv_title_top10=AppCompatTextView view_recycler=RecyclerView",
                "balance_risk_stocks_warn_layout: group_content=Group tv_empty=AppCompatTextView view_recycler=RecyclerView",
                "balance_robo_mall_main_fragment: titleBar=com.calnetor.common_view.widget.DYTitleBar",
                "balance_stock_pool_home_activity: btnCustomerService=AppCompatTextView btnNavBack=AppCompatImageView btnPay=AppCompatTextView scaleCardView=com.calnetor.irr.balance.common.widget.ScaleCardPagerView",
                "balance_technical_form_view: space1=androidx.legacy.widget.Space space2=androidx.legacy.widget.Space",
                "customview_scale_card_pager_view_layout: llIndicator=LinearLayout viewPager2=androidx.viewpager2.widget.ViewPager2",
                "balance_clue_top5_card_layout: btn_check_all_feed_list=AppCompatTextView",
                "balance_item_announce_warn: iv_circle=com.calnetor.iia.module_common.view.image.RoundCornerImageView",
                "balance_item_financial_alert: tv_label=AppCompatTextView");
    }

    /**
     * Rows for the gongyong module's layouts. Most of them name framework classes such as TextView
     * and RecyclerView, which any AppCompat subclass would also satisfy.
     */
    @Test
    public void gongyong() throws Exception {
        check("activity_analyst_common: fl_content=FrameLayout",
                "activity_data_detail_dialog: tv_date=TextView tv_huanbi_value=TextView tv_latest=TextView tv_lowest_value=TextView tv_source_value=TextView tv_tongbi_value=TextView",
                "activity_land_operate_chart: rl_chooseLayout=RelativeLayout",
                "activity_super_market_land: dateValue=TextView freqValue=TextView leftChartLabel=TextView rightChartLabel=TextView sourceValue=TextView titleName=TextView",
                "global_search_simple_head_box: ll_body=com.calnetor.irr.gongyong.comm.view.LinearLayoutListView",
                "item_ranking_analyst_detail: txt_subtitle=TextView",
                "item_three_string_cell_layout: tv_content1=com.calnetor.irr.gongyong.comm.view.TagsTextView",
                "pop_elec_house: btn_close=TextView rv_area=RecyclerView rv_brand=RecyclerView rv_current=RecyclerView rv_data_kind=RecyclerView rv_frequency=RecyclerView tv_sure=TextView",
                "popwindow_elec_house_land: btn_close=TextView rv_area=RecyclerView rv_brand=RecyclerView rv_current=RecyclerView rv_data_kind=RecyclerView rv_frequency=RecyclerView tv_sure=TextView",
                "view_pop_monitoring: tv_create_duplicate=TextView tv_delete=TextView");
    }

    @Test
    public void stockmarket() throws Exception {
        // A row may mix ids with "." and repeat them. The industry layout row checks three ids
        // twice and its root once; each entry is checked on its own, so a repeated wrong view is
        // reported twice.
        check("stock_diagnose_short_term_trend_card_layout: stock_tv_text=com.ctetin.expandabletextviewlibrary.ExpandableTextView",
                "stock_item_diagnose_industry_layout: stock_tv_content=AppCompatTextView stock_tv_label=AppCompatTextView stock_tv_title=AppCompatTextView .=ConstraintLayout stock_tv_title=AppCompatTextView stock_tv_content=AppCompatTextView stock_tv_label=AppCompatTextView",
                "stock_item_diagnose_nos: stock_tv_left_title=AppCompatTextView",
                "stock_item_stock_diagnose_layout: stock_tv_label=AppCompatTextView",
                "stockmarket_dialog_stockdetail_more_layout: btnRemind=skin.support.widget.SkinCompatTextView",
                "stockmarket_stock_funds_hk_hand_list_card: common_status_view=com.calnetor.iia.module_common.view.statusview.SimpleStatusView",
                "stockmarket_wind_vane_layout: space=androidx.legacy.widget.Space",
                "stockmarket_popup_stock_history: .=ConstraintLayout",
                "stockmarket_item_report_ai_paper_card: .=skin.support.constraint.SkinCompatConstraintLayout",
                "stockmarket_item_stock_diagnose_layout: .=ConstraintLayout",
                "stockmarket_item_stock_history: .=com.calnetor.iia.module_common.view.ShadowLayout",
                "stockmarket_activity_foresight_diagnose: tv_risk=com.calnetor.common_view.widget.textview.AlignTextView",
                "stockmarket_activity_index_foresight_score: tv_risk=com.calnetor.common_view.widget.textview.AlignTextView");
    }

    /**
     * Rows for the paper, news, report, forecast and home layouts. Fully qualified names, such as
     * the grid layout or a custom status view, resolve through the empty prefix.
     */
    @Test
    public void paperNewsReportForecastHome() throws Exception {
        check("forecast_activity_main_v4: tvRobotFans=AppCompatTextView",
                "home_card_image_container_v2_view: gl_container=androidx.gridlayout.widget.GridLayout",
                "home_card_v3_report_dehydration: tag_container=com.calnetor.common_view.widget.tag.TagContainerLayout",
                "news_item_playlist: cl_icon=ConstraintLayout iv_icon=AppCompatImageView iv_lock=AppCompatImageView tv_icon=AppCompatTextView tv_title=AppCompatTextView",
                "news_item_tag_pager_title: tv_title=AppCompatTextView",
                "paper_goodnewshot_chart_card: chart_wrapper=com.calnetor.common_chart.common.chart.line.DYLineChartWrapper",
                "paper_rank_board_activity: common_recyclerview=RecyclerView common_status_view=com.calnetor.iia.module_common.view.statusview.StatusView",
                "report_weekly_review_title_layout: tv_title=com.calnetor.common_view.widget.textview.MediumBoldTextView",
                "paper_stock_signal_card_layout: statusView=com.calnetor.iia.paper.morning.main.common.PaperCardStatusView",
                "rrp_report_item_group_option: .=ConstraintLayout");
    }

    /**
     * Parses each row as "layout: id=class id=class ...". The layout name runs to the first colon,
     * and every row must contain one. The entries after it are split on single spaces, so two
     * spaces in a row would give an empty entry that has no "=".
     */
    private static void check(String... rows) throws Exception {
        // the app's context, as the start gives it: views read preferences and sizes through it
        Utils.init(RuntimeEnvironment.getApplication());
        // AppCompat widgets in these layouts need an AppCompat theme to inflate.
        // LayoutInflater.from on this wrapper has no AppCompat factory, so a plain TextView tag
        // stays android.widget.TextView instead of being swapped for AppCompatTextView.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> wrong = new ArrayList<>();
        for (String row : rows) {
            String layout = row.substring(0, row.indexOf(':'));
            // getIdentifier returns 0 for a layout name it does not know, and inflating resource 0
            // throws, so a misspelt layout ends the test with an error rather than a listed
            // mismatch.
            int res = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
            FrameLayout parent = new FrameLayout(context);
            // With attachToRoot true, inflate returns parent, not the layout's own root. That is
            // why "." is read as parent's first child below, while ids are searched from parent
            // down.
            View root = inflater.inflate(res, parent, true);
            for (String view : row.substring(row.indexOf(':') + 1).trim().split(" ")) {
                String id = view.substring(0, view.indexOf('='));
                Class<?> type = type(view.substring(view.indexOf('=') + 1));
                // "." stands for the layout's root: the first child that inflation added to
                // parent.
                View found = id.equals(".") ? parent.getChildAt(0)
                        : root.findViewById(context.getResources().getIdentifier(id, "id", context.getPackageName()));
                // isInstance is false for null, so a view that was not found takes the "missing"
                // branch of the message.
                if (!type.isInstance(found)) {
                    // Each entry reads "layout:id is ...", for example
                    // "balance_recharge_activity:tv_recharge_custom is missing", or the name of
                    // the class actually found.
                    wrong.add(layout + ":" + id + " is " + (found == null ? "missing" : found.getClass().getName()));
                }
            }
        }
        // The list's toString is the failure message, naming every mismatch from all the rows of
        // the test together.
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    /**
     * Returns the first class that loads when each prefix in PACKAGES is put in front of name, in
     * order. If none loads, it throws with the bare name, which ends the test as an error instead
     * of a mismatch.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        for (String p : PACKAGES) {
            try {
                return Class.forName(p + name);
            } catch (ClassNotFoundException e) {
                // the next package
            }
        }
        throw new ClassNotFoundException(name);
    }
}
