/*
 * One ranking row: a display name and an income value, both as text.
 */
package com.welberel.financing.entity;

public class RankItem {
	public String memberName;// 投资人名称,加"*"
	public String income;// 投资人收益,若投资额>0,显示收益,否则显示"-"
}
