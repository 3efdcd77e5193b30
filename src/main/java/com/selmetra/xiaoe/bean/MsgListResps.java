package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/message: one page of messages. */
public class MsgListResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A message; a non-empty url opens a web page. */
    public static class DataBean {

        private String title;
        private String content;
        private String url;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
