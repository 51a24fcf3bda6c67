package app.recipe.ui;

import android.webkit.WebView;

import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity;

import cache.CacheStrategy;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import coroutines.DispatcherHolder;
import kotlinx.coroutines.CoroutineScope;
import dispatch.MainDispatcherHolder;
import executors.RequestExecutors;
import kotlin.jvm.functions.Function2;
import futures.RequestFuture;
import refs.PreviewDialogHolder;
import checks.ChecksKt;
import scheduling.PoolDispatcher;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

/**
 * Coroutine that fetches a recipe image and then builds the favorite detail HTML on the main
 * dispatcher.
 */
public final class ImagePreloadCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final PreviewDialogHolder holder;
    public final WebView webView;
    public final String imageUrl;
    public final ArrayList ingredients;
    public final ArrayList directions;
    public final String title;
    public final FavoriteDetailActivity activity;

    public ImagePreloadCoroutine(PreviewDialogHolder holder, WebView webView, String imageUrl, ArrayList ingredients, ArrayList directions, String title,
            FavoriteDetailActivity activity, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.webView = webView;
        this.imageUrl = imageUrl;
        this.ingredients = ingredients;
        this.directions = directions;
        this.title = title;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each run gets its own instance carrying the scope it was started in.
        ImagePreloadCoroutine coroutine = new ImagePreloadCoroutine(holder, webView, imageUrl, ingredients, directions, title, activity, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ImagePreloadCoroutine coroutine = (ImagePreloadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChecksKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // The image is requested through the web view's context with the default cache strategy.
        com.bumptech.glide.o_2 request = ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.h(this.webView).k().g(CacheStrategy.DEFAULT_STRATEGY)).C(imageUrl);
        request.getClass();
        RequestFuture target = new RequestFuture();
        request.B(target, target, request, RequestExecutors.DEFAULT_EXECUTOR);
        // Blocks until the image has been fetched.
        Object bitmap = target.get();
        PreviewDialogHolder holder = this.holder;
        // The fetched bitmap is stored in the shared holder before the HTML task starts, so that
        // task can read it.
        holder.element = bitmap;
        PoolDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
        // The HTML work is launched on the main dispatcher because it touches the web view and
        // activity.
        ChecksKt.launch(scope, MainDispatcherHolder.main, new FavoriteHtmlTask(holder, ingredients, directions, title, webView, activity, null), 2);
        return Unit.INSTANCE;
    }
}
