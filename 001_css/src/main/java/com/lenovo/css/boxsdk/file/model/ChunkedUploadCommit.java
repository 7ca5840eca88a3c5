/*
 * Carries the same upload_id and needed_block keys as ChunkUploadNeededBlock, plus a nested
 * metadata object that fastjson decodes into Metadata. Its result, router and file fields are all
 * reachable from one commit reply.
 */
package com.lenovo.css.boxsdk.file.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ChunkedUploadCommit {

    /**
     * Null when the reply has no metadata key, so callers must check it before reading the nested
     * fields.
     */
    @JSONField(name = "metadata")
    private Metadata metadata;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @JSONField(name = "upload_id")
    private String uploadId;

    @JSONField(name = "needed_block")
    String[] neededBlock;

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String[] getNeededBlock() {
        return neededBlock;
    }

    public void setNeededBlock(String[] neededBlock) {
        this.neededBlock = neededBlock;
    }


}
