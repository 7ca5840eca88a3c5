/*
 * Plain data holder for a share as returned by the delivery endpoint; fastjson fills it through
 * the setters when DeliveryClientImpl parses a response body. All fields are wrapper types or
 * strings, so any key missing from the response leaves its field null.
 */
package com.lenovo.css.boxsdk.delivery.model;

public class DeliveryModel {
	/**
	 * Counters for upload, preview and download are nullable, so callers must check for null
	 * before doing arithmetic on them.
	 */
	private Long counterUpload;
	/**
	 * Received as a number, whereas create and update send expiration as a string parameter.
	 */
	private Long expiration;
	private String root;
	/**
	 * Kept as raw strings; no date parsing is applied to them.
	 */
	private String mtime;
	private Boolean hasPassword;
	private String code;
	private String type;
	private Long nsid;
	private String ctime;
	/**
	 * Filled from the response body if the server returns a password key; hasPassword is a
	 * separate flag.
	 */
	private String password;
	private String url;
	/**
	 * Numeric, and separate from the string mode that create and update send.
	 */
	private Long accessMode;
	private String mode;
	private Long counterPreview;
	private Long id;
	private Long counterDownload;
	private String mimeType;
	private String description;
	private String path;
	/**
	 * Matches the neid request parameter that create and update send when one is given.
	 */
	private Long neid;
	public Long getCounterUpload() {
		return counterUpload;
	}
	public void setCounterUpload(Long counterUpload) {
		this.counterUpload = counterUpload;
	}
	public Long getExpiration() {
		return expiration;
	}
	public void setExpiration(Long expiration) {
		this.expiration = expiration;
	}
	public String getRoot() {
		return root;
	}
	public void setRoot(String root) {
		this.root = root;
	}
	public String getMtime() {
		return mtime;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public Boolean getHasPassword() {
		return hasPassword;
	}
	public void setHasPassword(Boolean hasPassword) {
		this.hasPassword = hasPassword;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Long getNsid() {
		return nsid;
	}
	public void setNsid(Long nsid) {
		this.nsid = nsid;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Long getAccessMode() {
		return accessMode;
	}
	public void setAccessMode(Long accessMode) {
		this.accessMode = accessMode;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public Long getCounterPreview() {
		return counterPreview;
	}
	public void setCounterPreview(Long counterPreview) {
		this.counterPreview = counterPreview;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getCounterDownload() {
		return counterDownload;
	}
	public void setCounterDownload(Long counterDownload) {
		this.counterDownload = counterDownload;
	}
	public String getMimeType() {
		return mimeType;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * Returns null when the response had no neid key.
	 */
	public Long getNeid() {
		return neid;
	}
	public void setNeid(Long neid) {
		this.neid = neid;
	}
}
