/*
 * Builds the feedback request body and sends it under the "Feedback" tag, then routes the matching
 * success reply to the view.
 */
package com.welberel.financing.main.account.more.suggestionfeedback;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONObject;

public class SuggestionFeedBackInteractor extends BaseInteractor {
    SuggestionFeedBackView view;

    public SuggestionFeedBackInteractor(AppActivity activity, SuggestionFeedBackView view) {
        super(activity, view);
        this.view = view;
    }

    /**
     * The id argument is sent as "phone". Any exception while filling params is dropped, and the
     * request still goes out.
     */
    public void submitFeedback(String id, String name, String content) {
        JSONObject params = new JSONObject();
        try {
            params.put("phone", id);
            params.put("name", name);
            params.put("description", content);
        } catch (Exception e) {
        }
        request("Feedback", "/common/feedback/v3.3", params, this);
    }

    @Override
    public void onSuccess(String tag, JSONObject result) {
        // The tag must equal the one passed to request in submitFeedback, or the reply is ignored.
        if (tag.equals("Feedback")) {
            view.feedbackSucess(result);
        }
    }
}
