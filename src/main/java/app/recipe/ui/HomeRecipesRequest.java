package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

import java.net.URL;

/**
 * Coroutine body that loads a URL as text. create() makes a fresh copy bound to a new continuation
 * for each run.
 */
public final class HomeRecipesRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final URL url;

    public HomeRecipesRequest(URL url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeRecipesRequest(this.url, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HomeRecipesRequest) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the URL's content as text; yields Unit when reading fails.
    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result from the previous step is rethrown before any work starts.
        ResultKt.throwOnFailure($result);
        try {
            URL url2 = this.url;
            if (url2 != null) {
                // The bytes are decoded with Charsets.UTF_8. A null URL yields null, not
                // Unit.
                $result = new String(TextStreamsKt.readBytes(url2), Charsets.UTF_8);
            } else {
                $result = null;
            }
            return $result;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }
}
