package com.calnetor.iia.module_common.utils;

import static org.junit.Assert.assertEquals;

import com.calnetor.common_utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * A number with its unit (万, 亿) reads the same in every device language: one that writes the
 * decimal mark as a comma (German) still shows 1.23亿, in module_common's and gongyong's formatters.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilsTest {

    @Test
    public void aCommaDecimalLanguageStillShowsTheWholeNumber() {
        Utils.init(RuntimeEnvironment.getApplication());
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.23亿", NumberFormatUtils.number2StringWithUnit(123456789.0));
            assertEquals("1.23亿", com.calnetor.irr.gongyong.utils.NumberFormatUtils.number2StringWithUnit(123456789.0));
        } finally {
            Locale.setDefault(before);
        }
    }
}
