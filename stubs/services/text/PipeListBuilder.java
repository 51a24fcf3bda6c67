// Forwarder: the shrinker's StringBuilder outlines under an invented name; each member does what the
// outlined StringBuilder calls did.
package text;

public final class PipeListBuilder {
    public static StringBuilder startWith(String text) { return new StringBuilder().append(text); }

    public static StringBuilder startWith(String text, String more) { return new StringBuilder().append(text).append(more); }

    public static StringBuilder begin(String text) { return new StringBuilder().append(text); }

    public static String concat(StringBuilder builder, String text, String more) { return builder.append(text).append(more).toString(); }

    public static String appendAndBuild(StringBuilder builder, String text, String more) { return builder.append(text).append(more).toString(); }
}
