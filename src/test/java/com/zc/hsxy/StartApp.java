/*
 * Drives the launch by hand. Once startup's dialog is accepted, the looper clock is advanced so
 * startup's delayed step runs. The main activity is then built from the intent that startup
 * recorded, because Robolectric does not start it. Real time is then spent idling so network
 * answers arrive before printing and drawing.
 */
package com.zc.hsxy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmevia.FrameActivity;
import com.elmevia.StartupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stub server and the app as the phone's launcher
 * would, lets startup run into the main screen, prints the texts of each screen it reaches and
 * saves a screenshot of the last one as target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        print("启动页", startup.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("对话框", dialog.getWindow().getDecorView());
        View agree = dialog.findViewById(R.id.btn_agree);
        if (agree != null) {
            System.out.println("> 点击「同意」");
            agree.performClick();
        }
        print("启动页", startup.getWindow().getDecorView());
        // Ten seconds of looper time run every delayed task posted in that span at once, such as a
        // countdown.
        elapse(10000);
        Intent next = shadowOf(startup).getNextStartedActivity();
        Activity frame = Robolectric.buildActivity(FrameActivity.class, next).setup().get();
        elapse(500);
        long end = System.currentTimeMillis() + 2000;
        // The deadline is wall-clock time. Each waitFor round sleeps 10 ms, so its 500 rounds last
        // at least 5 s, and the 2 s deadline is reached before it can fail.
        waitFor(() -> System.currentTimeMillis() > end);
        print("主界面", frame.getWindow().getDecorView());
        screenshot(frame.getWindow().getDecorView(), new File("target/screenshot.png"));
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false for hidden views and for views under a hidden parent, so only visible
        // texts are printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View view, File file) throws Exception {
        // Takes the decor view's laid-out size, and createBitmap throws if either side is 0. Under
        // the native graphics mode, draw renders real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图：" + file.getAbsolutePath());
    }
}
