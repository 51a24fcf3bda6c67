/*
 * Builds an HTML page for a recipe from its title, an optional bitmap and the ingredient and
 * direction lists, loads it into a WebView, and stores that WebView on the activity. It runs as a
 * suspend lambda: create copies the captured values with a new continuation, invoke creates an
 * instance and runs it, and invokeSuspend does all the work in one pass with no suspension point.
 */
package app.recipe.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import com.melvonex.burgerandpizzarecipes.DetailActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class RecipeHtmlLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef bitmapRef;
    public final ArrayList ingredients;
    public final ArrayList directions;
    public final String title;
    public final WebView webView;
    public final DetailActivity activity;

    public RecipeHtmlLoader(Ref.ObjectRef bitmapRef, ArrayList ingredients, ArrayList directions, String title, WebView webView, DetailActivity activity, Continuation continuation) {
        super(2, continuation);
        this.bitmapRef = bitmapRef;
        this.ingredients = ingredients;
        this.directions = directions;
        this.title = title;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecipeHtmlLoader(this.bitmapRef, this.ingredients, this.directions, this.title, this.webView, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RecipeHtmlLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resumed result before any HTML is built.
        ResultKt.throwOnFailure(obj);
        String directionsHtml = "";
        String imageHtml = "";
        // Below API level Q the image part stays empty and only the text is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap bitmap = (Bitmap) this.bitmapRef.element;
                // With no bitmap the stream stays empty and imageHtml remains empty, so no img tag
                // is written.
                if (bitmap != null) {
                    // The JPEG at quality 90 is Base64-encoded into a data URI, so the image
                    // travels inside the HTML and needs no base URL.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                }
                String dataUri = "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                // The style block limits the image to the page width, while width=300 sets its
                // drawn size.
                if (bitmap != null) imageHtml = "<style>\nimg {\n  max-width: 100%;\n  height: auto;\n}\n</style><img src=\"" + dataUri + "\" width=\"300\"><br><br>";
            } catch (Exception e) {
                // the recipe is shown without the image
            }
        }
        ArrayList ingredientList = this.ingredients;
        // size is the last index, so an empty list gives -1 and skips the loop. For ["2 eggs",
        // "flour"] the result is "2 eggs<br><br>flour<br><br>".
        int size = ingredientList.size() - 1;
        String ingredientsHtml = "";
        int ingredientIndex = 0;
        if (size >= 0) {
            while (true) {
                ingredientsHtml = new StringBuilder().append(ingredientsHtml).append((String) ingredientList.get(ingredientIndex)).append("<br><br>").toString();
                if (ingredientIndex == size) {
                    break;
                }
                ingredientIndex++;
            }
        }
        ArrayList directionList = this.directions;
        // Directions are joined the same way, each one followed by two line breaks.
        int size2 = directionList.size() - 1;
        if (size2 >= 0) {
            int directionIndex = 0;
            while (true) {
                directionsHtml = new StringBuilder().append(directionsHtml).append((String) directionList.get(directionIndex)).append("<br><br>").toString();
                if (directionIndex == size2) {
                    break;
                }
                directionIndex++;
            }
        }
        // trimIndent strips the common leading whitespace of the template; the title, image and
        // lists go in as raw HTML.
        String html = StringsKt.trimIndent("\n            <html><body>\n            <center>\n            <h2><u>\n            " + this.title + "\n            </u>\n            </h2>\n            <br>\n            " + imageHtml + "\n            <h3>\n            INGREDIENTS REQUIRED\n            </h3>\n            </center>\n            " + ingredientsHtml + "\n            <br>\n            <h3><center>\n            DIRECTIONS TO PREPARE\n            </h3></center>\n            " + directionsHtml + "\n            </body></html>\n            ");
        // A null base URL is enough because the only resource, the image, is inline.
        this.webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        this.activity.webView = this.webView;
        return Unit.INSTANCE;
    }
}
