/*
 * Personal-center fragment. On each resume, if a user is logged in, it fills the header from the
 * stored user info and requests the untreated-message and order-count tasks. Their replies store
 * counts through DefineHandler, refresh the badges and dots, and send event 9. When nobody is
 * logged in, onResume sends event 9 directly. onPersonPageClick routes each tapped view id to its
 * screen. The web-image cache size is recomputed on every resume whatever the login state. An
 * event of type 2 re-renders the header when logged in.
 */
package com.elmevia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.helper.UIHelper;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.widget.photo.ImageLoad;
import com.elmevia.model.CacheHandler;
import com.elmevia.model.Configs;
import com.elmevia.model.DefineHandler;
import com.elmevia.model.EventManager;
import com.elmevia.model.EventMessage;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.campus_module.MyPostActivity;
import com.module.service_module.unioffices.MyUniOfficesActivity;
import com.module.store_module.StoreOrderActivity;
import com.module.store_module.StoreOrderStatusActivity;
import com.module.store_module.group.MyCarDollar;
import com.module.user_module.ChangePasswordActivity;
import com.module.user_module.FeedbackActivity;
import com.module.user_module.IntegralWebViewActivity;
import com.module.user_module.MyAccountActivity;
import com.module.user_module.MyFavoriteActivity;
import com.module.user_module.MyFriendsActivity;
import com.module.user_module.MyMessageActivity;
import com.module.user_module.SettingActivity;
import com.module.user_module.entity.UnTreatedEntity;
import com.zc.hsxy.R;

import org.json.JSONObject;

public class FragmentPersonPage extends EventFragment {


    /**
     * Set only in initLoginStatue. Feedback and settings treat null as "not logged in" and present
     * the login screen instead.
     */
    JSONObject mUserInfoObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_newphase_mycenter);
    }

    @Override
    protected void eventHandle(EventMessage msg) {
        // Type 2 re-renders the header only while logged in. Otherwise the previous display stays
        // as it was.
        if (msg.getType() == 2) {
            if (DataLoader.getInstance().isLogin()) {
                initLoginStatue();
            }
        }
    }

    /**
     * Fills the header only when the user info object exists. The store section below is updated
     * either way.
     */
    private void initLoginStatue() {
        mUserInfoObj = DataLoader.getInstance().getUserInfoObj();
        if (mUserInfoObj != null) {
            mMainLayout.findViewById(R.id.mycenter_logined_layout).setVisibility(View.VISIBLE);
            mMainLayout.findViewById(R.id.group_center_module).setVisibility(View.VISIBLE);
            ((TextView) mMainLayout.findViewById(R.id.mycenter_desc)).setTextColor(Color.WHITE);
            ((TextView) mMainLayout.findViewById(R.id.mycenter_desc)).setText(DataLoader.getInstance().getUsetInfoKey("bjmc"));
            mMainLayout.findViewById(R.id.mycenter_desc).setVisibility(View.GONE);
            // The rank line is the mycenter_tx string resource followed directly by the
            // honoraryTitle value.
            mMainLayout.findViewById(R.id.mycenter_rank).setVisibility(View.VISIBLE);
            ((TextView) mMainLayout.findViewById(R.id.mycenter_rank)).setText(mActivity.getResources().getString(R.string.mycenter_tx)
                    + DataLoader.getInstance().getUsetInfoKey("honoraryTitle"));
            ((TextView) mMainLayout.findViewById(R.id.textview_integral)).setText(DefineHandler.getMsgNotifyType(mActivity, "integral") + "");
            ImageLoad.displayCircleImage(true, mActivity, DataLoader.getInstance()
                            .getUsetInfoKey("headImage"),
                    mMainLayout.findViewById(R.id.mycenter_imageview_header), ImageLoad.Type.Picture);
            String nickName = DataLoader.getInstance().getUsetInfoKey("nickName");

            // Hidden first, so the identity row appears only for verifyStatus 0, 3 or 1.
            mMainLayout.findViewById(R.id.group_identify).setVisibility(View.GONE);
            // A missing verifyStatus counts as 0. Statuses 0 and 3 get a tappable row with
            // identify_null. Status 1 gets a disabled row with identify_audit. Any other status
            // hides the row and allows a longer name.
            switch (mUserInfoObj.optInt("verifyStatus", 0)) {
                case 3:
                case 0:
                    // With a 12-character nickname, this keeps the first 10 and appends "...",
                    // giving 13 characters. Under the default branch the same name stays whole,
                    // since the limit there is 14.
                    if (nickName.length() > 10) nickName = nickName.substring(0, 10) + "...";
                    mMainLayout.findViewById(R.id.group_identify).setEnabled(true);
                    mMainLayout.findViewById(R.id.group_identify).setVisibility(View.VISIBLE);
                    ((TextView) mMainLayout.findViewById(R.id.tv_identify_statu)).setText(R.string.identify_null);
                    break;
                case 1://审核中
                    if (nickName.length() > 10) nickName = nickName.substring(0, 10) + "...";
                    mMainLayout.findViewById(R.id.group_identify).setEnabled(false);
                    mMainLayout.findViewById(R.id.group_identify).setVisibility(View.VISIBLE);
                    ((TextView) mMainLayout.findViewById(R.id.tv_identify_statu)).setText(R.string.identify_audit);
                    break;
                default:
                    if (nickName.length() > 14) nickName = nickName.substring(0, 14) + "...";
                    break;
            }
            ((TextView) mMainLayout.findViewById(R.id.mycenter_name)).setText(nickName);

            // Checked after truncation. An empty nickname stays empty through every branch, and
            // the xh value replaces it.
            if (TextUtils.isEmpty(nickName)) {
                String xh = DataLoader.getInstance().getUsetInfoKey("xh");
                ((TextView) mMainLayout.findViewById(R.id.mycenter_name)).setText(xh);
            }

        }

        // The store flag shows the store section and refreshes its badges. Without it, both the
        // store section and the kaquan entry are hidden.
        if (Configs.IsShowStoreChannel) {
            mMainLayout.findViewById(R.id.mycenter_store).setVisibility(View.VISIBLE);
            updateStoreOrderNumber();
        } else {
            mMainLayout.findViewById(R.id.mycenter_store).setVisibility(View.GONE);
            mMainLayout.findViewById(R.id.mycenter_kaquan).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the four stored mall counts and gives each its own badge. A count of 0 hides the
     * badge, and any other value, negatives included, shows it with that number. For example, a
     * refund count of 3 shows textview_unread4 with "3".
     */
    private void updateStoreOrderNumber() {
        int obligationCount = DefineHandler.getMallUnreadWithType(mActivity, "obligation");
        int receivingCount = DefineHandler.getMallUnreadWithType(mActivity, "receiving");
        int evaluateCount = DefineHandler.getMallUnreadWithType(mActivity, "evaluate");
        int refundCount = DefineHandler.getMallUnreadWithType(mActivity, "refund");
        mMainLayout.findViewById(R.id.textview_unread1).setVisibility(obligationCount == 0 ? View.GONE : View.VISIBLE);
        mMainLayout.findViewById(R.id.textview_unread2).setVisibility(receivingCount == 0 ? View.GONE : View.VISIBLE);
        mMainLayout.findViewById(R.id.textview_unread3).setVisibility(evaluateCount == 0 ? View.GONE : View.VISIBLE);
        mMainLayout.findViewById(R.id.textview_unread4).setVisibility(refundCount == 0 ? View.GONE : View.VISIBLE);
        ((TextView) mMainLayout.findViewById(R.id.textview_unread1)).setText(obligationCount + "");
        ((TextView) mMainLayout.findViewById(R.id.textview_unread2)).setText(receivingCount + "");
        ((TextView) mMainLayout.findViewById(R.id.textview_unread3)).setText(evaluateCount + "");
        ((TextView) mMainLayout.findViewById(R.id.textview_unread4)).setText(refundCount + "");
    }

    /**
     * Dispatches on the tapped view's id. Ids not listed fall to default and do nothing.
     */
    public void onPersonPageClick(View view) {
        switch (view.getId()) {
            case R.id.mycenter_group_header:
                startActivity(new Intent(mActivity, MyAccountActivity.class));

                break;

            case R.id.mycenter_message:
                startActivity(new Intent(mActivity, MyMessageActivity.class));
                // Event 9 is sent right after opening messages, the same event the task replies
                // send after updating the counts.
                EventManager.getInstance().sendMessage(9, new Object());

                break;


            case R.id.mycenter_banli:
                startActivity(new Intent(mActivity, MyUniOfficesActivity.class));
                break;


            case R.id.mycenter_feedback:

                // Feedback is gated on the cached user info rather than on DataLoader.isLogin.
                if (mUserInfoObj != null) {
                    Intent intent = new Intent(mActivity, FeedbackActivity.class);
                    intent.putExtra("isFeedback", true);
                    startActivity(intent);
                } else {
                    UIHelper.presentLoginActivity(mActivity);
                }
                break;

            case R.id.mycenter_about:
                Intent intent1 = new Intent(mActivity, WebViewActivity.class);
                String aboutUrl = DataLoader.getInstance().getSettingKey("aboutUrl");
                // Nothing opens when no aboutUrl setting exists. A URL without '?' gets
                // "?version=", and one that already has a query gets "&version=". The version name
                // and number follow, for example 2.1(21).
                if (aboutUrl != null) {
                    aboutUrl += aboutUrl.contains("?") ? "&version=" : "?version=";
                    aboutUrl += Utils.getVersionName(mActivity) + "(" + Utils.getVersionNumber(mActivity) + ")";
                    intent1.putExtra("url", aboutUrl);
                    startActivity(intent1);
                }
                break;

            case R.id.mycenter_integral:
                Intent intent = new Intent(mActivity, IntegralWebViewActivity.class);
                // Passes the user id, the stored token and the client code as query parameters on
                // the integral page URL.
                intent.putExtra("url", Configs.WebUrl + "integral/index.html" + "?XPS-UserId=" +
                        DataLoader.getInstance().getHeaderUsetId() + "&XPS-Token=" +
                        SharedPreferenceHandler.getXPSToken(mActivity) + "&XPS-ClientCode=" + Configs.ClientCode);
                startActivity(intent);
                break;
            case R.id.mycenter_setting:
                if (mUserInfoObj != null) {
                    startActivity(new Intent(mActivity, SettingActivity.class));
                } else {
                    UIHelper.presentLoginActivity(mActivity);
                }
                break;
            case R.id.mycenter_changepass:
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));

                break;
            case R.id.mycenter_collect:
                startActivity(new Intent(mActivity, MyFavoriteActivity.class));

                break;
            case R.id.mycenter_card://校园卡
                Intent intentCampusCard = new Intent(mActivity, WebViewActivity.class);
                intentCampusCard.putExtra("title", mActivity.getResources().getString(R.string.mycenter_cell9));
                intentCampusCard.putExtra("isQues", true);
                // The card page receives qrcode, barcode, barcodeByXh and the user type as query
                // parameters, read from the stored user info.
                intentCampusCard.putExtra(
                        "url",
                         Configs.MyCardUrl
                        + "?qrcode=" + DataLoader.getInstance().getUsetInfoKey("qrcode")
                        + "&barcode=" + DataLoader.getInstance().getUsetInfoKey("barcode")
                        + "&barcodeByXh=" + DataLoader.getInstance().getUsetInfoKey("barcodeByXh")
                        + "&userType=" + DataLoader.getInstance().getUserType());
                startActivity(intentCampusCard);
                break;


            // Both the post entry and the track entry open the same screen.
            case R.id.mycenter_post:
            case R.id.mycenter_track:
                startActivity(new Intent(mActivity, MyPostActivity.class));


                break;


            case R.id.mycenter_store_allorder:
                startActivity(new Intent(mActivity, StoreOrderActivity.class));
                break;

            // Each store group opens the same status screen with its own status filter, flag and
            // title. Groups 2 and 4 pass comma-separated status lists ("2,3,4,5" and "7,8").
            case R.id.group_store1: {
                Intent intentOrder = new Intent(mActivity, StoreOrderStatusActivity.class);
                intentOrder.putExtra("orderStatus", "1");
                intentOrder.putExtra("flag", "1");
                intentOrder.putExtra("title", getResources().getString(R.string.mycenter_storeorder_cell1));
                startActivity(intentOrder);
            }
            break;
            case R.id.group_store2: {
                Intent intentOrder = new Intent(mActivity, StoreOrderStatusActivity.class);
                intentOrder.putExtra("orderStatus", "2,3,4,5");
                intentOrder.putExtra("flag", "2");
                intentOrder.putExtra("title", getResources().getString(R.string.mycenter_storeorder_cell2));
                startActivity(intentOrder);
            }
            break;
            case R.id.group_store3: {
                Intent intentOrder = new Intent(mActivity, StoreOrderStatusActivity.class);
                intentOrder.putExtra("orderStatus", "6");
                intentOrder.putExtra("flag", "3");
                intentOrder.putExtra("title", getResources().getString(R.string.mycenter_storeorder_cell3));
                startActivity(intentOrder);

            }
            break;
            case R.id.group_store4: {
                Intent intentOrder = new Intent(mActivity, StoreOrderStatusActivity.class);
                intentOrder.putExtra("orderStatus", "7,8");
                intentOrder.putExtra("flag", "4");
                intentOrder.putExtra("title", getResources().getString(R.string.mycenter_storeorder_cell4));
                startActivity(intentOrder);
            }
            break;
            case R.id.mycenter_kaquan:
                startActivity(new Intent(mActivity, MyCarDollar.class));

            // mycenter_kaquan has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header from the cached user info first. The two tasks then update the
        // stored counts and badges when they finish in taskFinished.
        if (DataLoader.getInstance().isLogin()) {
            initLoginStatue();
            DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserUntreated, null, this);
            DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserOrdersCount, null, this);
        } else {
            EventManager.getInstance().sendMessage(9, new Object());
        }
        // Measures the web-image cache folder and shows the size through CacheHandler's MB
        // formatting.
        long cacheSize = CacheHandler.getFolderSize(CacheHandler.getSaveWebImageCacheDir(mActivity));
        ((TextView) mMainLayout.findViewById(R.id.textview_cache)).setText(CacheHandler.getCacheSizeMb(cacheSize));
    }

    /**
     * The message dot needs both a non-zero stored "msg" count and the red-point setting. The
     * friend dot follows its own stored flag.
     */
    private void notifyChangeUnreadStatu() {
        Boolean msgmycenter = (DefineHandler.getMsgNotifyType(mActivity, "msg") != 0)
                && DefineHandler.isShowRedPoint(mActivity);
        mMainLayout.findViewById(R.id.icon_unread_msg).setVisibility(msgmycenter ? View.VISIBLE : View.GONE);
        mMainLayout.findViewById(R.id.icon_unread_friend).setVisibility(DefineHandler.isMsgMyfriendVisible(mActivity) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void taskFinished(TaskType taskType, Object data, boolean cache) {
        super.taskFinished(taskType, data, cache);
        switch (taskType) {
            case TaskOrMethod_UserUntreated:
                if (data instanceof JSONObject) {
                    // Parses the reply and stores the msg, chat, integral, showMsg and friend
                    // counts. It then refreshes the dots and sends event 9 so other listeners can
                    // react to the new counts.
                    UnTreatedEntity entity = JsonUtil.GsonToBean(data.toString(), UnTreatedEntity.class);
                    // Runs before the counts below are stored and reads only the mall counts,
                    // which this branch does not write.
                    updateStoreOrderNumber();
                    DefineHandler.updateMsgNotify(mActivity, "msg", entity.getMsg());
                    DefineHandler.updateMsgNotify(mActivity, "chat", entity.getChat());
                    DefineHandler.updateMsgNotify(mActivity, "integral", entity.getIntegral());
                    DefineHandler.updateMsgNotify(mActivity, "showMsg", entity.getShowMsg());
                    DefineHandler.updateMsgNotify(mActivity, "friend", entity.getFriend());

                    notifyChangeUnreadStatu();
                    EventManager.getInstance().sendMessage(
                            9, new Object());
                }
                break;
            case TaskOrMethod_UserOrdersCount:

                // The reply is not read here. The badges and dots are redrawn from the values
                // DefineHandler already holds, and event 9 is sent as in the branch above.
                updateStoreOrderNumber();
                notifyChangeUnreadStatu();
                EventManager.getInstance().sendMessage(
                        9, new Object());
                break;

        }
    }

}
