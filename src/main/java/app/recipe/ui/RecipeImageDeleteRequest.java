/*
 * Fetches the whole body at a URL as UTF-8 text inside a coroutine and returns it as the result. A
 * null URL yields null. Any exception during the read yields Unit instead of a string, so the
 * result must be checked for type before being used as text.
 */
package app.recipe.ui;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.Charsets;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

public final class RecipeImageDeleteRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public RecipeImageDeleteRequest(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecipeImageDeleteRequest(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation and runs it from the
        // start.
        return ((RecipeImageDeleteRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Charset charset;
        Object result;
        ResultKt.throwOnFailure(obj);
        try {
            URL url = this.url;
            if (url != null) {
                charset = Charsets.UTF_8;
                // readBytes opens the URL's stream and reads it to the end into memory, so a large
                // body is held whole.
                byte[] bytes = TextStreamsKt.readBytes(url);
                result = new String(bytes, charset);
            } else {
                result = null;
            }
        } catch (Exception e) {
            // a failed read yields Unit instead of text
            result = Unit.INSTANCE;
        }
        return result;
    }
}
