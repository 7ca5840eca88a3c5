/*
 * Sends form posts, GETs and multipart uploads through boxsdk's HttpUtils and returns each
 * response as an HttpResult with its status, body text and headers. Every request path except the
 * download ends in execute, which runs the request with the session and copies the headers.
 * Multipart requests start with textParts, which adds the text fields, and then get one binary
 * part named file. doGetForFile skips execute and hands back the raw content stream instead of an
 * HttpResult.
 */
package com.lenovo.css.lenovocloud.sdk.util;

import com.lenovo.css.boxsdk.util.HttpUtils;
import com.lenovo.css.lenovocloud.sdk.model.HttpResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * http请求工具类，在HttpUtils之上同时返回响应头
 */
public class CustomHttpUtils {

    public static HttpResult doPost(String url, Map<String, String> params) throws IOException {
        // A plain post is a session post with null as the session.
        return doPostWithSession(url, params, null);
    }

    public static HttpResult doPostWithSession(String url, Map<String, String> params, String session) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(HttpUtils.formEntity(params));
        return execute(post, session);
    }

    public static HttpResult doGetwithSession(String url, String session) throws IOException {
        return execute(new HttpGet(url), session);
    }

    /**
     * 返回响应内容的流，由调用方关闭
     */
    public static InputStream doGetForFile(String url, String session) throws IOException {
        return HttpUtils.doGetwithSession1(url, session).getContent();
    }

    /**
     * params作为文本part，文件放在名为file的part中
     */
    public static HttpResult doMultipartWithSession(String url, File file, Map<String, String> params, String session) throws IOException {
        return doMultipart(url, textParts(params).addBinaryBody("file", file), session);
    }

    public static HttpResult doMultipartWithSessionAndInputStream(String url, InputStream inputStream, String filename, Map<String, String> params,
            String session) throws IOException {
        // A stream has no name of its own, so the part gets a generic binary type and the caller's
        // filename.
        return doMultipart(url, textParts(params).addBinaryBody("file", inputStream, ContentType.DEFAULT_BINARY, filename), session);
    }

    private static MultipartEntityBuilder textParts(Map<String, String> params) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // params must not be null, because the loop dereferences it; an empty map adds no text
        // parts.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addTextBody(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    private static HttpResult doMultipart(String url, MultipartEntityBuilder builder, String session) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(builder.build());
        return execute(post, session);
    }

    private static HttpResult execute(HttpRequestBase request, String session) throws IOException {
        CloseableHttpResponse response = HttpUtils.execute(request, session);
        // CASE_INSENSITIVE_ORDER lets callers find a header such as Set-Cookie whatever case the
        // server sent. A name that occurs twice keeps only its last value, because put overwrites
        // the earlier one.
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : response.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        int httpCode = response.getStatusLine().getStatusCode();
        return new HttpResult(httpCode, HttpUtils.readBody(response), headers);
    }
}
