/*
 * Kotlin coroutine body, written as a suspend lambda, that downloads the whole resource at url and
 * decodes it as UTF-8 text. create copies the lambda with a new continuation, invoke runs that
 * copy at once, and invokeSuspend does the blocking read without suspending. It returns the text,
 * null for a null url, or Unit on an IOException.
 */
package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.net.URL;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

// Reads the URL as UTF-8 text; a null URL gives null, a read error gives Unit
public final class UrlTextRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public UrlTextRequest(URL url, Continuation completion) {
        // Arity 2 matches Function2: the scope argument and the continuation.
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UrlTextRequest(url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UrlTextRequest) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            if (url != null) {
                byte[] bytes = TextStreamsKt.readBytes(url);
                return new String(bytes, Charsets.UTF_8);
            }
            return null;
        } catch (Exception e) {
            // The reader is Kotlin code and does not declare its IOException
            if (e instanceof IOException) {
                return Unit.INSTANCE;
            }
            throw (RuntimeException) e;
        }
    }
}
