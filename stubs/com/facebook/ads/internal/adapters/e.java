/*
 * Stand-in for the ad SDK's banner adapter, an ad service that this project does not rebuild. It
 * creates the project's web-view callback e$1 and hands it to the web view. It declares no
 * anonymous class: javac would name that e$1 too.
 */
package com.facebook.ads.internal.adapters;

import android.content.Context;

import com.facebook.ads.internal.view.c.a;

public class e {
    static final String a = "BannerAdapter";

    final Helper d;
    final Listener e_3;
    final String g;
    final Context i;
    final a webView;

    public e(Context context, String placementId, l tokenProvider, Listener listener, Helper helper) {
        this.i = context;
        this.g = placementId;
        this.e_3 = listener;
        this.d = helper;
        this.webView = new a(new e$1(this, tokenProvider));
    }

    /** Hears of the banner's clicks. */
    public interface Listener {
        void onBannerAdClicked(e adapter);
    }

    /** The adapter's helper that the web view's other two calls reach. */
    public interface Helper {
        void a();

        void b();
    }
}
