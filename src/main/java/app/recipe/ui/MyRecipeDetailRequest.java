package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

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
        return ((MyRecipeDetailRequest) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(x9.g_2.a);
    }

    // Reads the URL's text; an I/O failure yields the unit value instead
    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows a failure carried in from the previous step before any work starts.
        j9.a_2.c0(value);
        Object result = null;
        try {
            URL url = this.url;
            // A null URL yields null, which callers must tell apart from the unit value returned
            // on I/O failure.
            if (url != null) {
                Charset charset = pa.a_2.a;
                byte[] bytes = i7.c_2.o(url);
                result = new String(bytes, charset);
            }
        } catch (IOException unused) {
            result = x9.g_2.a;
        }
        return result;
    }
}
