package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;

/**
 * A marriage between two players: the one who asked (request_) and the one who answered
 * (response_), with their looks (ManagerSettings strings), nicknames and love points.
 */
public class MarryStatusBean extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int id;
	public long marry_time;
	public int love_pt;
	/** Points that blessings brought and the couple has not collected yet. */
	public int love_pt_collect;

	public int request_user, response_user;
	public String request_name = "", response_name = "";
	public String request_nick = "", response_nick = "";
	public String request_manager = "", response_manager = "";
	public int request_gender, response_gender;
	public int request_lv, response_lv;

	public boolean isRequest(int userId) {
		return request_user == userId;
	}
}
