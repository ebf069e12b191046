/*
 * Screen for sending written feedback. After ButterKnife binds the text field and button, a click
 * checks the text length and, when an account was passed in, hands the phone, name and text to
 * SuggestionFeedBackInteractor. The interactor's reply comes back through feedbackSucess, which
 * either shows a thank-you dialog and clears the field, or shows the server's message. retry
 * replays a failed request through the same interactor.
 */
package com.welberel.financing.main.account.more.suggestionfeedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.domain.FeedBack;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionFeedBackActivity extends AppActivity implements View.OnClickListener, SuggestionFeedBackView {
    @InjectView(R.id.et_acvice_feedback)
    EditText et_acvice_feedback;//意见反馈板块描述内容
    @InjectView(R.id.bt_acvice_feedback)
    TextView bt_acvice_feedback;//意见反馈板块提交按钮
    /**
     * Read from the "accountInfo" Parcelable extra. When the extra is absent this stays null, and
     * a click with valid text sends nothing.
     */
    AccountInfo accountInfo;
    SuggestionFeedBackInteractor interactor;
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback);
        // Must run after setContentView so the bound views exist, and before setListeners, which
        // uses the button.
        ButterKnife.inject(this);
        initTitleAndAccount();
        setListeners();
        interactor = new SuggestionFeedBackInteractor(this, this);
    }

    protected void initTitleAndAccount() {
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "意见反馈");
        accountInfo = getIntent().getParcelableExtra("accountInfo");
    }

    void setListeners() {
        bt_acvice_feedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_acvice_feedback:
                content = et_acvice_feedback.getText() + "";
                // Length decides the branch: 3 or more characters submits, 0 shows the
                // empty-content dialog, and 1 or 2 shows the 3–500 hint. For example, "ab" has
                // length 2 and gets the hint.
                if (content.length() > 2) {
                    if (accountInfo != null) {
                        interactor.submitFeedback(accountInfo.getPhone(), accountInfo.getName(), et_acvice_feedback
                                .getText().toString
                                        ());
                    }
                } else if (content.length() == 0) {
                    new MYAlertDialog(this, 4, "提示", "意见反馈内容不能为空", "", "确定").show();
                } else if (content.length() < 3) {
                    new MYAlertDialog(this, 4, "提示", "请输入3-500字", "", "确定").show();
                }
                break;
        }
    }

    @Override
    public void feedbackSucess(JSONObject result) {
        FeedBack feedBack = new FeedBack(result);
        if (feedBack.isSuccess()) {
            new MYAlertDialog(this, 4, "提示", "感谢您对青松金服的支持", "", "确定").show();
            // Because the field is cleared after success, a repeated click hits the empty-content
            // branch instead of resending.
            et_acvice_feedback.setText("");
        } else if (feedBack.isFailure()) {
            // A reply that is neither success nor failure shows no dialog.
            new MYAlertDialog(this, 4, "提示", feedBack.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // Replays a request: requestBody is JSON text, and loadingFlag is "true" in any case, with
            // anything else meaning false. Malformed JSON is only logged and nothing is resent.
            JSONObject object = new JSONObject(requestBody);
            boolean useCache = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, object, useCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
