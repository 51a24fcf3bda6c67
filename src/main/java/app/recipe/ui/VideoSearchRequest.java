/*
 * Coroutine body built on Kotlin's SuspendLambda that downloads the whole resource at url and
 * decodes it as UTF-8 text. invoke casts its first argument to CoroutineScope, builds a fresh
 * instance bound to the given continuation and runs invokeSuspend with Unit. The result is the
 * string, null when url is null, or Unit for any caught exception, so callers must check its type.
 */
package app.recipe.ui;

import java.net.URL;

import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlinx.coroutines.CoroutineScope;

// Coroutine body that reads a URL as text; yields the unit value on I/O failure.
public final class VideoSearchRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final URL url;

    public VideoSearchRequest(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new VideoSearchRequest(url, p2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A first argument that is not a CoroutineScope fails this cast before any read begins.
        return ((VideoSearchRequest) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        // A failed resume value is rethrown here rather than reaching the read below.
        ResultKt.throwOnFailure($result);

        try {
            if (url != null) {
                byte[] inputBytes = TextStreamsKt.readBytes(url);
                return new String(inputBytes, Charsets.UTF_8);
            } else {
                return null;
            }
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }
}
