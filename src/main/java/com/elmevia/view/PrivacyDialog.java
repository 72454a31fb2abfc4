package com.elmevia.view;

import android.app.Dialog;
import android.content.Context;

import com.zc.hsxy.R;

/**
 * Asks for consent to the privacy policy. Agree closes it; disagree leaves it open for the
 * listener to ask again.
 */
public class PrivacyDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();

        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }

    public void setOnConfirmListener(final OnConfirmListener listener) {
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> listener.onDisagree());
    }
}
