/*
 * Turns incoming push messages that carry a notification payload into system notifications. A
 * message with an image URL goes to Glide, which loads the bitmap and delivers it to
 * NotificationImageTarget together with the title and body. A message with no image but with a
 * title is posted at once, and tapping it opens the language picker or the home screen depending
 * on the saved "lang" preference. Both paths use the app name as channel id and notification id 0,
 * so a new notification replaces the one shown before it.
 */
package com.melvonex.burgerandpizzarecipes

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.recipe.ui.NotificationImageTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        private const val TAG = "FirebaseMsgService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Messages with no notification block, such as data-only messages, fall through and show
        // nothing.
        if (remoteMessage.notification != null) {
            val imageUri = remoteMessage.notification?.imageUrl

            // Interpolating a null Uri yields the text "null", so comparing the string forms rules
            // out both an absent and an empty image URL before the image path is taken.
            if ("$imageUri" != "null" && "${remoteMessage.notification?.imageUrl}" != "") {
                val messageTitle = "${remoteMessage.notification?.title}"
                val messageBody = "${remoteMessage.notification?.body}"
                val imageUrl = "${remoteMessage.notification?.imageUrl}"

                if (imageUrl != "" && imageUrl != "null") {
                    // Passing the application context ties the request to the application rather
                    // than to this service instance.
                    val glide = Glide.with(applicationContext)
                    // Nothing is written to or read from Glide's disk cache for this image, and
                    // fitCenter scales the bitmap to fit inside the target's bounds while keeping
                    // its aspect ratio.
                    val request = glide.asBitmap().load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                    // Loading is asynchronous, so onMessageReceived returns before the bitmap
                    // arrives; the target receives the service, title and body with which to build
                    // the notification.
                    request.into(
                        NotificationImageTarget(
                            this,
                            messageTitle,
                            messageBody
                        )
                    )
                } else {
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val pendingIntent = PendingIntent.getActivity(
                        this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent
                            .FLAG_IMMUTABLE
                    )

                    val channelId = getString(R.string.app_name)
                    val defaultSoundUri =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    notificationBuilder.setSmallIcon(R.drawable.ic_restaurant_black_24dp)
                    notificationBuilder.setContentText(messageTitle)
                    notificationBuilder.setContentTitle(messageBody)
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setSound(defaultSoundUri)
                    notificationBuilder.setContentIntent(pendingIntent)

                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel's user-visible name is the first message's body; creating a
                        // channel whose id already exists does not replace it, so later bodies do
                        // not rename it.
                        val channel = NotificationChannel(
                            channelId,
                            messageBody,
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                        notificationManager.createNotificationChannel(channel)
                    }
                    notificationManager.notify(
                        0,
                        notificationBuilder.build()
                    )
                }

            } else if (remoteMessage.notification?.title != "" && remoteMessage.notification?.title != null) {
                // With no image, the sent title is kept as title, while the content text below is
                // always the app name.
                var notiTitle = "${remoteMessage.notification?.title}"

                // Only the exact title "Recipes" is swapped for one of eight stored messages. The
                // range 0..7 includes both ends, so a roll of 3 shows R.string.message3. Any other
                // title is shown as sent.
                if (notiTitle == "Recipes") {
                    when ((0..7).random()) {
                        0 -> notiTitle = getString(R.string.message0)
                        1 -> notiTitle = getString(R.string.message1)
                        2 -> notiTitle = getString(R.string.message2)
                        3 -> notiTitle = getString(R.string.message3)
                        4 -> notiTitle = getString(R.string.message4)
                        5 -> notiTitle = getString(R.string.message5)
                        6 -> notiTitle = getString(R.string.message6)
                        7 -> notiTitle = getString(R.string.message7)
                        else -> notiTitle = ""
                    }
                }

                // A "lang" value that is missing or empty in the "pref" file sends the tap to
                // LanguageActivity; any saved value sends it to HomeActivity.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val lang = sharedPref.getString("lang", "")
                val intent: Intent
                if (lang == "") {
                    intent = Intent(this, LanguageActivity::class.java)
                } else {
                    intent = Intent(this, HomeActivity::class.java)
                }

                // If the chosen activity is already in the task, the activities above it are
                // closed and it is brought forward instead of being stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // FLAG_ONE_SHOT lets the pending intent be sent only once, and FLAG_IMMUTABLE
                // keeps whoever fires it from altering the wrapped intent.
                val pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent
                        .FLAG_IMMUTABLE
                )

                // Both branches share this channel id, the app name, so every notification from
                // this service lands in one channel.
                val channelId = getString(R.string.app_name)
                val defaultSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setSmallIcon(R.drawable.ic_restaurant_black_24dp)
                notificationBuilder.setContentText(getString(R.string.app_name))
                notificationBuilder.setContentTitle(notiTitle)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSound(defaultSoundUri)
                notificationBuilder.setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Channels exist only from API 26; older devices post without one and ignore the
                // channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        notiTitle,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)
                }
                // Because the id is fixed at 0, posting again updates the notification already on
                // screen instead of adding a second one.
                notificationManager.notify(0, notificationBuilder.build())
            }
        }

    }

    /**
     * Called when the messaging library issues a new registration token; only a fixed message is
     * logged, never the token value.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
        sendRegistrationTokenToServer(token)
    }

    /**
     * Writes one debug log line; the token argument is not read.
     */
    private fun sendRegistrationTokenToServer(token: String?) {
        Log.d(TAG, "sendRegistrationTokenToServer()")
    }

}
