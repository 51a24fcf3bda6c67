// Forwarder: the shrunk name under which the decompiled code calls Kotlin's Intrinsics, ResultKt and
// StringsKt and kotlinx's launch/async; each member hands on to the real function.
package j9;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class a_2 {
    public static Job E(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static Deferred c(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static boolean b(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void c0(Object result) { ResultKt.throwOnFailure(result); }

    public static void d0(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }

    public static String f0(String text) { return StringsKt.trimIndent(text); }

    public static void l(Object value) { Intrinsics.checkNotNull(value); }

    public static void n(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void o(Object value, String parameter) { Intrinsics.checkNotNullParameter(value, parameter); }
}
