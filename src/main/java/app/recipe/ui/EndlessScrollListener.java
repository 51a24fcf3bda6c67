package app.recipe.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.VideoGridActivity;
import com.melvonex.burgerandpizzarecipes.VideosActivity;

import java.io.Serializable;

/**
 * Scroll listener that loads the next page; type 0 expects a VideoGridActivity with a String
 * query, any other type a VideosActivity with a ja.o_2 query.
 */
public final class EndlessScrollListener extends androidx.recyclerview.widget.u0 {
    public final e.p_2 activity;
    public final Serializable query;
    public final int type;

    public EndlessScrollListener(e.p_2 hostActivity, Serializable serializable, int i) {
        this.type = i;
        this.activity = hostActivity;
        this.query = serializable;
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
        int i3 = this.type;
        Serializable serializable = this.query;
        e.p_2 hostActivity = this.activity;
        switch (i3) {
            case 0:
                j9.a_2.o(recyclerView, "recyclerView");
                VideoGridActivity videoGridActivity = (VideoGridActivity) hostActivity;
                androidx.recyclerview.widget.q0_2 layoutManager = videoGridActivity.gridLayoutManager;
                if (layoutManager != null) {
                    videoGridActivity.totalItemCount = layoutManager.z();
                    LinearLayoutManager gridLayoutManager = videoGridActivity.gridLayoutManager;
                    if (gridLayoutManager != null) {
                        int lastVisiblePosition = gridLayoutManager.I0();
                        // Load the next page once the end of the list comes near
                        if (!videoGridActivity.isLoading && videoGridActivity.totalItemCount <= videoGridActivity.visibleThreshold + lastVisiblePosition) {
                            videoGridActivity.currentPage++;
                            // The page number is added to the query, and the result also serves as
                            // the cache key.
                            String str = (String) serializable + "&page=" + videoGridActivity.currentPage;
                            // isLoading is set before the cache check, so a missing adapter still
                            // leaves it true.
                            videoGridActivity.isLoading = true;
                            // Cached pages are shown at once and loading is cleared, but loadPage
                            // is still called below in both cases.
                            if (videoGridActivity.getDatabase().getCachedCount(str) > 0) {
                                videoGridActivity.getProgressView().setVisibility(8);
                                videoGridActivity.addItems(videoGridActivity.getDatabase().getCachedItems(str));
                                androidx.recyclerview.widget.h0_2 videoAdapter = videoGridActivity.adapter;
                                if (videoAdapter != null) {
                                    videoAdapter.d();
                                    videoGridActivity.isLoading = false;
                                } else {
                                    j9.a_2.d0("adapter");
                                    throw null;
                                }
                            } else {
                                videoGridActivity.getProgressView().setVisibility(0);
                            }
                            videoGridActivity.loadPage(1, str);
                            return;
                        }
                        return;
                    }
                    j9.a_2.d0("gridLayoutManager");
                    throw null;
                }
                // A null layout manager throws instead of skipping the scroll event.
                j9.a_2.d0("gridLayoutManager");
                throw null;
            default:
                j9.a_2.o(recyclerView, "recyclerView");
                VideosActivity videosActivity = (VideosActivity) hostActivity;
                androidx.recyclerview.widget.q0_2 layoutManager2 = videosActivity.gridLayoutManager;
                if (layoutManager2 != null) {
                    videosActivity.totalItemCount = layoutManager2.z();
                    LinearLayoutManager gridLayoutManager2 = videosActivity.gridLayoutManager;
                    if (gridLayoutManager2 != null) {
                        int lastVisiblePosition2 = gridLayoutManager2.I0();
                        // Load the next page once the end of the list comes near
                        if (!videosActivity.isLoading && videosActivity.totalItemCount <= videosActivity.visibleThreshold + lastVisiblePosition2) {
                            videosActivity.currentPage++;
                            // Here the query is read from the a field of the ja.o_2 holder rather
                            // than cast directly.
                            String str2 = (String) ((ja.o_2) serializable).a + "&page=" + videosActivity.currentPage;
                            videosActivity.isLoading = true;
                            if (videosActivity.getDatabase().getCachedCount(str2) > 0) {
                                videosActivity.getProgressView().setVisibility(8);
                                // Cached items are passed with 0 as the first argument to
                                // addItems.
                                videosActivity.addItems(0, videosActivity.getDatabase().getCachedItems(str2));
                                androidx.recyclerview.widget.h0_2 videoAdapter2 = videosActivity.adapter;
                                if (videoAdapter2 != null) {
                                    videoAdapter2.d();
                                    videosActivity.isLoading = false;
                                } else {
                                    j9.a_2.d0("adapter");
                                    throw null;
                                }
                            } else {
                                videosActivity.getProgressView().setVisibility(0);
                            }
                            videosActivity.loadPage(1, str2);
                            return;
                        }
                        return;
                    }
                    j9.a_2.d0("gridLayoutManager");
                    throw null;
                }
                j9.a_2.d0("gridLayoutManager");
                throw null;
        }
    }
}
