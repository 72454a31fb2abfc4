/*
 * Shows the messages title and places one MyMessageFragment in the navbar content area.
 */
package com.module.user_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.elmevia.MyMessageFragment;
import com.zc.hsxy.R;

/**
 * My messages: hosts MyMessageFragment's list.
 */
public class MyMessageActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_my_message);
        // Only on a fresh start: after a rebuild the fragment manager restores the old fragment,
        // so adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navbar_content, new MyMessageFragment()).commit();
        }
    }
}
