package app.recipe.ui;

import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.CommentsActivity;
import com.melvonex.burgerandpizzarecipes.R;

public final class ReportSuccessCoroutine extends ca.h_2 implements ia.p_2 {

    public final CommentsActivity activity;


    public ReportSuccessCoroutine(CommentsActivity commentsActivity, aa.d_2 continuation) {
        super(2, continuation);
        this.activity = commentsActivity;
    }

    @Override
    public final aa.d_2 create(Object obj, aa.d_2 continuation) {
        return new ReportSuccessCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        aa.d_2 continuation = (aa.d_2) obj2;
        ReportSuccessCoroutine coroutine = (ReportSuccessCoroutine) create(obj, continuation);
        x9.g_2 unit = x9.g_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2.c0(obj);
        CommentsActivity commentsActivity = this.activity;
        commentsActivity.getProgressView().setVisibility(8);
        Toast.makeText(commentsActivity, commentsActivity.getString(R.string.report_success), 0).show();
        return x9.g_2.a;
    }
}
