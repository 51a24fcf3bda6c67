/*
 * Coroutine body that downloads the whole content at url and decodes it as UTF-8 text. It returns
 * the string, null when url is null, or Unit when reading throws, so a caller must check the
 * result's type.
 */
package app.recipe.ui;

import java.net.URL;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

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
        return ((UrlTextFetcher5) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            URL url = this.url;
            String str = null;
            if (url != null) {
                // readBytes loads the full response into memory in one piece before decoding.
                str = new String(TextStreamsKt.readBytes(url), Charsets.UTF_8);
            }
            return str;
        } catch (Exception e) {
            // Any exception is caught and returned as Unit instead of propagating.
            return Unit.INSTANCE;
        }
    }
}
