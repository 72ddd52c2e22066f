/*
 * Rewrites routes that point at feed, mall, media and intel pages into routes owned by the news
 * module. replaceUrl works on bare path strings and returns null when it has no rule. replaceUri
 * keeps the rest of the URI and swaps only the path. For news detail links it builds a fresh
 * detail URI from an extracted id. When nothing matches, a wordType=3 query can still send the URI
 * to news detail.
 */
package com.calnetor.iia.news;

import android.net.Uri;

import com.calnetor.iia.module_common.router.IModulePathReplace;
import com.calnetor.iia.module_common.router.RouterHelper;

public class PathReplace implements IModulePathReplace {

    private static final String INFO_ID_PARAM = "infoUId";

    @Override
    public String replaceUrl(String path) {
        // Only exact path matches count; a path with a trailing slash or extra segment falls
        // through to null.
        switch (path) {
            case "/feed/detail":
                return "/news/clue/detail";
            case "/media/player/main":
                return "/news/media/player/main";
            case "/feed/goods/detail/column":
            case "/mall/goods/detail/column":
                return "/news/clue/column/home";
            case "/feed/column/audio/free/list":
            case "/mall/column/audio/free/list":
                return "/news/clue/column/audio/free/list";
            case "/intel/track/detail":
                return "/news/track/detail";
        }

        // Null tells the caller that this module has no rewrite for the path.
        return null;
    }

    @Override
    public Uri replaceUri(Uri uri) {
        if (null == uri) {
            return null;
        }

        String path = uri.getPath();
        if (path != null) {
            switch (path) {
                case "/feed/detail":
                    // buildUpon keeps scheme, authority, query and fragment, so only the path
                    // changes.
                    return uri.buildUpon().path("/news/clue/detail").build();
                case "/media/player/main":
                    return uri.buildUpon().path("/news/media/player/main").build();
                case "/feed/goods/detail/column":
                case "/mall/goods/detail/column":
                    return uri.buildUpon().path("/news/clue/column/home").build();
                // This traincamp route exists only on the Uri path; replaceUrl has no matching
                // case.
                case "/mall/goods/detail/traincamp":
                    return uri.buildUpon().path("/news/clue/traincamp").build();
                case "/feed/column/audio/free/list":
                case "/mall/column/audio/free/list":
                    return uri.buildUpon().path("/news/clue/column/audio/free/list").build();
                case "/intel/track/detail":
                case "/intel/track/comment":
                    // Both track paths lead to one detail page; the whole original URI is added,
                    // encoded, as rawUrl. For example, /intel/track/comment?id=5 becomes
                    // /news/track/detail?id=5&rawUrl=<original>.
                    return uri.buildUpon().path("/news/track/detail").appendQueryParameter("rawUrl", uri.toString()).build();
                default:
                    // The last path segment is taken as the news id, so .../information/news/123
                    // becomes /news/information/detail?id=123.
                    if (path.contains("/information/news/")) {
                        return formatNewsUri(uri.getLastPathSegment());
                    }
                    if (path.contains("/v2/details/news")) {
                        return formatNewsUri(uri.getLastPathSegment());
                    }
                    break;
            }
        }

        String wordType = null;
        // getQueryParameter throws for opaque URIs such as mailto: ones; the exception is caught
        // and wordType stays null.
        try {
            wordType = uri.getQueryParameter("wordType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With wordType 3, the id comes from the infoUId query parameter instead of the path.
        if ("3".equals(wordType)) {
            return formatNewsUri(uri.getQueryParameter(INFO_ID_PARAM));
        }

        // Unlike replaceUrl, no match returns the input unchanged instead of null.
        return uri;
    }

    private Uri formatNewsUri(String newsId) {
        // The id is joined into the path string as given.
        return RouterHelper.createUriByPath("/news/information/detail?id=" + newsId);
    }

}
