/*
 * Builds an HTML page from a recipe title, an optional image and the ingredient and direction
 * lists. It then loads the page into the WebView and stores that WebView on
 * MyRecipeDetailActivity. The image comes from the shared Ref.ObjectRef filled beforehand. It is
 * embedded as a base64 JPEG data URL only on API 29 (Android 10) and later.
 */
package app.recipe.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class MyRecipeHtmlLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds a Bitmap or null; read once while the page is built.
     */
    public final Ref.ObjectRef $bitmapHolder;
    public final ArrayList<String> $ingredients;
    public final ArrayList<String> $directions;
    public final String $title;
    public final WebView $webView;
    public final MyRecipeDetailActivity $activity;

    public MyRecipeHtmlLoader(Ref.ObjectRef bitmapHolder, ArrayList<String> ingredients, ArrayList<String> directions, String title, WebView webView, MyRecipeDetailActivity activity, Continuation continuation) {
        super(2, continuation);
        this.$bitmapHolder = bitmapHolder;
        this.$ingredients = ingredients;
        this.$directions = directions;
        this.$title = title;
        this.$webView = webView;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver scope is not kept, since the body never uses it.
        return new MyRecipeHtmlLoader(this.$bitmapHolder, this.$ingredients, this.$directions, this.$title, this.$webView, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MyRecipeHtmlLoader loader = (MyRecipeHtmlLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String imageHtml;
        // Below API 29 the page has no image at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap bitmap = (Bitmap) this.$bitmapHolder.element;
                if (bitmap != null) {
                    // JPEG at quality 90 of 100. With a null bitmap the stream stays empty, and
                    // the image markup is dropped on the next lines.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                }
                String imageData = "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                // The CSS caps the image at the page width, while the width attribute asks for 300
                // pixels.
                imageHtml = bitmap == null ? "" : "<style>\nimg {\n  max-width: 100%;\n  height: auto;\n}\n</style><img src=\"" + imageData + "\" width=\"300\"><br><br>";
            } catch (Exception unused) {
                // A failure while compressing or encoding drops only the image, not the page.
                imageHtml = "";
            }
        } else {
            imageHtml = "";
        }
        ArrayList<String> ingredientList = this.$ingredients;
        int size = ingredientList.size();
        String ingredientsHtml = "";
        // Each item is followed by two breaks, so ["2 eggs", "flour"] becomes "2
        // eggs<br><br>flour<br><br>". An empty list gives an empty section.
        for (int i = 0; i < size; i++) {
            ingredientsHtml = ingredientsHtml + ingredientList.get(i) + "<br><br>";
        }
        ArrayList<String> directionList = this.$directions;
        int size2 = directionList.size();
        String directionsHtml = "";
        for (int i2 = 0; i2 < size2; i2++) {
            directionsHtml = directionsHtml + directionList.get(i2) + "<br><br>";
        }
        // trimIndent strips the shared leading indentation and the blank first and last lines. The
        // title and list text are inserted as they are, so any markup in them is rendered.
        String html = StringsKt.trimIndent("\n            <html><body>\n            <center>\n            <h2><u>\n            " + this.$title + "\n            </u>\n            </h2>\n            <br>\n            " + imageHtml + "\n            <h3>\n            INGREDIENTS REQUIRED\n            </h3>\n            </center>\n            " + ingredientsHtml + "\n            <br>\n            <h3><center>\n            DIRECTIONS TO PREPARE\n            </h3></center>\n            " + directionsHtml + "\n            </body></html>\n            ");
        // A null base URL loads the page as about:blank. This call touches the WebView, so the
        // coroutine must run on the main thread.
        this.$webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        // Set only after the page has been handed to the WebView.
        this.$activity.webView = this.$webView;
        return Unit.INSTANCE;
    }
}
