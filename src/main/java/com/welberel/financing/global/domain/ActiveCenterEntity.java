/*
 * Requests and parses the activity-centre sign-in page. The constructor fixes the action name and
 * API path, toRequestJson sends an empty body, and parseResponse fills sign-in state, red-envelope
 * counts, effect flags, an optional task, a banner list and two sorted reward maps. Getters then
 * read those fields, and flag-like strings are true only for "1". The task, the list and the maps
 * are replaced only when the response carries them, so a reused instance keeps the previous values
 * otherwise.
 */
package com.welberel.financing.global.domain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveCenterEntity extends BaseEntity {

    /**
     * actionName and apiPath are inherited fields; setting them here ties every instance to the
     * one sign-in index endpoint.
     */
    public ActiveCenterEntity() {
        super();
        actionName = "ActiveCenter";//执行方法
        apiPath = "/activity/signin/index/v3.3"; //接口
    }

    @Override
    public JSONObject toRequestJson() {
        // The endpoint takes no parameters, so a new empty object is sent each time.
        return new JSONObject();
    }

    @Override
    public void parseResponse(JSONObject resp) throws Exception {
        // A null response skips everything, including the BaseEntity parsing, and leaves all
        // fields as they were.
        if (resp != null) {
            super.parseResponse(resp);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            state = resp.optInt("state");
            setCurrentSign(resp.optString("currentSign", ""));
            setTodaySign(resp.optString("todaySign", ""));
            setSevenSign(resp.optString("sevenSign", ""));
            birthFrame = resp.optString("birthFrame");
            id = resp.optString("id");
            setSignRights(resp.optString("signRights", ""));
            setSignProfit(resp.optString("signProfit", ""));
            setSevenDate(resp.optString("sevenDate", ""));
            setSigninLowLimit(resp.optString("signinLowLimit", ""));
            setSignLink(resp.optString("signLink", ""));
            receiveAmount = resp.optString("receiveAmount", "");
            weekRank = resp.optString("weekRank", "");
            // Money is formatted with two decimals: 12.5 becomes "12.50", and a missing value
            // falls back to 0 and becomes "0.00".
            money = decimalFormat.format(resp.optDouble("money", 0));
            sendTotalRedEnvelopInDay = resp.optString("sendTotalRedEnvelopInDay", "0");
            currentParticipant = resp.optString("currentParticipant", "");
            sendAmount = resp.optString("sendAmount", "");
            participantAmount = resp.optString("participantAmount", "");
            // The response key is spelled "loginstaus". Any value other than "1", including a
            // missing key, reads as not logged in.
            loginStatus = "1".equals(resp.optString("loginstaus"));//是否登录     0 或者 1    0未登录；1已登录
            dayNum = resp.optString("dayNum", "");
            sendNum = resp.optString("sendNum", "");
            redenvelopeUseLimit = resp.optString("redenvelopeUseLimit", "");
            splitNum = resp.optString("splitNum", "");
            enevlopeEffect = resp.optString("enevlopeEffect");
            lotteryEffect = resp.optString("lotteryEffect");
            addRateEffect = resp.optString("addRateEffect");
            taskFinish = resp.optString("taskFinish");
            // task is assigned only when the response has a "task" object, so it is null on a
            // fresh instance whose response lacks one.
            if (resp.optJSONObject("task") != null) {
                task = new AchieveTaskEntity(resp.optJSONObject("task"));
            }
            JSONArray bannerList = resp.optJSONArray("bannerList");
            // bannerList is built only from a non-empty array; otherwise the field keeps its
            // earlier value, which is null before the first parse.
            if (bannerList != null && bannerList.length() > 0) {
                int len = bannerList.length();
                this.bannerList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = bannerList.optJSONObject(i);
                    Banner entity = new Banner(obj);
                    this.bannerList.add(entity);
                }
            }

            JSONArray dailyList = resp.optJSONArray("dailyList");

            if (dailyList != null && dailyList.length() > 0) {
                int len = dailyList.length();
                // The TreeMap is keyed by each entry's sort value, so getDailyList iterates in
                // ascending sort order whatever the array order. Two entries with the same sort
                // keep only the later one, and a missing sort counts as 0. Each value is a
                // two-element array holding the name, then the icon.
                this.dailyList = new TreeMap<>();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = dailyList.optJSONObject(i);
                    int sort = obj.optInt("sort");
                    String name = obj.optString("name");
                    String icon = obj.optString("icon");
                    this.dailyList.put(sort, new String[]{name, icon});
                }
            }
            JSONArray specialRewardList = resp.optJSONArray("specialRewardList");
            if (specialRewardList != null && specialRewardList.length() > 0) {
                int len = specialRewardList.length();
                // Built the same way as dailyList: keyed by sort, with the name then the icon as
                // the value, and the last duplicate wins.
                this.specialRewards = new TreeMap<>();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = specialRewardList.optJSONObject(i);
                    int sort = obj.optInt("sort");
                    String name = obj.optString("name");
                    String icon = obj.optString("icon");
                    specialRewards.put(sort, new String[]{name, icon});
                }
            }
        }
    }

    public TreeMap<Integer, String[]> getSpecialRewards() {
        return specialRewards;
    }

    public TreeMap<Integer, String[]> getDailyList() {
        return dailyList;
    }

    private String sevenDate;

    /**
     * Only the exact value "1" returns true; "0", an empty string and null all return false.
     */
    public boolean isTodaySign() {
        //1已签到
        return !"0".equals(getTodaySign()) && "1".equals(getTodaySign());
    }

    /**
     * Package-private, like dailyList and specialRewards, so classes in this package can read them
     * without the getters.
     */
    List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    private String taskFinish;
    private String enevlopeEffect;
    private String lotteryEffect;
    private String addRateEffect;

    public boolean isTaskFinish() {
        return "1".equals(taskFinish);
    }

    /**
     * The effect flags are true only for "1"; a missing key gives an empty string and so false.
     */
    public boolean isEnevlopeEffect() {
        return "1".equals(enevlopeEffect);
    }

    public boolean isLotteryEffect() {
        return "1".equals(lotteryEffect);
    }

    public boolean isAddRateEffect() {
        return "1".equals(addRateEffect);
    }

    private AchieveTaskEntity task;

    public AchieveTaskEntity getTask() {
        return task;
    }

    private String birthFrame;

    public boolean isBirthFrame() {
        return "1".equals(birthFrame);
    }

    private String id;

    public String getId() {
        return id;
    }

    /**
     * Same rule as isTodaySign, applied to sevenSign.
     */
    public boolean isSevenSign() {
        //1已签到
        return !"0".equals(getSevenSign()) && "1".equals(getSevenSign());
    }

    private String weekRank;

    //0 或者 1    0未登录；1已登录
    private boolean loginStatus;
    private String dayNum;
    private String sendNum;
    private String redenvelopeUseLimit;
    private String splitNum;
    private String currentSign;//当前签到的天数
    private String money;//当前用户理财金额
    private String sendTotalRedEnvelopInDay;//当天发红包总数
    private String currentParticipant;
    private String todaySign;//1已签到，0 未签到
    private String sendAmount;
    private String participantAmount;
    private String sevenSign;//1已签到，0 未签到
    private String receiveAmount;
    private String signProfit;
    private String signRights;
    private String signinLowLimit;//签到所需的理财门槛
    private String signLink;//签到连接地址
    /**
     * Both maps stay null until a response carries a non-empty matching array.
     */
    TreeMap<Integer, String[]> dailyList;
    TreeMap<Integer, String[]> specialRewards;

    public String getDayNum() {
        return dayNum;
    }

    public String getSendNum() {
        return sendNum;
    }

    public String getRedenvelopeUseLimit() {
        return redenvelopeUseLimit;
    }

    public String getSplitNum() {
        return splitNum;
    }

    public String getMoney() {
        return money;
    }

    public String getCurrentSign() {
        return currentSign;
    }

    public void setCurrentSign(String currentSign) {
        this.currentSign = currentSign;
    }

    public String getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(String todaySign) {
        this.todaySign = todaySign;
    }

    public String getSevenSign() {
        return sevenSign;
    }

    public void setSevenSign(String sevenSign) {
        this.sevenSign = sevenSign;
    }

    public void setSignRights(String signRights) {
        this.signRights = signRights;
    }

    public String getSignProfit() {
        return signProfit;
    }

    public void setSignProfit(String signProfit) {
        this.signProfit = signProfit;
    }

    public void setSevenDate(String sevenDate) {
        this.sevenDate = sevenDate;
    }

    public String getSigninLowLimit() {
        return signinLowLimit;
    }

    public void setSigninLowLimit(String signinLowLimit) {
        this.signinLowLimit = signinLowLimit;
    }

    public void setSignLink(String signLink) {
        this.signLink = signLink;
    }

    public String getSevenDate() {
        return sevenDate;
    }

}
