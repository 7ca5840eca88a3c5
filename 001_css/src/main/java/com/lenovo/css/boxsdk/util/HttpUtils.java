/*
 * Wraps one shared Apache HttpClient in static helpers that build a GET, POST, PUT or DELETE
 * request, add the session header when a session is given, execute it, and turn the reply into an
 * HttpResult of status code and UTF-8 body. Form parameters go through formEntity, and file or
 * stream uploads go through doMultipart, which adds S to the query. Each HttpResult helper reads
 * and closes the response through readBody; execute and doGetwithSession1 instead hand the open
 * response or entity to the caller, who must consume and close it.
 */
package com.lenovo.css.boxsdk.util;

import com.lenovo.css.boxsdk.client.HttpResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * http请求工具类，session以请求头X-LENOVO-SESS-ID发送
 */
public class HttpUtils {

	private static final String SESSION_HEADER = "X-LENOVO-SESS-ID";

	/**
	 * One client for the whole process, static and not closed in this class, so every helper
	 * shares its connection pool until the JVM exits.
	 */
	private static final CloseableHttpClient httpClient = HttpClients.createDefault();

	/**
	 * 不带session的表单POST
	 */
	public static HttpResult doPost(String url, Map<String, String> params) throws IOException {
		// A null session makes execute leave out the session header.
		return doPostWithSession(url, params, null);
	}

	public static HttpResult doPostWithSession(String url, Map<String, String> params, String session) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(formEntity(params));
		return toHttpResult(execute(post, session));
	}

	public static HttpResult doGetwithSession(String url, String session) throws IOException {
		return toHttpResult(execute(new HttpGet(url), session));
	}

	/**
	 * 返回未读取的响应实体，由调用方读取并关闭其流
	 */
	public static HttpEntity doGetwithSession1(String url, String session) throws IOException {
		// The response is not closed here; the connection is released only once the caller reads
		// the entity's stream to its end or closes it.
		return execute(new HttpGet(url), session).getEntity();
	}

	public static HttpResult doDeletewithSession(String url, String session) throws IOException {
		return toHttpResult(execute(new HttpDelete(url), session));
	}

	/**
	 * DELETE请求，params以表单方式放在请求体中
	 */
	public static HttpResult httpDelete(String url, Map<String, String> params, String session) throws IOException {
		// HttpDelete cannot carry a body, so this anonymous entity-enclosing request reports the
		// DELETE method name while still accepting a form entity.
		HttpEntityEnclosingRequestBase delete = new HttpEntityEnclosingRequestBase() {
			@Override
			public String getMethod() {
				return HttpDelete.METHOD_NAME;
			}
		};
		// This request type has no URL constructor, so the URI is set by hand; URI.create throws
		// IllegalArgumentException on a malformed url.
		delete.setURI(URI.create(url));
		delete.setEntity(formEntity(params));
		return toHttpResult(execute(delete, session));
	}

	public static HttpResult httpPut(String url, Map<String, String> params, String session) throws IOException {
		HttpPut put = new HttpPut(url);
		put.setEntity(formEntity(params));
		return toHttpResult(execute(put, session));
	}

	/**
	 * 上传文件，文件放在名为file的part中，s作为查询参数S
	 */
	public static HttpResult doMultipartWithSession2(String url, File file, String session, String s) throws IOException {
		// The File overload of addBinaryBody names the part after the file's own name.
		return doMultipart(url, MultipartEntityBuilder.create().addBinaryBody("file", file), session, s);
	}

	/**
	 * Unlike the File overload, a stream part carries no file name.
	 */
	public static HttpResult doMultipartWithSession3(String url, InputStream in, String session, String s) throws IOException {
		return doMultipart(url, MultipartEntityBuilder.create().addBinaryBody("file", in), session, s);
	}

	private static HttpResult doMultipart(String url, MultipartEntityBuilder builder, String session, String s) throws IOException {
		HttpPost post = new HttpPost(url + (url.contains("?") ? "&" : "?") + "S=" + s);
		post.setEntity(builder.build());
		return toHttpResult(execute(post, session));
	}

	/**
	 * 表单参数，UTF-8编码
	 */
	public static UrlEncodedFormEntity formEntity(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Each map entry becomes one pair in the map's iteration order; an empty map gives an
		// empty body, and a null map throws NullPointerException.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		// UTF-8 both percent-encodes the values and sets the charset of the form content type,
		// e.g. the value R&D is sent as R%26D.
		return new UrlEncodedFormEntity(pairs, Consts.UTF_8);
	}

	/**
	 * 发送请求，session不为空时放入请求头；调用方负责关闭响应
	 */
	public static CloseableHttpResponse execute(HttpRequestBase request, String session) throws IOException {
		// Set rather than added, so a request reused with another session carries only the latest
		// one.
		if (session != null) {
			request.setHeader(SESSION_HEADER, session);
		}
		return httpClient.execute(request);
	}

	/**
	 * 读取响应内容（UTF-8）后关闭响应
	 */
	public static String readBody(CloseableHttpResponse response) throws IOException {
		try {
			HttpEntity entity = response.getEntity();
			// A response with no entity gives a null body, not an empty string.
			return entity == null ? null : EntityUtils.toString(entity, Constant.UTF8);
		} finally {
			// Closing in finally releases the connection even when reading the body throws.
			response.close();
		}
	}

	private static HttpResult toHttpResult(CloseableHttpResponse response) throws IOException {
		// The status is read first because readBody closes the response.
		int httpCode = response.getStatusLine().getStatusCode();
		return new HttpResult(httpCode, readBody(response));
	}
}
