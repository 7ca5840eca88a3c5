/*
 * Pairs a list of FileModel entries with a primitive long total that reads 0 until set, while the
 * list reads null.
 */
package com.lenovo.css.boxsdk.file.model;

import java.util.List;

public class FileListModel {
	
	private long totalSize;
	private List<FileModel> content;
	
	public long getTotalSize() {
		return totalSize;
	}
	
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public List<FileModel> getContent() {
		return content;
	}
	public void setContent(List<FileModel> content) {
		this.content = content;
	}
	
	

}
