package com.welrolin.huituo.entity;

/**
 * One collected customer uploaded by the map screen (customercollect/add collect_data): POI title,
 * address (snippet), one phone number, source "1" (map).
 */
public class Houtai {

    /**
     * snippet holds the address; tel is a single number even when a POI lists several.
     */
    private String snippet;
    private String tel;
    private String title;
    private String source;

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
