/*
 * A two-argument suspend block that fetches the whole body of one URL and returns it as a String
 * decoded with Charsets.DEFAULT. create makes a fresh instance bound to the same url and the new
 * continuation, and invoke builds one and runs invokeSuspend at once with Unit as the resume
 * value.
 */
package app.recipe.ui;

import java.net.URL;
import java.nio.charset.Charset;

import charset.Charsets;
import kotlin.ResultKt;
import continuation.Continuation2;
import coroutine.ContinuationBase;
import function.TwoArgSuspendFunction;
import scope.CoroutineScope;
import kotlin.io.TextStreamsKt;
import unit.Unit;

public final class UrlTextLoader7 extends ContinuationBase implements TwoArgSuspendFunction {

    public final URL url;

    public UrlTextLoader7(URL url, Continuation2 continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new UrlTextLoader7(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlTextLoader7) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // reads the whole URL as text; null without a URL, Unit on I/O failure
    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        // Rethrows if the resume value carries a failure, before any network read starts.
        ResultKt.throwOnFailure(obj);
        try {
            URL url = this.url;
            if (url != null) {
                Charset charset = Charsets.DEFAULT;
                String str = new String(TextStreamsKt.readBytes(url), charset);
                result = str;
            } else {
                result = null;
            }
        } catch (Exception e) {
            // Callers must therefore tell a String result apart from Unit and null.
            result = Unit.INSTANCE;
        }
        return result;
    }
}
