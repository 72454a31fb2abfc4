/*
 * Holds one matter as an item and a list of attachments; each attachment gives a name, a suffix
 * and a url. Every field is private with only a getter, so no method here changes a value once the
 * object is built.
 */
package com.module.service_module.unioffices;

import java.util.List;

/**
 * A matter of the service hall: its item (with the HTML description) and its attachments.
 */
public class CommonWorkEntity {
    private ItemBean item;
    private List<AppendixesBean> appendixes;

    public ItemBean getItem() {
        return item;
    }

    public List<AppendixesBean> getAppendixes() {
        return appendixes;
    }

    /**
     * The item carries only the description text, read as one string.
     */
    public static class ItemBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    public static class AppendixesBean {
        private String name;
        private String suffix;
        private String url;

        public String getName() {
            return name;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getUrl() {
            return url;
        }
    }
}
