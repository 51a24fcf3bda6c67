// Forwarder: the invented name under which the decompiled code reads Kotlin's Charsets.UTF_8.
package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;
    public static final Charset defaultCharset = Charsets.UTF_8;
}
