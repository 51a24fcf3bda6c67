/*
 * Lists the comments of one page fetched from the server and lets the user add to them. onCreate
 * applies the theme, reads the stored profile and the intent extras, wires the send button and the
 * list, then calls loadComments. loadComments fetches the page on the IO dispatcher and gives the
 * pending answer to CommentsLoader on the main thread. postComment sends any request and, once
 * that request ends, calls loadComments again, so the list is refreshed from the server rather
 * than changed locally.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.recipe.ui.ActionClickListener;
import app.recipe.ui.CommentItem;
import app.recipe.ui.CommentsLoader;
import app.recipe.ui.ItemListAdapter;
import app.recipe.ui.RemoteTextLoader;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * Comments screen: the reviews of one recipe (frompage "reviews", extra recipeid) or the community
 * page (frompage "community", recipe id "-"). It lists the comments of the server through
 * CommentsLoader and posts new ones through the send button (ActionClickListener 1).
 */
public final class CommentsActivity extends AppCompatActivity {
    /**
     * Enforced through an InputFilter on the message field, so text beyond 1000 characters is cut
     * off while typing or pasting.
     */
    public static final int MAX_LENGTH = 1000;
    public EditText messageEdit;
    public String displayName;
    public String photoUrl;
    public String recipeId;
    public String frompage;
    /**
     * The same list object is handed to the adapter, so entries added to it appear once the
     * adapter is notified.
     */
    public final ArrayList<CommentItem> comments = new ArrayList<>();
    public TextView emptyText;
    public TextView emptyHint;
    public ItemListAdapter adapter;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    private String email;
    private String lang;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        boolean dark = SettingsActivity.darkTheme(this, preferences);
        // The chosen theme is saved with commit and then applied by setTheme, which has to run
        // before setContentView to affect the inflated views.
        preferences.edit().putInt("theme", dark ? R.style.DarkTheme : R.style.AppTheme).commit();
        setTheme(dark ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_comments);

        displayName = preferences.getString("displayname", "");
        photoUrl = preferences.getString("photourl", "");
        email = preferences.getString("email", "");
        lang = preferences.getString("lang", "");
        // valueOf turns a missing extra into the text "null", so the equals checks on frompage
        // below never see a null.
        frompage = String.valueOf(getIntent().getStringExtra("frompage"));
        recipeId = getIntent().getStringExtra("recipeid");
        // A missing recipe id and the community page both use "-", which loadComments then sends
        // as the recipeid parameter.
        if (recipeId == null || frompage.equals("community")) {
            recipeId = "-";
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(frompage.equals("community") ? R.string.community : R.string.reviews));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        emptyText = (TextView) findViewById(R.id.tv1);
        emptyHint = (TextView) findViewById(R.id.tv2);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        messageEdit = (EditText) findViewById(R.id.messageEdit);
        messageEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        findViewById(R.id.sendbtn).setOnClickListener(new ActionClickListener(this, 1));
        RecyclerView commentList = (RecyclerView) findViewById(R.id.commentlist);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built in mode 0 with this activity in both context roles and the shared
        // comments list.
        adapter = new ItemListAdapter(0, this, this, comments);
        commentList.setAdapter(adapter);
        loadComments();
    }

    /** Requests the comments of this page; CommentsLoader shows them. */
    public final void loadComments() {
        // The spinner is shown on every reload, including each one triggered by postComment.
        progressBar.setVisibility(View.VISIBLE);
        // Every parameter goes through Uri.encode, so an email or id holding spaces, "&" or "="
        // cannot split the query.
        String url = "https://backend.example/" + getString(R.string.hbrecipes2) + "/commoncodes/communitydata2.php?recipeid="
                + Uri.encode(recipeId) + "&email=" + Uri.encode(email) + "&lang=" + Uri.encode(lang);
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The fetch runs as an async job on the IO dispatcher while the launched main-thread job
        // waits on it through CommentsLoader, keeping network work off the UI thread and view
        // updates on it.
        final Deferred response = BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoteTextLoader(toUrl(url), null));
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, continuation) -> new CommentsLoader(response, this).load(continuation));
    }

    /** Sends a post or delete request and reloads the list once it is answered. */
    public final void postComment(String url) {
        // The answer is never read; this job matters only for the moment it completes.
        Deferred response = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new RemoteTextLoader(toUrl(url), null));
        // invokeOnCompletion fires on success, failure or cancellation alike, on whichever thread
        // ended the job, so the reload is posted with runOnUiThread.
        response.invokeOnCompletion(cause -> {
            runOnUiThread(this::loadComments);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns null for a malformed address instead of throwing, and RemoteTextLoader then receives
     * that null.
     */
    private static URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public final String getEmail() {
        return email;
    }

    public final String getLang() {
        return lang;
    }

    public final ProgressBar getProgressView() {
        return progressBar;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen, returning to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
