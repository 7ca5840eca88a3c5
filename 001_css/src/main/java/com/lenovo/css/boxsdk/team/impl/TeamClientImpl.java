/*
 * Implements the team operations as HTTP calls under /custom-interfaces on the base URL of the
 * inherited BoxClient. Each method rejects missing required arguments with ParamErrorException and
 * builds the URL and a form map. It sends them with the caller's session through HttpUtils and
 * passes the result to checkHttpResult. It then parses the body with fastjson into the return
 * model. A BoxClient must be set, through the one-argument constructor or setBoxClient, before any
 * call, because every method calls getBoxClient().getBoxUrl().
 */
package com.lenovo.css.boxsdk.team.impl;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientAbstract;
import com.lenovo.css.boxsdk.client.HttpResult;
import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.team.TeamClient;
import com.lenovo.css.boxsdk.team.model.CreateMemberModel;
import com.lenovo.css.boxsdk.team.model.KickOffModel;
import com.lenovo.css.boxsdk.team.model.TeamModel;
import com.lenovo.css.boxsdk.util.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 团队方法的实现类
 */
public class TeamClientImpl  extends ClientAbstract implements TeamClient {

	private static final Logger logger = LoggerFactory.getLogger(TeamClientImpl.class);
	
	
	/**
	 * Leaves the client unset, so setBoxClient must run before any request method is used.
	 */
	public TeamClientImpl() {
		
	}
	
	public TeamClientImpl (BoxClient boxClient) {
		setBoxClient(boxClient);
	}
	
	@Override
	public TeamModel createTeam(String name,String description,Long quota,Integer member_limit ,Long region_id,String session) throws BoxException {
		
		// StringUtils.isEmpty counts both null and "" as missing, so an empty session or name is
		// rejected the same way as null.
		if (StringUtils.isEmpty(session)) {
			throw new ParamErrorException ("session cannot be null");
		}
		if (StringUtils.isEmpty(name)) {
			throw new ParamErrorException ("name cannot be null");
		}
		if (quota==null) {
			throw new ParamErrorException ("quota cannot be null");
		}
		if (member_limit==null) {
			throw new ParamErrorException ("member_limit cannot be null");
		}
		
		// The base URL is appended with no separator handling, so a base X becomes
		// X/custom-interfaces/team/.
		String uri = "/custom-interfaces/team/";
		String boxUrl = getBoxClient().getBoxUrl();
		//拼接url
		StringBuilder sb = new StringBuilder (boxUrl).append(uri);

		// member_limit and quota are always sent as decimal strings, and root is fixed.
		// description and region_id are added only when present, so quota 1024 and member_limit 10
		// with neither optional value give exactly four form fields.
		Map <String,String> params = new HashMap <String,String>();
		params.put("member_limit", member_limit.toString());
		params.put("quota", quota.toString());
		params.put("root", "databox");
		params.put("name", name);
		if (!StringUtils.isEmpty(description)) {
			params.put("description", description);
		}
		if (region_id!=null) {
			params.put("region_id", region_id.toString());
		}
		
		HttpResult httpResult = null;
		// Any exception from the HTTP call, checked or runtime, is logged and rethrown as
		// BoxException, so callers handle a single exception type.
		try {
			httpResult = HttpUtils.doPostWithSession(sb.toString(), params, session);
		} catch (Exception e) {
			logger.error("createTeam error",e);
			throw new BoxException(e);
		}
		// The body is parsed only after checkHttpResult returns.
		checkHttpResult (httpResult);
		TeamModel teamModel = JSONObject.parseObject(httpResult.getResult(), TeamModel.class);
		return teamModel;
	}

	/**
	 * 添加成员入参：团队ID，用户id，session
	 *@param  teamID 团队id
	 *@param  uids 用户id列表
	 *@param  session 会话id
	 **/
	@Override
	public CreateMemberModel addMembers(Long teamID, String uids, String session)
			throws BoxException {
		if(teamID==null){
			throw new ParamErrorException("teamID cannot be null");
		}
		if(StringUtils.isEmpty(uids)){
			throw new ParamErrorException("uids cannot be null");
		}
		if(StringUtils.isEmpty(session)){
			throw new ParamErrorException("session cannot be null");
		}
		// teamID goes into the path as its decimal text, so 42 gives
		// /custom-interfaces/teamuser/42/users. uids is passed through unchanged as one form
		// field.
		String uri = "/custom-interfaces/teamuser/"+teamID+"/users";
		String boxUrl = getBoxClient().getBoxUrl();
		StringBuilder sb = new StringBuilder (boxUrl).append(uri);
		Map<String,String> params = new HashMap<String,String>();  
		params.put("uids", uids);
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.doPostWithSession(sb.toString(), params, session);
		} catch (Exception e) {
			logger.error("addMembers error",e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		CreateMemberModel createMemberModel = JSONObject.parseObject(httpResult.getResult(),CreateMemberModel.class);
		return createMemberModel;
	}

	@Override
	public KickOffModel kickOffMembers(Long teamId, String uids, String session)
			throws BoxException {
		if(teamId==null){
			throw new ParamErrorException("teamID cannot be null");
		}
		if(StringUtils.isEmpty(uids)){
			throw new ParamErrorException("uids cannot be null");
		}
		if(StringUtils.isEmpty(session)){
			throw new ParamErrorException("session cannot be null");
		}
		// For the DELETE, uids also goes into the query string after encoding, so "1,2" becomes
		// uids=1%2C2. The same value is still put in the map given to httpDelete.
		String uri = "/custom-interfaces/teamuser/"+teamId+"/users?uids="+encodeQueryValue(uids);
		String boxUrl = getBoxClient().getBoxUrl();
		StringBuilder sb = new StringBuilder (boxUrl).append(uri);
		Map<String,String> params = new HashMap<String,String>();  
		params.put("uids", uids);
		HttpResult httpResult = null;
		try {
			httpResult = HttpUtils.httpDelete(sb.toString(), params, session);
		} catch (Exception e) {
			logger.error("kickOffMembers error",e);
			throw new BoxException(e);
		}
		checkHttpResult(httpResult);
		KickOffModel kickOffModel = JSONObject.parseObject(httpResult.getResult(),KickOffModel.class);
		return kickOffModel;
	}

	/**
	 * Applies UTF-8 form encoding, so a space becomes "+" and reserved characters become percent
	 * escapes. UTF-8 is a charset every JVM must support, so the wrapped exception exists only to
	 * satisfy URLEncoder's checked signature.
	 */
	private static String encodeQueryValue(String value) throws BoxException {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new BoxException(e);
		}
	}
	
}
