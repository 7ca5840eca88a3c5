package com.lenovo.css.lenovocloud.sdk.model;

import java.util.Map;

/**
 * Status, body text and headers of one response. The header map finds a name in any case.
 */
public class HttpResult {

	private int httpCode;
	private String result;
	private Map<String, String> headers;

	public HttpResult(int httpCode, String result, Map<String, String> headers) {
		this.httpCode = httpCode;
		this.result = result;
		this.headers = headers;
	}

	public int getHttpCode() {
		return httpCode;
	}

	public String getResult() {
		return result;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
