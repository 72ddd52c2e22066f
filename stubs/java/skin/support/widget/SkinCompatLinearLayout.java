// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** A LinearLayout that takes part in skin changes; with the default skin only, it keeps its resources. */
public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable {

    public SkinCompatLinearLayout(Context context) {
        super(context);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // The default skin is the only one, so the colours and drawables from the layout stay.
    }
}
