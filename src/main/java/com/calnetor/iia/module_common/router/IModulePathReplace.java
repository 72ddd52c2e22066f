package com.calnetor.iia.module_common.router;

import android.net.Uri;

/**
 * A part's rewriting of old or shared route paths onto its own routes: replaceUrl gives null for a
 * path it does not own, replaceUri gives the uri itself (or null) when nothing changes.
 */
public interface IModulePathReplace {

    String replaceUrl(String path);

    Uri replaceUri(Uri uri);
}
