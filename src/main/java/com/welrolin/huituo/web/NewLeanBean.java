package com.welrolin.huituo.web;

/**
 * The LeanCloud "UserBean" record: whether to show a web page, and its url.
 */
public class NewLeanBean {

    /**
     * The field names are read by Gson as the JSON keys (serverData, isshow, url); renaming one
     * breaks parsing.
     */
    private ServerDataBean serverData;

    public ServerDataBean getServerData() {
        return serverData;
    }

    public static class ServerDataBean {
        /**
         * An isshow absent from the JSON stays 0.
         */
        private int isshow;
        private String url;

        public int getIsshow() {
            return isshow;
        }

        public String getUrl() {
            return url;
        }
    }
}
