/*
 * Wraps a file-storage server's HTTP v2 API: login, upload from a file or a stream, plain and
 * archive download, preview and edit links, simple and paged search, folder listing, id lookup by
 * path, metadata by id, and delete. Each public method checks that a base URL is set, checks its
 * arguments, builds a URL under that base and sends it through CustomHttpUtils. Every method
 * except the two downloads then passes the response to checkHttpResult, which turns error states
 * into typed BoxException subclasses, before fastjson parses the body into a model. The only state
 * kept between calls is the base URL. Login gathers the session values the server returns, and
 * almost every later call takes a session string as an argument.
 */
package com.lenovo.css.lenovocloud.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lenovo.css.lenovocloud.sdk.exception.BoxException;
import com.lenovo.css.lenovocloud.sdk.exception.ConflictException;
import com.lenovo.css.lenovocloud.sdk.exception.ForbiddenException;
import com.lenovo.css.lenovocloud.sdk.exception.MethodNotAllowedException;
import com.lenovo.css.lenovocloud.sdk.exception.NotExistedException;
import com.lenovo.css.lenovocloud.sdk.exception.ParamErrorException;
import com.lenovo.css.lenovocloud.sdk.exception.PreConditionFailedException;
import com.lenovo.css.lenovocloud.sdk.exception.UnauthorizedException;
import com.lenovo.css.lenovocloud.sdk.model.Content;
import com.lenovo.css.lenovocloud.sdk.model.EditFileModel;
import com.lenovo.css.lenovocloud.sdk.model.FileGetIdModel;
import com.lenovo.css.boxsdk.file.model.FileListModel;
import com.lenovo.css.boxsdk.file.model.FileModel;
import com.lenovo.css.lenovocloud.sdk.model.FileSearchModel;
import com.lenovo.css.lenovocloud.sdk.model.HttpResult;
import com.lenovo.css.lenovocloud.sdk.model.PathType;
import com.lenovo.css.lenovocloud.sdk.model.PreviewFileModel;
import com.lenovo.css.lenovocloud.sdk.model.UploadModel;
import com.lenovo.css.lenovocloud.sdk.model.UserLoginModel;
import com.lenovo.css.lenovocloud.sdk.util.CustomHttpUtils;
import com.lenovo.css.lenovocloud.sdk.util.PathUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * LenovoCloud sdk工具类
 */
public class LenovoCloudSDK {

    /**
     * 分页查询时一页允许的最大条数
     */
    private static final int MAX_PAGE_SIZE = 1000;
    /**
     * Trailing character that the URL-taking constructor strips from the base URL.
     */
    private static final String SLASH = "/";

    /**
     * LenovoCloud的URL
     */
    private String boxUrl;

    public String getBoxUrl() {
        return boxUrl;
    }

    /**
     * Stores the value exactly as given; unlike the URL-taking constructor, it does not strip a
     * trailing slash.
     */
    public void setBoxUrl(String boxUrl) {
        this.boxUrl = boxUrl;
    }

    /**
     * 无参构造函数
     */
    public LenovoCloudSDK() {
        // The properties file is opened by a relative name, so it resolves against the process's
        // working directory. Any failure leaves boxUrl null, and the first request then fails in
        // checkUrl with a ParamErrorException.
        Properties prop = new Properties();
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream("lenovocloud-sdk.properties"));
            prop.load(in);
            // Unlike the other constructor, the value read here keeps any trailing slash it has.
            this.boxUrl = prop.getProperty("box_url");
        } catch (Exception e) {
            //获取url出错，啥都不做
        } finally {
            // The stream is closed in finally whether or not loading succeeded; a close failure is
            // ignored, because the URL has already been read or has already failed.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {}
            }
        }
    }

    /**
     * 有参构造函数
     * 
     * @param boxUrl 系统服务地址
     */
    public LenovoCloudSDK(String boxUrl) {
        if (null != boxUrl && boxUrl.length() > 1 && boxUrl.endsWith(SLASH)) {
            boxUrl = boxUrl.substring(0, boxUrl.length() - 1);
        }
        this.boxUrl = boxUrl;
    }
    
    /**
     * 检查url.
     * 
     * @throws ParamErrorException
     */
    private void checkUrl() throws ParamErrorException {
        // StringUtils.isEmpty is true for both null and "". Every request method calls this first,
        // so a missing URL is reported before any argument checks or network access.
        if (StringUtils.isEmpty(boxUrl)) {
            throw new ParamErrorException("boxUrl cannot be null");
        }
    }

    /**
     * 用户登录
     * 
     * @param userSlug 用户名
     * @param password 密码
     * @return 用户登录返回的model
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public UserLoginModel login(String userSlug, String password) throws BoxException, KeyManagementException,
        NoSuchAlgorithmException, KeyStoreException, IOException {
        // Validation order is URL, then user name, then password; the first failure is the one
        // reported.
        checkUrl();
        if (StringUtils.isEmpty(userSlug)) {
            throw new ParamErrorException("userSlug cannot be null");
        }
        if (StringUtils.isEmpty(password)) {
            throw new ParamErrorException("password cannot be null");
        }

        // This local shadows the field. Every request method runs the base through
        // PathUtil.escapeLastSlash before appending a path that starts with a slash.
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String url = boxUrl + "/v2/user/login";
        // Credentials are sent as form fields of a POST rather than in the query string.
        Map<String, String> params = new HashMap<String, String>(8);
        params.put("user_slug", userSlug);
        params.put("password", password);
        HttpResult httpResult = CustomHttpUtils.doPost(url, params);

        // Any error state, from the HTTP code or from a "state" field in the body, ends the call
        // here with a typed exception, before the body is mapped.
        checkHttpResult(httpResult);

        // The body is parsed twice: once as a generic JSONObject, to read the hyphenated
        // "X-LENOVO-SESS-ID" key, and once straight into UserLoginModel for the remaining fields.
        JSONObject json = JSONObject.parseObject(httpResult.getResult());
        UserLoginModel userLoginModel = JSONObject.parseObject(httpResult.getResult(), UserLoginModel.class);
        userLoginModel.setXLENOVOSESSID(json.getString("X-LENOVO-SESS-ID"));
        Map<String, String> headers = httpResult.getHeaders();

        // Only the single value the result map holds under "Set-Cookie" is examined.
        String cookies = headers.get("Set-Cookie");
        // For example, "S=abc123; Path=/; HttpOnly" splits into "S=abc123", " Path=/" and "
        // HttpOnly".
        String[] cookieArr = cookies.split(";");
        if (cookieArr != null) {
            for (int i = 0; i < cookieArr.length; i++) {
                // A segment counts only when it splits into exactly two parts and the name is
                // exactly "S". Leading spaces are not trimmed, so " S=x" does not match, and a
                // value that itself contains "=" is skipped. If several segments match, the last
                // one wins.
                String[] arr = cookieArr[i].split("=");
                if (arr != null && arr.length == 2 && "S".equals(arr[0])) {
                    userLoginModel.setS(arr[1]);
                }
            }
        }
        return userLoginModel;
    }

    /**
     * 上传文件.
     * 
     * @param file 文件流对象
     * @param path 文件路径
     * @param filename 文件名
     * @param tags 标签
     * @param session 回话
     * @param pathType 路径类型，self,public,group
     * @return 上传后返回的model
     * @throws BoxException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws KeyManagementException
     */
    public UploadModel uploadFile(File file, String path, String filename, String tags, String session, PathType pathType)
            throws BoxException, IOException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Path, file name and session are required; tags and pathType are optional.
        checkUrl();
        if (null == file) {
            throw new ParamErrorException("file cannot be null");
        }
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(filename)) {
            throw new ParamErrorException("filename cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_upload";
        Map<String, String> params = new HashMap<String, String>(8);
        // The text fields are URL-encoded as UTF-8 before they go into the multipart form. For
        // example, a path of "/docs/a b" is sent as "%2Fdocs%2Fa+b".
        params.put("path", URLEncoder.encode(path, "UTF-8"));
        params.put("file_name", URLEncoder.encode(filename, "UTF-8"));
        if (!StringUtils.isEmpty(tags)) {
            params.put("tag", URLEncoder.encode(tags, "UTF-8"));
        }
        // With no pathType the "path_type" field is left out of the form entirely.
        if (pathType != null) {
            params.put("path_type", pathType.getValue());
        }
        // The file goes up as a multipart POST that carries the session; the helper receives the
        // File itself, not its contents.
        HttpResult httpResult = CustomHttpUtils.doMultipartWithSession(boxUrl + uri, file, params, session);

        checkHttpResult(httpResult);

        // The response is read only after checkHttpResult has found no error state, and the whole
        // body is mapped onto UploadModel.
        UploadModel uploadModel = JSONObject.parseObject(httpResult.getResult(), UploadModel.class);
        return uploadModel;
    }
    
    /**
    * 文件上传，通过输入流上传
    */
    public UploadModel uploadFileWithInputStream(InputStream inputStream, String path, String filename, String tags, String session, PathType pathType)
            throws BoxException, IOException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Same checks and form as uploadFile, except that the content comes from a caller-supplied
        // stream instead of a File.
        checkUrl();
        if (null == inputStream) {
            throw new ParamErrorException("inputStream cannot be null");
        }
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(filename)) {
            throw new ParamErrorException("filename cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_upload";
        Map<String, String> params = new HashMap<String, String>(8);
        // These fields are URL-encoded in the same way as in uploadFile, so the server sees
        // identical form fields whichever upload method is used.
        params.put("path", URLEncoder.encode(path, "UTF-8"));
        params.put("file_name", URLEncoder.encode(filename, "UTF-8"));
        if (!StringUtils.isEmpty(tags)) {
            params.put("tag", URLEncoder.encode(tags, "UTF-8"));
        }
        if (pathType != null) {
            params.put("path_type", pathType.getValue());
        }
        // The filename is passed to the helper separately, in addition to the encoded "file_name"
        // field.
        HttpResult httpResult = CustomHttpUtils.doMultipartWithSessionAndInputStream(boxUrl + uri,inputStream,filename, params, session);

        checkHttpResult(httpResult);

        UploadModel uploadModel = JSONObject.parseObject(httpResult.getResult(), UploadModel.class);
        return uploadModel;
    }

    /**
     * <p/>
     * 下载文件.
     * 
     * @param path 文件路径
     * @param session 回话
     * @param neid 文件neid
     * @param rev 版本号
     * @param pathType 路径类型，self,public,group
     * @return 文件的inputstream
     * @throws ParamErrorException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws KeyManagementException
     */
    public InputStream downloadFile(String path, String session, Long neid, String rev, PathType pathType) throws ParamErrorException,
        IOException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // At least one of neid and path must be given; the session is always required.
        checkUrl();
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        // The check fails only when both are missing. A neid together with an empty path passes.
        if (null == neid && StringUtils.isEmpty(path)) {
            throw new ParamErrorException("one of neid and path must not be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_download/";
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);

        // neid takes precedence: when both are given, the path is ignored. The first parameter
        // always opens the query with "?", so the optional ones that follow use "&".
        if (null != neid) {
            sb.append("?neid=").append(neid);
        } else {
            sb.append("?path=").append(URLEncoder.encode(path, "UTF-8"));
        }
        if (StringUtils.isNotEmpty(rev)) {
            sb.append("&rev=").append(rev);
        }
        if (pathType != null) {
            sb.append("&path_type=").append(pathType.getValue());
        }
        // The stream comes straight from the helper. No checkHttpResult step runs here, so server
        // errors are not mapped to the typed exceptions the other methods throw.
        return CustomHttpUtils.doGetForFile(sb.toString(), session);
    }

    /**
     * 文件预览接口
     * @param path 文件路径
     * @param neid 如果neid存在，就使用neid的，path可以是空值
     * @param rev 文件的版本号，一般不是必填
     * @param session 回话id
     * @param pathType 文件类型
     * @return 返回文件的路径
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public PreviewFileModel previewFile(String path, Long neid, String rev, String session, PathType pathType)
            throws BoxException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException, IOException {
        // Same argument rules and neid-over-path precedence as downloadFile.
        checkUrl();
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        if (null == neid && StringUtils.isEmpty(path)) {
            throw new ParamErrorException("one of neid and path must not be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_preview/";
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);

        if (null != neid) {
            sb.append("?neid=").append(neid);
        } else {
            sb.append("?path=").append(URLEncoder.encode(path, "UTF-8"));
        }
        // As in downloadFile, rev is appended without encoding.
        if ( !StringUtils.isEmpty(rev)) {
            sb.append("&rev=").append(rev);
        }
        if (pathType != null) {
            sb.append("&path_type=").append(pathType.getValue());
        }
        // Unlike the downloads, this request yields an HttpResult, so the status can be checked
        // and the body parsed.
        HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

        // Error states throw here. A 204, or any other non-error state that is not 200, continues
        // to the check below.
        checkHttpResult(httpResult);
        PreviewFileModel previewFileModel = new PreviewFileModel();
        // previewUrl is read only when the real HTTP code is 200. Otherwise an empty model comes
        // back, with no URL set, even though no exception was thrown. The code tested here is the
        // transport code, not the body's "state" field that checkHttpResult may have used.
        if(httpResult != null && httpResult.getHttpCode() == 200){
            JSONObject json = JSONObject.parseObject(httpResult.getResult());
            previewFileModel.setPreviewUrl(json.getString("previewUrl"));
        }
        return previewFileModel;
    }


    /**
     * 在线编辑
     * @param path 文件路径
     * @param neid 如果neid存在，就使用neid的，path可以是空值
     * @param rev 文件版本号，一般不是必填
     * @param session 回话id
     * @param pathType 文件类型
     * @return 返回编辑页面地址
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public EditFileModel editFile(String path, Long neid, String rev, String session, PathType pathType)
            throws BoxException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException, IOException {
        // Same argument checks, URL building and precedence rules as previewFile, but against the
        // edit endpoint.
        checkUrl();
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        if (null == neid && StringUtils.isEmpty(path)) {
            throw new ParamErrorException("one of neid and path must not be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_edit/";
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        if (null != neid) {
            sb.append("?neid=").append(neid);
        } else {
            sb.append("?path=").append(URLEncoder.encode(path, "UTF-8"));
        }
        if ( !StringUtils.isEmpty(rev)) {
            sb.append("&rev=").append(rev);
        }
        if (pathType != null) {
            sb.append("&path_type=").append(pathType.getValue());
        }
        // The request and its status handling match previewFile step for step.
        HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

        checkHttpResult(httpResult);
        EditFileModel editFileModel = new EditFileModel();
        // editUrl is filled only on a real HTTP 200; any other non-error code returns a model
        // whose edit URL is unset.
        if(httpResult != null && httpResult.getHttpCode() == 200){
            JSONObject json = JSONObject.parseObject(httpResult.getResult());
            editFileModel.setEditUrl(json.getString("editUrl"));
        }
        return editFileModel;
    }


    /**
     * 根据类型下载归档文件.
     * 
     * @param path 文件路径
     * @param session 回话
     * @param neid 文件neid
     * @param rev 版本号
     * @param pathType 路径类型（自己of我的，public公共的，group小组的）
     * @return 文件的inputstream
     * @throws ParamErrorException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws KeyManagementException
     */
    public InputStream fileArchivesDownload(String path, String session, Long neid, String rev, PathType pathType) throws ParamErrorException, IOException,
            NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // Builds a URL exactly as downloadFile does, but against the archive endpoint. When both
        // are given, neid wins over path.
        checkUrl();
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        if (null == neid && StringUtils.isEmpty(path)) {
            throw new ParamErrorException("one of neid and path must not be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_archives_download/";
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);

        if (null != neid) {
            sb.append("?neid=").append(neid);
        } else {
            sb.append("?path=").append(URLEncoder.encode(path, "UTF-8"));
        }
        if ( !StringUtils.isEmpty(rev)) {
            sb.append("&rev=").append(rev);
        }
        if (pathType != null) {
            sb.append("&path_type=").append(pathType.getValue());
        }
        // As with downloadFile, the raw stream is returned without any status check.
        return CustomHttpUtils.doGetForFile(sb.toString(), session);
    }

    /**
     * 文件简单搜索
     * 
     * @param filename 文件名
     * @param tags 文件的标签，多个用英文的逗号分隔,多个标签之间是或的关系
     * @param session 回话id
     * @return 文件搜索的model
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws BoxException
     */
    public FileSearchModel fileSearch(String filename, String tags, String session) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
            IOException, BoxException {
        // Both filename and session are required here. Tags are optional and are sent only when
        // non-empty.
        checkUrl();
        if (StringUtils.isEmpty(filename)) {
            throw new ParamErrorException("filename cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_search/";
        // The file name is URL-encoded as UTF-8, and so are the tags below, unlike the unencoded
        // rev values in the download and preview URLs.
        StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("?file_name=").append(URLEncoder.encode(filename, "UTF-8"));
        if ( !StringUtils.isEmpty(tags)) {
            sb.append("&tag=").append(URLEncoder.encode(tags, "UTF-8"));
        }
        HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

        checkHttpResult(httpResult);

        // The model is filled field by field rather than mapped in one step. getLong returns null
        // when a count key is missing.
        JSONObject json = JSONObject.parseObject(httpResult.getResult());
        FileSearchModel fileSearchModel = new FileSearchModel();
        fileSearchModel.setTotalSize(json.getLong("totalSize"));
        fileSearchModel.setCountSize(json.getLong("countSize"));
        fileSearchModel.setResult(json.getString("result"));
        // The "content" array is turned back into a JSON string and parsed again, to get a typed
        // List of Content.
        List<Content> content = JSONObject.parseArray(json.get("content").toString(), Content.class);
        fileSearchModel.setContent(content);
        return fileSearchModel;
    }

    /**
     * 文件分页简单搜索
     * 
     * @param filename 文件名
     * @param tags 文件的标签，多个用英文的逗号分隔,多个标签之间是或的关系
     * @param session 回话id
     * @param pageNum 页码
     * @param pageSize 每页条数
     * @return 文件搜索的model
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws BoxException
     */
    public FileSearchModel fileSearchPage(String filename, String tags, String session, Integer pageNum, Integer pageSize)
            throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, IOException, BoxException {
        checkUrl();
        if (StringUtils.isEmpty(filename)) {
            throw new ParamErrorException("filename cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        // Page numbers start at 0; negative values and null are rejected. Checks run before any
        // request is made.
        if (null == pageNum || pageNum < 0) {
            throw new ParamErrorException("page_num cannot be null and must >= 0");
        }
        // For example, a pageSize of 1000 is accepted, while 0 or 1001 are rejected with a message
        // that quotes the limit.
        if (null == pageSize || pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
            throw new ParamErrorException("page_size cannot be null and must >=1 && <=" + MAX_PAGE_SIZE);
        }

        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_search_page/";
        // The page parameters go into the query unencoded, since they are integers; the file name
        // is encoded.
        StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("?file_name=").append(URLEncoder.encode(filename, "UTF-8")).append("&page_num=")
                .append(pageNum).append("&page_size=").append(pageSize);
        if ( !StringUtils.isEmpty(tags)) {
            sb.append("&tag=").append(URLEncoder.encode(tags, "UTF-8"));
        }
        HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

        checkHttpResult(httpResult);

        JSONObject json = JSONObject.parseObject(httpResult.getResult());
        FileSearchModel fileSearchModel = new FileSearchModel();
        fileSearchModel.setTotalSize(json.getLong("totalSize"));
        fileSearchModel.setCountSize(json.getLong("countSize"));
        fileSearchModel.setResult(json.getString("result"));
        List<Content> content = JSONObject.parseArray(json.get("content").toString(), Content.class);
        fileSearchModel.setContent(content);

        return fileSearchModel;
    }

    /**
     * 根据路径获取NEID.
     * 
     * @param path 文件路径
     * @param session 回话id
     * @param pathType 路径类型，self,public,group
     * @return 包含neid的model
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public FileGetIdModel fileGetIdByPath(String path, String session, PathType pathType) throws BoxException, KeyManagementException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        checkUrl();
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_get_id/";
        // The path is required here, since there is no neid alternative; path_type is added only
        // when given.
        StringBuilder sb = new StringBuilder().append(boxUrl).append(uri).append("?path=").append(URLEncoder.encode(path, "UTF-8"));
        if (pathType != null) {
            sb.append("&path_type=").append(pathType.getValue());
        }
        HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

        checkHttpResult(httpResult);

        // After the status check, the body maps directly onto FileGetIdModel.
        FileGetIdModel fileGetIdModel = JSONObject.parseObject(httpResult.getResult(), FileGetIdModel.class);

        return fileGetIdModel;
    }

    /**
     * 删除文件
     * 
     * @param path 文件路径
     * @param neid 文件neid，path和neid二选一必需传，优先使用neid
     * @param session 回话id
     * @param pathType 路径类型,self,public,group
     * @return 删除成功返回true
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public Boolean deleteFile(String path, Long neid, String session, PathType pathType) throws BoxException, KeyManagementException, NoSuchAlgorithmException,
            KeyStoreException, IOException {
        checkUrl();
        // Either identifier is enough. Unlike most other methods, this one performs no emptiness
        // check on the session.
        if (StringUtils.isEmpty(path) && null == neid) {
            throw new ParamErrorException("one of path or neid cannot be null");
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_delete/";
        StringBuilder sb = new StringBuilder().append(boxUrl).append(uri);
        Map<String, String> params = new HashMap<String, String>(8);
        // When both are supplied, both are sent and the server decides. Values go in as plain form
        // fields, without the URL encoding used elsewhere.
        if (StringUtils.isNotEmpty(path)) {
            params.put("path", path);
        }
        if (null != neid) {
            params.put("neid", neid.toString());
        }
        if (pathType != null) {
            params.put("path_type", pathType.getValue());
        }
        // Deletion is a POST with the session and form fields, not a query-string GET.
        HttpResult httpResult = CustomHttpUtils.doPostWithSession(sb.toString(), params, session);

        checkHttpResult(httpResult);

        // Error states have already thrown, so true means a real HTTP 200. Any other non-error
        // code, such as 204, yields false.
        if (httpResult.getHttpCode() == 200) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件列表
     * 
     * @param path 文件路径
     * @param pageNum 页码
     * @param pageSize 个数
     * @param session 回话id
     * @param pathType 路径类型，self,public,group
     * @return 文件列表的model
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public FileListModel getFileList(String path, Integer pageNum, Integer pageSize, String session, PathType pathType) throws BoxException,
            KeyManagementException, NoSuchAlgorithmException, KeyStoreException, IOException {
        checkUrl();
        // Missing arguments get defaults before validation: path "/", page 0, size 10, and below
        // that pathType SELF. So only explicitly bad values are rejected.
        if (StringUtils.isEmpty(path)) {
            path = "/";
        }
        if (null == pageNum) {
            pageNum = 0;
        }
        if (null == pageSize) {
            pageSize = 10;
        }
        // These range checks apply to the values after defaulting. For example, null and 10 both
        // pass, while -1 fails.
        if (pageNum < 0) {
            throw new ParamErrorException("pageNum must >= 0");
        }
        if (pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
            throw new ParamErrorException("pageSize must in 1~" + MAX_PAGE_SIZE);
        }
        // Because of this default, path_type is always present in this URL, unlike in the methods
        // that omit it when null.
        if (null == pathType) {
            pathType = PathType.SELF;
        }
        String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
        String uri = "/v2/file_list/";
        // Only the path is URL-encoded; the page values and the path-type value are appended as
        // they are.
        StringBuilder sb = new StringBuilder().append(boxUrl).append(uri).append("?path=").append(URLEncoder.encode(path, "UTF-8")).append("&page_num=").append(pageNum).append("&page_size=")
                .append(pageSize).append("&path_type=").append(pathType.getValue());
        HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

        checkHttpResult(httpResult);

        FileListModel fileListModel = JSON.parseObject(httpResult.getResult(), FileListModel.class);

        return fileListModel;
    }

    /**
     * 根据neid获取文件partition、folder、file信息
     * 
     * @param neid 文件ID
     * @param session 回话id
     * @return 文件model
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public FileModel getFileById(Long neid, String session) throws BoxException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
            IOException {
        checkUrl();
        // A null or non-positive neid falls through to the else branch and throws. The session is
        // checked only once neid is known to be valid.
        if (null != neid && neid >= 1) {
            if (StringUtils.isEmpty(session)) {
                throw new ParamErrorException("session cannot be null");
            }
            String boxUrl = PathUtil.escapeLastSlash(this.boxUrl);
            // The id goes into the URL path, not the query; for example, neid 42 becomes
            // "/v2/file/42".
            String uri = "/v2/file/" + neid;
            StringBuilder sb = new StringBuilder().append(boxUrl).append(uri);
            HttpResult httpResult = CustomHttpUtils.doGetwithSession(sb.toString(), session);

            checkHttpResult(httpResult);

            FileModel fileModel = JSON.parseObject(httpResult.getResult(), FileModel.class);

            return fileModel;
        } else {
            throw new ParamErrorException("neid must not null and must a positive integer");
        }
    }

    /**
     * 获取自己的文件列表
     * 
     * @param path 文件路径
     * @param pageNum 页码
     * @param pageSize 个数
     * @param session 回话id
     * @return 文件列表的model
     * @deprecated 使用 {@link #getFileList} 方法代替
     * @throws BoxException
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    @Deprecated
    public FileListModel getSelfFileList(String path, Integer pageNum, Integer pageSize, String session) throws BoxException, KeyManagementException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        // Delegates with pathType fixed to SELF, so the defaults and range checks of getFileList
        // apply unchanged.
        return getFileList(path, pageNum, pageSize, session, PathType.SELF);
    }

    /**
     * 检查http返回结果.
     * 
     * @param httpResult
     * @throws com.lenovo.css.lenovocloud.sdk.exception.BoxException
     */
    protected void checkHttpResult(HttpResult httpResult) throws BoxException {
        // Turns the server's status into a typed BoxException subclass. It returns normally only
        // for states below 500 that the switch below does not list.
        String message = "server error";
        // The body and the transport code are read first; the body may then override both the
        // message and the state.
        String result = httpResult.getResult();
        int state = httpResult.getHttpCode();
        // With an empty body, the HTTP code decides alone and the message stays "server error".
        if (StringUtils.isNotEmpty(result)) {
            JSONObject jsonObject = JSON.parseObject(result);
            // A non-empty "message" in the body replaces the default text of whichever exception
            // is thrown.
            if (StringUtils.isNotEmpty(jsonObject.getString("message"))) {
                message = jsonObject.getString("message");
            }
            // A "state" key in the body takes precedence over the transport code. For example,
            // HTTP 200 with the body {"state":409,"message":"exists"} throws
            // ConflictException("exists"), while HTTP 500 with the body state 200 returns
            // normally.
            if (jsonObject.containsKey("state")) {
               state = jsonObject.getInteger("state");
            }
        } 
            // The exception class depends on the state alone: each listed 4xx code has its own
            // subclass, and 500 and above raise the base BoxException.
            switch (state) {
                case 400:
                    throw new ParamErrorException(message);
                case 401:
                    throw new UnauthorizedException(message);
                case 403:
                    throw new ForbiddenException(message);
                case 404:
                    throw new NotExistedException(message);
                case 405:
                    throw new MethodNotAllowedException(message);
                case 409:
                    throw new ConflictException(message);
                case 412:
                    throw new PreConditionFailedException(message);
                case 500:
                    throw new BoxException(message);
                // Any other 5xx state is a server error too. Other states return without throwing,
                // including 200 and 204, and callers then parse the body as a success.
                default:
                    if (state >= 500) {
                        throw new BoxException(message);
                    }
                    break;
            }
    }

}
