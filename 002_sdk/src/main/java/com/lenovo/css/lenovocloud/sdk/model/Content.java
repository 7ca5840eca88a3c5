/*
 * Holds one item's attributes as mutable properties whose getters and setters store and return
 * each field as-is, with no validation, conversion or copying. Every field is a wrapper or
 * reference type, so anything never set reads as null, and unboxing such a value, as in if
 * (c.getIsDir()), throws NullPointerException.
 */
package com.lenovo.css.lenovocloud.sdk.model;

import java.util.List;

public class Content {
	
	/**
	 * Numeric fields are Long rather than long, so an absent value (null) stays distinct from 0
	 * and must be checked before any arithmetic.
	 */
	private Long accessMode;
	private Boolean authable;
	/**
	 * bytes, contentSize and the String size further down are independent fields; setting one
	 * never updates the others, so code must pick one and not assume they agree.
	 */
	private Long bytes;
	private Long contentSize;
	private String creator;
	private Long creatorUid;
	private String deliveryCode;
	private String desc;
	private Long dirType;
	private String from;
	private String fromName;
	private String hash;
	/**
	 * Because these booleans are named isX, their accessors are getIsX and setIsX, which JavaBeans
	 * introspection reads as properties named isBookmark, isDir and so on, not bookmark or dir.
	 */
	private Boolean isBookmark;
	private Boolean isDeleted;
	private Boolean isDir;
	private Boolean isShared;
	private Boolean isTeam;
	/**
	 * Elements are plain Object, so the caller must type-check and cast each entry.
	 */
	private List<Object> metadataPageContentList;
	/**
	 * Kept as text, so sorting by it is lexical: "9" orders after "10" unless the strings share a
	 * fixed-width format.
	 */
	private String modified;
	private Long neid;
	private Long nsid;
	private Long offset;
	private String path;
	private String pathType;
	private String prefixNeid;
	private Boolean shareToPersonal;
	/**
	 * Text form, not derived from bytes; any parsing to a number is left to the caller.
	 */
	private String size;
	private Long updatorUid;
	public Long getAccessMode() {
		return accessMode;
	}
	public void setAccessMode(Long accessMode) {
		this.accessMode = accessMode;
	}
	public Boolean getAuthable() {
		return authable;
	}
	public void setAuthable(Boolean authable) {
		this.authable = authable;
	}
	public Long getBytes() {
		return bytes;
	}
	public void setBytes(Long bytes) {
		this.bytes = bytes;
	}
	
	public Long getContentSize() {
		return contentSize;
	}
	public void setContentSize(Long contentSize) {
		this.contentSize = contentSize;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public Long getCreatorUid() {
		return creatorUid;
	}
	public void setCreatorUid(Long creatorUid) {
		this.creatorUid = creatorUid;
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
	public Long getDirType() {
		return dirType;
	}
	public void setDirType(Long dirType) {
		this.dirType = dirType;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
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
	public Boolean getIsBookmark() {
		return isBookmark;
	}
	public void setIsBookmark(Boolean isBookmark) {
		this.isBookmark = isBookmark;
	}
	public Boolean getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	public Boolean getIsDir() {
		return isDir;
	}
	public void setIsDir(Boolean isDir) {
		this.isDir = isDir;
	}
	public Boolean getIsShared() {
		return isShared;
	}
	public void setIsShared(Boolean isShared) {
		this.isShared = isShared;
	}
	public Boolean getIsTeam() {
		return isTeam;
	}
	public void setIsTeam(Boolean isTeam) {
		this.isTeam = isTeam;
	}
	/**
	 * Returns the stored list itself, so changes made through it are seen by every other holder of
	 * this object.
	 */
	public List<Object> getMetadataPageContentList() {
		return metadataPageContentList;
	}
	/**
	 * Keeps the caller's list reference, so later edits to that list show through
	 * getMetadataPageContentList.
	 */
	public void setMetadataPageContentList(List<Object> metadataPageContentList) {
		this.metadataPageContentList = metadataPageContentList;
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
	public Long getOffset() {
		return offset;
	}
	public void setOffset(Long offset) {
		this.offset = offset;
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
	public String getPrefixNeid() {
		return prefixNeid;
	}
	public void setPrefixNeid(String prefixNeid) {
		this.prefixNeid = prefixNeid;
	}
	public Boolean getShareToPersonal() {
		return shareToPersonal;
	}
	public void setShareToPersonal(Boolean shareToPersonal) {
		this.shareToPersonal = shareToPersonal;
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
