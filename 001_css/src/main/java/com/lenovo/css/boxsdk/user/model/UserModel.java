/*
 * Holds one user's details as plain properties. In the tests, a login answer fills this model,
 * getSession gives the string passed as the session argument of every later client call, and App
 * prints the uid, email, mobile and userName read from it.
 */
package com.lenovo.css.boxsdk.user.model;

/**
 * 用户信息
 */
public class UserModel {
	private Long uid;
	private String userSlug;
	/**
	 * mtime is a Long while ctime below is a String, so the two times are read and compared in
	 * different ways.
	 */
	private Long mtime;
	private String ctime;
	private String userName;
	private String email;
	private String mobile;
	/**
	 * The session string that the tests pass on to later calls; HttpUtils sends a session as its
	 * session header.
	 */
	private String session;
	/**
	 * An Integer, so a user whose answer carries no status reads as null, not 0.
	 */
	private Integer status;
	private String s;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getUserSlug() {
		return userSlug;
	}

	public void setUserSlug(String userSlug) {
		this.userSlug = userSlug;
	}

	public Long getMtime() {
		return mtime;
	}

	public void setMtime(Long mtime) {
		this.mtime = mtime;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}
}
