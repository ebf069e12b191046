/*
 * Holds one record of fourteen public String fields and does not extend BaseEntity.
 * LuckyInfoEntityVo embeds it as its ActivityLotteryLists field.
 */
package com.welberel.financing.entity.member;

public class TiYanJianEntityVo {
    public String yearRate ;
    /**
     * A String here, whereas LuckyInfoEntityVo keeps its own shareState as an int.
     */
    public String shareState;//分到的金额
    public String createDate;
    public String profit;//收益
    public String shareMemberNum;//当前集满份数
    public String shareMoney;//每份金额
    public String shareCode;//分享码
    public String shareLink;//分享链接
    public String investDay;//收益天数
    public String id;//id
    public String endCreateDate;//时间
    public String startCreateDate;
    public String memberID;
    public String salesId;
}
