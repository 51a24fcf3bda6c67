/*
 * Builds an HTML page for a saved favorite recipe and loads it into a WebView as the body of a
 * coroutine. On Android 10 (API 29) and later, the bitmap in the shared reference is
 * JPEG-compressed, base64-encoded into a data URI and wrapped in an img tag whose style caps its
 * width. On older versions, or with no bitmap, the page has no picture. Ingredients and directions
 * are each joined with double line breaks and placed with the title into a template whose
 * indentation is trimmed. The filled WebView is then stored back on the activity.
 */
package app.recipe.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class FavoriteHtmlTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef imageHolder;
    public final ArrayList ingredients;
    public final ArrayList directions;
    public final String title;
    public final WebView webView;
    public final FavoriteDetailActivity activity;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public FavoriteHtmlTask(Ref.ObjectRef imageHolder, ArrayList ingredients, ArrayList directions, String title, WebView webView, FavoriteDetailActivity activity, Continuation continuation) {
        super(2, continuation);
        this.imageHolder = imageHolder;
        this.ingredients = ingredients;
        this.directions = directions;
        this.title = title;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a fresh instance bound to the new continuation; the
        // scope argument is ignored.
        return new FavoriteHtmlTask(this.imageHolder, this.ingredients, this.directions, this.title, this.webView, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy from the start, with Unit as the resume value.
        return ((FavoriteHtmlTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        String imageHtml = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Any exception during compression or encoding is swallowed and leaves imageHtml
            // empty, so the page still renders without a picture.
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = (Bitmap) this.imageHolder.element;
                if (bitmap != null) {
                    // Quality is 90 out of 100. With no bitmap the stream stays empty, and the
                    // data URI below carries no payload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                String dataUri = "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                StringBuilder sb = new StringBuilder("<style>\nimg {\n  max-width: 100%;\n  height: auto;\n}\n</style><img src=\"");
                sb.append(dataUri);
                sb.append("\" width=\"300\"><br><br>");
                // With no bitmap the page gets no image tag.
                if (bitmap != null) imageHtml = sb.toString();
            } catch (Exception unused) {
            }
        }
        ArrayList ingredientList = this.ingredients;
        int size = ingredientList.size();
        String ingredientsHtml = "";
        int ingredientIndex = 0;
        // Each element is cast to String, so a non-String element throws ClassCastException. For
        // example, ["2 eggs", "salt"] gives "2 eggs<br><br>salt<br><br>".
        while (ingredientIndex < size) {
            Object ingredient = ingredientList.get(ingredientIndex);
            ingredientIndex++;
            ingredientsHtml = ingredientsHtml + ((String) ingredient) + "<br><br>";
        }
        ArrayList directionList = this.directions;
        int size2 = directionList.size();
        String directionsHtml = "";
        int directionIndex = 0;
        while (directionIndex < size2) {
            Object direction = directionList.get(directionIndex);
            directionIndex++;
            directionsHtml = directionsHtml + ((String) direction) + "<br><br>";
        }
        // trimIndent removes the blank first and last lines and the common leading whitespace. The
        // title and list text go into the markup as they are.
        String html = StringsKt.trimIndent("\n            <html><body>\n            <center>\n            <h2><u>\n            " + this.title + "\n            </u>\n            </h2>\n            <br>\n            " + imageHtml + "\n            <h3>\n            INGREDIENTS REQUIRED\n            </h3>\n            </center>\n            " + ingredientsHtml + "\n            <br>\n            <h3><center>\n            DIRECTIONS TO PREPARE\n            </h3></center>\n            " + directionsHtml + "\n            </body></html>\n            ");
        // With a null base URL, relative links in the page have no base. The content is read as
        // UTF-8.
        this.webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        // The activity keeps a reference to the WebView that now holds the page.
        this.activity.webView = this.webView;
        return Unit.INSTANCE;
    }
}
