/*
 * Holds the process-wide set of server addresses and an ad map in one Application object,
 * reachable through a static accessor. onCreate stores the running instance, so getInstance
 * returns null until the platform has created the application. Each address field starts as an
 * empty string and stays that way until its setter runs. JSONUtils.getServerUrl is the shown code
 * that fills them from the entrance-service reply, and HttpManager's constructor reaches the
 * application through getInstance. The object only holds values: no getter checks, validates or
 * reloads anything.
 */
package com.lorberex.politicalpartyhistory.application;

import android.app.Application;

import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {
	
	/**
	 * 广电epg节目单地址
	 */
	private String epgUrl = ""; 
	
	/**
	 * 广电cms点播地址
	 */
	private String cmsUrl = ""; 
	
	/**
	 * 非广电新闻点播地址
	 */
	private String newsCms = ""; 
	
	/**
	 * 互动ugc地址
	 */
	private String ugcUrl = ""; 
	
	/**
	 * 统计服务器地址
	 */
	private String pms = ""; 
	
	/**
	 * TMS服务器地址
	 */
	private String tms = ""; 
	
	/**
	 * AAA服务器地址
	 */
	private String aaa = ""; 
	
	/**
	 * UGMS服务器地址
	 */
	private String ugms = ""; 
	
	/**
	 * 评论服务器地址
	 */
	private String comment = ""; 
	
	/**
	 * DAMS服务器地址
	 */
	private String dams = ""; 
	
	/**
	 * 商品服务器地址
	 */
	private String mall = "";
	
	/**
	 * 点点接口地址
	 */
	private String ddhost = "";
	
	/**
	 * 商品wap
	 */
	private String wap = "";
	
	public String getWap() {
		return wap;
	}

	public void setWap(String wap) {
		this.wap = wap;
	}

	public String getDdhost() {
		return ddhost;
	}

	public void setDdhost(String ddhost) {
		this.ddhost = ddhost;
	}

	/**
	 * 广告资源存储 一个list是一屏中的资源
	 */
	private HashMap<String, List<String>> adMap; 
	

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this line runs getInstance returns null, so code that reaches the application
		// statically, such as HttpManager's constructor, only works once onCreate has finished
		// this assignment.
		instance = this;
	}
	
	public String getDams() {
		return dams;
	}

	public void setDams(String dams) {
		this.dams = dams;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * Written only by onCreate; being static, it lives as long as the process and is shared by
	 * every caller of getInstance.
	 */
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}
	
	public String getMall() {
		return mall;
	}

	public void setMall(String mall) {
		this.mall = mall;
	}

	public String getUgms() {
		return ugms;
	}

	public void setUgms(String ugms) {
		this.ugms = ugms;
	}

	public String getAaa() {
		return aaa;
	}

	public void setAaa(String aaa) {
		this.aaa = aaa;
	}

	public String getPms() {
		return pms;
	}

	public void setPms(String pms) {
		this.pms = pms;
	}

	public String getNewsCms() {
		return newsCms;
	}

	public void setNewsCms(String newsCms) {
		this.newsCms = newsCms;
	}

	public String getEpgUrl() {
		return epgUrl;
	}

	public void setEpgUrl(String epgUrl) {
		this.epgUrl = epgUrl;
	}

	public String getCmsUrl() {
		return cmsUrl;
	}

	public void setCmsUrl(String cmsUrl) {
		this.cmsUrl = cmsUrl;
	}

	public String getUgcUrl() {
		return ugcUrl;
	}

	public void setUgcUrl(String ugcUrl) {
		this.ugcUrl = ugcUrl;
	}

	public String getTms() {
		return tms;
	}

	public void setTms(String tms) {
		this.tms = tms;
	}

	/**
	 * The field has no initializer, so this returns null until setAdMap is called; the address
	 * fields, by contrast, start as empty strings.
	 */
	public HashMap<String, List<String>> getAdMap() {
		return adMap;
	}

	public void setAdMap(HashMap<String, List<String>> adMap) {
		this.adMap = adMap;
	}
	
}
