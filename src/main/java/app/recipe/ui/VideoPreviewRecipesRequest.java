/*
 * A Kotlin SuspendLambda of arity two that downloads the full body of one URL and decodes it as
 * UTF-8. create binds a fresh instance to the same url and the new continuation; invoke builds one
 * and runs invokeSuspend immediately with Unit.INSTANCE.
 */
package app.recipe.ui;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

public final class VideoPreviewRecipesRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final URL url;

    public VideoPreviewRecipesRequest(URL url, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoPreviewRecipesRequest(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoPreviewRecipesRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // reads the whole URL as text; null without a URL, Unit on I/O failure
    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        // Throws the stored exception if this resumption carries a failure result.
        ResultKt.throwOnFailure(obj);
        try {
            URL url = this.url;
            if (url != null) {
                Charset charset = Charsets.UTF_8;
                String str = new String(TextStreamsKt.readBytes(url), charset);
                result = str;
            } else {
                result = null;
            }
        } catch (Exception e) {
            // Any Exception, such as an IOException from the read, yields Unit instead of
            // propagating.
            result = Unit.INSTANCE;
        }
        return result;
    }
}
