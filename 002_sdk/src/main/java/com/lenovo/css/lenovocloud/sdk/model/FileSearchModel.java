/*
 * Wraps a list of Content items with two Long counts and a result string; the list is kept by
 * reference, and nothing checks that its length matches countSize or totalSize.
 */
package com.lenovo.css.lenovocloud.sdk.model;

import java.util.List;

public class FileSearchModel {
	
	private List<Content> content;
	private Long countSize;
	private String result;
	private Long totalSize;
	
	
	public List<Content> getContent() {
		return content;
	}
	public void setContent(List<Content> content) {
		this.content = content;
	}
	public Long getCountSize() {
		return countSize;
	}
	public void setCountSize(Long countSize) {
		this.countSize = countSize;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public Long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}
	

}
