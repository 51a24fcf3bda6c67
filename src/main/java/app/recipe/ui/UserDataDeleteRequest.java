/*
 * Coroutine body that makes its request simply by reading url3 and returns the response decoded as
 * UTF-8 text. The result is that text, null when url3 is null, or Unit if reading throws. create
 * and invoke each build a new instance carrying url3, and invoke runs the body straight away.
 */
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
        return ((UserDataDeleteRequest) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any network access is made.
        ResultKt.throwOnFailure(obj);
        try {
            URL url = url3;
            String str = null;
            if (url != null) {
                Charset charset = Charsets.UTF_8;
                str = new String(TextStreamsKt.readBytes(url), charset);
            }
            return str;
        } catch (Exception e) {
            // Network and I/O errors are returned as Unit rather than thrown, so the caller sees
            // failure only by the result's type.
            return Unit.INSTANCE;
        }
    }
}
