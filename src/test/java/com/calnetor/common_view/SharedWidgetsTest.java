/*
 * Each test builds one widget in code against a set-up Activity, instead of inflating a layout.
 * Custom attributes come from Robolectric attribute sets, and input comes from performClick,
 * setText or MotionEvents made by hand. Work the widgets post to the main thread runs only when
 * the test idles the main looper, including timed work run by advancing the looper's clock with
 * idleFor. Listeners append to local lists, so the assertions check both which callbacks came and
 * their order. The tests share no state: each builds its own activity and widgets.
 */
package com.calnetor.common_view;

import android.app.Activity;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.common_view.scrollview.LockableNestedScrollView;
import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.common_view.widget.textview.MarqueeTextView;
import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.common_view.widget.tag2.TagContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared widgets as a screen's layout declares them: the title bar shows its title and side
 * buttons and hands taps on; the tag container lays out its tags and tells which one was tapped;
 * the search bar reports what is typed and each search; the tab layout and the view pager follow
 * each other, and the pager's paging by swipe can be turned off; the update count slides in and
 * hides again, and a locked scroll view ignores touches.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    @Test
    public void titleBarShowsItsAttributesAndHandsTapsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes a layout would set on the title bar, read by the two-argument
        // constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "自选股")
                .addAttribute(R.attr.showLeftButton, "true")
                .addAttribute(R.attr.rightText, "编辑")
                .addAttribute(R.attr.showRightTextView, "true")
                .build();
        DYTitleBar titleBar = new DYTitleBar(activity, attrs);

        assertEquals("自选股", titleBar.getTitleTextView().getText().toString());
        // A long title scrolls on one line, without end, whatever holds the focus; drawn medium bold.
        MarqueeTextView title = titleBar.getTitleTextView();
        assertEquals(TextUtils.TruncateAt.MARQUEE, title.getEllipsize());
        assertEquals(1, title.getMaxLines());
        // -1 repeats the marquee without end.
        assertEquals(-1, title.getMarqueeRepeatLimit());
        // The title reports focus, which a marquee needs in order to run.
        assertTrue(title.isFocused());
        assertEquals(Paint.Style.FILL_AND_STROKE, title.getPaint().getStyle());
        View left = titleBar.findViewById(R.id.dy_left_button);
        TextView right = titleBar.findViewById(R.id.dy_right_text);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("编辑", right.getText().toString());

        // One list for both listeners shows each tap reached its own listener, in tap order.
        List<String> taps = new ArrayList<>();
        titleBar.setLeftButtonClickListener(v -> taps.add("left"));
        titleBar.setRightTextClickListener(v -> taps.add("right"));
        left.performClick();
        right.performClick();
        assertEquals(Arrays.asList("left", "right"), taps);
    }

    @Test
    public void tagContainerLaysOutTagsAndTellsWhichWasTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clickable tags, with tag text cut to at most 4 characters.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tag_clickable, "true")
                .addAttribute(R.attr.tag_max_length, "4")
                .build();
        TagContainerLayout container = new TagContainerLayout(activity, attrs);
        // Each TagItem carries its text and an object, the second argument, handed back on a tap.
        container.setTags(new TagView.TagItem("新能源汽车产业链", "ev"), new TagView.TagItem("光伏", "pv"));

        // The container's first child is the group that holds one TagView per item.
        View flex = container.getChildAt(0);
        android.view.ViewGroup tags = (android.view.ViewGroup) flex;
        assertEquals(2, tags.getChildCount());
        // Long texts are cut to the maximum length.
        assertEquals("新能源…", ((TagView) tags.getChildAt(0)).getText());

        List<Object> tapped = new ArrayList<>();
        // The listener gets the tag's position and its item; tapping the second tag gives "1:pv".
        container.setOnTagClickListener((position, item) -> tapped.add(position + ":" + item.getObject()));
        tags.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:pv"), tapped);
    }

    @Test
    public void searchBarReportsTypingAndEachSearchOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DYSearchBar searchBar = new DYSearchBar(activity);
        // The search bar is put on the activity's window, as a screen would place it.
        activity.setContentView(searchBar);
        List<String> heard = new ArrayList<>();
        searchBar.setISearchBarListener(new DYSearchBar.ISearchBarListener() {
            @Override
            public void onSearchStatusChanged(DYSearchBar.ESearchStatus status) {
                heard.add(status.name());
            }

            @Override
            public void onSearch(CharSequence words) {
                heard.add("search " + words);
            }

            @Override
            public void onInputChanged(CharSequence input) {
                heard.add("input " + input);
            }
        });
        // This one button reads "搜索" while there is input, "取消" after a search, and closes the
        // screen when the box is empty.
        TextView rightButton = searchBar.findViewById(R.id.dy_search_bar_tv_close);

        // Typing in the inner EditText reports the ON_INPUT status, then the input itself, and
        // shows the clear button.
        searchBar.getEditText().getEditText().setText("光伏");
        assertEquals(Arrays.asList("ON_INPUT", "input 光伏"), heard);
        assertEquals(View.VISIBLE, searchBar.getEditText().getClearBtn().getVisibility());
        assertEquals("搜索", rightButton.getText().toString());

        // Tapping the button with input searches: the status becomes ON_RESULT and the button
        // turns to "取消".
        rightButton.performClick();
        assertEquals(DYSearchBar.ESearchStatus.ON_RESULT, searchBar.getSearchBarStatus());
        assertEquals("search 光伏", heard.get(heard.size() - 1));
        assertEquals("取消", rightButton.getText().toString());

        // The same words searched again after an edit are reported again.
        heard.clear();
        // Editing away and back makes the same words a new input, so the next tap searches again.
        searchBar.getEditText().getEditText().setText("光伏 ");
        searchBar.getEditText().getEditText().setText("光伏");
        rightButton.performClick();
        assertTrue(heard.contains("search 光伏"));

        // Filling the box from outside changes nothing and tells nobody.
        heard.clear();
        // setSearchKeywords fills the box with no status or input callback.
        searchBar.setSearchKeywords("储能");
        assertEquals("储能", searchBar.getSearchKeywords().toString());
        assertTrue(heard.isEmpty());

        // Clearing the box goes back to the empty state; cancel there closes the screen.
        searchBar.getEditText().getClearBtn().performClick();
        assertEquals(DYSearchBar.ESearchStatus.ON_NORMAL, searchBar.getSearchBarStatus());
        assertEquals(View.GONE, searchBar.getEditText().getClearBtn().getVisibility());
        rightButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabLayoutAndPagerFollowEachOtherAndSwipesCanBeTurnedOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three pages, each a TextView that is itself the page object, so isViewFromObject
        // compares identity and destroyItem removes that view.
        DYViewPager pager = new DYViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("page " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "tab " + position;
            }
        });
        DYTabLayout tabs = new DYTabLayout(activity);
        // Fixed heights give the tab layout and the pager a real size once the content is laid
        // out.
        android.widget.LinearLayout root = new android.widget.LinearLayout(activity);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        activity.setContentView(root);
        // Tabs are built from the pager's adapter, one per page, titled "tab 0" to "tab 2".
        tabs.setupWithViewPager(pager);
        List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectedListener(new DYTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }
        });
        tabs.notifyDataSetChanged();
        // Runs the layout and tab work posted to the main thread before the tabs are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(3, tabs.getCurCount());
        // A tap on the third tab turns the pager to page 2 and reports position 2 to the listener.
        tabs.getTabView(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(selected.contains(2));

        long now = SystemClock.uptimeMillis();
        // A single press in the pager's middle stands for the start of a swipe.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 400, 0);
        assertFalse(pager.isNoScroll());
        pager.setNoScroll(true);
        // With swiping off, the pager neither intercepts nor handles the press, so a swipe cannot
        // turn the page.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        // Tabs still turn the pages.
        tabs.getTabView(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void updateCountShowsThenHidesAndLockedScrollViewIgnoresTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Hidden until it has something to show.
        UpdateCountTextView count = new UpdateCountTextView(activity);
        assertEquals(View.GONE, count.getVisibility());
        // An empty text keeps it hidden.
        count.setUpdateCountTxt("");
        assertEquals(View.GONE, count.getVisibility());
        count.setUpdateCountTxt("为你更新了10条");
        assertEquals("为你更新了10条", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        // Advances the main looper's clock by 1700 ms; by then the view has hidden itself again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals(View.GONE, count.getVisibility());

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lnsv_scrollable, "false")
                .build();
        LockableNestedScrollView scrollView = new LockableNestedScrollView(activity, attrs);
        // Gives the scroll view its single child.
        scrollView.addView(new TextView(activity));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(scrollView.onInterceptTouchEvent(down));
        assertFalse(scrollView.onTouchEvent(down));
        scrollView.setScrollingEnabled(true);
        // Once scrolling is turned on, the same press is handled.
        assertTrue(scrollView.onTouchEvent(down));
    }
}
