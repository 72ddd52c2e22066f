// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.widget;

/** Checks resource ids read from attributes before they are resolved against the skin. */
public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    /** Returns the id unchanged when it can name an app or framework resource, else INVALID_ID. */
    public static int checkResourceId(int resId) {
        // Resource ids carry a package byte in their top eight bits; 0 there means no resource.
        return (resId >>> 24) == 0 ? INVALID_ID : resId;
    }
}
