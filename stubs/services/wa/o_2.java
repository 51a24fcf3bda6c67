// Forwarder: the shrunk name under which the decompiled code reads kotlinx's Dispatchers.Main.
package wa;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class o_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
