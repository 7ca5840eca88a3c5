/*
 * Wraps one list of Long uids read back from a batch user call; the list is null until set.
 */
package com.lenovo.css.boxsdk.user.model;

import java.util.List;

/**
 * 批量激活、冻结用户后返回信息类
 */
public class BatchModel {

	/**
	 * 操作成功的用户id
	 */
	private List<Long> successUids;

	public List<Long> getSuccessUids() {
		return successUids;
	}

	public void setSuccessUids(List<Long> successUids) {
		this.successUids = successUids;
	}
}
