/*
 * String constants that name download states and have the same type as DownLoadBean's status
 * field; compare them with equals, not ==.
 */
package com.ixlelin.abc.normal.download2;

public interface Status {

	/**
	 * 没有下载任务
	 */
	String DELETE = "DELETE";
	
	/**
	 * 准备下载
	 */
	String START = "START";
	
	/**
	 * 正在下载
	 */
	String PROGESS = "PROGESS";
	
	/**
	 * 出错
	 */
	String ERROR = "ERROR";
	
	/**
	 * 下载成功
	 */
	String SUCCESS = "SUCCESS";
	
	/**
     *	已下载
     */
    String FINISHED = "FINISHED";
	
	/**
	 * 文件取消
	 */
	String CANCEL = "CANCEL";
	
	/**
	 * 文件暂停下载
	 */
	String PAUSE = "PAUSE";
	
	/**
	 * 重新下载
	 */
	String RELOAD = "RELOAD";
}
