/*
 * Binds each ClassifiedMsgsEntity.ItemsBean into a view_item_message row, picking which fields
 * fill the title, content, time and unread marker from the category string given at construction.
 * Every bind runs convert, which maps "1", "2" or "3" to a small int and fills the row for that
 * category. Category "3" goes to setItem, which first sets a title from the item's resource or
 * sender. It then lets a switch on getFromResource overwrite the title and content for known
 * codes. Any other category string matches no case, so convert leaves the row's views as they
 * already were.
 */
package com.module.user_module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.emoji.EmojiTextView;
import com.module.user_module.entity.ClassifiedMsgsEntity;
import com.zc.hsxy.R;

import java.util.List;

public class MessageItemAdapter extends CommonAdapter<ClassifiedMsgsEntity.ItemsBean> {

    /**
     * Category string fixed for the adapter's lifetime and read on every bind; it must not be
     * null, since a switch on a null String throws NullPointerException.
     */
    private String mType;

    public MessageItemAdapter(Context context, List<ClassifiedMsgsEntity.ItemsBean> datas, String type) {
        super(context, R.layout.view_item_message, datas);
        this.mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, ClassifiedMsgsEntity.ItemsBean item, int position) {
        // Stays -1 for any category other than "1", "2" or "3", which then matches no case below.
        int type = -1;
        switch (mType) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
        }

        switch (type) {
            case 0:
                // This category shows only title, time and marker, so the content line is hidden
                // and the title comes from getTitle.
                holder.getView(R.id.tv_item_message_content).setVisibility(View.GONE);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(item.getTitle());
                holder.setText(R.id.tv_item_message_time, Utils.friendlyTime(mContext, item.getCreateTime()));
                // The marker shows only when getUnread() is exactly 1; 0 or any other value hides
                // it.
                holder.setVisible(R.id.iv_item_message_unread, item.getUnread() == 1);
                break;

            case 1:
                holder.getView(R.id.tv_item_message_content).setVisibility(View.GONE);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(item.getContent());
                holder.setText(R.id.tv_item_message_time, Utils.friendlyTime(mContext, item.getCreateDate()));
                // TextUtils.isEmpty covers both null and "", and the short-circuit keeps
                // equalsIgnoreCase from being called on null; for example, status "20" shows the
                // marker, while "10" or "" hides it.
                holder.setVisible(R.id.iv_item_message_unread, !(TextUtils.isEmpty(item.getStatus()) || item.getStatus().equalsIgnoreCase("10")));
                break;

            case 2:
                setItem(holder, item);
                break;
        }
    }


    /**
     * 获取其它item的内容设置
     *
     * @param holder
     * @param item
     */
    private void setItem(ViewHolder holder, ClassifiedMsgsEntity.ItemsBean item) {
        ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(item.getContent());

        // The time comes from createDate here, not createTime as in category "1".
        holder.setText(R.id.tv_item_message_time, Utils.friendlyTime(mContext, item.getCreateDate()));

        // This first pass only sets a default title and content; the switch below runs afterwards
        // so that its per-code text can override them.
        int fromResource;
        if (item.getResource() != null) {
            ClassifiedMsgsEntity.ItemsBean.ResourceBean resource = item.getResource();
            fromResource = item.getFromResource();
            // For code 15 the roles swap: the message text becomes the title and the resource name
            // fills the content line.
            if (fromResource == 15) {
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(item.getContent());
                ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(resource.getName());
            } else {
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(TextUtils.isEmpty(resource.getNickName()) ? resource.getName() : resource.getNickName());
            }
        } else if (item.getFromUser() != null) {
            // With neither resource nor sender, this pass leaves the title unset.
            ClassifiedMsgsEntity.ItemsBean.FromUserBean fromUser = item.getFromUser();
            ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(fromUser.getNickName());
        }

        // Read again because the variable is only assigned inside the resource branch above, and
        // the switch must also work for items without a resource.
        fromResource = item.getFromResource();
        switch (fromResource) {
            case 0:
                // Codes 0, 13 and 14 show the message text as a single title line, using plain
                // setText rather than setEmojiText.
                holder.getView(R.id.tv_item_message_content).setVisibility(View.GONE);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setText(item.getContent());
                break;

            case 13:
            case 14:
                holder.getView(R.id.tv_item_message_content).setVisibility(View.GONE);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setText(item.getContent());
                break;

            case 19: // 同一班事
                holder.setVisible(R.id.tv_item_message_content, true);
                String content = item.getContent();
                // Only the text before the first "_des_" marker is shown; for example, "A_des_B"
                // displays "A", and "X_des_" splits to just ["X"].
                if (content.contains("_des_")) {
                    String[] split = content.split("_des_");
                    ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(split[0]);
                } else {
                    ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(content);
                }
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(mContext.getString(R.string.message_tybs));
                break;

            case 26:  // 实名认证
                holder.setVisible(R.id.tv_item_message_content, true);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(item.getContent());
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(mContext.getString(R.string.identify_msg));
                break;

            case 27:
                // 先按全角冒号分割为标题和内容
                String info = item.getContent();
                // With no full-width colon there is nothing to split, so the whole text becomes
                // the title; this break leaves the whole switch.
                if (Utils.isTextEmpty(info) || !info.contains("：")) {
                    holder.setVisible(R.id.tv_item_message_content, false);
                    ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(info);
                    break;
                }
                // Example: "Notice：Hello" gives title "Notice：" and content "Hello". Only the
                // first two pieces are used, so "a：b：c" shows content "b". Trailing empty pieces
                // are dropped, so "abc：" yields one piece and shows title "abc" with content
                // hidden.
                String[] split = info.split("：");
                if (split != null) {
                    if (split.length == 1) {
                        ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(split[0]);
                        holder.setVisible(R.id.tv_item_message_content, false);
                    } else {
                        holder.setVisible(R.id.tv_item_message_content, true);
                        ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(split[0] + "：");
                        ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(split[1]);
                    }
                }
                break;

            case 46:  // 充值
                holder.setVisible(R.id.tv_item_message_content, true);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(item.getContent());
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(mContext.getString(R.string.message_charging));
                break;

            case 47:  // 订单
                holder.setVisible(R.id.tv_item_message_content, true);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(item.getContent());
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(mContext.getString(R.string.message_order));
                break;

            case 102:  // 考勤信息
                holder.setVisible(R.id.tv_item_message_content, true);
                ((EmojiTextView) holder.getView(R.id.tv_item_message_content)).setEmojiText(item.getContent());
                ((EmojiTextView) holder.getView(R.id.tv_item_message_title)).setEmojiText(mContext.getString(R.string.attendance_information));
                break;
            // Other codes keep the title and content set by the first pass, just making sure the
            // content line is visible.
            default:
                holder.setVisible(R.id.tv_item_message_content, true);
                break;
        }

        // 状态为空或为"10"时不显示未读标记
        String status = item.getStatus();
        holder.setVisible(R.id.iv_item_message_unread, !(TextUtils.isEmpty(status) || status.equalsIgnoreCase("10")));
    }


}
