/*
 * Lists the server calls DataLoader can make, one constant per server method. method() turns a
 * constant into the path segment appended to the server address. The text after the prefix
 * therefore has to match the server's method name exactly.
 */
package com.common.http;

/**
 * The server's methods. The part after "TaskOrMethod_" is the method's name in its address.
 */
public enum TaskType {
    TaskOrMethod_ActivationAccount,
    TaskOrMethod_CampusGetHomePage,
    TaskOrMethod_CampusGetListTypes,
    TaskOrMethod_CampusListServers,
    TaskOrMethod_ForgetPwd,
    TaskOrMethod_HobbygroupAgrenPosts,
    TaskOrMethod_MessageClassifiedMsgs,
    TaskOrMethod_MessageReadAllMessage,
    TaskOrMethod_MessageUpdateMsgStatus,
    TaskOrMethod_Pchome_dbxx,
    TaskOrMethod_Pchome_dsgc,
    TaskOrMethod_Pchome_jrkc,
    TaskOrMethod_Pchome_jrxk,
    TaskOrMethod_Pchome_ksap,
    TaskOrMethod_Pchome_xskc,
    TaskOrMethod_Pchome_xxcj,
    TaskOrMethod_Pchome_zy_kc_wcqk,
    TaskOrMethod_Pchome_zybzpgqk,
    TaskOrMethod_PersonMessageCentre,
    TaskOrMethod_QualityCheckActivity,
    TaskOrMethod_QualityGetActivity,
    TaskOrMethod_SettingsGet,
    TaskOrMethod_UserLogin,
    TaskOrMethod_UserOrdersCount,
    TaskOrMethod_UserUntreated,
    TaskOrMethod_UserVerifyUserType,
    TaskOrMethod_GoodsGetGoodsDetail,
    TaskOrMethod_UniofficesGetWork,
    TaskOrMethod_UniofficesCancelWork,
    TaskOrMethod_UniofficesSubmitWork,
    TaskOrMethod_HomeGetList;

    public String method() {
        // Strips the 13-character prefix, so TaskOrMethod_Pchome_dbxx gives Pchome_dbxx; renaming
        // a constant changes the address it posts to.
        return name().substring("TaskOrMethod_".length());
    }
}
