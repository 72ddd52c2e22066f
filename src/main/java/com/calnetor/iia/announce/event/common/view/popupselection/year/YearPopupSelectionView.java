/*
 * Builds its six entries once, in the constructor, and selects the first. The control therefore
 * has a value before any tap. It inflates the same popup-selection layout as the other drop-downs.
 */
package com.calnetor.iia.announce.event.common.view.popupselection.year;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.view.popupselection.BasePopupSelectionView;
import com.calnetor.iia.announce.event.common.view.popupselection.SelectionBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The drop-down of the back-test years, as the overall-yield card lists them: "2011-至今" (ALL,
 * chosen first) and the last five years.
 */
public class YearPopupSelectionView extends BasePopupSelectionView {

    public YearPopupSelectionView(Context context) {
        this(context, null);
    }

    public YearPopupSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ids follow list order, 0 to 5. For a current year Y, entry i+1 shows the text (Y−i)年 and
     * carries the value String.valueOf(Y−i). So ids 1 to 5 cover Y down to Y−4, each as a string
     * value.
     */
    public YearPopupSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<SelectionBean> beans = new ArrayList<>(6);
        beans.add(new SelectionBean(0, "2011-至今", "ALL"));
        int currentYear = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINA).get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            beans.add(new SelectionBean(i + 1, String.format("%s年", currentYear - i), String.valueOf(currentYear - i)));
        }
        setBeans(beans);
        // Selecting the first entry makes "ALL" the value the view starts with, before the user
        // picks anything.
        setSelection(beans.get(0));
    }

    @Override
    public int getLayout() {
        return R.layout.announce_view_popup_selection;
    }
}
