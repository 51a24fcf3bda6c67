/*
 * Creates, once at class load, the single proxy API descriptor from a fresh key and a client
 * builder, and publishes it in a static final field.
 */
package auth;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.auth.zzbt;

import clientbuilders.ClientBuilder;

public abstract class ProxyApi {
    public static final i_2 proxyApi;

    static {
        h_2 proxyKey = new h_2();
        ClientBuilder proxyBuilder = new ClientBuilder(4);
        i_2 api = new i_2("Auth.PROXY_API", proxyBuilder, proxyKey);
        proxyApi = api;
        new zzbt();
    }
}
