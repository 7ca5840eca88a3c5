package com.lenovo.css.boxsdk.client;

public class BoxClient {
	private String boxUrl;

	public BoxClient() {
	}

	/**
	 * @param boxUrl
	 */
	public BoxClient(String boxUrl) {
		super();
		this.boxUrl = boxUrl;
	}

	/**
	 * @return the boxUrl
	 */
	public String getBoxUrl() {
		return boxUrl;
	}

	/**
	 * @param boxUrl
	 *            the boxUrl to set
	 */
	public void setBoxUrl(String boxUrl) {
		this.boxUrl = boxUrl;
	}

}
