/*
 * Fetches a recipe image as a bitmap on whatever dispatcher this coroutine is started on, stores
 * it in a shared ObjectRef, then launches a FavoriteHtmlTask on the main dispatcher with the same
 * holder and recipe data. The holder is how the bitmap reaches that task, and it holds null when
 * the fetch failed. The ingredients, directions, title, web view and activity are only passed
 * through.
 */
package app.recipe.ui;

import android.webkit.WebView;

import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

public final class ImagePreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope handed to create; invokeSuspend launches the follow-up task in it.
     */
    public Object scope;
    public final Ref.ObjectRef holder;
    public final WebView webView;
    public final String imageUrl;
    public final ArrayList ingredients;
    public final ArrayList directions;
    public final String title;
    public final FavoriteDetailActivity activity;

    public ImagePreloadCoroutine(Ref.ObjectRef holder, WebView webView, String imageUrl, ArrayList ingredients, ArrayList directions, String title,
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
        // A new instance for each start copies the captured values, so each run gets its own scope
        // and continuation.
        ImagePreloadCoroutine coroutine = new ImagePreloadCoroutine(holder, webView, imageUrl, ingredients, directions, title, activity, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ImagePreloadCoroutine coroutine = (ImagePreloadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body and returns Unit itself, not the body's result.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // The image is requested through the web view's context with the default cache strategy.
        // Blocks until the image has been fetched; without it the page is printed with no image.
        Object bitmap;
        try {
            bitmap = Glide.with(this.webView).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(imageUrl).submit().get();
        } catch (Exception e) {
            // Any failure, including an interrupted wait, leaves the holder empty instead of
            // ending the coroutine.
            bitmap = null;
        }
        Ref.ObjectRef holder = this.holder;
        holder.element = bitmap;
        // The result is passed to the main dispatcher, where the web view may be touched. The
        // launched job is not awaited, so this returns right after launching.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FavoriteHtmlTask(holder, ingredients, directions, title, webView, activity, null));
        return Unit.INSTANCE;
    }
}
