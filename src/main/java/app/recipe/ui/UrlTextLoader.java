package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import appupdate.StreamUtils;
import text.TextCharsets;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import checks.ChecksKt;
import kotlinx.coroutines.CoroutineScope;

// Coroutine body that reads a URL as text; yields the unit value on I/O failure.
public final class UrlTextLoader extends SuspendLambda implements Function2 {

    public final URL url;

    public UrlTextLoader(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UrlTextLoader(url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body immediately with the unit value as the start result.
        return ((UrlTextLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resumption result is rethrown before any reading starts.
        ChecksKt.throwOnFailure($result);
        try {
            if (url != null) {
                byte[] inputBytes = StreamUtils.readBytes(url);
                // The bytes are decoded with TextCharsets.DEFAULT; a null url gives null.
                return new String(inputBytes, TextCharsets.DEFAULT);
            } else {
                return null;
            }
        } catch (IOException e) {
            // An I/O error returns the unit value instead of text, so callers must check the
            // result type.
            return Unit.INSTANCE;
        }
    }
}
