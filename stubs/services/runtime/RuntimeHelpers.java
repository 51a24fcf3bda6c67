// Forwarder: the invented name under which the decompiled code calls Kotlin's Intrinsics, ResultKt,
// StringsKt and kotlinx's launch/async; each member hands on to the real function.
package runtime;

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

public final class RuntimeHelpers {
    public static Job startLaunch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static Deferred startAsync(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static boolean valuesEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void rethrowFailure(Object result) { ResultKt.throwOnFailure(result); }

    public static String trimIndentation(String text) { return StringsKt.trimIndent(text); }

    public static void checkParameterNotNull(Object value, String parameter) { Intrinsics.checkNotNullParameter(value, parameter); }

    public static void checkExpressionNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninitialized(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
}
