/*
 * Checks that the manifest's launcher entry resolves to the login screen, and opens that screen
 * through the same intent. It then prints every visible text with its hint and saves a PNG of the
 * screen. When the start.login system property is set, it also signs in with those credentials and
 * captures the home screen once the balance text is filled. Native graphics mode makes view
 * drawing produce real pixels.
 */
package com.soltario.cardpass.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.activity.LoginActivity;
import com.soltario.cardpass.cardpass.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command of the README: opens the manifest's launcher screen through its MAIN/LAUNCHER
 * intent, with the server stand-in up, prints its texts and writes target/start.png; with
 * -Dstart.login=CARD/PASSWORD it logs in there and shows the home screen (target/home.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherScreenOpens() throws Exception {
        // Limiting the intent to this app's package means only its own launcher entry can match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(main, 0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);

        // The resolved class name is set on the intent, so the screen starts the way the launcher
        // would start it.
        Activity activity = launch(LoginActivity.class, main.setClassName(app(), launcher.activityInfo.name));
        assertNotNull(activity.findViewById(R.id.login_card_id));
        assertNotNull(activity.findViewById(R.id.login_pwd));
        assertNotNull(activity.findViewById(R.id.login_submit));

        System.out.println("Server stand-in: http://127.0.0.1:" + server.port());
        show(activity, "target/start.png");

        // -Dstart.login=CARD/PASSWORD logs in on that screen and shows the home screen too
        String account = System.getProperty("start.login");
        if (account != null) {
            // The value must contain a slash. Text before the first slash is the card number; text
            // after it, up to any second slash, is the password.
            type(activity, R.id.login_card_id, account.split("/")[0]);
            type(activity, R.id.login_pwd, account.split("/")[1]);
            click(activity, R.id.login_submit);
            // Login finishes the login screen, and the home screen then fills its balance after a
            // request.
            waitUntil(activity::isFinishing);
            MainActivity home = next(MainActivity.class);
            waitUntil(() -> !text(home, R.id.home_card_money_big).isEmpty());
            show(home, "target/home.png");
        }
    }

    private static void show(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Draws the laid-out decor view at its own size; a zero width or height would make
        // createBitmap fail.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(file);
        // The relative path resolves against the working directory, whose target folder must
        // already exist. PNG output ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first and checks only each view's own visibility, so a text inside
        // a hidden parent still prints. The hint is added in brackets when one is set, as on input
        // fields.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println(text.getText() + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
