// Stand-in for Play in-app update's UpdateAvailability.
package com.google.android.play.core.install.model;

public @interface UpdateAvailability {
    int UPDATE_NOT_AVAILABLE = 1;
}
