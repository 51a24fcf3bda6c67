/*
 * Fetches a recipe image as a bitmap on a background coroutine, then passes the result to
 * RecipeHtmlLoader on the main dispatcher, together with the recipe title, ingredients,
 * directions, WebView and activity. The bitmap travels through the shared Ref.ObjectRef. This
 * coroutine fills it before launching the follow-up coroutine, so on this path the next step never
 * reads it unset.
 */
package app.recipe.ui;

import android.webkit.WebView;

import kotlin.Unit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import com.melvonex.burgerandpizzarecipes.DetailActivity;

import java.util.ArrayList;

public final class BitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver CoroutineScope. create stores it, and invokeSuspend reads it back so the follow-up
     * coroutine launches as a child of this one.
     */
    public Object L$0;
    /**
     * Shared mutable box that is handed on to the next coroutine. It holds the Bitmap on success
     * and null when loading threw.
     */
    public final Ref.ObjectRef $bitmapHolder;
    public final WebView $webView;
    public final String $imageUrl;
    public final ArrayList<String> $ingredients;
    public final ArrayList<String> $directions;
    public final String $title;
    public final DetailActivity $activity;

    public BitmapLoader(Ref.ObjectRef bitmapHolder, WebView webView, String imageUrl, ArrayList<String> ingredients, ArrayList<String> directions, String title, DetailActivity activity, Continuation continuation) {
        super(2, continuation);
        this.$bitmapHolder = bitmapHolder;
        this.$webView = webView;
        this.$imageUrl = imageUrl;
        this.$ingredients = ingredients;
        this.$directions = directions;
        this.$title = title;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create builds a fresh instance with the same captured values, so separate runs
        // never share L$0.
        BitmapLoader bitmapLoader = new BitmapLoader(this.$bitmapHolder, this.$webView, this.$imageUrl, this.$ingredients, this.$directions, this.$title, this.$activity, continuation);
        bitmapLoader.L$0 = obj;
        return bitmapLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once and returns Unit. The body never suspends, so nothing is left
        // pending.
        BitmapLoader bitmapLoader = (BitmapLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        bitmapLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        Object bitmap;
        // loads the image synchronously on this worker; without it the page is printed with no image
        try {
            // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache. submit().get()
            // blocks the current thread until the bitmap is decoded or loading throws.
            bitmap = Glide.with(this.$webView).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).load(this.$imageUrl).submit().get();
        } catch (Exception e) {
            // Any failure, such as a bad URL or an interrupted wait, becomes a null bitmap and
            // does not end the coroutine.
            bitmap = null;
        }
        Ref.ObjectRef bitmapHolder = this.$bitmapHolder;
        bitmapHolder.element = bitmap;
        // Uses the main dispatcher because the next step receives the WebView, and Android allows
        // WebView calls only on the main thread.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RecipeHtmlLoader(bitmapHolder, this.$ingredients, this.$directions, this.$title, this.$webView, this.$activity, null));
        return Unit.INSTANCE;
    }
}
