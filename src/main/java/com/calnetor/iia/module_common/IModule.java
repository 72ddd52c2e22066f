package com.calnetor.iia.module_common;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.common_storage.IStorage;

/**
 * A module of the app: ModuleManager.register starts it, PathReplaceServiceImpl asks each one in
 * turn to rewrite a route (null, or the same Uri, means no change), and its name is also the
 * name of its own storage area.
 */
public interface IModule extends IStorage {

    void init(Application application, Environment environment, boolean isDebug);

    String replaceUrl(String url);

    Uri replaceUri(Uri uri);
}
