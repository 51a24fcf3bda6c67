/*
 * Coroutine body that reads the whole resource at url and decodes it as UTF-8 text. The coroutine
 * machinery calls invoke, which builds a fresh instance with create and runs invokeSuspend once,
 * so each launch starts from the stored url.
 */
package app.recipe.ui;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

public final class HomeStoriesRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public HomeStoriesRequest(URL url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HomeStoriesRequest(this.url, completion);
    }

    @Override
    public final Object invoke(Object index, Object index2) {
        HomeStoriesRequest reader = (HomeStoriesRequest) this.create((CoroutineScope) index, (Continuation) index2);
        return reader.invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Returns one of three values: null when url is null, the decoded text on success, or
     * Unit.INSTANCE when reading throws any exception. Callers must therefore check the type of
     * the result. throwOnFailure first rethrows a failure passed in as value.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        Object text = null;
        ResultKt.throwOnFailure(value);
        try {
            if (this.url != null) {
                Charset charset = Charsets.UTF_8;

                byte[] bytes = TextStreamsKt.readBytes(this.url);

                text = new String(bytes, charset);
            }
        } catch (Exception ignored) {
            text = Unit.INSTANCE;
        }

        return text;
    }
}
