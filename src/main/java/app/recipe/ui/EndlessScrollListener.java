/*
 * Triggers paging for two video list screens: on each scroll event it checks how close the last
 * visible row is to the end of the list. When the end is near, it builds the next page URL and
 * asks the host activity to load it. The paging state (totalItemCount, currentPage, isLoading,
 * visibleThreshold) lives in the host's fields, so the listener keeps no state of its own. A page
 * already stored in the host's db is parsed and shown at once, and on both paths fetchVideos is
 * then called with the page URL. The host's gridLayoutManager and adapter must be set before
 * scrolling starts.
 */
package app.recipe.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.VideoGridActivity;
import com.melvonex.burgerandpizzarecipes.VideosActivity;

import java.io.Serializable;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener that loads the next page; type 0 expects a VideoGridActivity with a String
 * query, any other type a VideosActivity with a Ref.ObjectRef query.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final AppCompatActivity activity;
    /**
     * Base URL for the next page, to which "&page=N" is appended. For type 0 it is the String
     * itself. For other types it is a Ref.ObjectRef whose element is read on each trigger, so a
     * query the host changes later is used for the pages after it.
     */
    public final Serializable query;
    public final int type;

    public EndlessScrollListener(AppCompatActivity activity, Serializable query, int type) {
        this.type = type;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int type = this.type;
        Serializable query = this.query;
        AppCompatActivity hostActivity = this.activity;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                VideoGridActivity videoGridActivity = (VideoGridActivity) hostActivity;
                RecyclerView.LayoutManager layoutManager = videoGridActivity.gridLayoutManager;
                if (layoutManager != null) {
                    videoGridActivity.totalItemCount = layoutManager.getItemCount();
                    LinearLayoutManager gridLayoutManager = videoGridActivity.gridLayoutManager;
                    if (gridLayoutManager != null) {
                        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                        // Load the next page once the end of the list comes near
                        if (!videoGridActivity.isLoading && videoGridActivity.totalItemCount <= videoGridActivity.visibleThreshold + lastVisiblePosition) {
                            // Worked case: with totalItemCount 20, visibleThreshold 5 and last
                            // visible position 15, the test is 20 <= 20 and loading starts; at
                            // position 14 it is 20 <= 19 and nothing happens. The page number goes
                            // up before the URL is built, so currentPage 1 yields "&page=2".
                            videoGridActivity.currentPage++;
                            String gridPageUrl = (String) query + "&page=" + videoGridActivity.currentPage;
                            // Set before the stored-page lookup so scroll events that arrive
                            // during this load skip the block.
                            videoGridActivity.isLoading = true;
                            // A count above zero means a response is stored for this exact URL. It
                            // is parsed and the adapter refreshed straight away, and isLoading is
                            // cleared because no wait is pending.
                            if (videoGridActivity.db.countStoredUrl(gridPageUrl) > 0) {
                                videoGridActivity.progressBar.setVisibility(View.GONE);
                                videoGridActivity.parseVideos(videoGridActivity.db.getResponse(gridPageUrl));
                                RecyclerView.Adapter videoAdapter = videoGridActivity.adapter;
                                if (videoAdapter != null) {
                                    videoAdapter.notifyDataSetChanged();
                                    videoGridActivity.isLoading = false;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                            } else {
                                videoGridActivity.progressBar.setVisibility(View.VISIBLE);
                            }
                            // Called on both paths with the same URL, after any stored page has
                            // already been shown.
                            videoGridActivity.fetchVideos(1, gridPageUrl);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
                    throw null;
                }
                // Both null checks on gridLayoutManager end in an exception, so a listener
                // attached before the host sets its layout manager fails on the first scroll
                // event.
                Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                VideosActivity videosActivity = (VideosActivity) hostActivity;
                RecyclerView.LayoutManager layoutManager2 = videosActivity.gridLayoutManager;
                if (layoutManager2 != null) {
                    videosActivity.totalItemCount = layoutManager2.getItemCount();
                    LinearLayoutManager gridLayoutManager2 = videosActivity.gridLayoutManager;
                    if (gridLayoutManager2 != null) {
                        int lastVisiblePosition2 = gridLayoutManager2.findLastVisibleItemPosition();
                        // Load the next page once the end of the list comes near
                        if (!videosActivity.isLoading && videosActivity.totalItemCount <= videosActivity.visibleThreshold + lastVisiblePosition2) {
                            videosActivity.currentPage++;
                            // Here the query is read from the element of the Ref.ObjectRef holder rather
                            // than cast directly.
                            String videosPageUrl = (String) ((Ref.ObjectRef) query).element + "&page=" + videosActivity.currentPage;
                            videosActivity.isLoading = true;
                            if (videosActivity.db.countStoredUrl(videosPageUrl) > 0) {
                                videosActivity.progressBar.setVisibility(View.GONE);
                                // Same flow as the grid branch, except that parseVideos here takes
                                // a leading 0 argument.
                                videosActivity.parseVideos(0, videosActivity.db.getResponse(videosPageUrl));
                                RecyclerView.Adapter videoAdapter2 = videosActivity.adapter;
                                if (videoAdapter2 != null) {
                                    videoAdapter2.notifyDataSetChanged();
                                    videosActivity.isLoading = false;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                            } else {
                                videosActivity.progressBar.setVisibility(View.VISIBLE);
                            }
                            videosActivity.fetchVideos(1, videosPageUrl);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
                throw null;
        }
    }
}
