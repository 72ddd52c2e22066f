package com.calnetor.common_view.widget.tag;

import android.graphics.Color;

import java.util.Random;

/**
 * Tag colour sets, each {background, border, text}: a random pastel, or one of the pure themes.
 */
public final class ColorFactory {

    public enum PURE_COLOR {
        CYAN, TEAL
    }

    private static final String[] RANDOM_COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#FF9800"
    };

    private static final Random RANDOM = new Random();

    private ColorFactory() {
    }

    /**
     * A random base colour: a light background and border of it, and the base colour for the
     * text.
     */
    public static int[] onRandomBuild() {
        int base = Color.parseColor(RANDOM_COLORS[RANDOM.nextInt(RANDOM_COLORS.length)]);
        return build(base);
    }

    public static int[] onPureBuild(PURE_COLOR type) {
        int base = type == PURE_COLOR.TEAL ? Color.parseColor("#009688") : Color.parseColor("#00BCD4");
        return build(base);
    }

    private static int[] build(int base) {
        int background = Color.argb(0x33, Color.red(base), Color.green(base), Color.blue(base));
        int border = Color.argb(0x88, Color.red(base), Color.green(base), Color.blue(base));
        return new int[]{background, border, base};
    }
}
