/*
 * Callback bound to an owning e and a token provider; for each URL it reports a banner click to
 * the owner's listener when the URI matches, then builds and runs an action from it.
 */
package com.facebook.ads.internal.adapters;

import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.a.b;
import com.facebook.ads.internal.a.c;
import com.facebook.ads.internal.view.c.a;

import java.util.Map;

class e$1 extends a.c {
    final /* synthetic */ e this$0;
    final /* synthetic */ l val$tokenProvider;

    e$1(e owner, l tokenProvider) {
        this$0 = owner;
        val$tokenProvider = tokenProvider;
    }

    @Override
    public void a() {
        this$0.d.b();
    }

    @Override
    public void a(String url, Map<String, String> map) {
        Uri uri = Uri.parse(url);
        // Only fbad URIs whose authority passes c.a notify the listener, but the action below is
        // attempted for every URL.
        if ("fbad".equals(uri.getScheme()) && c.a(uri.getAuthority())) {
            if (this$0.e_3 != null) {
                this$0.e_3.onBannerAdClicked(this$0);
            }
        }

        b action = c.a(this$0.i, this$0.g, val$tokenProvider.getClientToken(), uri, map);
        if (action != null) {
            // Exceptions from the action are logged, not rethrown, so the caller never sees them.
            try {
                action.a();
            } catch (Exception exception) {
                Log.e(e.a, "Error executing action", exception);
            }
        }
    }

    @Override
    public void b() {
        // Unlike a(), this method checks d for null first.
        if (this$0.d != null) {
            this$0.d.a();
        }
    }
}
