/*
 * Builds StickyScrollView, BaseTabCardViewPager and BaseHorizontalScrollRecyclerWrapper subclasses
 * inside an activity and checks their behaviour after exact measure and layout. The sticky test
 * stacks fixed-height blocks and tags headers with "sticky". It scrolls to set offsets and reads
 * which header is pinned and the started and stopped flags. The tab card test gives data before
 * and after layout. The wide-row tests give the wrapper a root view holding a title scroll view
 * and a RecyclerView under fixed ids. They check that a horizontal offset spreads between the
 * title and all rows, and that rows a view model already holds are shown.
 */
package com.calnetor.iia.module_common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.base.wrapper.BaseHorizontalScrollRecyclerWrapper;
import com.calnetor.iia.module_common.view.scrollview.StickyScrollView;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The market page's scroll view (a "sticky" header stays pinned once scrolled past, the next one
 * takes over, scrolling is reported as started and stopped), the tab cards (data given to a tab
 * shows once the tab is built, and at once when it is) and the wide-row lists whose columns scroll
 * sideways together with their title row.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyAndTabCardTest {

    /**
     * A full-width block of fixed height. The scroll offsets below follow from these heights.
     */
    private static View block(Context context, int height) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * Exact width and height, then layout at the same size.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void aStickyHeaderStaysPinnedUntilTheNextOneTakesOver() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StickyScrollView scrollView = new StickyScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View header = block(activity, 50);
        header.setTag("sticky");
        View rankHeader = block(activity, 50);
        // Content offsets: header at 300–350, filler down to 750, rankHeader at 750–800, then 2000
        // more.
        content.addView(block(activity, 300));
        content.addView(header);
        content.addView(block(activity, 400));
        content.addView(rankHeader);
        content.addView(block(activity, 2000));
        scrollView.addView(content);
        List<Boolean> status = new ArrayList<>();
        scrollView.setScrollStatusListener(status::add);
        activity.setContentView(scrollView);
        layout(scrollView, 1080, 800);

        // At 100, the first header, which starts at 300, has not reached the top, so nothing is
        // pinned.
        scrollView.scrollTo(0, 100);
        assertNull(scrollView.getCurrentlyStickingView());
        // At 500, the header's top at 300 has scrolled past, so it is pinned.
        scrollView.scrollTo(0, 500);
        assertSame(header, scrollView.getCurrentlyStickingView());
        // Advancing the clock by 500 ms lets the stop be reported, giving one started flag
        // followed by one stopped flag for the two scrollTo calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(true, false), status);

        // The rank header becomes sticky too (its tag set later): past it, it is the one pinned.
        rankHeader.setTag("sticky");
        scrollView.notifyStickyAttributeChanged();
        // At 900, rankHeader's top at 750 has been passed, so it replaces header.
        scrollView.scrollTo(0, 900);
        assertSame(rankHeader, scrollView.getCurrentlyStickingView());
        // Back at 600, only header's top (300) has been passed and rankHeader's (750) has not, so
        // header is pinned again.
        scrollView.scrollTo(0, 600);
        assertSame(header, scrollView.getCurrentlyStickingView());
    }

    /** A two-tab card as the screens write them: one text per tab. */
    static class TextTabCard extends BaseTabCardViewPager<String> {

        /**
         * Built with no attributes, so the card uses the base class defaults.
         */
        TextTabCard(Context context) {
            super(context, null);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int position) {
            return new TextView(context);
        }

        @Override
        protected BaseHolder<String> createItemHolder(Context context, View view, int position) {
            // Holders are cached per position in the base class map, so each tab keeps one holder
            // bound to the view it was first given.
            BaseHolder<String> holder = mCacheHolders.get(position);
            if (holder == null) {
                holder = new BaseHolder<String>(context, view) {
                    @Override
                    protected void setContent(Context context, String bean) {
                        ((TextView) view).setText(bean);
                    }
                };
                mCacheHolders.put(position, holder);
            }
            return holder;
        }
    }

    @Test
    public void tabDataShowsWhenTheTabIsBuiltAndAtOnceAfterwards() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextTabCard card = new TextTabCard(activity);
        // Two tabs exist right after construction, with no separate call to build them.
        assertEquals(2, card.getTabCount());
        // Data for tab 1 is given before the card is attached or laid out. It has to be held and
        // shown once the page view exists.
        card.setPagerData(1, "业绩预告分布");
        activity.setContentView(card);
        layout(card, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();

        TextView second = (TextView) card.getViewPager().getChildAt(1);
        TextView first = (TextView) card.getViewPager().getChildAt(0);
        // Tab 0 got no data, so its text stays empty.
        assertEquals("", first.getText().toString());
        assertEquals("业绩预告分布", second.getText().toString());
        // Now that the page exists, setting data updates its text at once, without another layout
        // or idle.
        card.setPagerData(0, "两市A股");
        assertEquals("两市A股", first.getText().toString());
    }

    /**
     * A horizontal scroll view with the given id, holding a child 2000 wide. At a width of 500 it
     * can scroll by up to 1500.
     */
    private static ListenerHorizontalScrollView wideRow(Context context, int id) {
        ListenerHorizontalScrollView scroll = new ListenerHorizontalScrollView(context);
        scroll.setId(id);
        View columns = new View(context);
        columns.setMinimumWidth(2000);
        columns.setMinimumHeight(40);
        scroll.addView(columns, new ViewGroup.LayoutParams(2000, 40));
        return scroll;
    }

    /** A list of wide rows as the stock lists write it. */
    static class WideRowList extends BaseHorizontalScrollRecyclerWrapper<String> {

        /**
         * Light theme and no view model, so rows come through setList.
         */
        WideRowList(Context context, View rootView) {
            super(context, rootView, EThemeColor.LIGHT);
        }

        /**
         * With a view model, the rows come from the model's list data.
         */
        WideRowList(Context context, View rootView, BasePageViewModel<String> viewModel) {
            super(context, rootView, EThemeColor.LIGHT, viewModel);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int type) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            // Each row's scroll view carries the id common_hsv_scrollview. The test later finds
            // this id in every row to read its offset.
            row.addView(wideRow(context, R.id.common_hsv_scrollview), new LinearLayout.LayoutParams(500, 40));
            return row;
        }

        @Override
        protected BaseHolder<String> createScrollitemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            // The holder binds nothing, since only the row structure matters here.
            return new BaseHolder<String>(context, itemView) {
                @Override
                protected void setContent(Context context, String bean) {
                }
            };
        }
    }

    @Test
    public void wideRowsScrollSidewaysTogetherWithTheirTitle() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title uses common_hsv_title_scrollview and the list uses common_recyclerview. The
        // wrapper is handed this root and finds both by these ids.
        ListenerHorizontalScrollView title = wideRow(activity, R.id.common_hsv_title_scrollview);
        root.addView(title, new LinearLayout.LayoutParams(500, 40));
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.common_recyclerview);
        root.addView(list, new LinearLayout.LayoutParams(500, 400));
        activity.setContentView(root);
        WideRowList wrapper = new WideRowList(activity, root);
        wrapper.setList(new ArrayList<>(Arrays.asList("600000", "000001", "300750")));
        // 40 for the title and 400 for the list leave room for all three 40-high rows to be
        // created.
        layout(root, 500, 440);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());

        // Scrolling the title moves every row to the same offset, 200.
        title.scrollTo(200, 0);
        for (int i = 0; i < 3; i++) {
            assertEquals(200, list.getChildAt(i).findViewById(R.id.common_hsv_scrollview).getScrollX());
        }
        // Scrolling one row moves the title, the other rows and the wrapper's stored offset to
        // 150.
        list.getChildAt(1).findViewById(R.id.common_hsv_scrollview).scrollTo(150, 0);
        assertEquals(150, title.getScrollX());
        assertEquals(150, list.getChildAt(2).findViewById(R.id.common_hsv_scrollview).getScrollX());
        assertEquals(150, wrapper.getScrollX());
    }

    @Test
    public void aListBuiltOnAViewModelThatAlreadyHoldsRowsShowsThem() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.common_recyclerview);
        root.addView(list, new LinearLayout.LayoutParams(500, 400));
        activity.setContentView(root);
        BasePageViewModel<String> model = new BasePageViewModel<String>() {
            @Override
            public void startRequest(int page) {
            }
        };
        // The model already holds three rows before the wrapper exists.
        model.getListData().setValue(Arrays.asList("600000", "000001", "300750"));
        // The wrapper is not kept. Building it connects the list to the model's data.
        new WideRowList(activity, root, model);
        // Idle runs the posted work, and layout then creates the three rows.
        shadowOf(Looper.getMainLooper()).idle();
        layout(root, 500, 400);
        assertEquals(3, list.getChildCount());
    }
}
