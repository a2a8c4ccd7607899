/*
 * Holds one download's URL, file name, sizes, status text and error as a serializable record. The
 * constructor builds the final path and a temporary path from a save directory and the file name.
 */
package com.ixlelin.abc.normal.download2;

import java.io.Serializable;

public class DownLoadBean implements Serializable{

	private static final long serialVersionUID = 1;
	
	public static final String SAVE_PATH = "download";
	
	public String status;
	
	public String fileName;
	
	public String downloadUrl;
	
	public int fileSize;
	
	public int currentSize;
	
	public String path;
	
	public String tempPath;
	
	public String error;
	
	public boolean done = false;
	
	public DownLoadBean(String fileName, String savePath,String downloadUrl, int fileSize, int currentSize) {
		super();
		this.fileName = fileName;
		this.path =  savePath +fileName;
		// The save path is joined as is, so it must end with a separator; for example "d/" and
		// "a.zip" give path "d/a.zip" and tempPath "d/a.tmp".
		this.tempPath = savePath + fileName.replace(replace(fileName), "") + ".tmp";
		this.downloadUrl = downloadUrl;
		this.fileSize = fileSize;
		this.currentSize = currentSize;
	}
	
	private String replace(String fileName){
		int index = fileName.lastIndexOf(".");
		// no extension: nothing to strip
		if (index < 0) {
			return "";
		}
		// Returns the suffix from the last dot onward, dot included, so "a.zip" gives ".zip".
		return fileName.substring(index, fileName.length());
	}
	
	public int getCurrentSize() {
		return currentSize;
	}
	
	public synchronized void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getTempPath() {
		return tempPath;
	}
	
	@Override
	public String toString() {
		return "DownLoadBean{status='" + status + "', fileName='" + fileName
				+ "', downloadUrl='" + downloadUrl + "', fileSize=" + fileSize
				+ ", currentSize=" + currentSize + ", path='" + path
				+ "', tempPath='" + tempPath + "', error='" + error + "', done="
				+ done + "}";
	}
}
