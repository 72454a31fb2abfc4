package com.zc.hsxy;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.Utils;
import com.elmevia.model.Configs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stub server, with the app logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // -Dstub.port moves the server off the default port; the app follows it.
        String port = System.getProperty("stub.port");
        if (port != null) Configs.ServerUrl = "http://localhost:" + port + "/";
        // The app keeps the settings and the user in its DataLoader singleton.
        for (String name : new String[]{"settings", "userInfo"}) {
            Field field = DataLoader.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(DataLoader.getInstance(), null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as the stub server's user of that account and sign (its userType). */
    public static void login(String account, String password, String sign) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", Utils.encryptionPassword(password));
        params.put("sign", sign);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserLogin, params, null);
        waitFor(() -> sign.equals(String.valueOf(DataLoader.getInstance().getUserType())));
    }

    /** Runs the main thread until the condition holds, while requests are answered. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** The list inside a SwipeRecyclerView. */
    public static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the main thread's clock run on, as for a countdown. */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
