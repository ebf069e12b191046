/*
 * Requests the branches of a bank in a city and passes the reply to
 * SelectChildBankView.selectChildBank.
 */
package com.welberel.financing.main.account.liquid.branchname;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class SelectChildBankInteractor extends BaseInteractor {
    SelectChildBankView view9;
    public SelectChildBankInteractor(AppActivity ctx, SelectChildBankView view9) {
        super(ctx, view9);
        this.view9=view9;
    }
    public void loadBranches(String bankCode,String  citycode){
        JSONObject jd=new JSONObject();
         try {
                jd.put("bankCode", bankCode);
                jd.put("cityCode", citycode);

            } catch (Exception e) {

            }

        // Like the withdraw submit, this passes getAltBaseUrl(). If a put throws, the request
        // still goes out with the keys added so far.
        request("WithdrawBranch","/bank/branch/list/v3.3",jd,this,getAltBaseUrl());
    }


    @Override
    public void onSuccess(String event, JSONObject data) {
        switch (event){
            case "WithdrawBranch":
                view9.selectChildBank(data);
                break;
        }
    }
}
