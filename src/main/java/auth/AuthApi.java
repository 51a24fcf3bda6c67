/*
 * Builds, once at class load, two API descriptors named for credentials and sign-in. Each gets its
 * own new key and a client builder made with a different number, after the proxy descriptor's
 * class has been loaded.
 */
package auth;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.auth_api.zbl;

import clientbuilders.ClientBuilder;

public abstract class AuthApi {
    public static final i_2 credentialsApi;
    public static final i_2 googleSignInApi;

    static {
        h_2 credentialsKey = new h_2();
        h_2 signInKey = new h_2();
        ClientBuilder credentialsBuilder = new ClientBuilder(2);
        ClientBuilder signInBuilder = new ClientBuilder(3);
        // reading the proxy api makes sure its class is initialised first
        i_2 proxy = ProxyApi.proxyApi;
        credentialsApi = new i_2("Auth.CREDENTIALS_API", credentialsBuilder, credentialsKey);
        googleSignInApi = new i_2("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInKey);
        new zbl();
    }
}
