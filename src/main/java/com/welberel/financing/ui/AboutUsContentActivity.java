/*
 * Shows a title and body text passed in by the caller and uses the same title for the page header.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.widget.TextView;

import com.welberel.financing.R;

/**
 * <p>
 * Package：com.welberel.financing.ui
 * <p/>
 * FileName：AboutUsContentActivity.java
 * <p/>
 * Description：关于我们详细信息
 */
public class AboutUsContentActivity extends BaseActivity {
    private TextView titleView;// 标题
    private TextView contentView;// 内容

    public String title;
    public String content;

    @Override
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_gywm_title);
        contentView = (TextView) findViewById(R.id.tv_gywm_content);

    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_guanyuwomen_qyfz);
    }

    @Override
    protected void initData() {
        // Reads the "title" and "content" extras set by AboutUSActivity's rows; a missing extra
        // gives null, which is passed on unchanged to setTitleText and both TextViews.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        setTitleText(title);
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * Both hooks are left empty, so a result or a title-bar right click changes nothing on this
     * page.
     */
    @Override
    protected void onActivityResultOk() {

    }

    @Override
    protected void onTitleRightClick() {

    }
}
