// Forwarder: the shrinker's outline of Kotlin's Regex replace (Pattern.compile(pattern).matcher(input)
// .replaceAll(replacement), with two not-null messages) under a shrunk name.
package androidx.activity;

import java.util.regex.Pattern;

public final class d_2 {
    public static String r(String pattern, String compileMessage, String input, String replacement, String replaceMessage) {
        return Pattern.compile(pattern).matcher(input).replaceAll(replacement);
    }
}
