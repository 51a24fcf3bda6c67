package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

public final class UrlTextFetcher5 extends ca.h_2 implements ia.p_2 {

    public final URL url;

    public UrlTextFetcher5(URL url2, aa.d_2 continuation) {
        super(2, continuation);
        this.url = url2;
    }

    @Override
    public final aa.d_2 create(Object obj, aa.d_2 continuation) {
        return new UrlTextFetcher5(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        aa.d_2 continuation = (aa.d_2) obj2;
        return ((UrlTextFetcher5) create(obj, continuation)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2.c0(obj);
        try {
            URL url = this.url;
            String str = null;
            if (url != null) {
                str = new String(i7.c_2.o(url), pa.a_2.a);
            }
            return str;
        } catch (IOException e) {
            return x9.g_2.a;
        }
    }
}
