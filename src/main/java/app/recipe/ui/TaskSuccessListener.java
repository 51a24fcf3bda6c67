package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnSuccessListener callback — forwards the result to the callback.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    /**
     * Every kind forwards the result to the callback the same way; kind only picks which static
     * field is read first, which has no effect.
     */
    public final int kind;
    public final Function1 callback;

    public TaskSuccessListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object it) {
        switch (kind) {
            case 0: {
                int i = HomeActivity.DEFAULT_INDEX;
                Function1 tmp0 = callback;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(it);
                break;
            }
            case 1: {
                int i2 = UserProfileActivity.DEFAULT_THEME;
                Function1 tmp02 = callback;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                tmp02.invoke(it);
                break;
            }
            default: {
                Function1 tmp03 = callback;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                tmp03.invoke(it);
                break;
            }
        }
    }
}
