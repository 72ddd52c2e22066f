// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinPreference;
import skin.support.widget.SkinCompatSupportable;

/**
 * Keeps the skin name and the views that follow skin changes. loadSkin stores the name (read back
 * through SkinPreference) and calls applySkin() on every registered view that is still alive.
 */
public class SkinCompatManager {

    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private final List<WeakReference<SkinCompatSupportable>> skinViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Registers a view (or any skin-aware object) for later skin changes. */
    public static void addSkinView(Context context, SkinCompatSupportable view) {
        if (context != null) {
            SkinCompatResources.init(context);
        }
        if (view == null) {
            return;
        }
        synchronized (INSTANCE.skinViews) {
            INSTANCE.skinViews.add(new WeakReference<>(view));
        }
    }

    /** Switches to the named skin ("" is the default one) and refreshes the registered views. */
    public void loadSkin(String skinName, int strategy) {
        SkinPreference.getInstance().setSkinName(skinName == null ? "" : skinName);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifySkinViews();
        } else {
            mainHandler.post(this::notifySkinViews);
        }
    }

    private void notifySkinViews() {
        List<SkinCompatSupportable> alive = new ArrayList<>();
        synchronized (skinViews) {
            Iterator<WeakReference<SkinCompatSupportable>> it = skinViews.iterator();
            while (it.hasNext()) {
                SkinCompatSupportable view = it.next().get();
                if (view == null) {
                    it.remove();
                } else {
                    alive.add(view);
                }
            }
        }
        for (SkinCompatSupportable view : alive) {
            view.applySkin();
        }
    }
}
