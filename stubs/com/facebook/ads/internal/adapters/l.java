/*
 * Stand-in for the ad SDK's client-token provider, an ad service that this project does not
 * rebuild; the app hands one in.
 */
package com.facebook.ads.internal.adapters;

public interface l {
    String getClientToken();
}
