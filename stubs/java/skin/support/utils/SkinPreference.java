// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The chosen skin name, "" for the default skin; kept in shared preferences once a context is known. */
public class SkinPreference {

    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static final SkinPreference INSTANCE = new SkinPreference();

    private SharedPreferences preferences;
    private String skinName = "";

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    /** Called with the application context; reads the stored name. */
    public synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            skinName = preferences.getString(KEY_SKIN_NAME, skinName);
        }
    }

    public synchronized String getSkinName() {
        return skinName;
    }

    public synchronized SkinPreference setSkinName(String skinName) {
        this.skinName = skinName;
        if (preferences != null) {
            preferences.edit().putString(KEY_SKIN_NAME, skinName).apply();
        }
        return this;
    }
}
