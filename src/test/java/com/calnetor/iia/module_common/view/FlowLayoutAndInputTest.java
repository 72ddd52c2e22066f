/*
 * Checks AutoFlowLayout placement and item clicks using fixed-size child views, then checks
 * DecimalDigitsInputFilter on an EditText and the text size of AutoFitTextView. The flow test
 * builds seven 200×40 labels from an anonymous FlowAdapter and lays the layout out at a width that
 * fits three labels per line. It then reads child positions, the measured height and the fit
 * counts. The input test edits text and reads back what the filter kept and what size the fitting
 * text chose.
 */
package com.calnetor.iia.module_common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.view.textview.AutoFitTextView;
import com.calnetor.iia.module_common.view.textview.DecimalDigitsInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The flow layout of search history labels (wraps to new lines, stops at maxLines, counts what fits
 * with room kept for a "more" chip, hands a tapped label's item on), the price field's two-decimal
 * filter and the text that shrinks to fit its width.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutAndInputTest {

    /**
     * Gives every label the same 40-high size through both its minimum size and its layout params,
     * so line breaks depend only on width and spacing.
     */
    private static View fixed(Activity activity, int width) {
        View view = new View(activity);
        view.setMinimumWidth(width);
        view.setMinimumHeight(40);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, 40));
        return view;
    }

    /**
     * Exact width and unbounded height, so the measured height is the full stacked height of all
     * lines.
     */
    private static void measureAndLayout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void labelsWrapToNewLinesUpToMaxLinesAndATapHandsOnTheItem() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AutoFlowLayout<String> flow = new AutoFlowLayout<>(activity);
        // The assertions treat this 10dp pixel value as the gap both between labels on a line and
        // between lines.
        int spacing = ScreenUtils.dp2px(10f);
        List<String> items = Arrays.asList("a", "b", "c", "d", "e", "f", "g");
        flow.setAdapter(new FlowAdapter<String>(items) {
            @Override
            public View getView(int position) {
                return fixed(activity, 200);
            }
        });
        List<String> tapped = new ArrayList<>();
        flow.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public <T> void onItemClick(T bean, View itemView) {
                tapped.add((String) bean);
            }
        });
        // 200-wide labels with the spacing between them: three fit in 700.
        int width = 3 * 200 + 2 * spacing + 10;
        // The width is 600 plus two gaps plus 10 spare pixels. A fourth label would need another
        // 200 plus a gap, so line one holds a, b and c.
        measureAndLayout(flow, width);

        assertEquals(0, flow.getChildAt(2).getTop());
        assertEquals(flow.getChildAt(0).getLeft(), flow.getChildAt(3).getLeft());
        assertTrue(flow.getChildAt(3).getTop() > flow.getChildAt(2).getTop());
        // Seven labels at three per line make three lines: 3 × 40 high plus 2 gaps between them.
        assertEquals(3 * 40 + 2 * spacing, flow.getMeasuredHeight());

        // Two lines hold 6; keeping 150 free at the end of the last line leaves room for 5.
        assertEquals(6, flow.getFakeDisplayCountInLine(2));
        // Line two holds d and e with more than 150 left, while adding f would leave only 10. The
        // count is therefore 3 + 2 = 5.
        assertEquals(5, flow.getFakeDisplayCountInLine(2, 150));

        flow.setMaxLines(2);
        measureAndLayout(flow, width);
        // Two lines now: 2 × 40 plus one gap.
        assertEquals(2 * 40 + spacing, flow.getMeasuredHeight());
        // The seventh label, which would go on a third line, gets zero width instead of being
        // removed.
        assertEquals(0, flow.getChildAt(6).getWidth());

        // Child 4 is e, and the listener receives the adapter item at that position.
        flow.getChildAt(4).performClick();
        assertEquals(Arrays.asList("e"), tapped);
    }

    @Test
    public void thePriceFieldKeepsTwoDecimalsAndTheFittingTextShrinks() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditText price = new EditText(activity);
        // The filter allows at most two digits after the point.
        price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        price.setText("12.3");
        price.append("4");
        assertEquals("12.34", price.getText().toString());
        price.append("5");
        assertEquals("12.34", price.getText().toString());
        // A second point is refused as well.
        price.append(".");
        assertEquals("12.34", price.getText().toString());
        // A lone point is turned into 0.
        price.setText(".");
        assertEquals("0.", price.getText().toString());

        AutoFitTextView text = new AutoFitTextView(activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        text.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout(text, 100);
        // One digit fits in 100 px at size 40, so the size stays as it was set.
        text.setText("1");
        assertEquals(40f, text.getTextSize(), 0.01f);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            longText.append('1');
        }
        // 200 digits cannot fit in 100 px at size 40, so the view lowers the size. Setting short
        // text again brings back the original 40.
        text.setText(longText);
        assertTrue(text.getTextSize() < 40f);
        text.setText("1");
        assertEquals(40f, text.getTextSize(), 0.01f);
    }
}
