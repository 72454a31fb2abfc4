/*
 * Shows the user's classified messages in a pull-to-refresh list that pages in and opens a screen
 * matching each message's source type. The base class calls getAdapter for the list adapter and
 * loadData with a params map holding "pageNo". loadData remembers that page number and requests
 * the page, and taskFinished gets the reply and merges it into mItemsBeanList, the same list the
 * adapter reads. A click marks the item read both locally and on the server, then switches on
 * getFromResource to choose a target screen. An OK result from the identity screen (request code
 * 10021) starts a fresh refresh.
 */
package com.elmevia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.common.base.PullRefreshFragment;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.elmevia.model.Configs;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.pay_module.WaitPayCenterNewList;
import com.module.service_module.OnlineConsultActivity;
import com.module.service_module.recruit.PublishRecruitDetailsActivity;
import com.module.service_module.recruit.SecondHandandLostDetailsActivity;
import com.module.service_module.unioffices.UniOfficesActivity;
import com.module.store_module.StoreGoodsMoreDetailsActivity;
import com.module.user_module.FeedbackActivity;
import com.module.user_module.IntegralWebViewActivity;
import com.module.user_module.SystemAnnouncementActivity;
import com.module.user_module.adapter.MessageItemAdapter;
import com.module.user_module.entity.ClassifiedMsgsEntity;
import com.module.user_module.register.IdentifyRequestActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageFragment extends PullRefreshFragment {

    /**
     * The adapter holds this same list instance, and taskFinished clears and appends to it, so it
     * must not be reassigned or notifyDataSetChanged would redraw stale data.
     */
    private List<ClassifiedMsgsEntity.ItemsBean> mItemsBeanList = new ArrayList<>();

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // The adapter is built directly over mItemsBeanList, with "3" passed through as given.
        return new MessageItemAdapter(mActivity, mItemsBeanList, "3");
    }

    @Override
    protected void loadData(HashMap<String, Object> params) {
        // The cast expects an Integer under "pageNo"; if the key is absent, the unboxing throws.
        // The page is kept so taskFinished knows whether to replace or append.
        mPageNo = (int) params.get("pageNo");
        // This fragment is the callback, so the reply arrives in taskFinished.
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_MessageClassifiedMsgs, params, this);
    }

    /**
     * Holds the last page requested; a value of 1 makes taskFinished clear the list before adding
     * items.
     */
    private int mPageNo = 1;

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes mItemsBeanList directly, so it must match the adapter's current row
        // order.
        final ClassifiedMsgsEntity.ItemsBean itemsBean = mItemsBeanList.get(position);
        if (itemsBean == null) return;
        // 更新消息已读
        if (TextUtils.isEmpty(itemsBean.getStatus()) || !itemsBean.getStatus().equalsIgnoreCase("10")) {
            itemsBean.setStatus("10");
            mAdapter.notifyItemChanged(position);
            HashMap<String, Object> params = new HashMap<>();
            params.put("messageId", itemsBean.getId());
            params.put("status", "11");
            params.put("resourceType", itemsBean.getFromResource());
            // The activity is the callback here, so this fragment's taskFinished never sees this
            // reply.
            DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_MessageUpdateMsgStatus, params, mActivity);
        }

        // 消息点击跳转
        switch (itemsBean.getFromResource()) {
            case 0: // 系统消息
                startActivity(new Intent(mActivity, SystemAnnouncementActivity.class));
                break;
            case 13:
                Intent intent13 = new Intent(mActivity, OnlineConsultActivity.class);
                intent13.putExtra("resourceType", 13);
                intent13.putExtra("typeNum", String.valueOf(itemsBean.getTypeNum()));
                startActivity(intent13);
                break;
            case 14:
                Intent intent14 = new Intent(mActivity, FeedbackActivity.class);
                intent14.putExtra("isFeedback", true);
                startActivity(intent14);
                break;
            case 15: // 商品
                if (itemsBean.getResource() != null) {
                    final ClassifiedMsgsEntity.ItemsBean.ResourceBean resource = itemsBean.getResource();
                    Intent intent1 = new Intent(mActivity, StoreGoodsMoreDetailsActivity.class);
                    intent1.putExtra("shopId", resource.getId());
                    startActivity(intent1);
                }
                break;
            case 17:
                if (itemsBean.getResource() != null) {
                    final ClassifiedMsgsEntity.ItemsBean.ResourceBean resource = itemsBean.getResource();
                    Intent intent2 = new Intent(mActivity, SecondHandandLostDetailsActivity.class);
                    intent2.putExtra("goodsid", resource.getId());
                    intent2.putExtra("nativeCode", resource.getType());
                    startActivity(intent2);
                }
                break;
            case 19:
                // The id is the text after the first "_workId_" marker; for example, content
                // "abc_workId_42" passes "42".
                if (itemsBean.getContent().contains("_workId_")) {
                    Intent intent4 = new Intent(mActivity, UniOfficesActivity.class)
                            .putExtra("id", itemsBean.getContent().split("_workId_")[1]);
                    startActivity(intent4);
                }
                break;
            case 21: // 招聘
                if (itemsBean.getResource() != null) {
                    final ClassifiedMsgsEntity.ItemsBean.ResourceBean resource = itemsBean.getResource();
                    Intent intent5 = new Intent(mActivity, PublishRecruitDetailsActivity.class);
                    intent5.putExtra("id", String.valueOf(resource.getId()));
                    startActivity(intent5);
                }
                break;
            case 47: // 不做跳转
                break;
            case 46: // 待支付
                startActivity(new Intent(mActivity, WaitPayCenterNewList.class));
                break;
            case 26: // 身份认证
                Intent intent3 = new Intent(mActivity, IdentifyRequestActivity.class);
                intent3.putExtra("id", String.valueOf(itemsBean.getId()));
                intent3.putExtra("fromId", String.valueOf(itemsBean.getFromId()));
                intent3.putExtra("content", itemsBean.getContent());
                intent3.putExtra("verifyStatus", itemsBean.getVerifyStatus());
                // Request code 10021 is matched in onActivityResult, so the list reloads after the
                // identity screen finishes with RESULT_OK.
                startActivityForResult(intent3, 10021);
                break;
            case 27: // 积分礼品详情
                if (itemsBean.getResource() != null) {
                    final ClassifiedMsgsEntity.ItemsBean.ResourceBean resource = itemsBean.getResource();
                    Intent intent27 = new Intent(mActivity, IntegralWebViewActivity.class);
                    // The gift page URL carries the user id, token and client code as query
                    // parameters, followed by the resource id.
                    String url = Configs.WebUrl + "integral/gift_details/gift_details.html?XPS-UserId=" + DataLoader.getInstance().getHeaderUsetId() + "&XPS-Token="
                            + SharedPreferenceHandler.getXPSToken(mActivity) + "&XPS-ClientCode=" + Configs.ClientCode + "&id=" + resource.getId();
                    intent27.putExtra("url", url);
                    startActivity(intent27);
                }
                break;
            default: // 其他类型跳转到 资源消息跳转
                Intent intent = new Intent(mActivity, FeedbackActivity.class);
                // With neither a resource nor a sender, the whole message is serialized to JSON
                // for the feedback screen, and return ends the click.
                if (itemsBean.getResource() == null && itemsBean.getFromUser() == null) {
                    intent.putExtra("data", JsonUtil.toJson(itemsBean));
                    startActivity(intent);
                    return;
                }
                try {
                    // Otherwise the resource, or failing that the sender, is turned into JSON and
                    // parsed into a JSONObject for openResourceMsg along with the source type; a
                    // parse failure is only logged.
                    DataLoader.getInstance().openResourceMsg(mActivity, itemsBean.getFromResource(), itemsBean.getResource() != null ? new JSONObject(JsonUtil.toJson(itemsBean.getResource())) : new JSONObject(JsonUtil.toJson(itemsBean.getFromUser())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result for 10021 reloads; other codes and cancellations are ignored.
            if (requestCode == 10021) {
                startRefresh();
            }
        }
    }

    @Override
    public void taskFinished(TaskType taskType, Object object, boolean cache) {
        super.taskFinished(taskType, object, cache);
        if (taskType == TaskType.TaskOrMethod_MessageClassifiedMsgs) { // 消息
            // The loading indicator stops for every reply of this task, success or not.
            stopLoad();
            if (object instanceof JSONObject) {
                // A reply that is not a JSONObject goes to loadFailed; a JSONObject that fails to
                // parse returns silently and leaves the list unchanged.
                ClassifiedMsgsEntity classifiedMsgsEntity = JsonUtil.GsonToBean(object.toString(), ClassifiedMsgsEntity.class);
                if (classifiedMsgsEntity == null) return;
                if (mPageNo == 1) mItemsBeanList.clear();
                List<ClassifiedMsgsEntity.ItemsBean> listItems = classifiedMsgsEntity.getItems();
                // The page size 20 lets the helper decide whether this was the last page, and the
                // check runs before the items are added.
                if (Utils.isNotMoreData(listItems, 20)) noMoreData();
                if (Utils.isNotEmpty(listItems)) mItemsBeanList.addAll(listItems);
                mAdapter.notifyDataSetChanged();
            } else {
                loadFailed();
            }
        }
    }
}
