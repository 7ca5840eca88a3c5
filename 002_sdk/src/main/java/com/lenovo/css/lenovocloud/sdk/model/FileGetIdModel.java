/*
 * Holds one entry's stored attributes, all as Long values apart from the String path, with plain
 * accessors that do no checks; unset fields read as null.
 */
package com.lenovo.css.lenovocloud.sdk.model;

public class FileGetIdModel {

	private Long creatorUid;
	/**
	 * ctime and mtime are Long here, whereas Content and UploadModel keep their modified time as a
	 * String, so moving values between these models needs a conversion.
	 */
	private Long ctime;
	private Long dirType;
	private Long id;
	private Long mtime;
	private Long nsid;
	private String path;
	/**
	 * Nothing ties pathDepth to path: setting a new path leaves the stored depth unchanged.
	 */
	private Long pathDepth;
	private Long status;
	private Long type;
	private Long updatorUid;

	
	
	public Long getCreatorUid() {
		return creatorUid;
	}

	public void setCreatorUid(Long creatorUid) {
		this.creatorUid = creatorUid;
	}

	public Long getCtime() {
		return ctime;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public Long getDirType() {
		return dirType;
	}

	public void setDirType(Long dirType) {
		this.dirType = dirType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMtime() {
		return mtime;
	}

	public void setMtime(Long mtime) {
		this.mtime = mtime;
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

	public Long getPathDepth() {
		return pathDepth;
	}

	public void setPathDepth(Long pathDepth) {
		this.pathDepth = pathDepth;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public Long getUpdatorUid() {
		return updatorUid;
	}

	public void setUpdatorUid(Long updatorUid) {
		this.updatorUid = updatorUid;
	}

	
}
