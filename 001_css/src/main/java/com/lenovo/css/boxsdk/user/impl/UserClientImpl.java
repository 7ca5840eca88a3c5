/*
 * Implements the user operations as HTTP calls to /custom-interfaces/user endpoints on the base
 * URL of the inherited BoxClient. Methods validate required arguments with ParamErrorException and
 * then assemble the URL. create, active and freeze add an S query value computed from the session
 * by CRC32Util. Requests go through HttpUtils with the session, except login, which posts
 * credentials without one. The result passes through checkHttpResult, and the JSON is then read
 * into UserModel or BatchModel. Transport exceptions are logged and rethrown as BoxException.
 */
package com.lenovo.css.boxsdk.user.impl;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientAbstract;
import com.lenovo.css.boxsdk.client.HttpResult;
import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.user.UserClient;
import com.lenovo.css.boxsdk.user.model.BatchModel;
import com.lenovo.css.boxsdk.user.model.UserModel;
import com.lenovo.css.boxsdk.util.CRC32Util;
import com.lenovo.css.boxsdk.util.HttpUtils;
import com.lenovo.css.boxsdk.util.PathUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * BoxUserClient 实现类
 *
 */
public class UserClientImpl extends ClientAbstract implements UserClient {

	private static final Logger logger = LoggerFactory
			.getLogger(UserClientImpl.class);


	/**
	 * Leaves the client unset, so setBoxClient must be called before any request, since every
	 * method reads getBoxClient().
	 */
	public UserClientImpl() {

	}

	public UserClientImpl(BoxClient boxClient) {
		setBoxClient(boxClient);
	}

	@Override
	public UserModel create(String user_slug, String email, String mobile,
			String user_name, Long quota, String password, String status,
			String session) throws BoxException {
		if (StringUtils.isEmpty(user_slug)) {
			throw new ParamErrorException("userSlug cannot be null");
		}
		if (StringUtils.isEmpty(email)) {
			throw new ParamErrorException("email cannot be null");
		}
		if (StringUtils.isEmpty(user_name)) {
			throw new ParamErrorException("userName cannot be null");
		}
		if (StringUtils.isEmpty(session)) {
			throw new ParamErrorException("session cannot be null");
		}
		// A missing quota defaults to 0, so the request always carries a quota field, sent as "0"
		// in that case.
		if(quota==null){
			quota=0L;
		}
		String uri = "/custom-interfaces/user/";
		String boxUrl = getBoxClient().getBoxUrl();
		// The S value is derived from the session, which has already been checked as non-empty
		// above.
		String s = CRC32Util.getCRC32(session);
		StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("?S=")
				.append(s);
		// 拼接url
		String url = sb.toString();
		Map<String, String> param = new HashMap<String, String>();
		param.put("user_slug", user_slug);
		param.put("email", email);
		param.put("user_name", user_name);
		param.put("quota", quota.toString());
		// mobile, password and status are added only when non-empty, so passing "" is the same as
		// omitting the field.
		if(!StringUtils.isEmpty(mobile)){
			param.put("mobile", mobile);
		}
		if (!StringUtils.isEmpty(password)) {
			param.put("password", password);
		}
		if (!StringUtils.isEmpty(status)) {
			param.put("status", status);
		}
		// 请求结果
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.doPostWithSession(url, param, session);
		} catch (Exception e) {
			logger.error("create error", e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		UserModel user = JSONObject.parseObject(httpResult.getResult(),
				UserModel.class);
		return user;
	}

	@Override
	public BatchModel active(String uids, String session) throws BoxException {
		if(StringUtils.isEmpty(uids)){
			throw new ParamErrorException("uids cannot be null");
		}
		String uri = "/custom-interfaces/user/active";
		String boxUrl = getBoxClient().getBoxUrl();
		String s = CRC32Util.getCRC32(session);
		StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("?S=")
				.append(s);
		String url = sb.toString();
		Map<String, String> param = new HashMap<String, String>();
		// active sends uids as a POST form field, whereas freeze sends them in the DELETE query
		// string.
		param.put("uids", uids);
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.doPostWithSession(url, param, session);
		} catch (Exception e) {
			logger.error("active error", e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		BatchModel batchModel = JSONObject.parseObject(httpResult.getResult(),
				BatchModel.class);
		return batchModel;

	}

	@Override
	public BatchModel freeze(String uids, String session) throws BoxException {
		if(StringUtils.isEmpty(uids)){
			throw new ParamErrorException("uids cannot be null");
		}
		String uri = "/custom-interfaces/user/freeze";
		String boxUrl = getBoxClient().getBoxUrl();
		String s = CRC32Util.getCRC32(session);
		// uids follows S in the query and is URL-encoded. With S value X and uids "3,4" the query
		// is ?S=X&uids=3%2C4, and the DELETE sends no form body.
		StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("?S=")
				.append(s).append("&uids=").append(encodeQueryValue(uids));
		String url = sb.toString();
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.doDeletewithSession(url, session);
		} catch (Exception e) {
			logger.error("freeze error", e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		BatchModel batchModel = JSONObject.parseObject(httpResult.getResult(),
				BatchModel.class);
		return batchModel;
	}

	@Override
	public UserModel login(String userSlug, String password)
			throws BoxException {
		logger.debug("userSlug:{}",userSlug);
		if (StringUtils.isEmpty(userSlug)) {
			throw new ParamErrorException("userSlug cannot be null");
		}
		if (StringUtils.isEmpty(password)) {
			throw new ParamErrorException("password cannot be null");
		}
		String uri = "/custom-interfaces/user/login";
		// Unlike the other methods, the base URL first passes through PathUtil.escapeLastSlash.
		// The request uses doPost with no session, and the session is read from the response
		// below.
		String boxUrl=PathUtil.escapeLastSlash(getBoxClient().getBoxUrl());
		String url = new StringBuilder(boxUrl).append(uri).toString();
		Map<String, String> param = new HashMap<String, String>();
		param.put("user_slug", userSlug);
		param.put("password", password);
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.doPost(url, param);
		} catch (Exception e) {
			logger.error("login error", e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		// Fields are copied one by one from camelCase keys such as userSlug and userName, instead
		// of being bound with parseObject(..., UserModel.class).
		JSONObject json = JSONObject.parseObject(httpResult.getResult());
		UserModel userModel = new UserModel();
		userModel.setUid(json.getLong("uid"));
		userModel.setUserSlug(json.getString("userSlug"));
		userModel.setMtime(json.getLong("mtime"));
		userModel.setCtime(json.getString("ctime"));
		userModel.setUserName(json.getString("userName"));
		userModel.setEmail(json.getString("email"));
		userModel.setMobile(json.getString("mobile"));
		userModel.setSession(json.getString("session"));
		// status is read as a Long and unboxed to int, so the response is expected to contain it.
		userModel.setStatus(json.getLong("status").intValue());
		userModel.setS(json.getString("s"));
		return userModel;
	}

	@Override
	public UserModel updateUser(String id, String email, String mobile,
			String user_name, String password, Long quota, String session)
			throws BoxException {
		if(StringUtils.isEmpty(id)){
			throw new ParamErrorException("id cannot be null");
		}
		if(StringUtils.isEmpty(session)){
			throw new ParamErrorException("session cannot be null");
		}
		// id is inserted into the path as given, without encoding.
		String uri = "/custom-interfaces/user/"+id;
		String boxUrl = getBoxClient().getBoxUrl();
		StringBuilder sb = new StringBuilder(boxUrl).append(uri);
		Map<String, String> param = new HashMap<String, String>();
		
		// 更新字段以查询参数传递，首个参数用"?"，其余用"&"；密码放在请求体中
		if(quota!=null){
				// quota is appended first whenever present, so it always opens the query with "?".
				// Its digits need no encoding.
				sb.append("?quota=").append(quota);
		}
		if(!StringUtils.isEmpty(mobile)){
			// Each later field picks "?" or "&" by checking whether a "?" exists yet. For example,
			// quota null, mobile "138 0" and email "a@b" give ?mobile=138+0&email=a%40b.
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("mobile=").append(encodeQueryValue(mobile));
		}
		if(!StringUtils.isEmpty(email)){
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("email=").append(encodeQueryValue(email));
		}
		if(!StringUtils.isEmpty(password)){
			// The password goes in the form map sent with the PUT, not in the URL. The map stays
			// empty when no password is given.
			param.put("password", password);
		}
		if(!StringUtils.isEmpty(user_name)){
			// user_name comes last, so the query order is always quota, mobile, email, user_name
			// for whichever fields are present.
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("user_name=").append(encodeQueryValue(user_name));
		}
	
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils
					.httpPut(sb.toString(),param, session);
		} catch (Exception e) {
			logger.error("freeze error", e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		UserModel user = JSONObject.parseObject(httpResult.getResult(),
				UserModel.class);
		return user;
	}

	/**
	 * UTF-8 form encoding is used for every query value. The catch exists only because URLEncoder
	 * declares a checked exception for the charset name.
	 */
	private static String encodeQueryValue(String value) throws BoxException {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new BoxException(e);
		}
	}
}
