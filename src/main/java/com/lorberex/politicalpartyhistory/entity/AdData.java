/*
 * Carries one ad slot as plain strings, filled field by field by JSONUtils.getAdResult and read by
 * AdIntent to decide where a tap leads. No value is parsed or checked here: times, durations and
 * type codes all stay text, so callers compare them as strings, as AdIntent does when it tests
 * actionType against "1" and "6". Most fields start as empty strings, but startDay, endTime and
 * scheduleid have no initializer and read as null until set. Every setter stores its argument
 * unchanged, including null, so a populated object can still hold null if null was passed in.
 */
package com.lorberex.politicalpartyhistory.entity;

public class AdData {

	/**
	 * 站点
	 */
	private String site = "";
	/**
	 * 广告Id
	 */
	private String adId = "";
	/**
	 * 图片地址
	 */
	private String imgUrl = "";
	/**
	 * 名称
	 */
	private String title = "";
	/**
	 * 描述
	 */
	private String desc = "";
	/**
	 * 显示类型
	 */
	private String showType = "";
	/**
	 * 动作类型：1. 页内链接（不包含直播内容播放） 广告部作为目标地址 2.打开页内（页面离开，读取服务器地址） 参数item=
	 * templateItem.name 3.页面刷新（页面不离开，读取服务器地址） 参数item= templateItem.name 4. 打开新窗口
	 * 广告部作为目标地址 含直播栏目频道打开播放器链接
	 */
	private String actionType = "";
	/**
	 * 动作地址
	 */
	private String actionUrl = "";
	/**
	 * 富媒体标题
	 */
	private String showTitle = "";
	/**
	 * 链接GUID
	 */
	private String guid = "";
	
	/** 终端类型 1是新闻类 6是专题类 4是直播类的 */
	private String listtype = "";
	/** 分类Id */
	private String categoryid = "";
	/** 串联性 0是单条 1是系列*/
	private String seriesflag = "";
	
	/**
	 * Filled from the JSON key "startDayTime"; it is kept apart from startDay and
	 * startDayTimemill, which take their own keys.
	 */
	private String startDayTime = "";
	
	private String duration = "";
	
	private String path = "";
	
	private String parentId = "";
	
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String name = "";

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getStartDay() {
		return startDay;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	/**
	 * No initializer, so getStartDay returns null on an object that was never populated, unlike
	 * the empty-string defaults of most other fields.
	 */
	private String startDay;

	public String getStartDayTime() {
		return startDayTime;
	}

	public void setStartDayTime(String startDayTime) {
		this.startDayTime = startDayTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Takes the JSON value "endTimemill", so it holds the millisecond string rather than a
	 * formatted time; null until set.
	 */
	private String endTime;
	public String getSeriesflag() {
		return seriesflag;
	}

	public void setSeriesflag(String seriesflag) {
		this.seriesflag = seriesflag;
	}

	public String getListtype() {
		return listtype;
	}

	public void setListtype(String listtype) {
		this.listtype = listtype;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	/**
	 * Filled from the lowercase JSON key "imgurl" and passed on by AdIntent as the "imageUrl"
	 * extra when the action type is "1".
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	/**
	 * AdIntent branches on this value: "1" opens the web view, "6" opens the news list, and any
	 * other value, including the empty default, shows the 1004 toast instead.
	 */
	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getStartDayTimemill() {
		return startDayTimemill;
	}

	public void setStartDayTimemill(String startDayTimemill) {
		this.startDayTimemill = startDayTimemill;
	}

	/**
	 * Takes the JSON key "startTimemill"; unlike startDay it starts as an empty string rather than
	 * null.
	 */
	private String startDayTimemill = "";
	
	public String getScheduleid() {
		return scheduleid;
	}

	public void setScheduleid(String scheduleid) {
		this.scheduleid = scheduleid;
	}

	/**
	 * No initializer, so getScheduleid returns null until setScheduleid runs.
	 */
	private String  scheduleid;

	public String getFixedurl() {
		return fixedurl;
	}

	public void setFixedurl(String fixedurl) {
		this.fixedurl = fixedurl;
	}

	private String fixedurl = "";

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	
	
}
