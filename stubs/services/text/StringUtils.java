// Forwarder: the invented name under which the decompiled code calls Kotlin's StringsKt; each member
// hands on to the real function.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static boolean contains(CharSequence text, CharSequence other) { return StringsKt.contains(text, other, false); }

    public static boolean hasSubstring(CharSequence text, CharSequence other) { return StringsKt.contains(text, other, false); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    public static int lastIndexOf(CharSequence text, String other, int defaults) { return StringsKt.lastIndexOf(text, other, text.length() - 1, false); }
}
