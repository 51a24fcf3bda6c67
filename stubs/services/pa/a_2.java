// Forwarder: the shrunk name under which the decompiled code reads Kotlin's Charsets.UTF_8.
package pa;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
}
