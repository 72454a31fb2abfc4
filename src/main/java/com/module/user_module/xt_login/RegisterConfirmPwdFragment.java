/*
 * Final step of both sign-up and password recovery: it validates a password typed twice and sends
 * it, hashed by Utils.encryptionPassword, as either an account activation or a reset request. The
 * host activity supplies the earlier inputs, so it must be a RegisterActivity when type is 1 and a
 * FindPwdActivity otherwise. DataLoader reports back through taskStarted and taskFinished, which
 * show and remove a progress dialog. A successful submit opens a success dialog whose button calls
 * autoLogin. For sign-up that logs in and closes with RESULT_OK; for recovery it returns the phone
 * number to the caller.
 */
package com.module.user_module.xt_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.common.base.BaseFragment;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.Utils;
import com.elmevia.model.SharedPreferenceHandler;
import com.google.gson.Gson;
import com.zc.hsxy.R;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterConfirmPwdFragment extends BaseFragment {

    private Context mContext;
    private EditText mEtPwd;
    private EditText mEtConfirmPwd;
    private Button mBtnNextStep;
    /**
     * Any value other than 1, including the 0 read from missing arguments, takes the recovery
     * branches.
     */
    private int mType; // type=1 注册 type=2 找回密码

    /**
     * Storing the type in the arguments bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static RegisterConfirmPwdFragment newInstance(int type) {
        RegisterConfirmPwdFragment fragment = new RegisterConfirmPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the Toasts and the success dialog built later.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_xt_register_confirm_pwd, container, false);
        // initView must run before initData, because initData sets a hint on mEtPwd.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mEtPwd = view.findViewById(R.id.et_pwd);
        mEtConfirmPwd = view.findViewById(R.id.et_confirm_pwd);
        mBtnNextStep = view.findViewById(R.id.btn_next_step);
        mBtnNextStep.setOnClickListener(mViewOnClickListener);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");

            if (mType == 2) {
                mEtPwd.setHint(R.string.input_new_pwd);
            }
        }
    }

    /**
     * Checks run in this order, and the first failure shows a Toast and stops: empty password,
     * empty confirmation, each length within 6 to 14, then equality; only after all of them pass
     * is a request sent.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_next_step) {
                String pwd = mEtPwd.getText().toString().trim();
                // Input is trimmed first, so whitespace-only input counts as empty, and "  abc123
                // " measures 6 characters.
                if (TextUtils.isEmpty(pwd)) {
                    if (mType == 1) {
                        Toast.makeText(mContext, getString(R.string.input_6_14_pwd), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, getString(R.string.input_6_14_new_pwd), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                String confirmPwd = mEtConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(confirmPwd)) {
                    Toast.makeText(mContext, getString(R.string.input_pwd_again), Toast.LENGTH_LONG).show();
                    return;
                }

                if (mType == 1) {
                    // Bounds are inclusive: 5 characters fail, 6 and 14 pass, and 15 fail.
                    if (pwd.length() < 6 || pwd.length() > 14) {
                        Toast.makeText(mContext, getString(R.string.input_6_14_pwd), Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (confirmPwd.length() < 6 || confirmPwd.length() > 14) {
                        Toast.makeText(mContext, getString(R.string.input_6_14_pwd), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    if (pwd.length() < 6 || pwd.length() > 14) {
                        Toast.makeText(mContext, getString(R.string.input_6_14_new_pwd), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (confirmPwd.length() < 6 || confirmPwd.length() > 14) {
                        Toast.makeText(mContext, getString(R.string.input_6_14_new_pwd), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // The exact, case-sensitive comparison is done on the trimmed strings.
                if (!pwd.equals(confirmPwd)) {
                    Toast.makeText(mContext, getString(R.string.passwordreset_hint6), Toast.LENGTH_LONG).show();
                    return;
                }

                if (mType == 1) {
                    // The hashed password is written into the activity's shared map, and autoLogin
                    // later reads "password" from that same map, so this put must happen before
                    // the login.
                    HashMap<String, Object> registerParams = ((RegisterActivity) getActivity()).getRegisterParams();
                    registerParams.put("password", Utils.encryptionPassword(pwd));
                    DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_ActivationAccount, registerParams, RegisterConfirmPwdFragment.this);
                } else {
                    // 忘记密码流程
                    HashMap<String, Object> phoneParams = ((FindPwdActivity) getActivity()).getPhoneParams();
                    // The activity's "code" entry is sent under the key "validCode".
                    HashMap<String, Object> findPwdParams = new HashMap<>();
                    findPwdParams.put("mobile", phoneParams.get("mobile"));
                    findPwdParams.put("newPassword", Utils.encryptionPassword(pwd));
                    findPwdParams.put("validCode", phoneParams.get("code"));
                    DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_ForgetPwd, findPwdParams, RegisterConfirmPwdFragment.this);
                }
            }
        }
    };

    /**
     * Runs only from the success dialog's button, after a submit has succeeded.
     */
    public void autoLogin() {
        if (mType == 1) {
            HashMap<String, Object> registerParams = ((RegisterActivity) getActivity()).getRegisterParams();
            HashMap<String, Object> params = new HashMap<>();
            params.put("account", registerParams.get("account"));
            // This value is already hashed, having been stored at submit time.
            params.put("password", registerParams.get("password"));
            params.put("sign", "3");
            DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserLogin, params, this);
        } else {
            String phone = (String) ((FindPwdActivity) getActivity()).getPhoneParams().get("mobile");
            Intent intent = new Intent();
            intent.putExtra("account", phone);
            // The caller receives result code 2101 with the phone number in the "account" extra.
            mActivity.setResult(2101, intent);
            mActivity.finish();
        }
    }

    private void bingdingThird(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("unionid", phone);

    }

    @Override
    public void taskStarted(TaskType task) {
        // The progress dialog stays up until taskFinished removes it.
        showDialogCustom();
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean isFromCache) {
        // The dialog is removed first so it never outlives the request, whether the request
        // succeeded or failed.
        removeDialogCustom();
        if (result instanceof Error) {
            Error error = (Error) result;
            Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();

            // A failed auto-login still closes the screen with RESULT_OK after the Toast. Failed
            // activation or reset requests keep the fragment open so the user can retry.
            if (task == TaskType.TaskOrMethod_UserLogin) {
                registerFinish();
            }
        } else {
            // The same dialog serves both flows; only its message depends on mType.
            if (task == TaskType.TaskOrMethod_ActivationAccount || task == TaskType.TaskOrMethod_ForgetPwd) {
                String content = null;
                if (mType == 1) {
                    content = getString(R.string.register_successfully);
                } else {
                    content = getString(R.string.find_pwd_successfully);
                }

                RegisterSuccessDialog.Builder builder = new RegisterSuccessDialog.Builder(mContext);
                builder.setContent(content)
                       .setBtn(getString(R.string.click_to_login), new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // autoLogin runs only after the dialog is dismissed, so the login
                               // request's progress dialog does not stack on it.
                               if (builder.getDialog() != null) {
                                   builder.getDialog().dismiss();
                                   autoLogin();
                               }
                           }
                       })
                       .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_xt_register_success, null));
                builder.create().show();
            } else if (task == TaskType.TaskOrMethod_UserLogin) {
                registerFinish();
            } else if (task == TaskType.TaskOrMethod_UserVerifyUserType) {
                registerFinish();
            }
        }
    }

    /**
     * Returns RESULT_OK with no data Intent.
     */
    private void registerFinish() {
        mActivity.setResult(Activity.RESULT_OK, null);
        mActivity.finish();
    }

    /**
     * Builds a user-type check wrapped as one JSON string under "data". When userType is "1", only
     * sfzh is sent. Otherwise the staff record from getStaffParams adds id and organization
     * fields, and sfzh is resent as ecardNo. userType must be a non-null String. Success ends in
     * registerFinish through taskFinished.
     */
    private void verifyType() {
        HashMap<String, Object> registerParams = ((RegisterActivity) RegisterConfirmPwdFragment.this.getActivity()).getRegisterParams();
        String userType = (String) registerParams.get("userType");
        HashMap<String, Object> params = new HashMap<>();
        if (userType.equalsIgnoreCase("1")) {
            params.put("sfzh", registerParams.get("sfzh"));
        } else {
            JSONObject staffParams = ((RegisterActivity) RegisterConfirmPwdFragment.this.getActivity()).getStaffParams();
            params.put("id", staffParams.optString("id"));
            params.put("xh", registerParams.get("xh"));
            params.put("ecardNo", registerParams.get("sfzh"));

            params.put("organizationCode", staffParams.optString("organizationCode"));
            params.put("organization", staffParams.optString("organization"));
            params.put("departmentCode", staffParams.optString("departmentCode"));
            params.put("department", staffParams.optString("department"));
        }
        params.put("name", registerParams.get("xm"));
        params.put("userType", registerParams.get("userType"));
        params.put("userId", SharedPreferenceHandler.getXPSUserId(mActivity));
        HashMap<String, Object> up = new HashMap<>();
        up.put("data", new Gson().toJson(params));

        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserVerifyUserType, up, this);
    }
}
