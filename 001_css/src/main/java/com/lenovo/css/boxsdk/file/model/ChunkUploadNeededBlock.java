/*
 * Binds a chunked-upload reply to a bean with fastjson: the upload_id key fills uploadId and the
 * needed_block string array fills neededBlock. main parses one sample reply through the same key
 * mapping.
 */
package com.lenovo.css.boxsdk.file.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class ChunkUploadNeededBlock {

    @JSONField(name = "upload_id")
    private String uploadId;

    /**
     * Stays null when the reply has no needed_block key, so callers must check for null before
     * reading its length.
     */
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

    public static void main(String[] args) {
        // Sample reply with one upload id and two block names, enough to check that both annotated
        // keys bind.
        String json = "{\"upload_id\":\"abcd\",\"needed_block\":[\"block1\", \"block2\"]" +
                "}";

        ChunkUploadNeededBlock uploadNeededBlock = JSONObject.parseObject(json, ChunkUploadNeededBlock.class);

        System.out.print(uploadNeededBlock);
    }
}
