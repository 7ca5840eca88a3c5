/*
 * Creates and updates shares by POSTing form parameters, with the caller's session, to the custom
 * delivery endpoint under the configured base URL. Both methods follow the same path: validate
 * session and mode, build the parameter map, and send it. The inherited checkHttpResult then turns
 * error statuses into exceptions, and the JSON body is mapped onto a DeliveryModel.
 */
package com.lenovo.css.boxsdk.delivery.impl;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientAbstract;
import com.lenovo.css.boxsdk.client.HttpResult;
import com.lenovo.css.boxsdk.delivery.DeliveryClient;
import com.lenovo.css.boxsdk.delivery.model.DeliveryModel;
import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the URL through getBoxClient(), so the BoxClientWarpper default and the URL checks apply.
 */
public class DeliveryClientImpl extends ClientAbstract implements DeliveryClient {

	private static final Logger logger = LoggerFactory.getLogger(DeliveryClientImpl.class);

	/**
	 * With no BoxClient set, getBoxClient uses the static BoxClientWarpper instance.
	 */
	public DeliveryClientImpl() {
		super();
	}
	/**
	 * @param boxClient
	 */
	public DeliveryClientImpl(BoxClient boxClient) {
		super();
		setBoxClient(boxClient);
	}

	@Override
	public DeliveryModel create(String path, String pathType, Long neid,
			String mode, boolean isCheckedWatermark, String password,
			String expiration, String session) throws BoxException {
		// Session and mode are required; an empty password is sent as an empty string rather than
		// omitted.
		if (StringUtils.isEmpty(session)) {
			throw new ParamErrorException("session cannot be null");
		}
		
		if (StringUtils.isEmpty(mode)) {
			throw new ParamErrorException("mode cannot be null");
		}
		if (StringUtils.isEmpty(password)){
			password = "";
		}
		
		String uri = "/custom-interfaces/delivery/";
		String boxUrl = getBoxClient().getBoxUrl();
		StringBuilder sb = new StringBuilder(boxUrl).append(uri);
		
		// Path, expiration, path_type and neid are added only when present, while mode, password
		// and watermark are always sent; watermark becomes "true" or "false".
		Map<String, String> params = new HashMap<String, String>();
		if (!StringUtils.isEmpty(path))
			params.put("path", path);
		params.put("mode", mode);
		params.put("password", password);
		if (!StringUtils.isEmpty(expiration))
			params.put("expiration", expiration);
		if (!StringUtils.isEmpty(pathType))
			params.put("path_type", pathType);
		if (neid != null)
			params.put("neid", neid.toString());		
		params.put("watermark", String.valueOf(isCheckedWatermark));
		
		HttpResult httpResult = null;
		// Any transport failure is logged and rethrown as BoxException, so callers see one
		// exception type.
		try {
			httpResult = HttpUtils.doPostWithSession(sb.toString(), params,session);
		} catch (Exception e) {
			logger.error("create error",e);
			throw new BoxException(e);
		}
		
		// Throws for the listed error statuses and for 5xx, so the parse below runs only when none
		// of those was found.
		checkHttpResult(httpResult);
		
		// fastjson matches field names in the JSON body to DeliveryModel properties.
		DeliveryModel createModel = JSONObject.parseObject(httpResult.getResult(), DeliveryModel.class);
		
		return createModel;
	}

	/**
	 * Builds exactly the request create builds, with the same validation, parameters, endpoint and
	 * POST method; its log message also reads "create error".
	 */
	@Override
	public DeliveryModel update(String path, String pathType, Long neid,
			String mode, boolean isCheckedWatermark, String password,
			String expiration, String session) throws BoxException {
		if (StringUtils.isEmpty(session)) {
			throw new ParamErrorException("session cannot be null");
		}
		
		if (StringUtils.isEmpty(mode)) {
			throw new ParamErrorException("mode cannot be null");
		}
		if (StringUtils.isEmpty(password)){
			password = "";
		}
		
		String uri = "/custom-interfaces/delivery/";
		String boxUrl = getBoxClient().getBoxUrl();
		StringBuilder sb = new StringBuilder(boxUrl).append(uri);
		
		Map<String, String> params = new HashMap<String, String>();
		if (!StringUtils.isEmpty(path))
			params.put("path", path);
		params.put("mode", mode);
		params.put("password", password);
		if (!StringUtils.isEmpty(expiration))
			params.put("expiration", expiration);
		if (!StringUtils.isEmpty(pathType))
			params.put("path_type", pathType);
		if (neid != null)
			params.put("neid", neid.toString());
		params.put("watermark", String.valueOf(isCheckedWatermark));
		
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.doPostWithSession(sb.toString(), params,session);
		} catch (Exception e) {
			logger.error("create error",e);
			throw new BoxException(e);
		}
		
		checkHttpResult(httpResult);
		
		DeliveryModel createModel = JSONObject.parseObject(httpResult.getResult(), DeliveryModel.class);
		
		return createModel;
	}
	

}
