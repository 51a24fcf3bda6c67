package app.recipe.ui;

import android.webkit.WebView;

import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;

import java.util.ArrayList;

/**
 * Coroutine body that fetches the recipe image off the main thread, then hands the result to a UI
 * step.
 */
public final class RecipeImageLoader extends ca.h_2 implements ia.p_2 {
    public final ArrayList items;
    public final ArrayList steps;
    public final String title;
    public final MyRecipeDetailActivity activity;
    public final String imageUrl;
    public final WebView webView;
    public final ja.o_2 imageHolder;

    public Object scope;

    public RecipeImageLoader(
            ja.o_2 imageHolder,
            WebView webView,
            String imageUrl,
            ArrayList items,
            ArrayList steps,
            String title,
            MyRecipeDetailActivity activity,
            aa.d_2 completion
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
    public final aa.d_2 create(Object obj, aa.d_2 continuation) {
        RecipeImageLoader recipeImageLoader = new RecipeImageLoader(imageHolder, webView, imageUrl, items, steps, title, activity, continuation);
        // Keeps the coroutine scope so invokeSuspend can launch the follow-up in it.
        recipeImageLoader.scope = obj;
        return recipeImageLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecipeImageLoader recipeImageLoader = (RecipeImageLoader) create((ra.v_2) obj, (aa.d_2) obj2);
        x9.g_2 unit = x9.g_2.a;
        recipeImageLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ra.v_2 scope = (ra.v_2) this.scope;

        // Load the image synchronously through a future target
        com.bumptech.glide.o_2 request = ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.h(webView).k().g(u2.p_2.a)).C(imageUrl);
        g3.e_2 futureTarget = new g3.e_2();
        request.B(futureTarget, futureTarget, request, q.b_2.c);
        // Blocks until the image loads; this must not run on the main thread.
        Object bitmap = futureTarget.get();

        // Stored before the follow-up starts so that task reads the loaded bitmap.
        this.imageHolder.a = bitmap;

        xa.d_2 dispatcher = ra.e0_2.a;
        // Launches the follow-up on the main dispatcher to touch the WebView and activity.
        j9.a_2.E(
                scope,
                wa.o_2.a,
                new RecipeImageLoadedTask(imageHolder, items, steps, title, webView, activity, null),
                2
        );

        return x9.g_2.a;
    }
}
