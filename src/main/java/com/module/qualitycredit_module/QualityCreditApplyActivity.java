/*
 * Lets the user register for an activity and earn quality credits by entering an activity code and
 * an auth code. Either field can be prefilled from the "hdid" and "code" intent extras, and the
 * auth code can also come from a QR scan. Submitting runs in two requests. The first looks up the
 * activity by its code, and its "item" fills Data_JsonObject and credits. A confirmation dialog
 * then shows the activity name, and confirming sends the code and auth code. When that second
 * request succeeds, a toast shows the credits earned and the activity closes after 800 ms, so the
 * lookup must always come before the check.
 */
package com.module.qualitycredit_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.common.base.NavbarActivity;
import com.common.entity.DialogEntity;
import com.common.helper.UIHelper;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.interfaces.OnDialogClickListener;
import com.common.util.DialogUtils;
import com.common.util.Utils;
import com.common.widget.qrcode.QRcodeCaptureActivity;
import com.zc.hsxy.R;

import java.util.HashMap;

import org.json.JSONObject;

public class QualityCreditApplyActivity extends NavbarActivity{
    /**
     * Set only when a lookup response carries an "item" object, and showConfirmDialog reads its
     * "name" from here.
     */
    private JSONObject Data_JsonObject;//网络获取的JSONObject
    /**
     * Holds the credits from the last lookup, defaulting to 0 when the key is absent. The success
     * toast reads it later.
     */
    private double credits = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualitycredit_apply);
        titleText(R.string.credit_homepage_title);
        // The activity code is prefilled only when "hdid" is present. The auth code below is set
        // unconditionally, and a missing "code" extra leaves that field empty because TextView
        // shows null text as empty.
        if(getIntent().getStringExtra("hdid")!=null){
            EditText et_apply_coding = findViewById(R.id.et_apply_coding);
            et_apply_coding.setText(getIntent().getStringExtra("hdid"));
        }
        EditText et_apply_auth_code = findViewById(R.id.et_apply_auth_code);
        et_apply_auth_code.setText(getIntent().getStringExtra("code"));
    }
    //按钮响应事件
    public void on_apply_Click(View v){
        switch(v.getId()){
            case R.id.btn_apply://提交事件
                // If checkLogin reports false, nothing is validated or sent.
                if(UIHelper.checkLogin(this) == false) { //判断用户是否登录
                    return;
                }
                EditText et_apply_coding = findViewById(R.id.et_apply_coding);
                EditText et_apply_auth_code = findViewById(R.id.et_apply_auth_code);
                String coding = et_apply_coding.getText().toString();
                String auth_code = et_apply_auth_code.getText().toString();
                // The code is checked before the auth code, so when both are empty only the first
                // hint is shown.
                if(Utils.isTextEmpty(coding)){
                    Toast.makeText(this, R.string.credit_apply_hint1, Toast.LENGTH_LONG).show();
                }else if(Utils.isTextEmpty(auth_code)){
                    Toast.makeText(this, R.string.credit_apply_hint2, Toast.LENGTH_LONG).show();
                }else {
                    // 提交报名
                    if (!Utils.isInternetAvaiable(this)) {
                        Toast.makeText(this, getResources().getString(R.string.internet_avaiable_false), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Progress dialog 1001 stays up until taskFinished removes it.
                    showDialogCustom(1001);
                    // Only the activity code is sent here. The auth code is not sent until the
                    // user confirms the dialog.
                    DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_QualityGetActivity, DataLoader.getInstance().getActivithdid(coding), this);
                }
            break;
        case R.id.btn_saoma://扫一扫
            Intent intent = new Intent(this, QRcodeCaptureActivity.class);
            intent.putExtra("isFromQualityCredit", true);
            // Request code 10019 is the value onActivityResult matches to take the scan result.
            startActivityForResult(intent, 10019);
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner is handled, and its data is expected to carry
        // a "result" string.
        if(resultCode == Activity.RESULT_OK && requestCode == 10019){
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // Both casings of the scheme are accepted. If the parsed params have type "50"
            // (compared ignoring case), their "id" goes into the auth code field. A missing id is
            // written as the text "null" because of the string concatenation.
            if(result.contains("accessResource://gotopage") || result.contains("accessresource://gotopage")){
                HashMap<String, String> resultMap = Utils.getUrlParamsMap(result);
                if (resultMap != null && resultMap.size() != 0 && resultMap.containsKey("type")) {
                    String type = resultMap.get("type");
                    if(type.equalsIgnoreCase("50")){
                        EditText et_apply_auth_code = findViewById(R.id.et_apply_auth_code);
                        et_apply_auth_code.setText(""+resultMap.get("id"));
                    }
                }
            }
        }

    }
    @Override
    public void taskFinished(TaskType taskType, Object obj, boolean cache) {
        super.taskFinished(taskType, obj, cache);
        // The progress dialog is dismissed for every finished task, before the task type is
        // checked.
        removeDialogCustom();
        JSONObject object;
        switch (taskType){
            case TaskOrMethod_QualityGetActivity:
                if(obj instanceof JSONObject){
                    object = (JSONObject) obj;
                    // A response without an "item" object is ignored silently, with no toast.
                    if (object.optJSONObject("item") != null) {
                        Data_JsonObject = object.optJSONObject("item");
                        Log.d("tang",Data_JsonObject.toString());
                        // A non-empty name opens the confirmation dialog, and an empty or missing
                        // name shows the wrong-code toast. Credits are stored in either case,
                        // before the user can confirm.
                        if(Data_JsonObject.optString("name").length() > 0 && Data_JsonObject.optString("name") != null){
                            showConfirmDialog();
                        }else{
                            Toast.makeText(this, getString(R.string.credit_apply_coding_wrong), Toast.LENGTH_SHORT).show();
                        }
                        credits = Data_JsonObject.optDouble("credits", 0);
                    }
                }
                break;
            case TaskOrMethod_QualityCheckActivity:
                if(obj instanceof JSONObject){
                    String succee = getString(R.string.credit_apply_register_succeed);
                    // The credit value is formatted by String.valueOf(double), so 2 credits appear
                    // as "+2.0" in red between the two message strings, and the result is parsed
                    // as HTML.
                    String add = "<font color=#dd5050>"+"+"+String.valueOf(credits)+"</font>";
                    String in = getString(R.string.credit_apply_register_credit);
                    Spanned msgHtml = Html.fromHtml(succee+add+in);
                    Toast toast = Toast.makeText(getApplicationContext(), msgHtml, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // The Handler is bound to the calling thread's looper and closes the activity
                    // 800 ms after the toast is shown.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 800);
                }
                break;
        }
    }

    // 确认对话框
    private void showConfirmDialog() {
        // The message puts the looked-up name between two resource strings.
        DialogUtils.show(new DialogEntity.Builder(this)
                .message(getString(R.string.credit_apply_text1)+Data_JsonObject.optString("name")+getString(R.string.credit_apply_text2))
                .mOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Both fields are read again at confirm time, so the request sends
                        // whatever text they hold now, even if the user edited the code after the
                        // lookup.
                        EditText et_apply_coding = findViewById(R.id.et_apply_coding);
                        EditText et_apply_auth_code = findViewById(R.id.et_apply_auth_code);
                        String coding = et_apply_coding.getText().toString();
                        String auth_code = et_apply_auth_code.getText().toString();
                        // 提交报名
                        showDialogCustom(1001);
                        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_QualityCheckActivity, DataLoader.getInstance().getActivitCode(coding, auth_code), QualityCreditApplyActivity.this);
                    }

                    @Override
                    public void cancel() {
                    }
                }).build());
    }
}
