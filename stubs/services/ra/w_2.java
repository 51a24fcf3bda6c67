// Forwarder: the shrunk name under which the decompiled code calls androidx's lifecycleScope.
package ra;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

public final class w_2 {
    public static CoroutineScope k(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
