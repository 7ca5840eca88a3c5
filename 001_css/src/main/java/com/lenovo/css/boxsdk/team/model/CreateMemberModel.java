/*
 * Holds the per-member status list that fastjson parses from the add-members response, through its
 * getter and setter.
 */
package com.lenovo.css.boxsdk.team.model;

import java.util.List;

/**
 * 批量添加成员后返回信息类
 */
public class CreateMemberModel {
	
	 	private List<MemberStatus> createMember;

		public List<MemberStatus> getCreateMember() {
			return createMember;
		}

		public void setCreateMember(List<MemberStatus> createMember) {
			this.createMember = createMember;
		}

}
