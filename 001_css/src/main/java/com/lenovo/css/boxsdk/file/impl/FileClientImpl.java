/*
 * Implements FileClient by joining the box URL from the inherited BoxClient to a fixed
 * /custom-interfaces path, sending the request through HttpUtils with the caller's session, and
 * mapping the JSON body onto a model with fastjson. Each operation first rejects its required
 * arguments when they are null or empty, before any request is sent. Any exception from the HTTP
 * helpers is logged and rethrown wrapped in BoxException; most calls then pass the result through
 * the inherited checkHttpResult before parsing, while downloadFile returns the body stream
 * directly. The path-based edit, preview and delete calls resolve the file's neid with an extra
 * lookup request before the real one.
 */
package com.lenovo.css.boxsdk.file.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientAbstract;
import com.lenovo.css.boxsdk.client.HttpResult;
import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.file.FileClient;
import com.lenovo.css.boxsdk.file.model.ChunkUploadNeededBlock;
import com.lenovo.css.boxsdk.file.model.ChunkUploadStatus;
import com.lenovo.css.boxsdk.file.model.ChunkedUploadCommit;
import com.lenovo.css.boxsdk.file.model.FileListModel;
import com.lenovo.css.boxsdk.file.model.FileModel;
import com.lenovo.css.boxsdk.file.model.PreviewModel;
import com.lenovo.css.boxsdk.file.model.UrlModel;
import com.lenovo.css.boxsdk.util.CRC32Util;
import com.lenovo.css.boxsdk.util.HttpUtils;
import com.lenovo.css.boxsdk.util.PathUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileClientImpl extends ClientAbstract implements FileClient {
    private static final Logger logger = LoggerFactory.getLogger(FileClientImpl.class);

    /**
     * No BoxClient of its own here; the BoxClientWarpper default is used.
     */
    public FileClientImpl() {
        super();
    }

    public FileClientImpl(BoxClient boxClient) {
        // Stores the client through the inherited setter; no URL is cached here, because every
        // method calls getBoxClient().getBoxUrl() when it builds its request.
        setBoxClient(boxClient);
    }

    /**
     * 查看目录
     *
     * @param path
     * @param pathType
     * @param pageNum
     * @param pageSize
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public FileListModel getfileList(String path, String pathType, Integer pageNum, Integer pageSize, String session) throws BoxException {

        // All five arguments are required, and these checks run before any URL is built, so an
        // empty path or a null page size fails without a request being made.
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        if (pageNum == null) {
            throw new ParamErrorException("pageNum cannot be null");
        }
        if (pageSize == null) {
            throw new ParamErrorException("pageSize cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        // The query is assembled by hand. path must stay first because only it opens with '?', and
        // the others follow with '&'; after the checks above, every branch appends. For example,
        // path /a, pathType ent, page 1 and size 20 give
        // <boxUrl>/custom-interfaces/file/?path=<encoded
        // /a>&path_type=ent&page_num=1&page_size=20.
        String uri = "/custom-interfaces/file/";
        String boxUrl = getBoxClient().getBoxUrl();
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        if (!StringUtils.isEmpty(path)) {
            // Only path goes through encodePath; pathType and the page numbers are appended as
            // given.
            sb.append("?path=").append(encodePath(path));
        }
        if (!StringUtils.isEmpty(pathType)) {
            sb.append("&path_type=").append(pathType);
        }
        if (pageNum != null) {
            sb.append("&page_num=").append(pageNum);
        }
        if (pageSize != null) {
            sb.append("&page_size=").append(pageSize);
        }
        HttpResult httpResult = null;
        try {
            // Wrapping in BoxException leaves callers with the single exception type the interface
            // declares, and keeps the original exception as the cause.
            httpResult = HttpUtils.doGetwithSession(sb.toString(), session);
        } catch (Exception e) {
            logger.error("getfileList error", e);
            throw new BoxException(e);
        }
        // Parsing waits until the inherited checkHttpResult has seen the result.
        checkHttpResult(httpResult);

        FileListModel fileListModel = JSON.parseObject(httpResult.getResult(), FileListModel.class);
        return fileListModel;
    }

    /**
     * 通过文件路径获取文件详情
     *
     * @param path
     * @param pathType
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public FileModel getFileByPath(String path, String pathType, String session) throws BoxException {
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }

        // This is the same lookup endpoint that getNeid uses, but here path comes before
        // path_type, and the whole body is returned as a FileModel rather than just its neid.
        String uri = "/custom-interfaces/file/path/";
        String boxUrl = getBoxClient().getBoxUrl();
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        if (!StringUtils.isEmpty(path)) {
            sb.append("?path=").append(encodePath(path));
        }
        if (!StringUtils.isEmpty(pathType)) {
            sb.append("&path_type=").append(pathType);
        }

        HttpResult httpResult = null;
        try {
            httpResult = HttpUtils.doGetwithSession(sb.toString(), session);
        } catch (Exception e) {
            logger.error("getFileByPath error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        FileModel fileModel = JSON.parseObject(httpResult.getResult(), FileModel.class);

        return fileModel;
    }

    /**
     * 通过文件neid获取文件详情
     *
     * @param id
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public FileModel getFileById(String id, String session) throws BoxException {
        if (StringUtils.isEmpty(id)) {
            throw new ParamErrorException("id cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }

        String uri = "/custom-interfaces/file/";
        String boxUrl = getBoxClient().getBoxUrl();
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        // The id becomes a path segment without encoding. For example, id 123 requests
        // <boxUrl>/custom-interfaces/file/123, the same base as getfileList but addressed by
        // segment instead of by query.
        if (!StringUtils.isEmpty(id)) {
            sb.append(id);
        }

        HttpResult httpResult = null;
        try {
            httpResult = HttpUtils.doGetwithSession(sb.toString(), session);
        } catch (Exception e) {
            logger.error("getFileById error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        FileModel fileModel = JSON.parseObject(httpResult.getResult(), FileModel.class);
        return fileModel;
    }

    /**
     * 通过文件neid获取在线编辑文件的url
     *
     * @param neid
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public UrlModel getEditUrl(Long neid, String session) throws BoxException {
        if (neid==null) {
            throw new ParamErrorException("neid cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        // neid is concatenated through Long's string form, so 42 gives /custom-interfaces/edit/42,
        // with no query string added; zero or negative values are sent as they are.
        String uri = "/custom-interfaces/edit/" + neid;
        String boxUrl = getBoxClient().getBoxUrl();
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        HttpResult httpResult = null;
        try {
            httpResult = HttpUtils.doGetwithSession(sb.toString(), session);
        } catch (Exception e) {
            logger.error("getEditUrl error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        UrlModel urlModel = JSON.parseObject(httpResult.getResult(), UrlModel.class);
        return urlModel;
    }

    /**
     * 通过文件路径获取在线编辑文件的url
     *
     * @param path
     * @param pathType
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public UrlModel getEditUrl(String path, String pathType, String session) throws BoxException {
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        // This makes two requests: getNeid resolves the path to a neid, then the neid overload
        // fetches the URL. If the lookup fails, the second request is never sent.
        Long neid = getNeid(path, pathType, session);
        UrlModel urlModel = getEditUrl(neid, session);

        return urlModel;
    }

    /**
     * Shared by the path-based edit, preview and delete calls. It queries the path lookup endpoint
     * and keeps only the neid field of the response, read as a string and parsed to Long. It does
     * no argument checks of its own, leaving them to its callers.
     */
    private Long getNeid(String path, String pathType, String session) throws BoxException {
        String uri = "/custom-interfaces/file/path/";
        String boxUrl = getBoxClient().getBoxUrl();
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        sb.append("?path_type=").append(pathType).append("&path=").append(encodePath(path));
        HttpResult httpResult = null;
        try {
            httpResult = HttpUtils.doGetwithSession(sb.toString(), session);
        } catch (Exception e) {
            logger.error("getEditUrl error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        // A missing or non-numeric neid makes Long.parseLong throw NumberFormatException; this
        // line sits outside the try, so that exception reaches the caller unwrapped.
        String neid = JSON.parseObject(httpResult.getResult()).getString("neid");
        return Long.parseLong(neid);
    }

    /**
     * 通过文件id获取文件预览链接
     *
     * @param neid
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public PreviewModel getPreviewUrl(Long neid, String rev, String session) throws BoxException {
        if (neid==null) {
            throw new ParamErrorException("neid cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }

        String uri = "/custom-interfaces/preview/" + neid;
        String boxUrl = getBoxClient().getBoxUrl();
        StringBuilder sb = new StringBuilder(boxUrl).append(uri);
        // rev is optional; when present it opens the query, so neid 42 with rev 3 gives
        // /custom-interfaces/preview/42?rev=3.
        if (!StringUtils.isEmpty(rev)) {
            sb.append("?rev=").append(rev);
        }

        HttpResult httpResult = null;
        try {
            httpResult = HttpUtils.doGetwithSession(sb.toString(), session);
        } catch (Exception e) {
            logger.error("getPreviewUrl error", e);
            throw new BoxException(e);
        }

        checkHttpResult(httpResult);
        PreviewModel urlModel = JSON.parseObject(httpResult.getResult(), PreviewModel.class);

        return urlModel;
    }

    /**
     * 通过文件路径获取文件预览链接
     *
     * @param path
     * @param pathType
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public PreviewModel getPreviewUrl(String path, String pathType, String session) throws BoxException {
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        Long neid = getNeid(path, pathType, session);
        // Passing a null rev means the request carries no rev parameter.
        PreviewModel previewModel = getPreviewUrl(neid, null, session);
        return previewModel;
    }

    @Override
    public FileModel uploadFile(String path, String pathType, File filedata, String session) throws BoxException {
        // Unlike the stream overload, this one does not require pathType; when pathType is empty
        // the URL simply has no path_type parameter.
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (filedata == null) {
            throw new ParamErrorException("file cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }

        // The whole URL build sits inside the try, so any exception from PathUtil or CRC32Util is
        // also logged and wrapped as BoxException.
        HttpResult httpResult = null;
        try {
            // The uri already ends in '?', so the query continues directly with path=.
            String uri = "/custom-interfaces/file/content?";
            String boxUrl = getBoxClient().getBoxUrl();
            // The upload and download calls normalize path as well as encoding it for the query.
            path = PathUtil.normalizeAndUrlEncode(path);
            StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("path=").append(path);
            if (!StringUtils.isEmpty(pathType)) {
                sb.append("&path_type=").append(pathType);
            }
            // A CRC32 value computed from the session string goes to the multipart helper
            // alongside the session itself; deleteFile sends the same value as its S parameter.
            String s=CRC32Util.getCRC32(session);
            String url=sb.toString();
            // doMultipartWithSession2 takes the File directly, whereas the stream overload and
            // uploadChunk use doMultipartWithSession3.
            httpResult = HttpUtils.doMultipartWithSession2(url,filedata,session,s);

        } catch (Exception e) {
            logger.error("uploadFile error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        FileModel fileModel = JSONObject.parseObject(httpResult.getResult(), FileModel.class);
        return fileModel;
    }

    @Override
    public FileModel uploadFile(String path, String pathType, InputStream fileStream, String session) throws BoxException {
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        // pathType is mandatory for stream uploads, so the later empty check on it always appends
        // path_type.
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        if (fileStream == null) {
            throw new ParamErrorException("fileStream cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }

        HttpResult httpResult = null;
        try {
            String uri = "/custom-interfaces/file/content?";
            String boxUrl = getBoxClient().getBoxUrl();
            path = PathUtil.normalizeAndUrlEncode(path);
            StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("path=").append(path);
            if (!StringUtils.isEmpty(pathType)) {
                sb.append("&path_type=").append(pathType);
            }
            String s=CRC32Util.getCRC32(session);
            String url=sb.toString();
            // The stream is passed to the helper as it is; this method neither closes nor resets
            // it.
            httpResult = HttpUtils.doMultipartWithSession3(url,fileStream,session,s);

        } catch (Exception e) {
            logger.error("uploadFile error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        FileModel fileModel = JSONObject.parseObject(httpResult.getResult(), FileModel.class);

        return fileModel;
    }

    @Override
    public InputStream downloadFile(String path, String pathType, String rev, Long neid, String session) throws BoxException {
        // Only pathType and session are checked here. path goes straight to
        // PathUtil.normalizeAndUrlEncode, and neid and rev are optional extras.
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("path_type cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        String uri = "/custom-interfaces/file/content?";
        String boxUrl = getBoxClient().getBoxUrl();
        try {
            path = PathUtil.normalizeAndUrlEncode(path);
            StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("path=").append(path);

            // path_type is appended unconditionally because it has already been validated. neid
            // and rev follow only when set, so neid 42 with rev 3 adds &neid=42&rev=3.
            sb.append("&path_type=").append(pathType);
            if(neid != null){
                sb.append("&neid=").append(neid);
            }
            if (!StringUtils.isEmpty(rev)) {
                sb.append("&rev=").append(rev);
            }

            // doGetwithSession1 returns the raw HttpEntity instead of an HttpResult, so no
            // checkHttpResult step runs for downloads.
            HttpEntity httpEntity = HttpUtils.doGetwithSession1(sb.toString(), session);
            InputStream instream = null;
            if (httpEntity != null) {
                instream = httpEntity.getContent();
            }
            // The caller receives the live content stream and is left to read and close it; null
            // is returned when the helper gives no entity.
            return instream;
        } catch (Exception e) {
            logger.error("downloadFile error", e);
            throw new BoxException(e);
        }
    }

    @Override
    public void deleteFile(String path, String pathType, String session) throws BoxException {
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        // The path is resolved to a neid first, at the cost of one lookup request; the delete
        // itself addresses the file only by neid.
        Long neid = getNeid(path, pathType, session);
        String uri = "/custom-interfaces/file/";
        String boxUrl = getBoxClient().getBoxUrl();
        String s=CRC32Util.getCRC32(session);
        // Builds <boxUrl>/custom-interfaces/file/<neid>?S= followed by the session's CRC32 value,
        // so neid 42 gives /custom-interfaces/file/42?S= and that value.
        StringBuilder sb=new StringBuilder(boxUrl).append(uri).append(neid).append("?S=").append(s);
        String url=sb.toString();
        HttpResult httpResult=null;
        try {
            httpResult=HttpUtils.doDeletewithSession(url,session);
        }catch (Exception e){
            logger.error("deleteFile error", e);
            throw new BoxException(e);
        }
        // No body is parsed, so returning normally is the only sign of success.
        checkHttpResult(httpResult);
    }

    /**
     * 返回需要上传的chunk集合,传参chunkHashe集合,集合不能为空
     *
     * @param hashes
     * @return
     * @throws BoxException
     */
    @Override
    public ChunkUploadNeededBlock getNeedUploadChunks(List<String> hashes, String session) throws BoxException {
        if (hashes == null || hashes.isEmpty()) {
            throw new ParamErrorException("hashes cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        String uri = "/custom-interfaces/file_chunk/need_upload_chunks";
        // Unlike the GET calls, this passes the box URL through PathUtil.escapeLastSlash before
        // appending the uri; both chunk POSTs build their URL this way.
        String boxUrl = PathUtil.escapeLastSlash(getBoxClient().getBoxUrl());
        String url = new StringBuilder(boxUrl).append(uri).toString();

        Map<String, String> param = new HashMap<String, String>();
        // The hashes become one JSON array string in a single parameter: the list a1, b2 is sent
        // as chunk_hashes=["a1","b2"], in list order.
        String chunkHashes = JSON.toJSONString(hashes);
        param.put("chunk_hashes", chunkHashes);
        HttpResult httpResult = null;
        try {
            // The map goes to doPostWithSession as the POST parameters, together with the session.
            httpResult = HttpUtils.doPostWithSession(url, param, session);
        } catch (Exception e) {
            logger.error("getNeedUploadChunks error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        ChunkUploadNeededBlock chunkUploadNeededBlock= JSONObject.parseObject(httpResult.getResult(),ChunkUploadNeededBlock.class);
        return chunkUploadNeededBlock;
    }

    @Override
    public ChunkUploadStatus uploadChunk(String uploadId, String hash, byte[] filedata, String session) throws BoxException {
        if (StringUtils.isEmpty(uploadId)) {
            throw new ParamErrorException("uploadId cannot be null");
        }
        if (StringUtils.isEmpty(hash)) {
            throw new ParamErrorException("hash cannot be null");
        }
        // A zero-length array is rejected as well as null, so every chunk sent holds at least one
        // byte.
        if (filedata == null || !(filedata.length>0)) {
            throw new ParamErrorException("filedata cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        HttpResult httpResult=null;
        try {
            String uri = "/custom-interfaces/file_chunk/upload_chunk?";
            String boxUrl = getBoxClient().getBoxUrl();
            // uploadId and hash are appended without encoding, giving for example
            // <boxUrl>/custom-interfaces/file_chunk/upload_chunk?upload_id=u1&chunk_hash=h1.
            StringBuilder sb = new StringBuilder(boxUrl).append(uri).append("upload_id=").append(uploadId)
                    .append("&chunk_hash=").append(hash);
            String s=CRC32Util.getCRC32(session);
            String url=sb.toString();
            // Wrapping the bytes in a ByteArrayInputStream lets a chunk reuse the stream upload's
            // multipart helper; the stream holds only memory, so nothing needs closing.
            InputStream fileInput = new ByteArrayInputStream(filedata);

            httpResult = HttpUtils.doMultipartWithSession3(url,fileInput,session,s);
        } catch (Exception e) {
            logger.error("uploadChunk error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        ChunkUploadStatus chunkUploadStatus = JSONObject.parseObject(httpResult.getResult(), ChunkUploadStatus.class);
        return chunkUploadStatus;
    }

    /**
     *  提交上传文件所有chunk,包括已上传过的chunk不必再传，直接传hash即可
     * @param path
     * @param pathType
     * @param size
     * @param hashes
     * @param session
     * @return
     * @throws BoxException
     */
    @Override
    public ChunkedUploadCommit commitChunkUpload(String path, String pathType, Long size, List<String> hashes, String session) throws BoxException {
        if (StringUtils.isEmpty(path)) {
            throw new ParamErrorException("path cannot be null");
        }
        if (StringUtils.isEmpty(pathType)) {
            throw new ParamErrorException("pathType cannot be null");
        }
        // size is required and sent as the bytes parameter in decimal, so 1048576L becomes
        // "1048576".
        if (size==null) {
            throw new ParamErrorException("size cannot be null");
        }
        if (hashes == null || hashes.isEmpty()) {
            throw new ParamErrorException("hashes cannot be null");
        }
        if (StringUtils.isEmpty(session)) {
            throw new ParamErrorException("session cannot be null");
        }
        String uri = "/custom-interfaces/file_chunk/commit_chunk_upload";
        String boxUrl = PathUtil.escapeLastSlash(getBoxClient().getBoxUrl());
        String url = new StringBuilder(boxUrl).append(uri).toString();

        Map<String, String> param = new HashMap<String, String>();
        // Here path travels raw in the POST parameters, without the normalizing and encoding that
        // the content upload applies to its query.
        param.put("path", path);
        param.put("path_type", pathType);
        param.put("bytes",Long.toString(size));
        String chunkHashes = JSON.toJSONString(hashes);
        // Whatever order the list has is kept in the JSON array, so the hashes are committed
        // exactly as given.
        param.put("chunk_hashes", chunkHashes);
        HttpResult httpResult = null;
        try {
            httpResult = HttpUtils.doPostWithSession(url, param, session);
        } catch (Exception e) {
            logger.error("commitChunkUpload error", e);
            throw new BoxException(e);
        }
        checkHttpResult(httpResult);
        ChunkedUploadCommit chunkedUploadCommit=JSONObject.parseObject(httpResult.getResult(),ChunkedUploadCommit.class);
        return chunkedUploadCommit;
    }

    /**
     * 路径作为查询参数前进行URL编码，已编码的路径不再重复编码
     */
    private static String encodePath(String path) throws BoxException {
        // Turns the checked UnsupportedEncodingException from PathUtil.encodePath into
        // BoxException. It is used only by getfileList, getFileByPath and getNeid; uploads and
        // downloads use normalizeAndUrlEncode instead.
        try {
            return PathUtil.encodePath(path);
        } catch (UnsupportedEncodingException e) {
            throw new BoxException(e);
        }
    }
}
