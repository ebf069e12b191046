/*
 * Holds one investable product listing, filled either from a server JSON object or from an Android
 * Parcel. The JSON constructor reads each key with a fallback default and builds the DetailsList
 * entries. writeToParcel and the Parcel constructor move the same fields in one fixed order, so
 * CREATOR can rebuild an instance passed between Android components. The value exposed by getState
 * is picked by the JSON constructor from either the state or the state_new key.
 */
package com.welberel.financing.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 散标投资
 */
public class FreedList extends BaseEntity implements Parcelable {
	private String buyEndTime;
	private String buyStartTime;
	private String currentDate;
	private String dataAccountingDesc;// 数据参考口径说明
	private int investLimit;
	private String lockLimit;// 锁定期
	private String startMoneyDesc;// 起购金额文案
	private String isSubscribe;
	private String limitMoney;
	private String moneyManageID;
	private String moneyManageName;
	private String moneyManageNum;
	private String persionNum;
	private int productType;
	private String progress;
	private String riseMoney;
	private String startMoney;
	/**
	 * Backing field for getState and setState; the JSON constructor fills it from state or
	 * state_new.
	 */
	private String state2;
	private String yeaRate;
	private String interestTime;
	private String extra;
	/**
	 * Written with writeTypedList between mmtId and typeYearRate, and read back at that same
	 * position with DetailsList.CREATOR.
	 */
	private List<DetailsList> detailsList;
	private String timeLimitExplain;//借款期限
	private int exProjectStatus;
	private String marking;//标记
	private String exInstruction;
	private String frequency;
	private String mmtName;
	private int mmtId;
	private String typeYearRate;//利率区间
	private String floatingRate;
	/**
	 * Boxed, so it is null on instances from the no-argument constructor; getInvestMoney and
	 * writeToParcel both read null as 0.
	 */
	private Double investMoney;// 用户已投金额

	private String projectDetailsUrl;// 项目详情url
	private String security;// 担保方式
	private String projectDetailDesc;// 风控信息
	private String threadControl;// 风控描述
	private String productExplain;// 产品说明
	private String processPicture;// 风控流程图
	private String mflag;

	private String debtInfo;
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(buyEndTime);
		dest.writeString(buyStartTime);
		dest.writeString(currentDate);
		dest.writeString(dataAccountingDesc);
		dest.writeInt(investLimit);
		dest.writeString(lockLimit);
		dest.writeString(startMoneyDesc);
		dest.writeString(isSubscribe);
		dest.writeString(limitMoney);
		dest.writeString(moneyManageID);
		dest.writeString(moneyManageName);
		dest.writeString(moneyManageNum);
		dest.writeString(persionNum);
		dest.writeInt(productType);
		dest.writeString(progress);
		dest.writeString(riseMoney);
		dest.writeString(startMoney);
		dest.writeString(state2);
		dest.writeString(yeaRate);
		dest.writeString(interestTime);
		dest.writeString(extra);
		dest.writeString(timeLimitExplain);
		dest.writeInt(exProjectStatus);
		dest.writeString(marking);
		dest.writeString(exInstruction);
		dest.writeString(frequency);
		dest.writeString(mmtName);
		dest.writeInt(mmtId);
		dest.writeTypedList(detailsList);
		dest.writeString(typeYearRate);
		dest.writeString(floatingRate);
		// A null amount is written as 0 so the reader's readDouble always finds a value; after a
		// round trip null becomes 0.0.
		dest.writeDouble(investMoney == null ? 0d : investMoney);
		dest.writeString(projectDetailsUrl);
		dest.writeString(security);
		dest.writeString(projectDetailDesc);
		dest.writeString(threadControl);
		dest.writeString(productExplain);
		dest.writeString(processPicture);
		dest.writeString(mflag);
		dest.writeString(debtInfo);
	}

	/**
	 * Leaves every field at its default, including a null investMoney and a null detailsList.
	 */
	public FreedList() {

	}

	public List<DetailsList> getDetailsList() {
		return detailsList;
	}

	public void setMflag(String mflag) {
		this.mflag = mflag;
	}

	public String getMflag() {
		return mflag;
	}

	public void setDebtInfo(String debtInfo){
		this.debtInfo = debtInfo;
	}
	public String getDebtInfo(){
		return debtInfo;
	}

	/**
	 * Mirror of writeToParcel, called by CREATOR.createFromParcel; each read must match the type
	 * and position of the corresponding write.
	 */
	protected FreedList(Parcel in) {
		buyEndTime = in.readString();
		buyStartTime = in.readString();
		currentDate = in.readString();
		dataAccountingDesc = in.readString();
		investLimit = in.readInt();
		lockLimit = in.readString();
		startMoneyDesc = in.readString();
		isSubscribe = in.readString();
		limitMoney = in.readString();
		moneyManageID = in.readString();
		moneyManageName = in.readString();
		moneyManageNum = in.readString();
		persionNum = in.readString();
		productType = in.readInt();
		progress = in.readString();
		riseMoney = in.readString();
		startMoney = in.readString();
		state2 = in.readString();
		yeaRate = in.readString();
		interestTime = in.readString();
		extra = in.readString();
		timeLimitExplain = in.readString();
		exProjectStatus = in.readInt();
		marking = in.readString();
		exInstruction = in.readString();
		frequency = in.readString();
		mmtName = in.readString();
		mmtId = in.readInt();
		// Read at the position where writeTypedList placed it, between mmtId and typeYearRate.
		detailsList = in.createTypedArrayList(DetailsList.CREATOR);
		typeYearRate = in.readString();
		floatingRate = in.readString();
		// readDouble always yields a value, so parceled instances never reach the null branch of
		// getInvestMoney.
		investMoney = in.readDouble();
		projectDetailsUrl = in.readString();
		security = in.readString();
		projectDetailDesc = in.readString();
		threadControl = in.readString();
		productExplain = in.readString();
		processPicture = in.readString();
		mflag=in.readString();
		debtInfo=in.readString();
	}

	/**
	 * Uses the opt readers, so missing keys become the given defaults instead of throwing. Several
	 * defaults are not empty: limitMoney "0.00", progress, startMoney, yeaRate and frequency "0",
	 * mflag "2" and exProjectStatus 100. With a null object no field is set.
	 */
	public FreedList(JSONObject j) {
		super(j);
		if (j != null) {
			setBuyEndTime(j.optString("buyEndTime", ""));
			setBuyStartTime(j.optString("buyStartTime", ""));
			setCurrentDate(j.optString("currentDate", ""));
			dataAccountingDesc = j.optString("dataAccountingDesc", "");
			this.lockLimit = j.optString("lockLimit", "");
			startMoneyDesc = j.optString("startMoneyDesc", "");
			setInvestLimit(j.optInt("investLimit", 0));
			// optDouble returns 0.00 when the key is missing or not numeric, and the setter boxes
			// it, so JSON-built instances never hold a null amount.
			setInvestMoney(j.optDouble("investMoney", 0.00));
			setIsSubscribe(j.optString("isSubscribe", ""));
			setLimitMoney(j.optString("limitMoney", "0.00"));
			setMoneyManageID(j.optString("moneyManageID", ""));
			setMoneyManageName(j.optString("moneyManageName", ""));
			setMoneyManageNum(j.optString("moneyManageNum", ""));
			setPersionNum(j.optString("persionNum", ""));
			setProductType(j.optInt("productType", 0));
			setProgress(j.optString("progress", "0"));
			setRiseMoney(j.optString("riseMoney", ""));
			setStartMoney(j.optString("startMoney", "0"));
			setMflag(j.optString("mflag","2"));
			setDebtInfo(j.optString("debtInfo","点击查看"));
			// Keeps the raw state only when its trimmed text is 3, 5 or 7; any other value,
			// including a missing key, gives state_new instead. Example: state " 5 " passes the
			// check and is stored untrimmed as " 5 "; state 4 with state_new 9 stores 9.
			if (j.optString("state", "").trim().equals("3")
					|| j.optString("state", "").trim().equals("5")
					|| j.optString("state", "").trim().equals("7")) {
				setState(j.optString("state", ""));
			} else {
				setState(j.optString("state_new", ""));
			}
			setYeaRate(j.optString("yeaRate", "0"));
			setInterestTime(j.optString("interestTime", ""));

			setTimeLimitExplain(j.optString("timeLimitExplain", ""));
			// A missing exProjectStatus reads as 100 rather than 0.
			setExProjectStatus(j.optInt("exProjectStatus", 100));
			setMarking(j.optString("marking", ""));
			setExInstruction(j.optString("exInstruction", "限购"));
			setFrequency(j.optString("frequency", "0"));
			setMmtName(j.optString("mmtName", ""));
			setMmtId(j.optInt("mmtId", 0));
			setTypeYearRate(j.optString("typeYearRate", ""));
			setFloatingRate(j.optString("floatingRate", ""));

			setProjectDetailsUrl(j.optString("projectDetailsUrl", ""));
			setSecurity(j.optString("security", ""));
			setProjectDetailDesc(j.optString("projectDetailDesc", ""));
			setThreadControl(j.optString("threadControl", ""));
			setProductExplain(j.optString("productExplain", ""));
			setProcessPicture(j.optString("processPicture", ""));

			// detailsList is always a fresh list here: empty when the key is absent or not an
			// array, otherwise one entry per array element.
			JSONArray array = j.optJSONArray("detailsList");
			DetailsList list = null;
			detailsList = new ArrayList<DetailsList>();
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					try {
						list = new DetailsList((JSONObject) array.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					detailsList.add(list);
				}
			}
		}
	}

	public String getInterestTime() {
		return interestTime;
	}

	public void setInterestTime(String interestTime) {
		this.interestTime = interestTime;
	}

	public void setBuyEndTime(String buyEndTime) {
		this.buyEndTime = buyEndTime;
	}

	public String getBuyStartTime() {
		return buyStartTime;
	}

	public void setBuyStartTime(String buyStartTime) {
		this.buyStartTime = buyStartTime;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public String getDataAccountingDesc() {
		return dataAccountingDesc;
	}

	public String getStartMoneyDesc() {
		return startMoneyDesc;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public int getInvestLimit() {
		return investLimit;
	}

	public void setInvestLimit(int investLimit) {
		this.investLimit = investLimit;
	}

	/**
	 * Reports a null amount as 0, which only happens for instances from the no-argument
	 * constructor.
	 */
	public double getInvestMoney() {
		return investMoney == null ? 0d : investMoney;
	}

	/**
	 * Takes a primitive, so this setter can never leave the field null.
	 */
	public void setInvestMoney(double investMoney) {
		this.investMoney = investMoney;
	}

	public String getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public String getLimitMoney() {
		return limitMoney;
	}

	public void setLimitMoney(String limitMoney) {
		this.limitMoney = limitMoney;
	}

	public String getMoneyManageID() {
		return moneyManageID;
	}

	public void setMoneyManageID(String moneyManageID) {
		this.moneyManageID = moneyManageID;
	}

	public String getMoneyManageName() {
		return moneyManageName;
	}

	public void setMoneyManageName(String moneyManageName) {
		this.moneyManageName = moneyManageName;
	}

	public void setMoneyManageNum(String moneyManageNum) {
		this.moneyManageNum = moneyManageNum;
	}

	public String getPersionNum() {
		return persionNum;
	}

	public void setPersionNum(String persionNum) {
		this.persionNum = persionNum;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public void setRiseMoney(String riseMoney) {
		this.riseMoney = riseMoney;
	}

	public String getStartMoney() {
		return startMoney;
	}

	public String getLockLimit() {
		return lockLimit;
	}

	public void setStartMoney(String startMoney) {
		this.startMoney = startMoney;
	}

	/**
	 * Returns state2, the value the JSON constructor chose from state or state_new.
	 */
	public String getState() {
		return state2;
	}

	/**
	 * Stores into state2, the same field getState reads and the parcel carries.
	 */
	public void setState(String state) {
		this.state2 = state;
	}

	public String getYeaRate() {
		return yeaRate;
	}

	public void setYeaRate(String yeaRate) {
		this.yeaRate = yeaRate;
	}

	public String getTimeLimitExplain() {
		return timeLimitExplain;
	}

	public void setTimeLimitExplain(String timeLimitExplain) {
		this.timeLimitExplain = timeLimitExplain;
	}

	public int getExProjectStatus() {
		return exProjectStatus;
	}

	public String getMarking() {
		return marking;
	}

	public void setMarking(String marking) {
		this.marking = marking;
	}

	public void setExProjectStatus(int exProjectStatus) {
		this.exProjectStatus = exProjectStatus;
	}
	public void setExInstruction(String exInstruction) {
		this.exInstruction = exInstruction;
	}
	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getMmtName() {
		return mmtName;
	}

	public void setMmtName(String mmtName) {
		this.mmtName = mmtName;
	}

	public int getMmtId() {
		return mmtId;
	}

	public void setMmtId(int mmtId) {
		this.mmtId = mmtId;
	}

	public String getTypeYearRate() {
		return typeYearRate;
	}

	public void setTypeYearRate(String typeYearRate) {
		this.typeYearRate = typeYearRate;
	}

	public String getFloatingRate() {
		return floatingRate;
	}

	public void setFloatingRate(String floatingRate) {
		this.floatingRate = floatingRate;
	}

	public String getProjectDetailsUrl() {
		return projectDetailsUrl;
	}

	public void setProjectDetailsUrl(String projectDetailsUrl) {
		this.projectDetailsUrl = projectDetailsUrl;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public String getProjectDetailDesc() {
		return projectDetailDesc;
	}

	public void setProjectDetailDesc(String projectDetailDesc) {
		this.projectDetailDesc = projectDetailDesc;
	}

	public String getThreadControl() {
		return threadControl;
	}

	public void setThreadControl(String threadControl) {
		this.threadControl = threadControl;
	}

	public String getProductExplain() {
		return productExplain;
	}

	public void setProductExplain(String productExplain) {
		this.productExplain = productExplain;
	}

	public String getProcessPicture() {
		return processPicture;
	}

	public void setProcessPicture(String processPicture) {
		this.processPicture = processPicture;
	}

	/**
	 * Parcelable factory: rebuilds instances through the Parcel constructor and allocates typed
	 * arrays for Parcel readers.
	 */
	public static final Creator<FreedList> CREATOR = new Creator<FreedList>() {
		@Override
		public FreedList createFromParcel(Parcel in) {
			return new FreedList(in);
		}

		@Override
		public FreedList[] newArray(int size) {
			return new FreedList[size];
		}
	};
}
