/*
 * Reads the whole body at a URL as UTF-8 text inside a coroutine and returns it as the coroutine's
 * result. A null URL gives null and a read failure gives Unit, so callers must tell the three
 * result kinds apart.
 */
package app.recipe.ui;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;

public final class MyRecipeImagesRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public MyRecipeImagesRequest(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MyRecipeImagesRequest(url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance and returns the body's result directly.
        return ((MyRecipeImagesRequest) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object output;
        try {
            URL target = this.url;
            if (target != null) {
                Charset charset = Charsets.UTF_8;
                // readBytes loads the full response into memory before decoding, so the text
                // exists only after the stream ends.
                byte[] bytes = TextStreamsKt.readBytes(target);
                output = new String(bytes, charset);
            } else {
                output = null;
            }
        } catch (Exception e) {
            // A failed read yields Unit instead of the text.
            output = Unit.INSTANCE;
        }
        return output;
    }
}
