/*
 * Resumes SplashActivity's startup by calling continueStartup each time update() is invoked.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.SplashActivity;

public final class SplashCallback implements Updatable {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void update() {
        this.activity.continueStartup();
    }
}
