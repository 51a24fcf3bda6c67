/*
 * Acts as a Glide target that, once the bitmap is loaded, posts a notification with the given
 * title and message, the image as a big picture, and a tap action that opens SplashActivity.
 * Channel setup, building and posting all happen inside onResourceReady, and any exception there
 * is swallowed, so a failure just means no notification appears.
 */
package app.recipe.ui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melvonex.burgerandpizzarecipes.FirebaseMessagingService
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.SplashActivity

internal class NotificationImageTarget(
    private val service: FirebaseMessagingService,
    private val title: String,
    private val message: String
) : CustomTarget<Bitmap>() {
    /** Shows the generated notification using the loaded image. */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val intent = Intent(service, SplashActivity::class.java)
            // CLEAR_TOP reuses an existing SplashActivity by finishing the activities above it
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_ONE_SHOT lets this pending intent fire only once; FLAG_IMMUTABLE keeps the
            // sender from changing the wrapped intent.
            val pendingIntent = PendingIntent.getActivity(service,
                0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            // The app name string serves as the channel id, and the builder and the channel must
            // use the same id for the notification to land in that channel.
            val channelId = service.getString(R.string.app_name)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(service, channelId)
                .setSmallIcon(R.drawable.ic_restaurant_black_24dp)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(resource)
            notificationBuilder.setStyle(bigPictureStyle)

            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from Android 8.0 on; creating one with an id that already exists
            // does not add a second channel. Its visible name is the message text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(channelId, message, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The fixed id 0 makes each new notification replace the one posted before it.
            notificationManager.notify(0, notificationBuilder.build())

        } catch (_: Exception) {
        }
    }
    /**
     * There is nothing to release, since the bitmap is used only inside onResourceReady and never
     * stored.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
