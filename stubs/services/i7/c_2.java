// Forwarder: the shrunk name under which the decompiled code calls Kotlin's URL.readBytes() and listOf().
package i7;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;

public final class c_2 {
    public static byte[] o(URL url) throws IOException { return TextStreamsKt.readBytes(url); }

    public static <T> List<T> j(T element) { return CollectionsKt.listOf(element); }
}
