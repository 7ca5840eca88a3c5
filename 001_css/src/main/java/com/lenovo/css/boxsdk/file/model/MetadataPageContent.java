/*
 * Maps the snake_case keys of a file or folder metadata reply onto camelCase bean fields through
 * fastjson JSONField annotations, one key per field. Metadata extends it with result and router,
 * and ChunkedUploadCommit reaches it through its metadata key, so a change here changes what both
 * decode. Every field is a wrapper or String, so a key missing from the reply leaves null instead
 * of zero or false. Unlike FileModel, it also carries thumb_exist and is_team, and it holds
 * prefix_neid and from as String and rev_index as Long.
 */
package com.lenovo.css.boxsdk.file.model;

import com.alibaba.fastjson.annotation.JSONField;

public class MetadataPageContent {
    /**
     * The annotation, not the field name, picks the JSON key. Renaming a field leaves parsing
     * unchanged as long as the name attribute stays, while editing the name attribute changes
     * which key is read.
     */
    @JSONField(name = "rev")
    private String rev;

    @JSONField(name = "thumb_exist")
    private Boolean thumbExist;

    @JSONField(name = "mime_type")
    private String mimeType;

    /**
     * Long here, so a copy into FileModel, whose revIndex is Integer, must narrow the value.
     */
    @JSONField(name = "rev_index")
    private Long revIndex;

    @JSONField(name = "lock_uid")
    private Long lockUid;

    /**
     * Null when the reply omits is_team; FileModel has no matching field, so this value is lost
     * when copying into it.
     */
    @JSONField(name = "is_team")
    private Boolean isTeam;

    /**
     * Numeric byte count; size below is a separate String field, and nothing in this class derives
     * one from the other.
     */
    @JSONField(name = "bytes")
    private Long bytes;

    @JSONField(name = "desc")
    private String desc;

    /**
     * String here while neid is Long, and FileModel holds prefixNeid as Long, so copying across
     * needs a parse that throws on non-numeric text.
     */
    @JSONField(name = "prefix_neid")
    private String prefixNeid;

    @JSONField(name = "updator")
    private String updator;

    @JSONField(name = "authable")
    private Boolean authable;

    /**
     * String here but Long in FileModel; the same parse rule applies as for prefixNeid.
     */
    @JSONField(name = "from")
    private String from;

    @JSONField(name = "nsid")
    private Long nsid;

    @JSONField(name = "creator")
    private String creator;

    @JSONField(name = "updator_uid")
    private Long updatorUid;

    @JSONField(name = "dir_type")
    private Long dirType;

    @JSONField(name = "delivery_code")
    private String deliveryCode;

    @JSONField(name = "from_name")
    private String fromName;

    @JSONField(name = "is_bookmark")
    private Boolean isBookmark;

    @JSONField(name = "path")
    private String path;

    @JSONField(name = "path_type")
    private String pathType;

    @JSONField(name = "neid")
    private Long neid;

    @JSONField(name = "bookmark_id")
    private Long bookmarkId;

    @JSONField(name = "hash")
    private String hash;

    /**
     * Kept as the reply's text; no date parsing happens in this class.
     */
    @JSONField(name = "modified")
    private String modified;

    /**
     * Kept as the reply's text and never parsed here, unlike bytes, which arrives as a number.
     */
    @JSONField(name = "size")
    private String size;

    @JSONField(name = "access_mode")
    private Long accessMode;

    @JSONField(name = "is_deleted")
    private Boolean isDeleted;

    @JSONField(name = "share_to_personal")
    private Boolean shareToPersonal;

    /**
     * Numeric id alongside the creator string above; the two are bound from separate keys, and
     * nothing here checks that they refer to the same user.
     */
    @JSONField(name = "creator_uid")
    private Long creatorUid;

    @JSONField(name = "is_shared")
    private Boolean isShared;

    @JSONField(name = "is_dir")
    private Boolean isDir;

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public Boolean getThumbExist() {
        return thumbExist;
    }

    public void setThumbExist(Boolean thumbExist) {
        this.thumbExist = thumbExist;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getRevIndex() {
        return revIndex;
    }

    public void setRevIndex(Long revIndex) {
        this.revIndex = revIndex;
    }

    public Long getLockUid() {
        return lockUid;
    }

    public void setLockUid(Long lockUid) {
        this.lockUid = lockUid;
    }

    /**
     * Accessors for is-prefixed fields keep the is in their names (getIsTeam, setIsTeam), unlike
     * FileModel, whose matching accessors drop it.
     */
    public Boolean getIsTeam() {
        return isTeam;
    }

    public void setIsTeam(Boolean isTeam) {
        this.isTeam = isTeam;
    }

    public Long getBytes() {
        return bytes;
    }

    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrefixNeid() {
        return prefixNeid;
    }

    public void setPrefixNeid(String prefixNeid) {
        this.prefixNeid = prefixNeid;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Boolean getAuthable() {
        return authable;
    }

    public void setAuthable(Boolean authable) {
        this.authable = authable;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Long getNsid() {
        return nsid;
    }

    public void setNsid(Long nsid) {
        this.nsid = nsid;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Long getUpdatorUid() {
        return updatorUid;
    }

    public void setUpdatorUid(Long updatorUid) {
        this.updatorUid = updatorUid;
    }

    public Long getDirType() {
        return dirType;
    }

    public void setDirType(Long dirType) {
        this.dirType = dirType;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public Boolean getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(Boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathType() {
        return pathType;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }

    public Long getNeid() {
        return neid;
    }

    public void setNeid(Long neid) {
        this.neid = neid;
    }

    public Long getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(Long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Long getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(Long accessMode) {
        this.accessMode = accessMode;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Boolean getShareToPersonal() {
        return shareToPersonal;
    }

    public void setShareToPersonal(Boolean shareToPersonal) {
        this.shareToPersonal = shareToPersonal;
    }

    public Long getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(Long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public Boolean getIsDir() {
        return isDir;
    }

    public void setIsDir(Boolean isDir) {
        this.isDir = isDir;
    }
}
