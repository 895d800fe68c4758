/*
 * Stand-in for the ad SDK's action factory, an ad service that this project does not rebuild.
 * It knows one action, open_link, whose link is the URL's link parameter.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class c {
    private static final String OPEN_LINK = "open_link";

    public static boolean a(String authority) {
        return OPEN_LINK.equals(authority);
    }

    /**
     * The action of an fbad URL whose authority names one, else null.
     */
    public static b a(Context context, String placementId, String token, Uri uri, Map<String, String> params) {
        if (!"fbad".equals(uri.getScheme()) || !a(uri.getAuthority())) {
            return null;
        }
        return new b(context, uri.getQueryParameter("link"));
    }
}
