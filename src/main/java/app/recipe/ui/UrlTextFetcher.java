package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import appupdate.StreamUtils;
import charsets.CharsetDefaults;
import continuations.Continuation2;
import functions.TwoArgSuspendFunction;
import lambdas.ContinuationBase;
import results.UnitValue;
import runtime.ChecksKt;
import scopes.TaskScope;

// Coroutine body that reads a URL as text; yields the unit value on I/O failure.
public final class UrlTextFetcher extends ContinuationBase implements TwoArgSuspendFunction {

    public final URL url;

    public UrlTextFetcher(URL url, Continuation2 continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object p1, Continuation2 p2) {
        return new UrlTextFetcher(url, p2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Starts a new instance bound to the same url and runs it once with the unit value.
        return ((UrlTextFetcher) create((TaskScope) p0, (Continuation2) p1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        // Rethrows if the coroutine resumed with a failure.
        ChecksKt.throwOnFailure($result);

        try {
            if (url != null) {
                byte[] inputBytes = StreamUtils.readBytes(url);
                // The whole response is read into memory and then decoded with the default
                // charset.
                return new String(inputBytes, CharsetDefaults.DEFAULT);
            } else {
                return null;
            }
        } catch (IOException e) {
            // Read failures become the unit value, while a null url gives null, so callers can
            // tell the two apart.
            return UnitValue.INSTANCE;
        }
    }
}
