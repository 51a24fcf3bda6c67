package app.recipe.ui;

/**
 * A recipe written by a user, shown in the home screen's user recipe story: its id and title, the
 * author's name and avatar, and the recipe picture.
 */
public final class UserRecipeItem {
    public final String id, title, authorName, authorImageUrl, thumbnailUrl;

    /**
     * Parameters map in order: name to title, userName to authorName, photoUrl to authorImageUrl
     * and imageUrl to thumbnailUrl.
     */
    public UserRecipeItem(String id, String name, String userName, String photoUrl, String imageUrl) {
        this.id = id;
        this.title = name;
        this.authorName = userName;
        this.authorImageUrl = photoUrl;
        this.thumbnailUrl = imageUrl;
    }
}
