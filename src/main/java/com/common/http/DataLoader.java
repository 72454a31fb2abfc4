/*
 * Runs server calls off the main thread and caches settings and the logged-in user from their
 * answers. startTaskForResult reports taskStarted and runs a form POST through request on a thread
 * pool. Back on the main thread, it passes a successful answer to keep before calling taskFinished
 * with either the JSON answer or an Error. The getters read the state that keep stored, and the
 * open methods launch web or native screens from service and resource JSON.
 */
package com.common.http;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.common.util.Utils;
import com.elmevia.WebViewActivity;
import com.elmevia.model.Configs;
import com.elmevia.model.DefineHandler;
import com.elmevia.model.EventManager;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.learnRecord_module.LearnStudentActivity;
import com.module.learnRecord_module.LearnTeacherActivity;
import com.module.qualitycredit_module.QualityCreditApplyActivity;
import com.module.service_module.ServicesListActivity;
import com.module.user_module.LoginParamsItem;
import com.zc.hsxy.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the campus server: each task POSTs its params to <server_url><method> on a background
 * thread and hands the answer to its listener on the main thread. Keeps what later calls read:
 * the settings and, after a login, the user info.
 */
public class DataLoader {
    /**
     * A single shared instance, so settings and user info last as long as the process.
     */
    private static final DataLoader instance = new DataLoader();

    /**
     * A cached pool adds threads as requests overlap, so a slow call does not hold up the others.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Carries the listener callbacks and keep onto the main thread, so keep writes settings and
     * userInfo there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject settings;
    private JSONObject userInfo;

    public static DataLoader getInstance() {
        return instance;
    }

    public void startTaskForResult(final TaskType task, final HashMap<String, Object> params,
                                   final TaskListener listener) {
        handler.post(() -> {
            // Posted rather than called, so taskStarted arrives on the main thread even for a
            // background caller, and ahead of taskFinished, which joins the same queue later.
            if (listener != null) listener.taskStarted(task);
        });
        final Context context = Utils.getContext();
        // Token and user id are read at call time on the calling thread, so a login that finishes
        // while this request runs does not change its headers.
        final String token = SharedPreferenceHandler.getXPSToken(context);
        final String userId = getHeaderUsetId();
        executor.execute(() -> {
            final Object result = request(task, params, userId, token);
            handler.post(() -> {
                // Only a JSONObject answer is kept, and request returns one just when result
                // equals "success"; an Error goes straight to the listener.
                if (result instanceof JSONObject) {
                    keep(context, task, params, (JSONObject) result);
                }
                if (listener != null) listener.taskFinished(task, result, false);
            });
        });
    }

    private Object request(TaskType task, HashMap<String, Object> params, String userId, String token) {
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Builds key=value pairs joined by '&', each side URL-encoded as UTF-8, in the
                    // HashMap's iteration order; for example, {pageNo=2, pageSize=20} becomes
                    // pageNo=2&pageSize=20. Null params send an empty body.
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
            // For example, TaskOrMethod_UserLogin posts to Configs.ServerUrl followed by
            // UserLogin.
            HttpURLConnection connection = (HttpURLConnection) new URL(Configs.ServerUrl + task.method()).openConnection();
            // 10 s to connect and 20 s to read; running past either throws and ends in the
            // network-failure Error.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("XPS-UserId", userId);
            connection.setRequestProperty("XPS-Token", token);
            connection.setRequestProperty("XPS-ClientCode", Configs.ClientCode);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Status 400 or higher reads the error stream, so a server's JSON error message still
            // reaches the caller; that stream can be null, which the loop below checks.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until read signals the end with -1.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONObject answer;
            try {
                // An empty or non-JSON body fails here and returns the bad-data Error rather than
                // the network one.
                answer = new JSONObject(bytes.toString("UTF-8"));
            } catch (Exception e) {
                return new Error("服务器返回的数据有误");
            }
            // Any other result value, or none at all, becomes an Error that carries the server's
            // message or a fixed fallback.
            if ("success".equals(answer.optString("result"))) return answer;
            return new Error(answer.optString("message", "请求失败"));
        } catch (Exception e) {
            // Covers bad URLs, timeouts and IO failures; the exception itself is dropped.
            return new Error("网络连接失败，请稍后重试");
        }
    }

    /** Keeps what later calls read, before the listener sees the answer. */
    private void keep(Context context, TaskType task, HashMap<String, Object> params, JSONObject result) {
        switch (task) {
            case TaskOrMethod_SettingsGet:
                // Replaced as a whole; an answer without a settings object sets it to null, and
                // getSettingKey then returns null for every key.
                settings = result.optJSONObject("settings");
                break;
            case TaskOrMethod_UserLogin:
                // Set first so that getHeaderUsetId on the next line reads the new user's id for
                // the saved token; an answer without a user object leaves isLogin false.
                userInfo = result.optJSONObject("user");
                SharedPreferenceHandler.saveXPSToken(context, getHeaderUsetId(), result.optString("token"));
                if (params != null) {
                    LoginParamsItem item = new LoginParamsItem();
                    item.userType = userInfo == null ? 0 : userInfo.optInt("userType");
                    // Account and password are taken from the request params as text; a missing
                    // key is stored as "null" by String.valueOf.
                    item.userAccount = String.valueOf(params.get("account"));
                    item.userPassword = String.valueOf(params.get("password"));
                    SharedPreferenceHandler.saveLoginParamsItem(context, item);
                }
                EventManager.getInstance().sendMessage(2, new Object());
                break;
            case TaskOrMethod_UserOrdersCount:
                for (String type : new String[]{"obligation", "receiving", "evaluate", "refund"}) {
                    // A count missing from the answer is recorded as 0 by optInt.
                    DefineHandler.updateMallUnreadWithType(context, type, result.optInt(type));
                }
                break;
            default:
                break;
        }
    }

    /** A settings value, or null when the settings don't hold it. */
    public String getSettingKey(String key) {
        // has is checked because optString would give an empty string, not null, for a missing
        // key.
        return settings == null || !settings.has(key) ? null : settings.optString(key);
    }

    public JSONObject getUserInfoObj() {
        return userInfo;
    }

    public String getUsetInfoKey(String key) {
        // Unlike getSettingKey, this returns an empty string both when logged out and when the key
        // is absent.
        return userInfo == null ? "" : userInfo.optString(key);
    }

    public void updateUsetInfoKey(String key, String value) {
        try {
            // When logged out nothing is stored; a null key makes put throw, and that exception is
            // caught and printed.
            if (userInfo != null) userInfo.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLogin() {
        // Login state is only whether a login answer with a user object has been kept during this
        // process.
        return userInfo != null;
    }

    public int getUserType() {
        return userInfo == null ? 0 : userInfo.optInt("userType");
    }

    public String getHeaderUsetId() {
        // Sent as the XPS-UserId header and saved with the token; empty before login.
        return userInfo == null ? "" : userInfo.optString("id");
    }

    /** Opens a service: a non-empty url in WebViewActivity, a nativeCode in the app's own screen. */
    public void openServer(Context context, JSONObject service, boolean flag) {
        if (service == null) return;
        String url = service.optString("url");
        // A missing url reads as empty through optString, so the nativeCode branch is tried next.
        if (!TextUtils.isEmpty(url)) {
            openWeb(context, service.optString("name"), url);
            return;
        }
        Class<?> screen;
        switch (service.optString("nativeCode")) {
            case "qualityCredit":
                screen = QualityCreditApplyActivity.class;
                break;
            case "learnRecord":
                // userType 1 opens the student screen; any other value opens the teacher screen,
                // including 0 when logged out.
                screen = getUserType() == 1 ? LearnStudentActivity.class : LearnTeacherActivity.class;
                break;
            case "allServices":
                screen = ServicesListActivity.class;
                break;
            default:
                // An unknown or missing nativeCode opens nothing.
                return;
        }
        Intent intent = new Intent(context, screen);
        // Starting an activity from a context that is not an Activity needs the new-task flag, or
        // Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a resource's url in WebViewActivity. */
    public void openResource(Context context, int ownerResource, JSONObject resource) {
        if (resource != null && !TextUtils.isEmpty(resource.optString("url"))) {
            // The page title falls back to name when title is absent.
            openWeb(context, resource.optString("title", resource.optString("name")), resource.optString("url"));
        }
    }

    public void openResourceMsg(Context context, int fromResource, JSONObject resource) {
        openResource(context, fromResource, resource);
    }

    private void openWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The params of QualityGetActivity: the activity's code. */
    public HashMap<String, Object> getActivithdid(String hdid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hdid", hdid);
        return params;
    }

    /** The params of QualityCheckActivity: the activity's code and its auth code. */
    public HashMap<String, Object> getActivitCode(String hdid, String code) {
        // Builds on the hdid map, so ("12", "ab") gives {hdid=12, code=ab}.
        HashMap<String, Object> params = getActivithdid(hdid);
        params.put("code", code);
        return params;
    }

    /** Opens the file at url in an app that views its suffix's MIME type. */
    public static void previewFile(Context context, String name, String suffix, String url) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                suffix == null ? "" : suffix.replace(".", "").toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_TITLE, name);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A toast replaces the crash that startActivity would cause when no installed app
            // handles the type.
            Toast.makeText(context, R.string.preview_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
