/*
 * Carries the latest app version from the server: the version string, the flag for a forced
 * update, and the title and text shown for it.
 */
package com.selmetra.xiaoe.bean;

/** Reply of app/index/getVersion: the latest app version. */
public class GetVersionBean extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Latest version; isUpdate 1 = forced, 0 = optional. */
    public static class DataBean {

        private String appVersion;
        /**
         * A primitive int, so it stays 0, the optional case, whenever nothing sets it.
         */
        private int isUpdate;
        private String content;
        private String title;

        public String getAppVersion() {
            return appVersion;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
