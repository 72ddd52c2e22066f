/*
 * Drives two popup widgets in an activity by tapping their views, then reads back their state and
 * callbacks. The filter test connects a MultiCheckFilterWrapper to a label and to an anonymous
 * data source whose doRefresh logs each call. It opens the popup by clicking the label, taps list
 * rows and confirms with OK. The calendar test shows a DatePickerPopupWindow against an anchor and
 * finds day cells by content description. It collects every range the listener reports into one
 * list, which is checked at the end. Both tests use idle() to run posted main-looper work and
 * layout() so that RecyclerView rows exist before getChildAt.
 */
package com.calnetor.iia.module_common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.datepicker.DatePickerPopupWindow;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.iia.module_common.view.filter.multicheckfilter.MultiCheckFilterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The many-choice filter label (ticks count only once confirmed; then the label shows them and the
 * list reloads) and the range calendar (first tap begins, an earlier second tap swaps, a third
 * starts over; confirm reports the range, reset goes back to the initial one).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterAndDatePickerTest {

    /**
     * Runs every task queued on the paused main looper, so that posted work such as showing,
     * dismissing or rebinding has finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures at an exact width and at most the given height, then lays out at the measured
     * height. A RecyclerView creates its child rows only during layout, so getChildAt finds none
     * before this runs.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    private static CheckBoxBean option(String title, boolean checked) {
        CheckBoxBean bean = new CheckBoxBean();
        bean.setTitle(title);
        bean.setChecked(checked);
        return bean;
    }

    @Test
    public void theManyChoiceFilterAppliesTicksOnlyWhenConfirmed() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView label = new TextView(activity);
        root.addView(label, new ViewGroup.LayoutParams(300, 60));
        activity.setContentView(root);
        // Only the first option starts ticked, so refreshText puts just its title on the label.
        // The same mutable list backs both getDataList and getResetList, so the assertions on data
        // see whatever the wrapper writes back.
        List<CheckBoxBean> data = new ArrayList<>(Arrays.asList(option("预增", true), option("预减", false), option("扭亏", false)));
        List<String> refreshes = new ArrayList<>();
        MultiCheckFilterWrapper filter = new MultiCheckFilterWrapper(activity, label)
                .setFilterData(new MultiCheckFilterWrapper.IMultiCheckFilterData() {
                    @Override
                    public List<CheckBoxBean> getDataList() {
                        return data;
                    }

                    @Override
                    public List<CheckBoxBean> getResetList() {
                        return data;
                    }

                    @Override
                    public void doRefresh() {
                        refreshes.add("refresh");
                    }
                });
        filter.refreshText();
        assertEquals("预增", label.getText().toString());

        label.performClick();
        idle();
        assertTrue(filter.getPopupWindow().isShowing());
        // The test keeps this RecyclerView and taps it again after the popup is reopened, so it
        // expects the wrapper to reuse one popup and one view tree across shows.
        RecyclerView list = filter.getPopupWindow().getRootView().findViewById(R.id.common_recyclerview);
        layout(list, 1080, 1920);
        list.getChildAt(2).performClick();
        idle();
        // Not applied yet: closing without confirming leaves the owner's items as they were.
        assertFalse(data.get(2).isChecked());
        filter.getPopupWindow().dismiss();
        idle();
        // Dismissing without OK must not call doRefresh.
        assertTrue(refreshes.isEmpty());

        label.performClick();
        idle();
        layout(list, 1080, 1920);
        // After reopening, the popup's list shows the third row unchecked, so the earlier
        // unconfirmed tap did not carry over.
        assertFalse(filter.getPopupWindow().getList().get(2).isChecked());
        // Selection starts as {row 0}. Tapping row 2 gives {0, 2}, and tapping row 0 gives {2}, so
        // one item is selected.
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        idle();
        assertEquals(1, filter.getPopupWindow().getSelectedList().size());
        // OK writes the popup state back into data, rebuilds the label from the ticked titles,
        // calls doRefresh once and closes the popup.
        filter.getPopupWindow().getRootView().findViewById(R.id.btn_ok).performClick();
        idle();

        assertFalse(data.get(0).isChecked());
        assertTrue(data.get(2).isChecked());
        assertEquals("扭亏", label.getText().toString());
        assertEquals(Arrays.asList("refresh"), refreshes);
        assertFalse(filter.getPopupWindow().isShowing());
    }

    /**
     * Finds a day cell by its content description, a date string such as 2024-03-20. The assertion
     * names the date when no cell, or more than one, matches, so it also checks that the
     * description is unique across the shown months.
     */
    private static View day(View popupRoot, String date) {
        ArrayList<View> found = new ArrayList<>();
        popupRoot.findViewsWithText(found, date, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(date, 1, found.size());
        return found.get(0);
    }

    @Test
    public void theRangeCalendarPicksBeginAndEndInOrderAndResets() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        DatePickerPopupWindow picker = new DatePickerPopupWindow(activity);
        List<String> reported = new ArrayList<>();
        picker.setDateChangedListener(new DatePickerPopupWindow.IDateChangeListener() {
            @Override
            public void onDateRangeChanged(DateBean beginDate, DateBean endDate) {
                // Records each report as begin~end, writing null when the range has no end.
                reported.add(beginDate.getDateStr() + "~" + (endDate == null ? null : endDate.getDateStr()));
            }

            @Override
            public DateBean getInitBeginDate() {
                // This initial range is what the reset button reports at the end.
                return new DateBean(2024, 3, 1);
            }

            @Override
            public DateBean getInitEndDate() {
                return new DateBean(2024, 3, 7);
            }
        });
        // Opens with both ends already picked (4 and 8 March), so the next tap begins a new range
        // instead of changing this one.
        picker.show(anchor, new DateBean(2024, 3, 4), new DateBean(2024, 3, 8));
        idle();
        View root = picker.getRootView();
        RecyclerView days = root.findViewById(R.id.view_recycler);
        layout(days, 1080, 1920);
        // Index 0 holds the month title, so the blank cells start at index 1.
        assertEquals("2024年3月", ((TextView) days.getChildAt(0)).getText().toString());
        // March 2024 begins on a Friday: five blank cells, then the 1st.
        assertEquals("", ((TextView) days.getChildAt(5)).getText().toString());
        assertEquals("1", ((TextView) days.getChildAt(6)).getText().toString());

        // A third tap (begin and end set) starts over; an earlier second tap swaps.
        day(root, "2024-03-20").performClick();
        layout(days, 1080, 1920);
        // After the restart, only the begin date (20 March) is set.
        assertNull(picker.getEndDate());
        // 12 March is before the begin of 20 March, so the two dates change places: begin 12, end
        // 20.
        day(root, "2024-03-12").performClick();
        layout(days, 1080, 1920);
        assertEquals("2024-03-12", picker.getBeginDate().getDateStr());
        assertEquals("2024-03-20", picker.getEndDate().getDateStr());
        // Confirm reports 2024-03-12~2024-03-20, the first entry in the final list, and closes the
        // popup.
        root.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertFalse(picker.isShowing());

        // Reopens with a single day, 12 March, and no end date.
        picker.show(anchor, new DateBean(2024, 3, 12), null);
        idle();
        layout(days, 1080, 1920);
        // The same day again picks nothing; a single day reports no end.
        day(root, "2024-03-12").performClick();
        assertNull(picker.getEndDate());
        // Confirming with no end reports 2024-03-12~null.
        root.findViewById(R.id.btn_confirm).performClick();
        picker.show(anchor, new DateBean(2024, 3, 12), null);
        idle();
        // Reset reports the listener's initial range, 2024-03-01~2024-03-07, as the third entry.
        root.findViewById(R.id.btn_replace).performClick();

        assertEquals(Arrays.asList("2024-03-12~2024-03-20", "2024-03-12~null", "2024-03-01~2024-03-07"), reported);
    }
}
