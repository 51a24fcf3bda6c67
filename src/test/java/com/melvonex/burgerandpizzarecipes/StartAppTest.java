/*
 * Launches SplashActivity as the launcher would and follows its started intent to the first real
 * screen. It then checks where a first run and a run with a stored language end up. start renders
 * that screen's decor view into an ARGB_8888 bitmap, which needs the class's native graphics mode,
 * and writes it as a PNG under target/.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: launches the launcher as a user does, follows it to the first screen shown, prints that
 * screen's name and writes a PNG of it under target/. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Before
    public void setUp() {
        // The first test starts with no "lang" preference. The second stores one before starting.
        TestApp.setUp();
    }

    /** Starts SplashActivity and returns the screen it opens, once its content has loaded. */
    static Activity start(String png) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs pending main-looper work so the splash has started its next screen before follow
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = TestApp.follow(splash);
        View root = screen.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is non-zero. createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist, because FileOutputStream does not create directories.
        try (FileOutputStream out = new FileOutputStream("target/" + png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + screen.getClass().getSimpleName() + " (picture: target/" + png + ")");
        return screen;
    }

    @Test
    public void firstRunPicksTheLanguageThenGoesThroughTheIntroductionToHome() throws Exception {
        Activity language = start("start-first-run.png");
        assertEquals(LanguageActivity.class, language.getClass());
        ((RadioButton) language.findViewById(R.id.radio4)).performClick();
        language.findViewById(R.id.button1).performClick();
        assertEquals("es", TestApp.prefs().getString("lang", ""));
        Activity introduction = TestApp.follow(language);
        assertEquals(IntroductionActivity.class, introduction.getClass());
        introduction.findViewById(R.id.startbtn).performClick();
        Activity home = TestApp.follow(introduction);
        assertTrue(TestApp.texts(home.getWindow().getDecorView()).contains("hamburguesas"));
    }

    @Test
    public void withAStoredLanguageHomeShowsTheBackendsCategories() throws Exception {
        // With a language already stored, the splash goes straight to HomeActivity and skips the
        // language screen.
        TestApp.prefs().edit().putString("lang", "en").apply();
        Activity home = start("start-home.png");
        assertEquals(HomeActivity.class, home.getClass());
        List<String> shown = TestApp.texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("burgers") && shown.contains("pizza"));
    }
}
