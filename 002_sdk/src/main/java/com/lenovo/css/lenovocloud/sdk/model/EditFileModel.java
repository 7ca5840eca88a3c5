/*
 * Carries one edit URL string, returned exactly as set and null before any set.
 */
package com.lenovo.css.lenovocloud.sdk.model;

public class EditFileModel {
	
	private String editUrl;

	public String getEditUrl() {
		return editUrl;
	}

	public void setEditUrl(String editUrl) {
		this.editUrl = editUrl;
	}
	

}
