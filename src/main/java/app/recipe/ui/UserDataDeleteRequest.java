package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

public final class UserDataDeleteRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final URL url3;

    public UserDataDeleteRequest(URL url, Continuation continuation) {
        super(2, continuation);
        this.url3 = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserDataDeleteRequest(url3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return ((UserDataDeleteRequest) create(obj, continuation)).invokeSuspend(x9.g_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2.c0(obj);
        try {
            URL url = url3;
            String str = null;
            if (url != null) {
                Charset charset = pa.a_2.a;
                str = new String(i7.c_2.o(url), charset);
            }
            return str;
        } catch (IOException e) {
            return x9.g_2.a;
        }
    }
}
