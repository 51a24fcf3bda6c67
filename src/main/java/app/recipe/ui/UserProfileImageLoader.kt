package app.recipe.ui

import app.recipe.callback.ProfileUpdateCallback
import com.melvonex.burgerandpizzarecipes.UserProfileActivity
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Deferred

/**
 * Waits for the prerequisite work, then lists files under the user's image folder.
 */
internal class UserProfileImageLoader(private val request: Deferred<*>, private val activity: UserProfileActivity) {
    /** Lists the user's stored images in Firebase Storage and hands the result to the profile. */
    suspend fun load() {
        request.await()
        val storage = FirebaseStorage.getInstance()
        // Path is "img/" plus the user's uid, one folder per user.
        val userFolder = storage.reference.child("img/" + activity.userId)
        userFolder.listAll()
            .addOnSuccessListener(TaskSuccessListener(1, ProfileUpdateCallback(activity, 2)))
            .addOnFailureListener(UserProfileFailureListener())
    }
}
