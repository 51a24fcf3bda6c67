/*
 * Coroutine body that fetches the recipe image as a bitmap and then hands off to
 * MyRecipeHtmlLoader on the main dispatcher to build the page. The fetched bitmap, or null, is
 * passed through the shared imageHolder reference, which the HTML step also receives. create
 * copies the captured arguments into a fresh instance bound to the coroutine scope, and invoke
 * runs that instance at once.
 */
package app.recipe.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecipeImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final ArrayList steps;
    public final String title;
    public final MyRecipeDetailActivity activity;
    public final String imageUrl;
    public final WebView webView;
    public final Ref.ObjectRef imageHolder;

    public Object scope;

    public RecipeImageLoader(
            Ref.ObjectRef imageHolder,
            WebView webView,
            String imageUrl,
            ArrayList items,
            ArrayList steps,
            String title,
            MyRecipeDetailActivity activity,
            Continuation completion
    ) {
        super(2, completion);
        this.imageHolder = imageHolder;
        this.webView = webView;
        this.imageUrl = imageUrl;
        this.items = items;
        this.steps = steps;
        this.title = title;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        RecipeImageLoader recipeImageLoader = new RecipeImageLoader(imageHolder, webView, imageUrl, items, steps, title, activity, continuation);
        recipeImageLoader.scope = scope;
        return recipeImageLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value from invokeSuspend is discarded and Unit is returned; the body never suspends,
        // so it runs to the end within this call.
        RecipeImageLoader recipeImageLoader = (RecipeImageLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        recipeImageLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;

        // Load the image synchronously through a future target
        RequestBuilder request = Glide.with(webView).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(imageUrl);
        // submit starts the load, and get blocks the calling thread until the bitmap is ready or
        // the load fails, so this body must run off the main thread.
        FutureTarget futureTarget = request.submit();
        Object bitmap;
        try {
            bitmap = futureTarget.get();
        } catch (Exception e) {
            // No image: the printed page is made without it
            bitmap = null;
        }

        // imageHolder must be written before the launch below, since the HTML step reads the
        // bitmap from the same reference.
        this.imageHolder.element = bitmap;

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // launch returns at once; the HTML step runs later on the main thread, where the WebView
        // can be used.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MyRecipeHtmlLoader(imageHolder, items, steps, title, webView, activity, null));

        return Unit.INSTANCE;
    }
}
