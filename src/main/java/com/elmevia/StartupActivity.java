/*
 * Runs the launch screen: it shows any cached launch ad, fetches remote settings and then walks a
 * fixed chain before opening FrameActivity. The settings result arrives in taskFinished, which
 * fills the tab arrays in Configs and passes the "settings" object to checkVerion. That method
 * updates the cached ad, then either shows an update dialog or calls userCheckLogin, which logs in
 * again with stored credentials. Every successful path ends in newPageStart, then the privacy
 * check, then startContent's countdown. updateUrl and countDownTimer are the state shared across
 * these callbacks, and a failed settings load stops the chain at a retry-or-exit dialog.
 */
package com.elmevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.crash.CaocConfig;
import com.common.entity.DialogEntity;
import com.common.http.DataLoader;
import com.common.http.TaskListener;
import com.common.http.TaskType;
import com.common.interfaces.OnDialogClickListener;
import com.common.util.DialogUtils;
import com.common.util.MD5;
import com.common.util.Utils;
import com.elmevia.model.AdvertiseLoader;
import com.elmevia.model.CacheHandler;
import com.elmevia.model.Configs;
import com.elmevia.model.SharedPreferenceHandler;
import com.elmevia.view.PrivacyDialog;
import com.module.user_module.LoginParamsItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zc.hsxy.R;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 启动页
 */
public class StartupActivity extends FragmentActivity implements TaskListener {
    private static final String TAG = StartupActivity.class.getSimpleName();

    /**
     * Set from "upgradeUrl" in checkVerion and read later by the update dialog's confirm button.
     */
    private String updateUrl;

    private TextView tvSkip;

    /**
     * Created in startContent, and cancelled by the skip click and in onDestroy so FrameActivity
     * is opened only once.
     */
    private CountDownTimer countDownTimer;

    /**
     * Puts an empty ".nomedia" file in the web image cache directory so Android's media scanner
     * skips the cached pictures. If creating it fails, the error is only logged and startup goes
     * on.
     */
    private void setupAppCnfiguration() {
        File noMedia = new File(CacheHandler.getSaveWebImageCacheDir(getApplicationContext()),
                ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 当使用其它机制拉起此Activity的时候，不做任何操作直接再执行finish，避免重复初始化
            finish();
            return;
        }

        PlatformApp.STATUE_ACTIVE = 1;

        setContentView(R.layout.activity_startup);

        // This is the same path that checkVerion deletes, so an ad downloaded on one launch is
        // shown on a later one.
        String img = CacheHandler.getSaveAdverCacheDir(this) + "/advertise.jpg";
        File localImg = new File(img);
        tvSkip = findViewById(R.id.tv_skip);
        ImageView imageView = findViewById(R.id.imageview);

        if (localImg.exists()) {
            imageView.setImageURI(Uri.parse(img));
            // Fades the ad in from fully transparent to opaque over 800 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(800);
            imageView.startAnimation(alphaAnimation);
        }

        setupAppCnfiguration();

        // 让Umeng的用户在线数据统计平台，能够统计到在线用户
        PushAgent.getInstance(this).onAppStart();

        // Everything after this point happens in the TaskListener callbacks on this activity.
        loadSetting();
    }

    private void initCrashCatch() {
        CaocConfig.Builder builder = CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.drawable.app_ico);

        builder.restartActivity(StartupActivity.class);
        builder.errorActivity(StartupActivity.class);
        builder.apply();
    }

    /**
     * Starts the settings request with this activity as listener. It is also called again from the
     * error dialog's retry button.
     */
    private void loadSetting() {
        DataLoader.getInstance().startTaskForResult(
                TaskType.TaskOrMethod_SettingsGet, null, this);
    }


    enum DialogType {
        forceUpdate, skipUpdate, settingError
    }

    /**
     * Picks the button labels from the dialog type. Every type starts with "exit" and "update";
     * skipUpdate swaps in "cancel" and settingError swaps in "retry". The dialog cannot be closed
     * by tapping outside it, so one of the two buttons decides what happens next.
     */
    private void showDialog(final DialogType type, String message) {
        String skipStr = getString(R.string.version_exit);
        String conformStr = getString(R.string.version_update);
        if (type == DialogType.skipUpdate) {
            skipStr = getString(R.string.version_cancel);
        }
        if (type == DialogType.settingError) {
            conformStr = getString(R.string.retry);
        }
        DialogUtils.show(new DialogEntity.Builder(this).message(message)
                .cancleStr(skipStr).confirmStr(conformStr)
                .outSideCancelable(false)
                .mOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Retry requests the settings again. The update types open updateUrl in a
                        // browser when Utils.checkStringRealNUll accepts it; that alone does not
                        // move on to login.
                        if (type == DialogType.settingError) {
                            loadSetting();
                        } else if (Utils.checkStringRealNUll(updateUrl)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(updateUrl));
                            StartupActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void cancel() {
                        // Only an optional update lets the user go on. Cancelling a forced update
                        // or a settings error exits the whole app.
                        if (type == DialogType.skipUpdate) {
                            userCheckLogin();
                        } else {
                            ((PlatformApp) getApplication()).exit();
                        }
                    }
                }).build());
    }

    /**
     * Shows the skip label and counts down before opening FrameActivity. The wait comes from the
     * "residence" setting in milliseconds, and falls back to 3000 when that setting is missing,
     * empty or not a number.
     */
    private void startContent() {

        tvSkip.setVisibility(View.VISIBLE);

        String sleep = DataLoader.getInstance().getSettingKey("residence");

        long sleepTime = 3 * 1000;
        if (sleep != null && sleep.length() > 0) {
            try {
                sleepTime = Long.parseLong(sleep);
            } catch (Exception e) {
                e.printStackTrace();
                sleepTime = 3 * 1000;
            }
        }

        // For example, a residence of "5000" shows "5 跳过" at first.
        tvSkip.setText(String.format("%d 跳过", sleepTime / 1000));

        // The extra 300 ms makes the first tick value whole-second divide to the label already
        // shown. For example, 5300 / 1000 = 5, so the label does not start one number lower.
        countDownTimer = new CountDownTimer(sleepTime + 300, 1000) {
            @Override
            public void onTick(long l) {
                long sec = l / 1000;
                if (sec == 0)
                    tvSkip.setText("跳过");
                else
                    tvSkip.setText(String.format("%d 跳过", sec));
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(StartupActivity.this, FrameActivity.class));
                StartupActivity.this.finish();
            }
        }.start();

        // Skipping cancels the timer first so its onFinish cannot open FrameActivity a second
        // time.
        tvSkip.setOnClickListener(view -> {
            countDownTimer.cancel();
            startActivity(new Intent(this, FrameActivity.class));
            finish();
        });
    }

    /**
     * Reached after the login attempt ends or when no login is stored. It hides the spinner that
     * taskStarted showed.
     */
    private void newPageStart() {
        findViewById(R.id.loading).setVisibility(View.GONE);
        nextStep();
    }

    /**
     * Privacy consent is asked only until it has been saved as accepted. After that, the countdown
     * starts straight away.
     */
    private void nextStep() {


        if (SharedPreferenceHandler.getPrivacy(this)) {
            startContent();
        } else {
            showPrivacyPop();
        }
    }


    private void showPrivacyPop() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setOnConfirmListener(new PrivacyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Consent is saved before the countdown starts, so this dialog is not shown on
                // later launches.
                SharedPreferenceHandler.savePrivacy(StartupActivity.this, true);
                startContent();
            }

            @Override
            public void onDisagree() {

                showDisagreePrivacyDialog();
            }
        });
        privacyDialog.show();
    }

    /**
     * Exit finishes this activity. "Look again" only dismisses this dialog.
     */
    protected void showDisagreePrivacyDialog() {
        new AlertDialog.Builder(this)
                .setMessage("亲，要不要再想想？")
                .setNegativeButton("残忍退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("再次查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Handles the "settings" object in two parts: first the launch ad, then the version gate.
     */
    private void checkVerion(JSONObject setting) {
        if (setting.has("launchImage")) {
            // 把广告读下来
            String id = setting.optString("launchImage");
            // An empty or literal "null" launchImage deletes the cached ad, so no ad shows on the
            // next start. Any other id is the ad to download.
            if (TextUtils.isEmpty(id) || id.equals("null")) {
                // 删除图片
                try {
                    String path = CacheHandler.getSaveAdverCacheDir(this)
                            + "/advertise.jpg";
                    File advertise = new File(path);
                    if (advertise.exists()) {
                        advertise.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id != null && id.length() > 0) {

                // The stored value is compared with the MD5 of the new id. The ad is downloaded
                // only when nothing is stored yet or the hash differs, so the same id is not
                // fetched twice.
                String oldId = null;
                try {
                    oldId = SharedPreferenceHandler.getAdvertisePath(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String nowId = null;

                try {
                    nowId = MD5.getStringMD5String(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (oldId == null || oldId.length() == 0 || !nowId.equalsIgnoreCase(oldId)) {
                    AdvertiseLoader loader = new AdvertiseLoader(this);
                    loader.execute(id);
                }
            }
        }
        updateUrl = setting.optString("upgradeUrl");

        // optInt returns 0 for a missing key, so a missing minVersion or currentVersion never
        // triggers a dialog. For example, with a local version of 10: minVersion 12 forces an
        // update; minVersion 8 and currentVersion 11 offer an optional update; currentVersion 10
        // goes straight to login.
        int nativeVersion = Utils.getVersionNumber(StartupActivity.this);
        if (nativeVersion < setting.optInt("minVersion")) {
            showDialog(DialogType.forceUpdate,
                    setting.optString("intro"));
        } else if (nativeVersion < setting.optInt("currentVersion")) {
            showDialog(DialogType.skipUpdate,
                    setting.optString("intro"));
        } else {
            userCheckLogin();
        }
    }

    // 自动登录
    private void userCheckLogin() {
        LoginParamsItem loginParams = null;
        try {
            loginParams = SharedPreferenceHandler
                    .getLoginParamsItem(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loginParams == null) {
            newPageStart();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sign", String.valueOf(loginParams.userType));
            map.put("account", loginParams.userAccount);
            map.put("password", loginParams.userPassword);
            DataLoader.getInstance().startTaskForResult(
                    TaskType.TaskOrMethod_UserLogin, map, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(StartupActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng 页面统计
        MobclickAgent.onPause(StartupActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back press or a rotation ends this screen; its countdown must not open the main one.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void taskStarted(TaskType task) {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        findViewById(R.id.loading).setVisibility(View.GONE);
        if (task == TaskType.TaskOrMethod_UserLogin) {
            newPageStart();
        } else if (result == null || result instanceof Error) {
            if (task == TaskType.TaskOrMethod_SettingsGet) {

                showDialog(DialogType.settingError,
                        getString(R.string.load_fail));
            }
        } else if (task == TaskType.TaskOrMethod_SettingsGet
                && result instanceof JSONObject) {
            JSONObject jo = (JSONObject) result;
            if (jo.has("channelMenus")) {
                JSONArray arr = jo.optJSONArray("channelMenus");
                if (arr != null && arr.length() > 0) {
                    // All four arrays are replaced together, with one entry per menu at the same
                    // index. So Configs.mTabCode[i], mTabNames[i], mTabImgs[i] and
                    // mTabImgsSeleted[i] describe the same tab.
                    Configs.mTabCode = new String[arr.length()];
                    Configs.mTabNames = new String[arr.length()];
                    Configs.mTabImgs = new String[arr.length()];
                    Configs.mTabImgsSeleted = new String[arr.length()];
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.optJSONObject(i);
                        Configs.mTabCode[i] = item.optString("menuCode");
                        Configs.mTabNames[i] = item.optString("name");
                        Configs.mTabImgs[i] = item.optString("imageOne");
                        Configs.mTabImgsSeleted[i] = item.optString("imageTwo");
                    }

                    if (jo.has("settings")) {
                        JSONObject setting = jo.optJSONObject("settings");
                        checkVerion(setting);
                        // Returning here skips the error dialog below. checkVerion now controls
                        // what happens next.
                        return;
                    }
                }
            }
            // Reached when channelMenus is missing or empty, or settings is missing. The user can
            // retry or exit.
            showDialog(DialogType.settingError,
                    getString(R.string.load_fail));
        }
    }

    @Override
    public void taskIsCanceled(TaskType task) {

    }

}
