/*
 * Coroutine body that downloads all content at a URL and decodes it as UTF-8 text. create and
 * invoke follow the suspend lambda pattern, building a fresh instance per call so each run gets
 * its own continuation. The result is a String on success, null when the URL is null, and Unit
 * when reading throws, so callers must check which of the three they got.
 */
package app.recipe.ui;

import java.io.IOException;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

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
        return ((ReadUrlText) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure, before any reading starts.
        ResultKt.throwOnFailure(obj);
        try {
            URL url2 = this.url;
            if (url2 != null) {
                // All bytes are read before decoding, so the whole response is held in memory and
                // the thread is blocked until the stream ends.
                return new String(TextStreamsKt.readBytes(url2), Charsets.UTF_8);
            }
            return null;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
