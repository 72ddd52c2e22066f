// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RadioGroup;

/** A RadioGroup that takes part in skin changes; with the default skin only, it keeps its resources. */
public class SkinCompatRadioGroup extends RadioGroup implements SkinCompatSupportable {

    public SkinCompatRadioGroup(Context context) {
        super(context);
    }

    public SkinCompatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
        // The default skin is the only one, so the colours and drawables from the layout stay.
    }
}
