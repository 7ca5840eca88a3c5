/*
 * Bean carrying a single editUrl string, null until setEditUrl is called.
 */
package com.lenovo.css.boxsdk.file.model;

public class UrlModel {
    private String editUrl;

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

}
