// Forwarder: the shrinker's StringBuilder outlines under a shrunk name.
package r;

public final class h_2 {
    public static StringBuilder c(String text) { return new StringBuilder().append(text); }

    public static String b(StringBuilder builder, String text, String more) { return builder.append(text).append(more).toString(); }
}
