package app.recipe.ui;

/**
 * One comment of the comments screen, built from the server's keys id, recipeid, msg, source
 * (author name), qsource (author photo), email and approvestatus.
 */
public final class CommentItem {
    public final String id;
    public final String recipeId;
    public final String comment;
    public final String name;
    public final String photoUrl;
    public final String email;
    public final String status;

    /**
     * Parameters follow field order. All are strings, so a swapped pair still compiles and lands
     * in the wrong field.
     */
    public CommentItem(String id, String recipeId, String comment, String name, String photoUrl, String email,
                       String status) {
        this.id = id;
        this.recipeId = recipeId;
        this.comment = comment;
        this.name = name;
        this.photoUrl = photoUrl;
        this.email = email;
        this.status = status;
    }
}
