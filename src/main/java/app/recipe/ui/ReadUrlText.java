package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the whole URL as text on the coroutine it runs on.
 */
public final class ReadUrlText extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public ReadUrlText(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ReadUrlText(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadUrlText) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2.c0(obj);
        try {
            URL url2 = this.url;
            if (url2 != null) {
                // A null URL gives null, while an IOException gives the unit value rather than a
                // string, so callers must check the result type.
                return new String(i7.c_2.o(url2), pa.a_2.a);
            }
            return null;
        } catch (IOException unused) {
            return x9.g_2.a;
        }
    }
}
