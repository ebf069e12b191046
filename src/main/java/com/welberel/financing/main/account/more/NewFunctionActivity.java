/*
 * Shows a non-looping image banner of URLs passed in the launching intent under "imgs", beneath a
 * title bar showing the app version name prefixed with V. onCreate binds views with ButterKnife
 * and reads the URLs before initView configures the title and banner. setupBanner then installs
 * the pages on every onResume, and skips this when the list is null or empty.
 */
package com.welberel.financing.main.account.more;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.NetworkImageHolderView;

import java.util.List;

public class NewFunctionActivity extends AppActivity {

    @InjectView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    /**
     * Null when the intent carries no "imgs" extra, which setupBanner checks before use.
     */
    List<String> imageUrls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_new_function);
        // Must run before initView, which uses the injected convenientBanner field.
        ButterKnife.inject(this);
        imageUrls = getIntent().getStringArrayListExtra("imgs");
        initView();
    }


    protected void initView(){
        CommonTitleLayout titleLayout = (CommonTitleLayout)findViewById(R.id.common_title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.default_background));
        setupTitle(titleLayout, "");
        titleLayout.setLineVisiable(false);
        // A version name of 2.1.0 gives the text "V2.1.0".
        String version = "V" + CommonUtil.getVersionName(this.getApplicationContext());
        titleLayout.getRightTextView().setVisibility(View.VISIBLE);
        titleLayout.getRightTextView().setText(version);

        convenientBanner.setCanLoop(false);
        convenientBanner.setcurrentitem(0);
    }


    @Override
    protected void onResume(){
        super.onResume();
        // Pages are set on each resume, so coming back to the activity rebuilds them from the same
        // list.
        setupBanner();
    }

    private void setupBanner(){
        if (imageUrls!=null && imageUrls.size()>0){
            // The banner calls createHolder to get a NetworkImageHolderView for its pages.
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createNetworkImageHolderView();
                }

                public NetworkImageHolderView createNetworkImageHolderView() {
                    return new NetworkImageHolderView();
                }
            }, imageUrls);

            //设置指示器图标
            convenientBanner.setPageIndicator(new int[]{R.drawable.img_welcom_doc_pread, R.drawable.sign_hongdian});
        }

    }
}
