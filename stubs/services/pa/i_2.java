// Forwarder: the shrunk name under which the decompiled code calls Kotlin's StringsKt; each member hands on
// to the real function.
package pa;

import kotlin.text.StringsKt;

public final class i_2 {
    public static boolean p0(CharSequence text, CharSequence other) { return StringsKt.contains(text, other, false); }

    public static boolean w0(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence G0(CharSequence text) { return StringsKt.trim(text); }

    public static boolean q0(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
}
