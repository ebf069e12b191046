/*
 * Shows the details of one investment record. On creation it reads which kind of record it was
 * opened for and asks InvestmentMoneyDetailInteractor for the matching server data; the views are
 * filled when the reply comes back through setSuccessResponse. The parsed detailInfo and
 * contractUrl saved there are read later by onClick, which toggles the introduction block, opens
 * the screenshot pager or opens the contract page. A second path downloads a contract PDF on a
 * background thread in readContract and requestPDF. It then hands the result to the static
 * MyHandler on the main thread, which opens a PDF viewer or shows an error dialog.
 */
package com.welberel.financing.main.home.earning.earningrecord.investregular;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.HomeInvestmenDetailInfo;
import com.welberel.financing.global.domain.Introduction;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.ImagePagerActivity;
import com.welberel.financing.view.CommonTitleLayout;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.List;

import org.json.JSONObject;

public class InvestmentMnoeyDetailActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {
    @InjectView(R.id.ll_regular_detail_data)
    LinearLayout ll_data;
    @InjectView(R.id.tv_regular_detail_money_title)
    TextView tv_money_title;
    @InjectView(R.id.tv_regular_detail_money)
    TextView tv_money;
    @InjectView(R.id.tv_regular_detail_deadline_title)
    TextView tv_deadline_title;
    @InjectView(R.id.tv_regular_detail_deadline)
    TextView tv_deadline;
    @InjectView(R.id.tv_regular_detail_repayway_title)
    TextView tv_repayway_title;
    @InjectView(R.id.tv_regular_detail_repayway)
    TextView tv_repayway;
    @InjectView(R.id.tv_regular_detail_security)
    TextView tv_security;
    @InjectView(R.id.rl_regular_detail_introduce)
    RelativeLayout rl_introduce;
    @InjectView(R.id.tv_regular_detail_introduce_icon)
    TextView tv_introduce_icon;

    @InjectView(R.id.ll_regular_detail_image_group)
    LinearLayout ll_image_group;
    @InjectView(R.id.ll_regular_detail_information)
    RelativeLayout ll_information;

    @InjectView(R.id.iv_regular_detail_top)
    ImageView iv_top;

    /**
     * Created in initData with this activity as both host and response view, so its replies come
     * back to setSuccessResponse.
     */
    private InvestmentMoneyDetailInteractor interactor;

    private CommonTitleLayout titleLayout;

    /**
     * Tracks the introduction toggle. While true, the next tap shows ll_data and sets this to
     * false; while false, the next tap hides ll_data and sets it back to true.
     */
    private boolean introduceExpanded = true;
    /**
     * Stays null until the first reply is parsed; onClick checks it before reading the screenshot
     * list.
     */
    private HomeInvestmenDetailInfo detailInfo;
    /**
     * Holds the from extra. It chooses the request in initData and how setSuccessResponse labels
     * the money and deadline.
     */
    private String sourceType;

    /**
     * Copied from detailInfo on a successful reply and null until then, so a tap on the title's
     * right button does nothing before data loads.
     */
    String contractUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentmoney_regular_detail_layout);
        // Injection must come before initData and bindListeners, because both use bound views such
        // as iv_top and rl_introduce.
        ButterKnife.inject(this);
        intent = new Intent();
        initData();
        bindListeners();
    }

    private void initData() {
        // Draws the title with empty texts first; setSuccessResponse calls this again with the
        // product name and subtitle once data arrives.
        this.setupTitleWithBottom((CommonTitleLayout) this.findViewById(R.id.common_title), "", "", R.drawable.ic_contract, false, this);
        titleLayout = (CommonTitleLayout) this.findViewById(R.id.common_title);
        titleLayout.setLeftImg(R.drawable.img_back_black);
        titleLayout.setMiddleTextColor(R.color.text_color_585858);
        titleLayout.setMiddleTextBottomColor(R.color.text_color_585858);
        titleLayout.setLineVisiable(false);
        Glide.with(this).load(R.drawable.ic_risk_control_top).into(iv_top);
        interactor = new InvestmentMoneyDetailInteractor(this, this);
        sourceType = this.getIntent().getStringExtra("from");
        // Regular and transfer records send the same detail request and differ only in how
        // setSuccessResponse labels the money and deadline. Any other from value except current
        // sends no request, leaving only the static layout.
        if (sourceType.equals("regular") || sourceType.equals("transfer")) {
            interactor.loadRegularDetail(this.getIntent().getStringExtra("id"));
        } else if (sourceType.equals("current")) {
            interactor.loadCurrentDetail(this.getIntent().getStringExtra("moneyManageID"), this.getIntent().getStringExtra("debtId"));
        }
    }

    /**
     * Passes the image URLs and the starting position to ImagePagerActivity; its only caller,
     * onClick, starts at index 0.
     */
    private void openImagePager(int index, String[] images) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", index);
        startActivity(intent);
    }

    /**
     * Appends one vertical block per Introduction to ll_data: a bold title followed by its content
     * lines. Existing children of ll_data are kept, so each call adds more blocks rather than
     * replacing them.
     */
    private void showIntroductions(List<Introduction> list) {
        for (int i = 0; i < list.size(); i++) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tv_title = new TextView(this);
            tv_title.setTextColor(getResources().getColor(R.color.text_color_585858));
            tv_title.setTextSize(13);
            tv_title.setText(list.get(i).getTitle());
            TextView tv_content = new TextView(this);
            tv_content.setTextColor(getResources().getColor(R.color.text_color_848484));
            tv_content.setTextSize(13);
            // Joins the content strings with a newline between each: for a, b, c the text goes a,
            // then a plus newline plus b, then the same plus newline plus c. An empty content list
            // leaves the text empty.
            String content = "";
            for (int j = 0; j < list.get(i).getContent().size(); j++) {
                if (j == 0) {
                    content = list.get(i).getContent().get(j);
                } else {
                    content = content + "\n" + list.get(i).getContent().get(j);
                }
            }
            tv_content.setText(content);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the indents look larger or smaller depending
            // on screen density.
            lp.setMargins(50, 50, 20, 0);
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(50, 20, 20, 0);
            layout.addView(tv_title, lp);
            layout.addView(tv_content, lp2);
            ll_data.addView(layout);
        }
    }

    private void bindListeners() {
        rl_introduce.setOnClickListener(this);
        ll_information.setOnClickListener(this);
    }

    @Override
    public void setSuccessResponse(String action, JSONObject object) {
        detailInfo = new HomeInvestmenDetailInfo(object);
        if (detailInfo.isSuccess()) {
            this.setupTitleWithBottom((CommonTitleLayout) this.findViewById(R.id.common_title), detailInfo.getMoneyManageTypeName(), detailInfo.getSubtitle(), R.drawable.ic_contract, false, this);
            // For a transfer, the money and deadline come from the intent extras money and limit
            // rather than from the reply. The title set just above is then replaced by a plain
            // fixed title.
            if (sourceType.equals("transfer")) {
                tv_money_title.setText("转让金额(元)");
                tv_money.setText(this.getIntent().getStringExtra("money"));
                tv_deadline_title.setText("转让期限(天)");
                tv_deadline.setText(this.getIntent().getStringExtra("limit"));
                this.setupTitle((CommonTitleLayout) this.findViewById(R.id.common_title), "债权详情");
            } else {
                tv_money_title.setText(detailInfo.getProjectMoneyTitle());
                tv_money.setText(detailInfo.getProjectMoneyValue());
                tv_deadline_title.setText(detailInfo.getPayintentPeriodTitle());
                tv_deadline.setText(detailInfo.getPayintentPeriodValue());
            }
            tv_repayway_title.setText(detailInfo.getRepayWayTitle());
            tv_repayway.setText(detailInfo.getRepayWayValue());
            contractUrl = detailInfo.getContractUrl();
            // Joins the security lines with newlines; an empty list gives an empty text.
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < detailInfo.getSecurityList().size(); i++) {
                if (i == 0) {
                    sb.append(detailInfo.getSecurityList().get(i));
                } else {
                    sb.append("\n" + detailInfo.getSecurityList().get(i));
                }
            }
            tv_security.setText(sb.toString());
            // With no introductions, a single placeholder line is added to ll_data instead, so the
            // toggled area shows a message rather than nothing.
            if (detailInfo.getIntroductionList().size() > 0) {
                showIntroductions(detailInfo.getIntroductionList());
            } else {
                LinearLayout layout_ = new LinearLayout(this);
                layout_.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(50, 20, 20, 0);

                TextView tv_content = new TextView(this);
                tv_content.setTextColor(getResources().getColor(R.color.text_color_585858));
                tv_content.setTextSize(13);
                tv_content.setText("暂无信息");
                layout_.addView(tv_content, lp2);
                ll_data.addView(layout_);
            }

            //  是否有截图
            if (detailInfo.getList().size() > 0) {
                // The screenshot entry is shown only when the reply carries at least one image
                // URL, and that list is what onClick later passes to the pager.
                ll_information.setVisibility(View.VISIBLE);
            } else {
                ll_information.setVisibility(View.GONE);
            }
        } else {
            // On a failed reply the server message is shown in a dialog and no detail view is
            // filled.
            new MYAlertDialog(this, 4, "提示", detailInfo.getMessage(), "", "确定").show();
        }
    }

    /**
     * Overwritten with contractUrl on every tap of the contract button, whether or not a page then
     * opens.
     */
    public String currentID;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_regular_detail_introduce:
                if (introduceExpanded) {
                    ll_data.setVisibility(View.VISIBLE);
                    tv_introduce_icon.setBackgroundResource(R.drawable.ic_investment_money_detail_x);
                    introduceExpanded = false;
                } else {
                    ll_data.setVisibility(View.GONE);
                    tv_introduce_icon.setBackgroundResource(R.drawable.ic_investment_money_detail_ten);
                    introduceExpanded = true;
                }
                break;
            case R.id.ll_regular_detail_information:
                // Before the first reply there is no image list, so the tap is ignored.
                if (detailInfo == null) {
                    break;
                }
                List<String> imgsStrings = detailInfo.getList();
                // Copies the list into an array because openImagePager sends the images as a
                // String array extra.
                String[] imgs = new String[imgsStrings.size()];
                for (int i = 0; i < imgsStrings.size(); i++) {
                    imgs[i] = imgsStrings.get(i);
                }
                openImagePager(0, imgs);
                break;
            // Both the right container and the right image of the title bar lead here; a null or
            // empty contract URL makes the tap do nothing.
            case R.id.common_title_right_parent_rela:
            case R.id.common_title_right_img:
                currentID = contractUrl;
                if (currentID != null && currentID.length() > 0) {
                    // Passes the contract URL under url_content and a fixed title under url_name
                    // to StaticHelpContentActivity.
                    Intent intent = new Intent(this, StaticHelpContentActivity.class);
                    intent.putExtra("url_name", "查看合同");
                    intent.putExtra("url_content", currentID);
                    startActivity(intent);
                    break;
                }
                break;
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so it uses that thread's looper,
     * and handleMessage runs where views and dialogs may be touched.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * Static and holding only a WeakReference, so a queued download result does not keep a
     * finished activity in memory.
     */
    static class MyHandler extends Handler {
        WeakReference<InvestmentMnoeyDetailActivity> activityRef;


        MyHandler(InvestmentMnoeyDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final InvestmentMnoeyDetailActivity activity = activityRef.get();
            // the activity may already be gone when the download finishes
            if (activity == null) {
                return;
            }
            // what 100 means the download failed; what 200 carries the local file path in obj, as
            // set in readContract.
            switch (msg.what) {
                case 100:
                    new MYAlertDialog(activity, 4, "提示", "下载合同失败", "确定", "确定") {
                    }.show();
                    break;
                case 200:
                    final String path = (String) msg.obj;
                    PackageManager packageManager = activity.getPackageManager();
                    Intent testIntent = new Intent(Intent.ACTION_VIEW);
                    testIntent.setType("application/pdf");
                    // Asks the package manager whether any app can view PDFs before launching, so
                    // startActivity is not called when no app could handle it.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list != null && list.size() > 0) {
                        Intent openFileIntent = new Intent();
                        openFileIntent.setAction(Intent.ACTION_VIEW);

                        // Opens the cached file through a file Uri tagged with the PDF type.
                        Uri uri = Uri.fromFile(new File(path));
                        openFileIntent.setDataAndType(uri, "application/pdf");
                        activity.startActivity(openFileIntent);
                    } else {
                        // With no PDF viewer installed, the dialog offers to open a store listing
                        // for a reader app when confirmed.
                        new MYAlertDialog(activity, 8, "提示", "请下载阅读器", "取消", "确定") {
                            @Override
                            public void onConfirm() {
                                super.onCancel();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse("market://details?id=com.adobe.reader");
                                intent.setData(content_url);
                                activity.startActivity(intent);
                            }
                        }.show();
                    }
                    break;
            }
        }
    }

    /**
     * Caches the contract as CommonUtil.md5(url) + "contract.pdf", appended directly to
     * the cache path with no separator added here. A non-empty cached file is reused without any
     * network call. The result always reaches the UI through handler.
     */
    public void readContract(final String url) {
        String fileName = CommonUtil.md5(url) + "contract.pdf";
        final String filePath = CacheStorage.getCachePath(this);
        final File contractFile = new File(filePath + fileName);
        // A zero-length file from an earlier failed write is removed here, so the thread below
        // downloads again instead of reusing it.
        if (contractFile.exists() && contractFile.length() == 0) {
            contractFile.delete();
        }

        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The Message comes from handler, so sending it delivers the result to
                        // MyHandler on the main thread.
                        Message msg = handler.obtainMessage();
                        if (!contractFile.exists()) {
                            // requestPDF blocks on the network, which is why it runs on this
                            // thread and not on the caller's.
                            if (requestPDF(url, contractFile.getAbsolutePath())) {
                                msg.what = 200;
                                msg.obj = contractFile.getAbsolutePath();
                            } else {
                                msg.what = 100;
                            }
                        } else {
                            msg.what = 200;
                            msg.obj = contractFile.getAbsolutePath();
                        }
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        // An exception here means no message is sent, so the screen gets neither a
                        // dialog nor a viewer.
                        e.printStackTrace();

                    }
                }

            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads urlStr into filePath and returns true only when the status is 200 and the whole
     * body was copied; any other status or any exception returns false.
     */
    public boolean requestPDF(String urlStr, String filePath) {
        InputStream is = null;
        FileOutputStream os = null;
        DefaultHttpClient client = null;
        boolean ret = false;
        try {
            client = new DefaultHttpClient();
            HttpGet request = new HttpGet();
            request.setURI(new URI(urlStr));
            // The request runs synchronously, so it cannot run on the main thread; readContract
            // calls it from a worker thread.
            HttpResponse httpResponse = client.execute(request);
            is = httpResponse.getEntity().getContent();
            int responseCode = httpResponse.getStatusLine().getStatusCode();
            if (responseCode == 200) {
                // Copies the body in 512-byte chunks. A 1300-byte file takes reads of 512, 512 and
                // 276 bytes before read returns -1.
                byte[] bb = new byte[512];
                int len;
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                os = new FileOutputStream(file);
                while ((len = is.read(bb)) != -1) {
                    os.write(bb, 0, len);
                }
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the output file, then the response stream, then shuts down the client's
            // connections, whatever happened above.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed copy that had already opened the output file deletes it, so readContract does
        // not later find a partial PDF and reuse it. With a non-200 status os stays null and
        // nothing is deleted.
        if (!ret && os != null) {
            new File(filePath).delete();
        }
        return ret;
    }
}
