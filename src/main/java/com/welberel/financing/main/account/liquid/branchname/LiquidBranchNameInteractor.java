/*
 * Requests area lists for the bank branch picker and forwards every reply to
 * LiquidBranchNameView.branchInfoSucess.
 */
package com.welberel.financing.main.account.liquid.branchname;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class LiquidBranchNameInteractor extends BaseInteractor {
    LiquidBranchNameView view8;
    public LiquidBranchNameInteractor(AppActivity ctx, LiquidBranchNameView view) {
        super(ctx, view);
        this.view8=view;
    }
    public void loadProvinces(){
        request("WithdrawCITY","/bank/area/list/v3.3",new JSONObject(),this);
    }
    public void loadCities(String ProvincedId){
        JSONObject jd=new JSONObject();
        try {
            jd.put("provinceID", ProvincedId);
        } catch (Exception e) {

        }
        // This uses the same event and path as loadProvinces and differs only by the provinceID
        // key. The one callback therefore receives provinces or cities depending on which screen
        // made the call.
        request("WithdrawCITY","/bank/area/list/v3.3",jd,this);
    }

    @Override
    public   void onSuccess(String event, JSONObject data){
        switch (event){
            case "WithdrawCITY":
                view8.branchInfoSucess(data);
                break;
        }

    }
}
