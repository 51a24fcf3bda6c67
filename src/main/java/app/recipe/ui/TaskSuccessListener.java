package app.recipe.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnSuccessListener callback — forwards the result to the callback.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    /**
     * Every kind forwards the result to the callback the same way.
     */
    public final int kind;
    public final Function1 callback;

    public TaskSuccessListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object it) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(it);
    }
}
