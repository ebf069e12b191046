/*
 * Requests the help-center data under the identifier "MoreHelp" and hands a successful response to
 * the HelpCenterView; success responses with any other identifier are ignored.
 */
package com.welberel.financing.main.account.more.helpcenter;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class HelpCenterInteractor extends BaseInteractor {

    HelpCenterView view11;

    public HelpCenterInteractor(AppActivity activity, HelpCenterView view1) {
        super(activity, view1);
        this.view11=view1;
    }


    public void loadHelpCenter(){
        // Sends an empty JSON body and passes this interactor as the callback, so the result
        // reaches onSuccess.
        request("MoreHelp", "/page/helps/v3.3", new JSONObject(), this);
    }

    @Override
    public void onSuccess(String identifier, JSONObject response) {
        switch (identifier){
            case "MoreHelp":
                view11.setHelpCenterSuccess(response);
                break;
            default:
                break;
        }
    }

}
