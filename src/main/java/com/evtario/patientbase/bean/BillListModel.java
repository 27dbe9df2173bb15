/*
 * Serializable summary of one card's spending: the patient name, balance, card id, total spend, a
 * prompt text, an int flag, and the spending grouped by month as BillOfMonth entries. Money values
 * are kept as strings, so any sums or comparisons need parsing first.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class BillListModel implements Serializable {

	private static final long serialVersionUID = 7752354069479778645L;
	//评论
	private String prompt_txt;
	/**
	 * The code gives flag no fixed meanings; it is stored and returned exactly as set.
	 */
	private int flag;
	//患者姓名
	private String name;
	//卡内金额
	private String balance;
	//卡id
	private String card_id;
	//总支出
	private String card_money;
	//消费清单
	private List<BillOfMonth> array;
	public String getPrompt_txt() {
		return prompt_txt;
	}
	public int getFlag() {
		return flag;
	}
	public String getName() {
		return name;
	}
	public String getCard_id() {
		return card_id;
	}

	/**
	 * Returns the held list itself, not a copy, so changes a caller makes show up here. It is null
	 * until setArray is called.
	 */
	public List<BillOfMonth> getArray() {
		return array;
	}
	public String getCard_money() {
		return card_money;
	}
	public void setPrompt_txt(String prompt_txt) {
		this.prompt_txt = prompt_txt;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}
	
	public void setArray(List<BillOfMonth> array) {
		this.array = array;
	}
	public void setCard_money(String card_money) {
		this.card_money = card_money;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
}
