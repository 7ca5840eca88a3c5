/*
 * Carries one preview URL string for a file, set through its setter and read back through its
 * getter.
 */
package com.lenovo.css.boxsdk.file.model;

public class PreviewModel {
    private String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

}
