/*
 * Reads the content behind a stored URL in a suspendable two-argument function. create makes a
 * fresh instance holding the same URL for the given completion. invoke builds such an instance and
 * runs invokeSuspend with the unit value. invokeSuspend returns the fetched bytes decoded as
 * UTF-8.
 */
package app.recipe.ui;

import java.net.URL;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

public final class UrlTextReader4 extends ca.h_2 implements ia.p_2 {
    public final URL url;

    public UrlTextReader4(URL url, aa.d_2 completion) {
        // The 2 passed to the superclass matches the two arguments taken by invoke.
        super(2, completion);
        this.url = url;
    }

    @Override
    public final aa.d_2 create(Object value, aa.d_2 completion) {
        return new UrlTextReader4(this.url, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UrlTextReader4) create((ra.v_2) scope, (aa.d_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the URL's text; an I/O failure yields the unit value instead
    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if resumed with a failure result, so no read is attempted.
        ResultKt.throwOnFailure(value);
        Object result = null;
        try {
            URL url = this.url;
            // With a null URL nothing is read and null is returned, not the unit value that a
            // failed read gives.
            if (url != null) {
                Charset charset = Charsets.UTF_8;
                byte[] bytes = TextStreamsKt.readBytes(url);
                result = new String(bytes, charset);
            }
        } catch (Exception unused) {
            result = Unit.INSTANCE;
        }
        return result;
    }
}
