/*
 * Immutable record of one story's two URLs and its text, with extra fields that repeat some of
 * those values under other names.
 */
package app.recipe.ui;

import kotlin.jvm.internal.Intrinsics;

public final class StoryItem {
    public final String title, description, recipeId;

    public final String storyUrl, storyImgUrl;

    // the same values under the names the screens and listeners read them by
    public final String author, authorImg, authorImage, storyTitle, storyImageUrl;

    /**
     * Only storyurl and storyimgurl are checked for null; the other strings may be null.
     */
    public StoryItem(String storyurl, String storyimgurl, String title, String shortIngredients, String description, String recipeId) {
        Intrinsics.checkNotNullParameter(storyurl, "storyurl");
        Intrinsics.checkNotNullParameter(storyimgurl, "storyimgurl");

        this.storyUrl = storyurl;
        this.storyImgUrl = storyimgurl;
        this.title = title;
        this.description = description;
        this.recipeId = recipeId;
        // author takes the description, and authorImg and authorImage both take recipeId, so these
        // fields always hold the same value as their source.
        this.author = description;
        this.authorImg = this.authorImage = recipeId;
        this.storyTitle = title;
        this.storyImageUrl = storyimgurl;
    }

}
