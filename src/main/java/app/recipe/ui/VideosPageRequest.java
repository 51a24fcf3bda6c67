package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads a URL's full text.
 */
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
        return ((VideosPageRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the text at the URL, or Unit when reading fails
        j9.a_2.c0(result);
        try {
            URL url = this.url;
            // A null url yields null rather than Unit.
            String str = url != null ? new String(i7.c_2.o(url), pa.a_2.a) : null;
            return str;
        } catch (IOException unused) {
            return x9.g_2.a;
        }
    }
}
