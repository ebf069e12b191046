/*
 * Holds one JiaXiKa record. Its fields are public and are also wrapped in getter and setter pairs,
 * so callers may use either route and both see the same value. Every accessor reads or stores its
 * field directly with no conversion. The two int fields read 0 when never set.
 */
package com.welberel.financing.entity.member;

public class JiaXiKaItem {
    public int interestDate;
    public int useDate;
    public String memberId;
    public String id;
    public String activityId;
    public String addRate;
    public String addrateId;
    public String createDate;
    public String endEndTime;//有效期
    public String endStartTime;
    public String startEndTime;
    public String startStartTime;
    /**
     * startStrTime and endStrTime are fields of their own, apart from the startStartTime,
     * startEndTime, endStartTime and endEndTime strings, and no accessor copies values between
     * them.
     */
    public String startStrTime;
    public String endStrTime;
    public int status;//状态
    public String getActivityId() {
        return activityId;
    }
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getAddRate() {
        return addRate;
    }
    public void setAddRate(String addRate) {
        this.addRate = addRate;
    }
    /**
     * Stores into startStrTime, not into startStartTime, despite the parameter name.
     */
    public void setStartStrTime(String startStartTime) {
    	this.startStrTime = startStartTime;
    }
    public String getStartStrTime() {
    	return startStrTime;
    }

    /**
     * A second setter that writes the same startStrTime field as setStartStrTime, so calling
     * either one gives the same result.
     */
    public void setStarStrtTime(String startStartTime) {
    	this.startStrTime = startStartTime;
    }
    
    public String getEndStrTime() {
		return endStrTime;
	}
	public void setEndStrTime(String endStrTime) {
		this.endStrTime = endStrTime;
	}
	public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getAddrateId() {
        return addrateId;
    }
    public void setAddrateId(String addrateId) {
        this.addrateId = addrateId;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public String getEndEndTime() {
        return endEndTime;
    }
    public void setEndEndTime(String endEndTime) {
        this.endEndTime = endEndTime;
    }
    public String getEndStartTime() {
        return endStartTime;
    }
    public void setEndStartTime(String endStartTime) {
        this.endStartTime = endStartTime;
    }
    public int getInterestDate() {
        return interestDate;
    }
    public void setInterestDate(int interestDate) {
        this.interestDate = interestDate;
    }
    public String getMemberId() {
        return memberId;
    }
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
    public String getStartEndTime() {
        return startEndTime;
    }
    public void setStartEndTime(String startEndTime) {
        this.startEndTime = startEndTime;
    }
    public String getStartStartTime() {
        return startStartTime;
    }
    /**
     * This is the only setter that writes startStartTime; the two StrTime setters above leave it
     * untouched.
     */
    public void setStartStartTime(String startStartTime) {
        this.startStartTime = startStartTime;
    }

}
