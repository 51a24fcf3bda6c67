/*
 * Coroutine body run after a report succeeds on the comments screen: it hides the activity's
 * progress view and shows a short report_success toast. It changes views, so it must run on the
 * main thread. create builds a fresh instance for each start. invoke runs the body at once, since
 * it never suspends.
 */
package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.CommentsActivity;
import com.melvonex.burgerandpizzarecipes.R;
import kotlin.ResultKt;

public final class ReportSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CommentsActivity activity;


    public ReportSuccessCoroutine(CommentsActivity commentsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = commentsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSuccessCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        ReportSuccessCoroutine coroutine = (ReportSuccessCoroutine) create(obj, continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is not needed and Unit is returned
        // directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, so the views change only on a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        CommentsActivity commentsActivity = this.activity;
        commentsActivity.getProgressView().setVisibility(View.GONE);
        Toast.makeText(commentsActivity, commentsActivity.getString(R.string.report_success), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
