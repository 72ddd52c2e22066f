// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.utils.SkinPreference;

/** Resolves colours and drawables for the current skin; the default skin uses the app's resources. */
public class SkinCompatResources {

    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Context appContext;

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Remembers the application context for getInstance().getDrawable(int). */
    public static void init(Context context) {
        if (INSTANCE.appContext == null && context != null) {
            INSTANCE.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SkinPreference.getInstance().init(INSTANCE.appContext);
        }
    }

    public static int getColor(Context context, int resId) {
        init(context);
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        init(context);
        return ContextCompat.getDrawable(context, resId);
    }

    public Drawable getDrawable(int resId) {
        if (appContext == null) {
            throw new IllegalStateException("no context yet: register a skin view or resolve a resource with a context first");
        }
        return ContextCompat.getDrawable(appContext, resId);
    }
}
