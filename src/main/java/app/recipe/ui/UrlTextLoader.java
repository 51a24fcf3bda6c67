/*
 * Coroutine body that downloads the whole resource at url and decodes it as text. invoke builds a
 * fresh instance bound to the given completion and runs invokeSuspend with the unit value, so each
 * call reads independently. The result is the decoded string, null when url is null, or the unit
 * value when an IOException occurs, so callers must check its type before treating it as text.
 */
package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import appupdate.StreamUtils;
import charsets.CharsetDefaults;
import continuations.Continuation2;
import functions.TwoArgSuspendFunction;
import lambdas.ContinuationBase;
import results.UnitValue;
import kotlin.ResultKt;
import scopes.TaskScope;

// Coroutine body that reads a URL as text; yields the unit value on I/O failure.
public final class UrlTextLoader extends ContinuationBase implements TwoArgSuspendFunction {

    public final URL url;

    public UrlTextLoader(URL url, Continuation2 continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new UrlTextLoader(url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UrlTextLoader) create((TaskScope) p1, (Continuation2) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed value carries a failure, before any network read starts.
        ResultKt.throwOnFailure($result);
        try {
            if (url != null) {
                byte[] inputBytes = StreamUtils.readBytes(url);
                // Bytes are decoded with CharsetDefaults.DEFAULT; other exceptions still
                // propagate.
                return new String(inputBytes, CharsetDefaults.DEFAULT);
            } else {
                return null;
            }
        } catch (IOException e) {
            return UnitValue.INSTANCE;
        }
    }
}
