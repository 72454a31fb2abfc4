/*
 * Builds a non-cancelable dialog through its Builder. The caller sets the text, the button label
 * and listener, and a content view, then calls create. create makes a new dialog, puts the view in
 * it and fills the text and button found in that view. The builder keeps the last dialog it made
 * for getDialog.
 */
package com.module.user_module.xt_login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zc.hsxy.R;

/**
 * Tells that registration or password recovery succeeded; its one button goes on.
 */
public class RegisterSuccessDialog extends Dialog {

    public RegisterSuccessDialog(Context context) {
        super(context);
        // Back presses and outside taps do not close it, so only code, such as the button's
        // listener, can close it.
        setCancelable(false);
    }

    public static class Builder {
        private final Context context;
        private String content;
        private String btnText;
        private View.OnClickListener btnListener;
        private View contentView;
        private RegisterSuccessDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBtn(String text, View.OnClickListener listener) {
            btnText = text;
            btnListener = listener;
            return this;
        }

        /** The layout holds the text tv_content and the button btn_ok. */
        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * setContentView must come first: create looks up tv_content and btn_ok in that view, so a
         * null view fails here. Each call makes a fresh dialog and replaces the one getDialog
         * returns.
         */
        public RegisterSuccessDialog create() {
            dialog = new RegisterSuccessDialog(context);
            dialog.setContentView(contentView);
            ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
            Button button = contentView.findViewById(R.id.btn_ok);
            button.setText(btnText);
            // The dialog does not close itself on a tap, so any closing is left to the given
            // listener.
            button.setOnClickListener(btnListener);
            return dialog;
        }

        /**
         * Null until create has run.
         */
        public RegisterSuccessDialog getDialog() {
            return dialog;
        }
    }
}
