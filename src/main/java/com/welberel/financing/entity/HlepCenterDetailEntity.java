package com.welberel.financing.entity;

/**
 * pageParams is kept as a raw string. The nested structure noted beside it is not parsed here.
 */
public class HlepCenterDetailEntity extends BaseEntity {
	public String pageParams;// PageParams {
								// helpCenterDetails: Array-VR_HelpCenterDetail}
								// VR_HelpCenterDetail {
								// questionTitle: String,
								// icon: String,
								// answerContent: String}

}
