// Forwarder: the invented name (also imported as runtime., intrinsics. and util.ChecksKt) under which the
// decompiled code calls Kotlin's Intrinsics, ResultKt, StringsKt and kotlinx's launch/async; each member
// hands on to the real function.
package checks;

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

public final class ChecksKt {
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static Deferred async(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static boolean areStringsEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }

    public static String trimIndent(String text) { return StringsKt.trimIndent(text); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void checkNonNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void checkNotNullParameter(Object value, String parameter) { Intrinsics.checkNotNullParameter(value, parameter); }

    public static void checkParam(Object value, String parameter) { Intrinsics.checkNotNullParameter(value, parameter); }

    public static void checkParameterIsNotNull(Object value, String parameter) { Intrinsics.checkNotNullParameter(value, parameter); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkExpressionValueIsNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkExpr(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNullValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninit(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }

    public static void throwUninitialized(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }

    public static void throwUninitializedProperty(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }

    public static void throwUninitializedPropertyAccessException(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
}
