package com.calnetor.common_utils.string;

public final class NumberUtil {

    private static final float EPSILON = 0.000001f;

    private NumberUtil() {
    }

    /**
     * Equal within a millionth (of the larger magnitude once it exceeds one), so values that went through float arithmetic still compare equal.
     */
    public static boolean floatEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON * Math.max(1f, Math.max(Math.abs(a), Math.abs(b)));
    }
}
