/*
 * Coroutine body that downloads the whole resource at a URL and decodes it as UTF-8 text. create
 * makes a fresh instance for the same URL, and invoke runs its body straight away and returns what
 * it produced. Before reading, throwOnFailure rethrows if the value resumed into the coroutine is
 * a failed Result.
 */
package app.recipe.ui;

import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

public final class VideosPageRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public VideosPageRequest(URL url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideosPageRequest(url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideosPageRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the text at the URL, or Unit when reading fails
        ResultKt.throwOnFailure(result);
        try {
            URL url = this.url;
            // A null url yields null rather than Unit, so callers see three outcomes: the text,
            // null, or Unit.
            String str = url != null ? new String(TextStreamsKt.readBytes(url), Charsets.UTF_8) : null;
            return str;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
