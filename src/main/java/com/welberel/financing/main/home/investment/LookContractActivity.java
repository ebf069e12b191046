/*
 * Lists the contracts for a match and opens a chosen one as a PDF. onCreate binds views, creates
 * the interactor and requests the list for the intent's "matchId". The reply arrives in
 * setSuccessResponse, which refills the adapter. A row tap builds a signed URL, and readContract
 * downloads that URL on a worker thread into the cache directory. It then posts a message to
 * MyHandler, which on the main thread either shows a failure dialog or starts a PDF viewer. retry
 * re-sends a failed request through the same interactor.
 */
package com.welberel.financing.main.home.investment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.LookContractListInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.earning.adapter.LookContractAdapter;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看合同
 *
 */
public class LookContractActivity extends AppActivity implements BaseSuccessResponseView {

    /** The client id used before the server has given one, and the key every contract link is signed with. */
    public static final String CONTRACT_CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CONTRACT_SIGN_KEY = "YOUR_SIGN_KEY";

    @InjectView(R.id.rv_look_contract_list)
    RecyclerView mRecyclerView;

    LookContractAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This activity is passed both as context and as the response view, so replies come back to
     * setSuccessResponse.
     */
    private LookContractInteractor         interactor34;
    /**
     * Overwritten on every scroll with the index of the last visible row.
     */
    private int                         currentPosition = 0;
    /**
     * Starts empty and is replaced wholesale by each successful reply, never appended to.
     */
    private List<LookContractListInfo.ContractList>                contractList    = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_contract);
        // Binding must come before initViews, which uses mRecyclerView.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "查看合同");
        interactor34 = new LookContractInteractor(this,this);
        // refreshList uses adapter, which is only assigned below, so the reply must arrive after
        // initViews finishes.
        loadContractList(getIntent().getStringExtra("matchId"));
        //设置适配器
        adapter = new LookContractAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        //设置显示的模式RecyclerView中有三种模式
        // （LinearLayout，GridLayout和StaggerdGridLayout），每种模式都有水平和垂直两种显示方式
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置增加或删除条目的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置Item的点击事件
        adapter.setOnItemClickListener(new LookContractAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // The position indexes the adapter's own item list, which refreshList fills from
                // contractList.
                String url = getContractUrl(adapter.getItems().get(position).getContractId());
                readContract(url);


            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ((currentPosition + 1) == adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 10 rows, this becomes 9 once the last row is on screen.
                currentPosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }


    private void loadContractList(String matchId){

        interactor34.requestContractList(matchId);

    }
    @Override
    public void setSuccessResponse(String requestTag, JSONObject result) {


        // A failure reply shows the server message in a dialog. A reply that is neither success
        // nor failure is dropped silently. In both cases the displayed list is left unchanged.
        LookContractListInfo info = new LookContractListInfo(result);
        if (!info.isSuccess()) {
            if (info.isFailure()) new MYAlertDialog(this, 4, "提示", info.getMessage(), "", "确定").show();
            return;
        }
        contractList = info.getContractLists();
        refreshList();
    }


    private void refreshList() {
        // Clears and then copies, so the adapter keeps its own list and repeated replies never
        // duplicate rows.
        adapter.getItems().clear();
        adapter.getItems().addAll(contractList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void retry(String action, String url, String    requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // The body is re-parsed into JSON. loadingFlag becomes true only for "true" in any
            // letter case; any other value, including null, gives false. A body that is not valid
            // JSON is only logged, and nothing is sent.
            JSONObject jsonObject = new JSONObject(requestBody);
            boolean isLogin = Boolean.parseBoolean(loadingFlag);
            interactor34.request(action, url, jsonObject, isLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The client id falls back to CONTRACT_CLIENT_ID and the user id to "-1" when they are not
     * stored. r is the current time in milliseconds, so every call returns a different URL and
     * signature. It follows that the cache file name readContract derives from this URL also
     * differs on each tap.
     */
    public String getContractUrl(String contractId){


        //url:http(s)://域名/member/transfer/contract/v3.3?id=***&r=***&u=***&c=***&v=v2.0&s=md5(r+id+u+c+v+密钥)
        String base = Preference.getInstance().getBaseUrl()+"/member/transfer/contract/v3.3";

        String cid  = (String)Preference.getInstance().get("cid", CONTRACT_CLIENT_ID);

        String uid = (String) Preference.getInstance().get("uid", "-1") ;

        String time = String.valueOf(System.currentTimeMillis());

        String md5 = CommonUtil.md5(time + contractId+ uid + cid + "v2.0" + CONTRACT_SIGN_KEY);


        return base+"?id="+contractId+"&r="+time+"&u="+uid+"&c="+cid+"&v=v2.0&s="+md5;

    }

    /**
     * Created with the activity, so it is bound to the main thread's looper. The weak reference
     * inside it means a download that finishes after the activity is gone is simply ignored.
     */
    MyHandler handler = new MyHandler(LookContractActivity.this);

    static class MyHandler extends Handler {


        WeakReference<LookContractActivity> activityRef;

        MyHandler(LookContractActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override

        public void handleMessage(Message msg) {

            final LookContractActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // These are the codes readContract sends: 100 means the download failed, and 200 means
            // msg.obj holds the local PDF path.
            switch (msg.what) {

                case 100: {
                    new MYAlertDialog(activity, 4, "提示", "下载合同失败", "确定", "确定") {


                    }.show();


                    break;
                }

                case 200: {
                    String path = (String)msg.obj;

                    final PackageManager packageManager = activity.getPackageManager();// 获取packagemanager

                    final Intent intent = new Intent("android.intent.action.VIEW");

                    intent.setType("application/pdf");// 设置intent的Type属性

                    // Checks that some activity handles the application/pdf type before starting
                    // one, because startActivity with no matching handler throws
                    // ActivityNotFoundException.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);// 获取所有能打开pdf的应用程序

                    if (list != null && list.size() > 0) { //有应用可以打开pdf
                        Intent intent2 =new Intent();
                        intent2.setAction(android.content.Intent.ACTION_VIEW);
                        // Opens the cached file through a file Uri, with the PDF type set
                        // explicitly.
                        intent2.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
                        activity.startActivity(intent2);

                    } else {

                        // No installed app can show PDFs, so the confirm button sends the user to
                        // an app-store page for a reader through a market: URI.
                        new MYAlertDialog(activity, 8, "提示", "请下载阅读器", "取消", "确定") {
                            @Override
                            public void onConfirm() {

                                super.onCancel();
                                Intent goMarket = new Intent(Intent.ACTION_VIEW);

                                goMarket.setData(Uri.parse("market://details?id=com.adobe.reader"));

                                activity.startActivity(goMarket);
                            }


                        }.show();



                    }

                    break;
                }

            }

        }

    }

    public void readContract(String url){

        String cacheDir = CacheStorage.getCachePath(this);

        // The file name is the MD5 of the URL followed by "contract.pdf". The cache path is joined
        // as-is, with no separator added.
        final String filePath = cacheDir + CommonUtil.md5(url)  + "contract.pdf";

        final File file = new File(filePath);

        // A zero-length file left by an earlier download is deleted, so the worker downloads again
        // instead of opening an empty PDF.
        if (file.exists()) {//判断文件是否已存在
            if(file.length() == 0){
                file.delete();//如果当前文件为空文件，删除本地
            }
        }

        try {
            // Network and disk work runs off the main thread, and results return only as handler
            // messages, so all UI work stays in MyHandler.
            new Thread() {
                @Override
                public void run() {

                    try {
                        // obtainMessage binds the message to handler, so sendMessage delivers it
                        // to handleMessage on the main thread.
                        Message msg = handler.obtainMessage();
                        if(!file.exists()){

                            if (requestPDF(url, file.getAbsolutePath())) {
                                msg.what = 200;
                                msg.obj = file.getAbsolutePath();

                            } else {
                                msg.what = 100;
                            }
                        }else {
                            msg.what = 200;
                            msg.obj = file.getAbsolutePath();
                        }
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }}.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Downloads url into filePath. It returns true only when the status is 200 and the whole body
     * has been copied. Other statuses and any exception (which is logged) return false. The
     * finally block closes the file and body streams and shuts down the client's connection
     * manager in every case, including the early return on success.
     */
    public boolean requestPDF(String url, String filePath) {
        InputStream inputStream = null;
        DefaultHttpClient httpClient = null;
        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet();
            httpGet.setURI(new URI(url));

            HttpResponse response = httpClient.execute(httpGet);

            // The body stream is taken before the status check, so finally closes it for non-200
            // replies as well.
            inputStream = response.getEntity().getContent();

            if (response.getStatusLine().getStatusCode() == 200) {

                byte[] b = new byte[512];

                File file = new File(filePath);

                if (!file.exists()) {
                    file.createNewFile();
                }

                fos = new FileOutputStream(file);

                int len;

                // Copies in 512-byte chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(b)) != -1) {
                    fos.write(b, 0, len);
                }

                isSuccess = true;
                return isSuccess;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isSuccess;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the status is not 200.
        return isSuccess;
    }

}
