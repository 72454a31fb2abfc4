/*
 * Reads account and password from the form, checks that both are present, and sends a login task
 * with the user type, the account and the password as returned by Utils.encryptionPassword. The
 * start of the task shows the waiting dialog, and its end finishes the screen unless taskFailed
 * reports a failure.
 */
package com.module.user_module.xt_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.Utils;
import com.zc.hsxy.R;

import java.util.HashMap;

/**
 * Logs in with account, password and user type; finishes on success and shows the server's
 * message on failure.
 */
public class LoginActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleText(R.string.login_title);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the account is trimmed; the password is sent as typed, so its leading and trailing
        // spaces stay part of it.
        String account = ((EditText) findViewById(R.id.et_account)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // An account of only spaces is empty after trimming and stops here, but a password of only
        // spaces passes on to the request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any state other than the teacher button checked, including none checked (id -1), counts
        // as a student, and sign is then "1".
        boolean teacher = ((RadioGroup) findViewById(R.id.rg_user_type)).getCheckedRadioButtonId() == R.id.rb_teacher;
        HashMap<String, Object> params = new HashMap<>();
        params.put("sign", teacher ? "2" : "1");
        params.put("account", account);
        params.put("password", Utils.encryptionPassword(password));
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserLogin, params, this);
    }

    @Override
    public void taskStarted(TaskType task) {
        showDialogCustom(0);
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        if (!taskFailed(result)) finish();
    }
}
