package com.calnetor.common_view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.common_view.widget.tag2.TagContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The shared widgets as a screen's layout declares them: the title bar shows its title and side
 * buttons and hands taps on; the tag container lays out its tags and tells which one was tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    @Test
    public void titleBarShowsItsAttributesAndHandsTapsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "自选股")
                .addAttribute(R.attr.showLeftButton, "true")
                .addAttribute(R.attr.rightText, "编辑")
                .addAttribute(R.attr.showRightTextView, "true")
                .build();
        DYTitleBar titleBar = new DYTitleBar(activity, attrs);

        assertEquals("自选股", titleBar.getTitleTextView().getText().toString());
        View left = titleBar.findViewById(R.id.dy_left_button);
        TextView right = titleBar.findViewById(R.id.dy_right_text);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("编辑", right.getText().toString());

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
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tag_clickable, "true")
                .addAttribute(R.attr.tag_max_length, "4")
                .build();
        TagContainerLayout container = new TagContainerLayout(activity, attrs);
        container.setTags(new TagView.TagItem("新能源汽车产业链", "ev"), new TagView.TagItem("光伏", "pv"));

        View flex = container.getChildAt(0);
        android.view.ViewGroup tags = (android.view.ViewGroup) flex;
        assertEquals(2, tags.getChildCount());
        // Long texts are cut to the maximum length.
        assertEquals("新能源…", ((TagView) tags.getChildAt(0)).getText());

        List<Object> tapped = new ArrayList<>();
        container.setOnTagClickListener((position, item) -> tapped.add(position + ":" + item.getObject()));
        tags.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:pv"), tapped);
    }
}
