// Forwarder: the invented name under which the decompiled code calls Kotlin's URL.readBytes()
// (kotlin.io.TextStreamsKt); it hands on to the real function.
package streams;

import java.io.IOException;
import java.net.URL;

import kotlin.io.TextStreamsKt;

public final class UrlReader {
    public static byte[] readBytes(URL url) throws IOException { return TextStreamsKt.readBytes(url); }
}
