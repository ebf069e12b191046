/*
 * Callback the feedback interactor uses to pass the server's JSON reply back to the screen.
 */
package com.welberel.financing.main.account.more.suggestionfeedback;

import com.welberel.financing.global.mvp.MvpView;

import org.json.JSONObject;

public interface SuggestionFeedBackView extends MvpView {
    void feedbackSucess(JSONObject result);
}
