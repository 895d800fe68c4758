/*
 * Stand-in for the ad SDK's ad action, an ad service that this project does not rebuild. The one
 * action here is open_link: a() opens its link with an ACTION_VIEW intent.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b {
    private final Context context;
    private final String link;

    b(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    public void a() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
