/*
 * Holds the attributes of one file or folder entry as plain bean properties with no JSON
 * annotations, so a mapper binds them by property name rather than by snake_case key. It covers
 * the attributes of MetadataPageContent except thumb_exist and is_team, but three types differ:
 * prefixNeid and from are Long here and String there, and revIndex is Integer here and Long there.
 * Code that copies between the two classes must convert those three values. Every field is a
 * wrapper or String, so an attribute that was never set reads as null rather than zero or false.
 */
package com.lenovo.css.boxsdk.file.model;

public class FileModel {
    private String result;
    private String rev;
    /**
     * Numeric byte count, while size further down is kept as text; the two are set independently,
     * and nothing here keeps them in step.
     */
    private Long bytes;
    /**
     * Long here but String in MetadataPageContent, so copying from there needs a parse, which
     * throws on non-numeric text.
     */
    private Long prefixNeid;
    private String updator;
    private Boolean authable;
    /**
     * Long here but String in MetadataPageContent; the same parse rule applies as for prefixNeid.
     */
    private Long from;
    private String desc;
    private Long nsid;
    private String creator;
    private Long updatorUid;
    private String mimeType;
    private Long dirType;
    private String deliveryCode;
    private String fromName;
    /**
     * Integer here but Long in MetadataPageContent, so a copy from there must narrow the value,
     * and a value above Integer.MAX_VALUE would not fit.
     */
    private Integer revIndex;
    /**
     * The accessors drop the is prefix (getBookmark, setBookmark), so under bean naming the
     * property is bookmark, not isBookmark. The same holds for isDeleted, isShared and isDir,
     * which a name-based mapper sees as deleted, shared and dir.
     */
    private Boolean isBookmark;
    private String path;
    private String pathType;
    private Long neid;
    private Long lockUid;
    private Long bookmarkId;
    private String hash;
    private String modified;
    /**
     * Kept as text and never parsed here, separate from the numeric bytes field.
     */
    private String size;
    private Long accessMode;
    private Boolean isDeleted;
    private Boolean shareToPersonal;
    private Long creatorUid;
    private Boolean isShared;
    private Boolean isDir;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public Long getBytes() {
        return bytes;
    }

    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public Long getPrefixNeid() {
        return prefixNeid;
    }

    public void setPrefixNeid(Long prefixNeid) {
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

    public Long getFrom() {
        return from;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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

    public Integer getRevIndex() {
        return revIndex;
    }

    public void setRevIndex(Integer revIndex) {
        this.revIndex = revIndex;
    }

    /**
     * Returns the wrapper, so a caller that unboxes it into a boolean gets a NullPointerException
     * when the flag was never set; this applies to every Boolean getter in the class.
     */
    public Boolean getBookmark() {
        return isBookmark;
    }

    public void setBookmark(Boolean bookmark) {
        isBookmark = bookmark;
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

    public Long getLockUid() {
        return lockUid;
    }

    public void setLockUid(Long lockUid) {
        this.lockUid = lockUid;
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

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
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

    public Boolean getShared() {
        return isShared;
    }

    public void setShared(Boolean shared) {
        isShared = shared;
    }

    public Boolean getDir() {
        return isDir;
    }

    public void setDir(Boolean dir) {
        isDir = dir;
    }
}
