package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

/**
 * Coroutine body that reads a URL's full text.
 */
public final class UrlTextReader extends ca.h_2 implements ia.p_2 {
    public final URL url;

    public UrlTextReader(URL url, aa.d_2 completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final aa.d_2 create(Object obj, aa.d_2 continuation) {
        return new UrlTextReader(url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlTextReader) create((ra.v_2) obj, (aa.d_2) obj2)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the text at the URL, or Unit when reading fails
        try {
            URL url = this.url;
            // A null url yields null rather than Unit.
            String str = url != null ? new String(i7.c_2.o(url), pa.a_2.a) : null;
            return str;
        } catch (IOException unused) {
            return x9.g_2.a;
        }
    }
}
