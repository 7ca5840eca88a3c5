/*
 * Holds the per-member outcome of one batch removal, a list of MemberStatus entries read back in
 * the order stored.
 */
package com.lenovo.css.boxsdk.team.model;

import java.util.List;

/**
 * 批量移除成员后返回信息类
 */
public class KickOffModel {

	private List<MemberStatus> kickOffMember;

	public List<MemberStatus> getKickOffMember() {
		return kickOffMember;
	}

	public void setKickOffMember(List<MemberStatus> kickOffMember) {
		this.kickOffMember = kickOffMember;
	}
}
