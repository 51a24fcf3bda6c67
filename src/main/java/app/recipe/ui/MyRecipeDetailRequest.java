package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.net.URL;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

/**
 * Coroutine body that downloads the URL's text off the calling thread.
 */
public final class MyRecipeDetailRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public MyRecipeDetailRequest(URL url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MyRecipeDetailRequest(this.url, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MyRecipeDetailRequest) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the URL's text; an I/O failure yields the unit value instead
    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows a failure carried in from the previous step before any work starts.
        ResultKt.throwOnFailure(value);
        Object result = null;
        try {
            URL url = this.url;
            // A null URL yields null, which callers must tell apart from the unit value returned
            // on I/O failure.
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
