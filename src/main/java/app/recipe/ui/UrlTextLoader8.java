/*
 * Coroutine step that reads the whole resource at a URL and returns it as text. invoke builds a
 * fresh instance through create with the given completion and runs invokeSuspend on it straight
 * away, so every call reads from the stored url again. create ignores its value argument.
 */
package app.recipe.ui;

import java.net.URL;

import kotlin.ResultKt;
import continuation.Continuation2;
import core.Unit;
import coroutine.ContinuationBase;
import functions.TwoArgSuspendFunction;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

public final class UrlTextLoader8 extends ContinuationBase implements TwoArgSuspendFunction {
    public final URL url;

    public UrlTextLoader8(URL url, Continuation2 completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion)
    {
        return new UrlTextLoader8(url, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion)
    {
        return ((UrlTextLoader8)create(value,
                (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // A failed incoming result is rethrown here, before any read.
        ResultKt.throwOnFailure(result);
        try
        {
            // A null url yields null, not an exception. The bytes are decoded with
            // Charsets.UTF_8.
            String text =
                    url != null ? new String(
                            TextStreamsKt.readBytes(url), Charsets.UTF_8) : null;
            // Callers can get a String, null or Unit back, so they have to check the type before
            // using the result as text.
            return text;
        } catch (Exception e) {
            // a failed read yields Unit instead of the text
            return Unit.INSTANCE;
        }
    }
}
