/*
 * Stand-in for the ad SDK's banner web view, an ad service that this project does not rebuild.
 * It keeps the listener it is handed; each of its three calls, made as the ad's page would make
 * them, goes on to the listener's call of the same form.
 */
package com.facebook.ads.internal.view.c;

import java.util.Map;

public class a {
    private final c listener;

    public a(c listener) {
        this.listener = listener;
    }

    public void a() {
        listener.a();
    }

    public void a(String url, Map<String, String> params) {
        listener.a(url, params);
    }

    public void b() {
        listener.b();
    }

    /** What the web view tells of its page. */
    public abstract static class c {
        public abstract void a();

        public abstract void a(String url, Map<String, String> params);

        public abstract void b();
    }
}
