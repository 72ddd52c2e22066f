// Stand-in for skin-support (skin.support), written for this build from the app's calls; the
// library is not served by Maven Central. Only the default skin exists here: resources are the
// app's plain resources, and a skin change records the name and tells the registered views.
package skin.support.widget;

/** A view or helper that re-reads its colours and drawables when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
