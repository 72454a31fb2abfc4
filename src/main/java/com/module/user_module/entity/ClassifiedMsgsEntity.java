/*
 * Holds one page of messages as a list of items. Each item carries its text, where it came from
 * (fromResource, fromId, typeNum), its date and time, counters, a nested resource and the sending
 * user. Status is the one field with a setter, so it is the only value a caller can change in
 * place after the page is built.
 */
package com.module.user_module.entity;

import java.util.List;

/**
 * One page of the user's messages (MessageClassifiedMsgs). A status of "10" means read.
 */
public class ClassifiedMsgsEntity {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String title;
        private String content;
        /**
         * Status is a string, so it is compared as text, not as a number.
         */
        private String status;
        private int fromResource;
        private int fromId;
        private int typeNum;
        /**
         * Date and time are two separate strings; nothing here joins or parses them.
         */
        private String createDate;
        private String createTime;
        /**
         * unread is held apart from status: setStatus leaves it as it was, so the two can disagree
         * after a change.
         */
        private int unread;
        private int verifyStatus;
        /**
         * Both nested objects are null unless something set them; their getters return them as
         * they are.
         */
        private ResourceBean resource;
        private FromUserBean fromUser;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getFromResource() {
            return fromResource;
        }

        public int getFromId() {
            return fromId;
        }

        public int getTypeNum() {
            return typeNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUnread() {
            return unread;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public ResourceBean getResource() {
            return resource;
        }

        public FromUserBean getFromUser() {
            return fromUser;
        }

        /**
         * The resource a message points to, with its own id and type apart from the message's.
         */
        public static class ResourceBean {
            private int id;
            private int type;
            private String name;
            private String nickName;
            private String url;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getNickName() {
                return nickName;
            }
        }

        public static class FromUserBean {
            private String nickName;

            public String getNickName() {
                return nickName;
            }
        }
    }
}
