/*
 * Plain holder for one help entry, with public fields and no parsing.
 */
package com.welberel.financing.entity;

/**
 * One help-centre entry: question title, icon and answer text.
 */
public class HelpItem {
	public String questionTitle;
	public String icon;
	public String answerContent;
}
