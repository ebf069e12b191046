/*
 * Builds the JSON bodies for the check and modify trade password requests and sends them through
 * BaseInteractor.request under fixed tags. onResponse then routes each reply back to the view by
 * that tag.
 */
package com.welberel.financing.main.account.passwordmanager.modifypassword;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class ModifyPasswordInteractor   extends BaseInteractor {

    ModifyPaswordView view;
    public ModifyPasswordInteractor(AppActivity activity, ModifyPaswordView view) {
        super(activity, view);
        this.view = view;
    }
    /*
    * 请求修改交易密码
    * */
    public void modifyPassword(String oldPassword,String newPassword){

        JSONObject object = new JSONObject();
        try{
            object.put("oldPassword", oldPassword);
            object.put("newPassword", newPassword);
        }catch(Exception e){}
        String url = "/member/tradepazz/modify/v2.0";
        String tag = "ModifyTradePassword";
        // This tag has to equal the one tested in onResponse, or the reply is never delivered to
        // onModifyResult.
        request(tag, url, object, this);
    }
    /*
    * 请求校验交易密码
    * */
    public void checkPassword(String oldPassword){

        JSONObject object = new JSONObject();
        try{
            object.put("oldPassword", oldPassword);
        }catch(Exception e){}
        String url = "/member/tradepazz/check/v2.1";
        String tag = "CheckTradePasswordV2.1";
        // Same pairing here: the tag has to equal the one onResponse routes to onCheckResult.
        request(tag, url, object, this);
    }
    /*
     * 通讯回调
     * */
    @Override
    public void onResponse(String tag, JSONObject response) {
        // The view is told the request finished before dispatch, so this happens even for a tag
        // that matches neither branch.
        view.onRequestComplete(true);
        if (tag.equals("ModifyTradePassword")){
            //修改交易密码回调
            view.onModifyResult(response);
        }else if (tag.equals("CheckTradePasswordV2.1")){
            //校验交易密码回调
            view.onCheckResult(response);
        }
    }

}
