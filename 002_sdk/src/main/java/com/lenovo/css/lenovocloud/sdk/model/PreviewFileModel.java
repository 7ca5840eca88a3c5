package com.lenovo.css.lenovocloud.sdk.model;

/**
 * Holds a single String. It is null until setPreviewUrl is called.
 */
public class PreviewFileModel {
	
	private String previewUrl;

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

}
