package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

/**
 * Coroutine body that reads the whole URL as text on the coroutine it runs on.
 */
public final class ReadUrlText extends ca.h_2 implements ia.p_2 {
    public final URL url;

    public ReadUrlText(URL url2, aa.d_2 continuation2) {
        super(2, continuation2);
        this.url = url2;
    }

    @Override
    public final aa.d_2 create(Object obj, aa.d_2 continuation2) {
        return new ReadUrlText(this.url, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadUrlText) create((ra.v_2) obj, (aa.d_2) obj2)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2.c0(obj);
        try {
            URL url2 = this.url;
            if (url2 != null) {
                // A null URL gives null, while an IOException gives the unit value rather than a
                // string, so callers must check the result type.
                return new String(i7.c_2.o(url2), pa.a_2.a);
            }
            return null;
        } catch (IOException unused) {
            return x9.g_2.a;
        }
    }
}
