/*
 * Sends the more screen's five requests and routes each reply back to its MoreView. Every request
 * method passes a mark, an API path, an empty JSON body and itself as the callback to request.
 * onSuccess then switches on that mark to choose the view method, so each mark must match exactly
 * in both places.
 */
package com.welberel.financing.main.account.more;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class MoreInteractor extends BaseInteractor {

  MoreView view;

  public MoreInteractor(AppActivity activity, MoreView view) {
    super(activity, view);
    this.view = view;
  }

  public void requestAboutUs() {
    request("AboutUs", "/page/about/v3.3", new JSONObject(), this);
  }

  public void requestAgreement() {
    request("Service", "/page/agreement/v3.3", new JSONObject(), this);
  }

  public void requestServiceTelephone() {
    request("TAG_SERVICE_PHONE", "/page/service/telephone/v3.3", new JSONObject(), this);
  }

  public void requestNewFunction() {
    request("TAG_NEW_FUNCTION", "/versions/v3.3", new JSONObject(), this);
  }

  public void requestVersionUpdate() {
    request("VersionUpdate", "/common/appupdate/v3.3", new JSONObject(), this);
  }

  /**
   * Marks not listed here are ignored, so a reply under an unknown mark reaches no view method.
   */
  @Override public void onSuccess(String mark, JSONObject json) {
    switch (mark) {
      case "AboutUs":
        view.setAboutUsSuccess(json);
        break;
      case "Service":
        view.setServiceSuccess(json);
        break;
      case "VersionUpdate":
        view.setUpdateVersionSuccess(json);
        break;
      case "TAG_NEW_FUNCTION":
        view.setNewVersionInfo(json);
        break;
      case "TAG_SERVICE_PHONE":
        view.setServiceTelephone(json);
        break;
    }
  }
}
