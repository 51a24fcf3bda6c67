package app.recipe.ui;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import continuation.Continuation2;
import functions.TwoArgSuspendFunction;
import runtime.ChecksKt;
import scope.TaskScope;
import streams.UrlStreams;
import suspend.ContinuationBase;
import text.TextCharsets;
import unit.Unit;

/**
 * Reads the whole URL body as text in the default charset.
 */
public final class UrlTextReader5 extends ContinuationBase implements TwoArgSuspendFunction {
    public final URL url;

    public UrlTextReader5(URL url, Continuation2 continuation2) {
        super(2, continuation2);
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new UrlTextReader5(this.url, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlTextReader5) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Charset charset;
        Object result;
        ChecksKt.throwOnFailure(obj);
        try {
            URL url = this.url;
            // A null URL yields null, not an error.
            if (url != null) {
                charset = TextCharsets.DEFAULT;
                byte[] bytes = UrlStreams.readBytes(url);
                result = new String(bytes, charset);
            } else {
                result = null;
            }
        } catch (IOException e) {
            // a failed read yields Unit instead of text
            result = Unit.INSTANCE;
        }
        return result;
    }
}
