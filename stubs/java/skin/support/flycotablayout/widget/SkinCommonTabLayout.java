// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.flycotablayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

import skin.support.widget.SkinCompatSupportable;

/**
 * FlycoTabLayout's CommonTabLayout that takes part in skin changes; it extends CommonTabLayout directly (the app
 * reads that class's fields through getSuperclass()). With the default skin only, it keeps its colours.
 */
public class SkinCommonTabLayout extends CommonTabLayout implements SkinCompatSupportable {

    public SkinCommonTabLayout(Context context) {
        super(context);
    }

    public SkinCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
        // The default skin is the only one, so the colours from the layout stay.
    }
}
