package com.lenovo.css.boxsdk.file.model;

/**
 * The answer to one uploaded chunk: the upload and the chunks of it still missing, under the same
 * keys as ChunkUploadNeededBlock.
 */
public class ChunkUploadStatus extends ChunkUploadNeededBlock {
}
