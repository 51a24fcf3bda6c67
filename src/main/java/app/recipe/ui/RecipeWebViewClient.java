package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prints the recipe page once the WebView has finished loading it. Kind names the screen the page
 * comes from (0 recipe detail, 1 favourite, 2 own recipe) in the print job's name.
 */
public final class RecipeWebViewClient extends WebViewClient {
    /**
     * The activity supplies both the print service and the app name for the job.
     */
    public final Activity host;
    public final int kind;

    /**
     * Kind only labels the print job. It does not change what is printed.
     */
    public RecipeWebViewClient(Activity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // This runs on every finished load, so each reload of this WebView starts another print
        // job.
        PrintManager printManager = (PrintManager) host.getSystemService(Context.PRINT_SERVICE);
        // Without a print service the page stays shown and nothing is printed.
        if (printManager == null) {
            return;
        }
        // For example, an app name "X" and kind 1 give the job name "X Recipe 1".
        String jobName = host.getString(com.melvonex.burgerandpizzarecipes.R.string.app_name) + " Recipe " + kind;
        PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(jobName);
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }
}
