/*
 * Launches StartupActivity as the launcher does and follows its startup: the settings fetch with
 * its version checks, auto-login from saved login params, the privacy dialog, the countdown and
 * the hand-off to FrameActivity. Other tests cover caching and deleting the launch image, the
 * retry alert after a failed or empty settings answer, and the forced update below the minimum
 * version. Dialogs are read through ShadowDialog; latestAlert returns the newest dialog only while
 * it is a showing AlertDialog, so polling it waits for the next alert.
 */
package com.elmevia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.common.util.MD5;
import com.elmevia.model.CacheHandler;
import com.elmevia.model.Configs;
import com.elmevia.model.SharedPreferenceHandler;
import com.elmevia.view.PrivacyDialog;
import com.module.user_module.LoginParamsItem;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupActivityTest extends AppTestSupport {

    /**
     * The launcher intent (ACTION_MAIN with CATEGORY_LAUNCHER) is passed in; setup runs create,
     * start and resume.
     */
    private StartupActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class, intent);
        return controller.setup().get();
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null for a PrivacyDialog, any other dialog type or an alert that is no longer
        // showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void startupLogsInAgainAndReachesTheMainScreen() {
        // A current version of 99 above the app's own version makes the server offer an optional
        // update alert.
        server.data.getAsJsonObject("settings").addProperty("currentVersion", 99);
        LoginParamsItem item = new LoginParamsItem();
        item.userType = 1;
        item.userAccount = "20230001";
        // The saved params hold the password as a 32-character hex string, and auto-login sends it
        // as it is stored.
        item.userPassword = "e14fcd72fc01736928c70c08a0328de5";
        SharedPreferenceHandler.saveLoginParamsItem(RuntimeEnvironment.getApplication(), item);

        StartupActivity activity = launch();
        waitFor(() -> latestAlert() != null);
        // The tab codes and the "residence" setting come from the settings answer, so both are
        // checked once the first alert is up.
        assertArrayEquals(new String[]{"home", "service", "message", "mycenter"}, Configs.mTabCode);
        assertEquals("3000", DataLoader.getInstance().getSettingKey("residence"));
        // The optional update: cancel goes on to the auto-login.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(DataLoader.getInstance().isLogin());
        assertEquals("张晓明", DataLoader.getInstance().getUsetInfoKey("nickName"));

        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // Disagreeing leaves the privacy dialog showing and raises an alert; its positive button
        // is pressed before agreeing.
        privacy.findViewById(R.id.btn_disagree).performClick();
        assertTrue(privacy.isShowing());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        privacy.findViewById(R.id.btn_agree).performClick();
        assertTrue(SharedPreferenceHandler.getPrivacy(activity));
        // Agreeing stores the privacy flag and starts the skip countdown at 3.
        assertEquals("3 跳过", ((TextView) activity.findViewById(R.id.tv_skip)).getText().toString());

        // Advancing 3400 ms, past the three-second countdown, starts FrameActivity and finishes
        // the startup screen.
        elapse(3400);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchImageIsCachedForTheNextStartAndNullDeletesIt() throws Exception {
        StartupActivity activity = launch();
        // The launch image is cached under this fixed name in the advert cache directory.
        File ad = new File(CacheHandler.getSaveAdverCacheDir(activity), "advertise.jpg");
        waitFor(ad::exists);
        String url = server.data.getAsJsonObject("settings").get("launchImage").getAsString();
        String md5 = MD5.getStringMD5String(url);
        // The MD5 of the image url is stored, so a later start can tell whether the cached file
        // matches the current url.
        waitFor(() -> md5.equals(SharedPreferenceHandler.getAdvertisePath(activity)));
        StartupActivity next = launch();
        // The cached image replaces the layout's default shape.
        assertTrue(((ImageView) next.findViewById(R.id.imageview)).getDrawable() instanceof BitmapDrawable);

        // The string "null", not a JSON null, tells the next start to delete the cached image.
        server.data.getAsJsonObject("settings").addProperty("launchImage", "null");
        launch();
        waitFor(() -> !ad.exists());
    }

    @Test
    public void failedSettingsOfferRetry() {
        // Replacing the menus with an empty array makes the settings answer fail, which brings up
        // a retry alert.
        server.data.add("channelMenus", new com.google.gson.JsonArray());
        StartupActivity activity = launch();
        waitFor(() -> latestAlert() != null);
        AlertDialog retry = latestAlert();
        assertEquals(activity.getString(R.string.retry), retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Restarting the stub server restores its default data, so pressing retry succeeds and the
        // privacy dialog follows.
        server.stop();
        server = stubserver.StubServer.start();
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);

        // An answer without any menus offers the retry too.
        server.register("SettingsGet", (srv, p, user) -> new com.google.gson.JsonObject());
        launch();
        waitFor(() -> latestAlert() != null);
    }

    @Test
    public void versionBelowMinimumForcesUpdate() {
        // A minimum version of 99 forces the update: the negative button reads version_exit
        // instead of cancel.
        server.data.getAsJsonObject("settings").addProperty("minVersion", 99);
        StartupActivity activity = launch();
        waitFor(() -> latestAlert() != null);
        AlertDialog dialog = latestAlert();
        assertEquals(activity.getString(R.string.version_exit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens the download url as the intent's data.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost:8765/download", update.getDataString());
        // Choosing exit finishes the activity without logging in.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        assertFalse(DataLoader.getInstance().isLogin());
    }
}
