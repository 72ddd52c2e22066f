/*
 * Rewrites router paths and URIs before navigation through the router's PathReplaceService hook.
 * forString sends any "/user/" path to "/my/login" while no user is logged in. Otherwise it asks
 * each module from ModuleManager in turn and returns the first non-empty replacement, or the path
 * unchanged. forUri handles two fixed paths itself, then returns the first module result that is a
 * different non-null Uri. init does nothing.
 */
package com.calnetor.iia.module_common.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleManager;
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent;

import java.util.ArrayList;
import java.util.List;

public class PathReplaceServiceImpl implements PathReplaceService {

    List<IModulePathReplace> mModules = new ArrayList<>();
    private static final String NEED_LOGIN_PATH = "/user/";

    @Override
    public String forString(String path) {
        // Prefix match: "/user/info" is redirected but "/user" alone is not.
        if (path.startsWith(NEED_LOGIN_PATH) && !User.INSTANCE.isLogin()) {
            return "/my/login";
        }
        try {
            for (IModule iModule : ModuleManager.INSTANCE.getModules()) {
                String pathReplace = iModule.replaceUrl(path);
                if (!TextUtils.isEmpty(pathReplace)) {
                    return pathReplace;
                }
            }
        } catch (Exception e) {
            // A module that throws stops the search, so later modules are not asked and the
            // original path is returned.
            e.printStackTrace();
        }
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        String path = uri.getPath();
        if ("/rrpapp/main".equals(path)) {
            String tab = uri.getQueryParameter("tab");
            if (!TextUtils.isEmpty(tab)) {
                String subTab = uri.getQueryParameter("subTab");
                // With a tab, the event is posted sticky and carries subTab; without one, a plain
                // post with a null subTab is sent.
                BusManager.getBus().postSticky(new AppMainActivityRouterEvent(tab, subTab));
            } else {
                BusManager.getBus().post(new AppMainActivityRouterEvent(tab, null));
            }
            // The URI is returned as-is, so navigation to the main path still happens after the
            // event is posted.
            return uri;
        }
        if ("/dyrrp/open/miniProgram".equals(path)) {
            String miniProgramPath = uri.getQueryParameter("path");
            if (!TextUtils.isEmpty(miniProgramPath)) {
                return uri.buildUpon().appendQueryParameter("path", miniProgramPath).build();
            }
        }
        for (IModule iModule : ModuleManager.INSTANCE.getModules()) {
            Uri uri1 = iModule.replaceUri(uri);
            // An identity check: a module that returns the same Uri instance is treated as making
            // no change.
            if (uri1 != null && uri1 != uri) {
                return uri1;
            }
        }
        return uri;
    }

    @Override
    public void init(Context context) {

    }
}
