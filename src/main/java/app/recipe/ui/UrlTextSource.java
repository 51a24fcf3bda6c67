package app.recipe.ui;

import java.io.IOException;
import java.net.URL;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;

// Reads the URL as UTF-8 text; a null URL gives null, a read error gives Unit
public final class UrlTextSource extends ca.h_2 implements ia.p_2 {
    public final URL url;

    public UrlTextSource(URL url, aa.d_2 completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final aa.d_2 create(Object value, aa.d_2 completion) {
        return new UrlTextSource(url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UrlTextSource) create(p1, (aa.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            if (url != null) {
                byte[] bytes = TextStreamsKt.readBytes(url);
                String text = new String(bytes, Charsets.UTF_8);
                return text;
            }
            return null;
        } catch (Exception e) {
            // The reader is Kotlin code and does not declare its IOException
            if (e instanceof IOException) {
                return Unit.INSTANCE;
            }
            throw e;
        }
    }
}
