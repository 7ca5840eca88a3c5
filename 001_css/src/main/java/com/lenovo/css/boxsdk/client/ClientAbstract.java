/*
 * Shared base for the service clients: it resolves the BoxClient whose URL subclasses build
 * requests from, and it turns an HTTP result into typed exceptions. getBoxClient falls back to the
 * static BoxClientWarpper instance when no client was set. Subclasses call checkHttpResult on each
 * response before parsing its body.
 */
package com.lenovo.css.boxsdk.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.exception.ConflictException;
import com.lenovo.css.boxsdk.exception.ForbiddenException;
import com.lenovo.css.boxsdk.exception.MethodNotAllowedException;
import com.lenovo.css.boxsdk.exception.NotExistedException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.exception.PreConditionFailedException;
import com.lenovo.css.boxsdk.exception.UnauthorizedException;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 抽象类，定义一些公共方法
 */
public abstract class ClientAbstract {

	/**
	 * Null until setBoxClient is called; getBoxClient stores the static fallback here on first
	 * use.
	 */
	private BoxClient boxClient;

	public BoxClient getBoxClient() {
		if (boxClient == null) {
			boxClient = BoxClientWarpper.getBoxClient();
		}
		if (boxClient == null) {
			throw new IllegalArgumentException("boxclien init fail");
		}
		// Fails fast on a null or empty URL, since every request URL starts with it.
		if (StringUtils.isEmpty(boxClient.getBoxUrl())) {
			throw new IllegalArgumentException("boxurl init fail");
		}
		return boxClient;
	}

	public void setBoxClient(BoxClient boxClient) {
		this.boxClient = boxClient;
	}

	/**
	 * 判断当前http请求结果，错误的话抛出异常信息
	 * 
	 * @param httpResult
	 * @throws BoxException
	 */
	protected void checkHttpResult(HttpResult httpResult) throws BoxException {

		String msg = "server error";
		String result = httpResult.getResult();
		int state = httpResult.getHttpCode();

		// An empty body keeps the HTTP code as the status. A JSON object body can override the
		// message and the status through its msgcode and state keys.
		if (StringUtils.isNotEmpty(result)) {
			if (!isJsonArray(result)) { // 返回内容为JSON对象

				JSONObject jo = JSON.parseObject(result);
				if (StringUtils.isNotEmpty(jo.getString("msgcode"))) {
					msg = jo.getString("msgcode");
				}
				if (jo.containsKey("state")) {
					state = jo.getInteger("state");
				}
			} else {
				JSONArray ja = JSON.parseArray(result);
				// A non-empty array counts as success (200) whatever the HTTP code; an empty array
				// keeps the HTTP code.
				if (ja.size() > 0) {
					// 非空数组判断为正常请求
					state = 200;
				}
			}
		}
		// Statuses not listed here, such as 200, return without throwing; any other 5xx is a server error.
		switch (state) {
		case 400:
			throw new ParamErrorException(msg);
		case 401:
			throw new UnauthorizedException(msg);
		case 403:
			throw new ForbiddenException(msg);
		case 404:
			throw new NotExistedException(msg);
		case 405:
			throw new MethodNotAllowedException(msg);
		case 409:
			throw new ConflictException(msg);
		case 412:
			throw new PreConditionFailedException(msg);
		case 500:
			throw new BoxException(msg);
		default:
			if (state >= 500) {
				throw new BoxException(msg);
			}
		}

	}

	private boolean isJsonArray(String jsonStr) {
		// (?s) lets the dot span newlines, so a multi-line array body still matches.
		String regEx = "(?s)^\\[.*\\]$";
		return Pattern.matches(regEx, jsonStr.trim());
	}
}
