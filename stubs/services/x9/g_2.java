// Forwarder: the shrunk name under which the decompiled code reads kotlin.Unit.INSTANCE.
package x9;

import kotlin.Unit;

public final class g_2 {
    public static final Unit a = Unit.INSTANCE;
}
