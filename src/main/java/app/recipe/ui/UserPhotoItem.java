package app.recipe.ui;

/**
 * A user's photo of a catalogue recipe, shown in the home screen's user photo story: the recipe id,
 * the photo, and the user's name and avatar.
 */
public final class UserPhotoItem {
    public final String id, thumbnailUrl, authorName, authorImageUrl;

    /**
     * Parameter names differ from the fields: imageUrl goes to thumbnailUrl, userName to
     * authorName and userPhoto to authorImageUrl.
     */
    public UserPhotoItem(String recipeId, String imageUrl, String userName, String userPhoto) {
        this.id = recipeId;
        this.thumbnailUrl = imageUrl;
        this.authorName = userName;
        this.authorImageUrl = userPhoto;
    }
}
