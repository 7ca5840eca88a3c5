/*
 * Pairs a member uid with a Boolean outcome; both are wrapper types, so either reads as null when
 * unset.
 */
package com.lenovo.css.boxsdk.team.model;

/**
 * 单个成员的添加或移除结果
 */
public class MemberStatus {

	private Long uid;
	private Boolean success;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
