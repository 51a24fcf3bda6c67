package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

// Reads the URL as UTF-8 text; a null URL gives null, a read error gives Unit
public final class UrlTextReader6 extends ca.h_2 implements ia.p_2 {
    public final URL url;

    public UrlTextReader6(URL url, aa.d_2 completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final aa.d_2 create(Object value, aa.d_2 completion) {
        return new UrlTextReader6(url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UrlTextReader6) create(p1, (aa.d_2) p2)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            if (url != null) {
                byte[] bytes = i7.c_2.o(url);
                return new String(bytes, pa.a_2.a);
            }
            return null;
        } catch (Exception e) {
            // The reader is Kotlin code and does not declare its IOException
            if (e instanceof IOException) {
                return x9.g_2.a;
            }
            // Any exception other than IOException is rethrown unchanged.
            throw e;
        }
    }
}
