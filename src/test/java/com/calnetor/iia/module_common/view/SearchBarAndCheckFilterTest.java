/*
 * Exercises DYSearchBar and CheckBoxPopupWindow inside an activity by setting text, clicking views
 * and recording listener calls in lists. The search bar tests follow the label of the right-hand
 * TextView and the order of status and search callbacks. They also check that clicking that button
 * from the empty state finishes the activity. The check-filter test fills the popup with three
 * options, shows it under an anchor and lays out its RecyclerView so that rows exist. It then taps
 * a row and checks the reported position, the selection, the check marks and the OK callback.
 */
package com.calnetor.iia.module_common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two widgets the list screens filter with: the search bar (typing turns its right button into
 * "search", which searches and shows the result state; clearing the text goes back to the empty
 * state, where the button ("cancel") leaves the screen) and the check-filter popup (a tap on an option checks it alone and
 * reports its position; OK reports and closes).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBarAndCheckFilterTest {

    /**
     * Runs all tasks queued on the main looper before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSearchBarSearchesTheTypedWordsOnceAndGoesBackToEmptyWhenCleared() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DYSearchBar bar = new DYSearchBar(activity);
        activity.setContentView(bar);
        List<String> events = new ArrayList<>();
        bar.setISearchBarListener(new DYSearchBar.ISearchBarListener() {
            @Override
            public void onSearchStatusChanged(DYSearchBar.ESearchStatus searchStatus) {
                events.add("status " + searchStatus);
            }

            @Override
            public void onSearch(CharSequence searchWords) {
                events.add("search " + searchWords);
            }

            @Override
            public void onFocus() {
            }

            @Override
            public void onInputChanged(CharSequence s) {
            }
        });
        TextView right = bar.findViewById(R.id.dy_search_bar_tv_close);

        // Typing non-empty text reports ON_INPUT, and the right button shows 搜索.
        bar.getEditText().setText("600000");
        idle();
        assertEquals("搜索", right.getText().toString());

        // The click reports ON_RESULT before onSearch receives the text, as the final list checks,
        // and the button then shows 取消.
        right.performClick();
        idle();
        assertEquals("取消", right.getText().toString());

        // Clearing the text reports ON_NORMAL.
        bar.getEditText().setText("");
        idle();

        // Exactly one search is recorded for this whole sequence.
        assertEquals(Arrays.asList("status ON_INPUT", "status ON_RESULT", "search 600000", "status ON_NORMAL"), events);
        assertFalse(activity.isFinishing());
        // In the empty state, the same button finishes the host activity instead of searching.
        right.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWordSetFromOutsideOrTypedAgainAfterAnEditIsSearched() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DYSearchBar bar = new DYSearchBar(activity);
        activity.setContentView(bar);
        List<String> searched = new ArrayList<>();
        bar.setISearchBarListener(new DYSearchBar.ISearchBarListener() {
            @Override
            public void onSearchStatusChanged(DYSearchBar.ESearchStatus searchStatus) {
            }

            @Override
            public void onSearch(CharSequence searchWords) {
                searched.add(searchWords.toString());
            }

            @Override
            public void onFocus() {
            }

            @Override
            public void onInputChanged(CharSequence s) {
            }
        });
        TextView right = bar.findViewById(R.id.dy_search_bar_tv_close);
        bar.getEditText().setText("600000");
        right.performClick();
        // Setting the keywords from code, then firing the search editor action on the inner
        // EditText, searches the new word.
        bar.setSearchKeywords("600519");
        bar.getEditText().getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("600000", "600519"), searched);
        // Editing away from the word and back to it still counts as new input, so the click
        // searches 600519 a second time.
        bar.getEditText().setText("6005190");
        bar.getEditText().setText("600519");
        right.performClick();

        assertEquals(Arrays.asList("600000", "600519", "600519"), searched);
    }

    @Test
    public void theCheckFilterChecksTheTappedOptionAloneAndReportsIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        CheckBoxPopupWindow popup = new CheckBoxPopupWindow(activity, true);
        List<CheckBoxBean> options = new ArrayList<>();
        for (String title : new String[]{"全部", "买入", "增持"}) {
            CheckBoxBean bean = new CheckBoxBean();
            bean.setTitle(title);
            // Only the first option starts checked.
            bean.setChecked("全部".equals(title));
            options.add(bean);
        }
        popup.setList(options);
        List<Integer> picked = new ArrayList<>();
        // Records the position of each tapped row.
        popup.setOnItemClickListener((parent, view, position, id) -> picked.add(position));
        List<String> ok = new ArrayList<>();
        popup.setOnOkClickListener(v -> ok.add("ok"));
        popup.showAsDropDown(anchor);
        idle();
        assertTrue(popup.isShowing());

        RecyclerView list = popup.getRootView().findViewById(R.id.common_recyclerview);
        // Measures and lays out the popup list so that its three rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());
        // Tapping row 2 reports position 2, makes 增持 the selection and clears the checked flag on
        // the shared option object at index 0.
        list.getChildAt(2).performClick();
        idle();

        assertEquals(Arrays.asList(2), picked);
        assertEquals("增持", popup.getSelection().getTitle());
        assertFalse(options.get(0).isChecked());
        // Lays out again so the rows are rebound with the new checked states before the check
        // marks are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View checkMark = list.getChildAt(2).findViewById(R.id.iv_checkImage);
        assertNotNull(checkMark);
        assertEquals(View.VISIBLE, checkMark.getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_checkImage).getVisibility());

        // OK calls its listener and closes the popup.
        popup.getRootView().findViewById(R.id.btn_ok).performClick();
        assertEquals(Arrays.asList("ok"), ok);
        assertFalse(popup.isShowing());
    }
}
