/*
 * Holds a created team's fields as plain properties filled through its setters. Every field is a
 * wrapper type, so a field the answer leaves out reads as null rather than zero.
 */
package com.lenovo.css.boxsdk.team.model;

/**
 * 创建团队后返回信息类
 */
public class TeamModel {

	private Long id;
	private String name;
	private String description;
	private Long quota;
	/**
	 * In the team test, a limit of 2 lets uids 2 and 3 join and turns 4 away until a place frees
	 * up.
	 */
	private Integer memberLimit;
	private Long regionId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getQuota() {
		return quota;
	}

	public void setQuota(Long quota) {
		this.quota = quota;
	}

	public Integer getMemberLimit() {
		return memberLimit;
	}

	public void setMemberLimit(Integer memberLimit) {
		this.memberLimit = memberLimit;
	}

	public Long getRegionId() {
		return regionId;
	}

	public void setRegionId(Long regionId) {
		this.regionId = regionId;
	}
}
