/*
 * Holds the attributes of one item, with accessors that store and return each field unchanged and
 * run no checks. Every field is a wrapper or a String, so an unset flag such as dir reads as null
 * and unboxing it throws NullPointerException. The booleans are named dir, shared, deleted and
 * bookmark, so the accessors are getDir or getShared, unlike the getIsDir style of Content;
 * copying between the two models has to map the names by hand.
 */
package com.lenovo.css.lenovocloud.sdk.model;

public class UploadModel {

    /**
     * Free-form String; nothing here limits it to known values.
     */
    private String result;
    private String path;
    /**
     * Text form of the size, kept apart from the Long bytes field; the two are never synchronized
     * here.
     */
    private String size;
    private Long bytes;//文件的大小
    private Boolean dir;
    private Long nsid;
    private Long neid;
    /**
     * Null until set; compare it with Long.equals, not ==, because == on Long compares object
     * identity, and two Long values of 1000 can be unequal by ==.
     */
    private Long lockUid;
    private Long creatorUid;
    private Long updatorUid;
    private String fromName;
    private String modified;//修改时间
    private String deliveryCode;
    /**
     * rev and revIndex are separate fields of different types; setting one never changes the
     * other.
     */
    private String rev;
    private Long revIndex;
    private String hash;
    private String desc;//文件描述
    /**
     * Boolean wrappers here hold three states: true, false, or null when never set.
     */
    private Boolean authable;
    private Boolean shareToPersonal;
    private Boolean shared;
    private String pathType;
    private String mimeType;//字符串表示的文件类型
    private Boolean deleted;//是否在回收站
    private Boolean bookmark;//是否在书签中

    public Boolean getAuthable() {
        return authable;
    }

    public void setAuthable(Boolean authable) {
        this.authable = authable;
    }

    public Boolean getBookmark() {
        return bookmark;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public Long getBytes() {
        return bytes;
    }

    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public Long getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(Long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getDir() {
        return dir;
    }

    /**
     * Accepts null, which puts the flag back to unset rather than false.
     */
    public void setDir(Boolean dir) {
        this.dir = dir;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public Long getLockUid() {
        return lockUid;
    }

    public void setLockUid(Long lockUid) {
        this.lockUid = lockUid;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Long getNeid() {
        return neid;
    }

    public void setNeid(Long neid) {
        this.neid = neid;
    }

    public Long getNsid() {
        return nsid;
    }

    public void setNsid(Long nsid) {
        this.nsid = nsid;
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

    public Long getRevIndex() {
        return revIndex;
    }

    public void setRevIndex(Long revIndex) {
        this.revIndex = revIndex;
    }

    public Boolean getShareToPersonal() {
        return shareToPersonal;
    }

    public void setShareToPersonal(Boolean shareToPersonal) {
        this.shareToPersonal = shareToPersonal;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Long getUpdatorUid() {
        return updatorUid;
    }

    public void setUpdatorUid(Long updatorUid) {
        this.updatorUid = updatorUid;
    }
}
