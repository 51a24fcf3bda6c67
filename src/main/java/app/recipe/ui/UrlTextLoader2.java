/*
 * Coroutine body that loads the resource at url as UTF-8 text, getting the bytes from
 * AppHelpers.readBytes. Each invoke makes a new instance through create, carrying over only url,
 * and runs invokeSuspend with UnitValue.
 */
package app.recipe.ui;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import continuation.Continuation2;
import coroutinebase.ContinuationBase;
import coroutines.ScopeHandle;
import functions.TwoArgSuspendFunction;
import helpers.AppHelpers;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import unit.UnitValue;

public final class UrlTextLoader2 extends ContinuationBase implements TwoArgSuspendFunction {
    public final URL url;

    public UrlTextLoader2(URL url, Continuation2 completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        URL url = this.url;
        return new UrlTextLoader2(url, completion);
    }

    @Override
    public final Object invoke(Object index, Object index2) {
        UrlTextLoader2 loader = (UrlTextLoader2) this.create((ScopeHandle) index, (Continuation2) index2);
        return (Object) loader.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Stays null when url is null, becomes the decoded string on success, and becomes
        // UnitValue.INSTANCE when an IOException is thrown. Any other exception propagates, so
        // callers must handle three result types and possible throws.
        Object text = null;
        ResultKt.throwOnFailure(value);
        try {
            if (this.url != null) {
                Charset charset = Charsets.UTF_8;

                byte[] bytes = AppHelpers.readBytes(this.url);

                text = new String(bytes, charset);
            }
        } catch (IOException ignored) {
            text = UnitValue.INSTANCE;
        }

        return text;
    }
}
