/*
 * Declares the SDK's file operations: listing, lookup by path or id, edit and preview links,
 * whole-file upload, download, delete, and a three-step chunked upload. Every method takes a
 * session string and declares BoxException, and FileClientImpl carries out each one over HTTP.
 */
package com.lenovo.css.boxsdk.file;

import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.file.model.ChunkUploadNeededBlock;
import com.lenovo.css.boxsdk.file.model.ChunkUploadStatus;
import com.lenovo.css.boxsdk.file.model.ChunkedUploadCommit;
import com.lenovo.css.boxsdk.file.model.FileListModel;
import com.lenovo.css.boxsdk.file.model.FileModel;
import com.lenovo.css.boxsdk.file.model.PreviewModel;
import com.lenovo.css.boxsdk.file.model.UrlModel;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface FileClient {
    FileListModel getfileList(String path, String pathType, Integer pageNum, Integer pageSize, String session) throws BoxException;

    FileModel getFileByPath(String path, String pathType, String session) throws BoxException;

    FileModel getFileById(String id, String session) throws BoxException;

    UrlModel getEditUrl(Long neid, String session) throws BoxException;

    UrlModel getEditUrl(String path, String pathType, String session) throws BoxException;

    PreviewModel getPreviewUrl(Long neid, String rev, String session) throws BoxException;

    PreviewModel getPreviewUrl(String path, String pathType, String session) throws BoxException;

    FileModel uploadFile(String path, String pathType, File filedata, String session) throws BoxException;

    FileModel uploadFile(String path, String pathType, InputStream fileStream, String session) throws BoxException;

    void deleteFile(String path, String pathType, String session) throws BoxException;

    /**
     * Returns a stream over the response body rather than a model, so the caller reads it and is
     * left to close it; FileClientImpl returns null when the response has no entity.
     */
    InputStream downloadFile(String path, String pathType, String rev, Long neid, String session) throws BoxException;

    /**
     * The hash lists here and in commitChunkUpload are sent by FileClientImpl as JSON array
     * strings.
     */
    ChunkUploadNeededBlock getNeedUploadChunks(List<String> hashes, String session) throws BoxException;

    ChunkUploadStatus uploadChunk(String uploadId, String hash, byte[] filedata, String session) throws BoxException;

    ChunkedUploadCommit commitChunkUpload(String path, String pathType, Long size, List<String> hashes, String session) throws BoxException;
}
