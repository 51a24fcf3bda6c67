package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Same behaviour as ReadUrlText: null URL gives null, an IOException gives the unit value instead
 * of text.
 */
public final class ReadUrlTextAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public ReadUrlTextAlt(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ReadUrlTextAlt(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadUrlTextAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2.c0(obj);
        try {
            URL url2 = this.url;
            if (url2 != null) {
                // Bytes are decoded with the charset held in pa.a_2.a.
                return new String(i7.c_2.o(url2), pa.a_2.a);
            }
            return null;
        } catch (IOException unused) {
            return x9.g_2.a;
        }
    }
}
