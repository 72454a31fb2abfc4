package com.module.user_module;

/**
 * The params of the last successful login, kept so that the next start logs in again. The
 * password is kept in the form it travels in.
 */
public class LoginParamsItem {
    public int userType;
    public String userAccount;
    public String userPassword;
}
