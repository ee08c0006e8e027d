/*
 * Plain data holder for one push message, with one field per column of the table that DBHandler
 * manages. It is Serializable so FcmPushActivity can pass it as the "perfectMsgObj" intent extra
 * to ShowNotificationActivity.
 */
package com.garreza.perfectlookz.database;

import java.io.Serializable;

public class PerfectzMesseage implements Serializable {
	
	/**
	 * Mirrors the id column. DBHandler fills it when reading, addPerfectzMesseage ignores it, and
	 * ShowNotificationActivity passes it to deleteMessage. It stays 0 on a newly built object.
	 */
	private int key;
	private String messageTile;
	private String messageContent;
	private String messageImgUrl;
	private String messageDataTile;
	private String messageDataContent;
	private String messageBannerUrl;

	public int getKey() {
		return key;
	}
	public String getMessageBannerUrl() {
		return messageBannerUrl;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public String getMessageDataContent() {
		return messageDataContent;
	}
	public String getMessageDataTile() {
		return messageDataTile;
	}
	public String getMessageImgUrl() {
		return messageImgUrl;
	}
	public String getMessageTile() {
		return messageTile;
	}
	public void setKey(int key) {
		this.key = key;
	}
	public void setMessageBannerUrl(String messageBannerUrl) {
		this.messageBannerUrl = messageBannerUrl;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public void setMessageDataContent(String messageDataContent) {
		this.messageDataContent = messageDataContent;
	}
	public void setMessageDataTile(String messageDataTile) {
		this.messageDataTile = messageDataTile;
	}
	public void setMessageImgUrl(String messageImgUrl) {
		this.messageImgUrl = messageImgUrl;
	}
	public void setMessageTile(String messageTile) {
		this.messageTile = messageTile;
	}

}
