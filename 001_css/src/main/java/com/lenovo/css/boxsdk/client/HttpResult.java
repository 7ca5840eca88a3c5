package com.lenovo.css.boxsdk.client;

/**
 * 一次http请求的结果：状态码和响应内容
 */
public class HttpResult {
	private int httpCode;
	private String result;

	/**
	 * @param httpCode
	 * @param result
	 */
	public HttpResult(int httpCode, String result) {
		super();
		this.httpCode = httpCode;
		this.result = result;
	}

	/**
	 * @return the httpCode
	 */
	public int getHttpCode() {
		return httpCode;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
}
