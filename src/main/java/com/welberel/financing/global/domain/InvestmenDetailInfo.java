/*
 * Parses an investment detail reply into project fields, a string list, and a list of Introduction
 * sections. Most strings default to empty when their key is missing, but projectStatus, mflag and
 * debtInfo have display defaults. Numbers come through optInt. Both lists are created even when
 * their arrays are absent, so with non-null data list and introductionList are never null.
 */
package com.welberel.financing.global.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  投资详情
 */
public class InvestmenDetailInfo extends BaseEntity implements Serializable {

	private String mflag;
	private String debtInfo;//项目描述
	private String matchId;//项目id
	private String contractUrl;//合同 链接
	/**
	 * Some fields are public as well as having getters, so they can be read either way.
	 */
	public String companyName;
	private String addRate; //加息
	public String guarantyWay;
    private String originalOrder;//债权原始订单号
	public String payintentPurpose;
	/**
	 * Stored as an int: optInt truncates a decimal such as 5000.9 to 5000.
	 */
	public int projectMoney;
	private String rateYear;
	public int payintentPeriod;
	public List<String> list;
	private String raiseDay;
	private String intentDate;
	private String maturityLength;
	private String remnantTime;
	private String repayWay;
	private String projectStatus;

	private String traState;//债权转让状态
	private String transferStateStr;//兼容文字展示的债权转让状态

	private List<Introduction> introductionList;

	public InvestmenDetailInfo(JSONObject data){
		super(data);
		if(data != null){
			addRate = data.optString("addRate", "");
			companyName = data.optString("companyName", "");
			guarantyWay = data.optString("guarantyWay", "");
			intentDate = data.optString("intentDate", "");
			contractUrl = data.optString("contractUrl", "");
			matchId = data.optString("matchId", "");
			// Defaults to 正常 (normal) when the key is missing, instead of an empty string.
			projectStatus = data.optString("projectStatus", "正常");
			maturityLength = data.optString("maturityLength", "");
			raiseDay = data.optString("raiseDay", "");
			rateYear = data.optString("rateYear", "");
            traState = data.optString("traState", "");
            transferStateStr = data.optString("transferStateStr", "");
            originalOrder = data.optString("originalOrder", "");
            // mflag defaults to "2" and debtInfo to 点击查看 (click to view) when their keys are
            // missing.
            mflag = data.optString("mflag" , "2");
            debtInfo = data.optString("debtInfo" , "点击查看");


			list = new ArrayList<String>();
		    JSONArray obj = data.optJSONArray("list");
		    if (obj != null) {
			for (int i = 0; i < obj.length(); i++) {
			    try {
				// An element whose get throws JSONException is skipped, so list can be shorter
				// than the array.
				String str = (String) obj.get(i);
				list.add(str);
			    } catch (JSONException e) {
				e.printStackTrace();
			    }
	
			}
		    }
            payintentPurpose = data.optString("payintentPurpose","");
            // The key is all lower case, payintentperiod, unlike the field name. A reply using
            // payintentPeriod would leave this 0.
            payintentPeriod = data.optInt("payintentperiod" , 0);
            projectMoney = data.optInt("projectMoney" , 0);
            remnantTime = data.optString("remnantTime", "");
            repayWay = data.optString("repayWay","");

            introductionList = new ArrayList<Introduction>();
            JSONArray array = data.optJSONArray("introductionList");
            if (array != null) {
                Introduction introduction = null;
                for (int i = 0; i < array.length(); i++) {
                    try {
						// Each element is handed to Introduction, which parses its own title and
						// content.
						introduction = new Introduction((JSONObject)array.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    introductionList.add(introduction);
                }
            }

        }
	}

    public String getMatchId() {
        return matchId;
    }

    public String getDebtInfo() {
        return debtInfo;
    }

    public String getMflag() {
        return mflag;
    }

    public String getCompanyName() {
		return companyName;
	}

	public String getGuarantyWay() {
		return guarantyWay;
	}

	public String getIntentDate() {
		return intentDate;
	}

	public List<String> getList() {
		return list;
	}

	public String getPayintentPurpose() {
		return payintentPurpose;
	}

	public String getContractUrl() {
		return contractUrl;
	}

	public String getProjectStatus() {
		return projectStatus;
	}

	public String getMaturityLength() {
		return maturityLength;
	}

	public String getRaiseDay() {
		return raiseDay;
	}

	public String getRateYear() {
		return rateYear;
	}

	public String getAddRate() {
		return addRate;
	}

    public String getTraState() {
        return traState;
    }

    public String getTransferStateStr() {
        return transferStateStr;
    }

    public String getOriginalOrder() {
        return originalOrder;
    }
}
