/*
 * Opens PublishProtocolActivity with a protocol code and checks its title and the asset page
 * loaded into its WebView, then ticks the agree box and tests what continue does for each code.
 * Code 112 runs a script on the loaded page, finishes with RESULT_OK and sets "hobbyGroup" both
 * locally and on the server. Code 113 opens OneCardSolutionActivity and sets "eCard", and any
 * other code only finishes.
 */
package com.module.campus_module;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.module.service_module.oneCard.OneCardSolutionActivity;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PublishProtocolActivityTest extends AppTestSupport {

    /**
     * Asserts that continue is disabled before the tick, then clicks group_check, so the returned
     * activity is already agreed.
     */
    private PublishProtocolActivity open(int protocol, String title, String page) {
        PublishProtocolActivity a = Robolectric.buildActivity(PublishProtocolActivity.class,
                new Intent().putExtra("protocol", protocol)).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.textview_title)).getText().toString());
        assertEquals("file:///android_asset/" + page, page(a));
        assertFalse(a.findViewById(R.id.textview_continue).isEnabled());
        a.findViewById(R.id.group_check).performClick();
        return a;
    }

    private static String page(Activity a) {
        // Reads the last url the shadow WebView was asked to load.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void groupProtocolAgreesOnceTicked() {
        login("20230001", "123456", "1");
        PublishProtocolActivity activity = open(112, "社团协议", "protocol_g.html");
        WebView web = activity.findViewById(R.id.webview);
        // Robolectric renders no page, so onPageFinished is called by hand; the activity answers
        // by loading a javascript: url that fills in the name.
        shadowOf(web).getWebViewClient().onPageFinished(web, page(activity));
        waitFor(() -> page(activity).startsWith("javascript:"));
        assertEquals("javascript:replaceName('智慧校园')", page(activity));

        assertTrue(activity.findViewById(R.id.textview_continue).isEnabled());
        activity.findViewById(R.id.textview_continue).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The flag is set locally at once, while the server copy is polled with waitFor because
        // the upload arrives later.
        assertEquals("1", DataLoader.getInstance().getUsetInfoKey("hobbyGroup"));
        waitFor(() -> server.findUser("1").has("hobbyGroup"));
    }

    @Test
    public void oneCardAndOtherCodes() {
        login("20230001", "123456", "1");
        PublishProtocolActivity card = open(113, "一卡通协议", "ecardProtocol.html");
        card.findViewById(R.id.textview_continue).performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(OneCardSolutionActivity.class.getName(), next.getComponent().getClassName());
        // The one-card path starts the next screen without setting RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        assertEquals("1", DataLoader.getInstance().getUsetInfoKey("eCard"));

        // Code 7 falls back to the general user protocol and protocol.html; continue only
        // finishes.
        PublishProtocolActivity other = open(7, "用户协议", "protocol.html");
        other.findViewById(R.id.textview_continue).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
