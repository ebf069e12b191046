/*
 * Shows one paged list of trade records, chosen by the type argument "0" to "5", with
 * pull-to-refresh, load-more on scroll and year headers. loadData asks TradeRecoderInteractor for
 * a page. The reply comes back through one of six show*Records callbacks, each of which stops the
 * spinner and calls handleRecords. handleRecords either shows an empty or error state, or hands
 * the page to updateYearHeaders, which merges it into the adapter's records and recomputes the
 * header positions. The refreshing flag ties the two ends together: false makes the next reply
 * replace the list, true makes it append.
 */
package com.welberel.financing.main.account.trandrecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welberel.financing.R;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.domain.TradeRecoder;
import com.welberel.financing.global.domain.TradeRecoderAll;
import com.welberel.financing.global.utils.MYAlertDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 交易记录Fragment
 */

@SuppressLint("ValidFragment")
public class RecordAllFragment extends AppFragment implements View.OnClickListener, TradeRecorderView {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayout noteDataLayout;
    TextView emptyTitleView;
    TextView emptySubtitleView;
    LinearLayout wifiNoteLayout;
    protected Activity activity;
    /**
     * Index of the last row on screen. It is updated on every scroll so the idle-state check can
     * tell whether the end of the list is visible.
     */
    private int lastVisibleItem = 0;
    TradeRecordAdapter adapter;
    TradeRecoderInteractor interactor;
    /**
     * Set true only for a load-more request, so that updateYearHeaders appends the page instead of
     * clearing first. Every first-page load sets it false before calling loadData.
     */
    boolean refreshing=false;
    /**
     * Holds only the last page received, not the whole list. The merged rows live in
     * adapter.getRecords().
     */
    protected ArrayList<TradeRecoderAll> list= new ArrayList<>();
    /**
     * Page size for load-more requests. First-page loads pass the literal 20 instead.
     */
    protected int pageSize= 20;
    private String type;

    /**
     * type is also kept in the arguments, which the system hands back to the instance it
     * recreates through the no-arg constructor.
     */
    public RecordAllFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * Leaves type unset. onAttach reads the arguments unconditionally, so an instance built this
     * way needs arguments holding "type" before it is attached.
     */
    public RecordAllFragment(){}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
        // Reads type from the arguments on every attach, so a recreated instance shows the same
        // kind of list.
        type = getArguments().getString("type");
        // Created here, before onCreateView, because the first loadData in onCreateView goes
        // through it.
        interactor= new TradeRecoderInteractor(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=View.inflate(activity, R.layout.fragment_recordall,null);
        ButterKnife.inject(activity);
        // bindViews must run before setupRecyclerView, which uses the bound views and creates the
        // adapter that loadData needs for setMode.
        bindViews(view);
        setupRecyclerView();
        wifiNoteLayout.setOnClickListener(this);
        // Loads the first page at offset 0 with show true, the same call the retry click makes.
        loadData(0,20,true);
        return view;
    }

    private void bindViews(View view) {
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_tradelayout_record_all);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_record_all);
            noteDataLayout = (LinearLayout) view.findViewById(R.id.note_data);
            emptyTitleView = (TextView) view.findViewById(R.id.tv_zwjl_ts);
            emptySubtitleView = (TextView) view.findViewById(R.id.tv_zwjl_tsy);
            wifiNoteLayout = (LinearLayout) view.findViewById(R.id.ll_note_wifi);
    }

    void setupRecyclerView(){
        swipeRefreshLayout.setColorSchemeResources(R.color.color_037AFF, R.color.blue_25ADEB, R.color.text_color_ff3747, R.color.text_color_acacac);
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from offset 0 and clears refreshing, so the reply replaces
                // the list.
                refreshing= false;
                loadData(0,20,false);
            }
        });
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the last adapter position is on
                // screen and no pull-refresh is running. With 20 records getItemCount is 21
                // because of the footer, so lastVisibleItem 20 gives 21 == 21 and the next page
                // starts at offset 20. With 5 records there is no footer, and lastVisibleItem 4
                // also triggers a load, at offset 5.
                if (newState==recyclerView.SCROLL_STATE_IDLE&&lastVisibleItem + 1 == adapter.getItemCount() &&!swipeRefreshLayout.isRefreshing()) {
                    refreshing= true;
                    loadData(adapter.getRecords().size(),pageSize, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        // Starts in mode 0. loadData sets the real mode from type before any reply arrives.
        adapter= new TradeRecordAdapter(activity, 0, type);
        recyclerView.setAdapter(adapter);
    }

    void loadData(int offset, int pageSize, boolean show){
        // A null or unknown type sends no request and leaves the mode as it was.
        if (type!=null){
            if ("0".equals(type)){
                interactor.loadTradeRecords(offset, pageSize, show);
            }else if ("1".equals(type)){
                interactor.loadRecharges(offset, pageSize, show);
            }else if ("2".equals(type)){
                interactor.loadWithdraws(offset, pageSize, show);
            }else if ("3".equals(type)){
                interactor.loadInvests(offset, pageSize, show);
            }else if ("4".equals(type)){
                interactor.loadRedeems(offset, pageSize, show);
            }else if ("5".equals(type)){
                interactor.loadExpired(offset, pageSize, show);
            }
            // Mode 0 (types 0, 1 and 3) selects the standard row layout. Mode 2 (types 2, 4 and 5)
            // selects the transfer row layout, which has the income line.
            switch (type){
                case "0":adapter.setMode(0);
                    break;
                case "1":adapter.setMode(0);
                    break;
                case "2":adapter.setMode(2);
                    break;
                case "3":adapter.setMode(0);
                    break;
                case "4":adapter.setMode(2);
                    break;
                case "5":adapter.setMode(2);
                    break;
            }
        }

    }

    @Override
    public void showPrimaryRecords(JSONObject jsonObject) {
        // All six reply callbacks do the same two steps, so which endpoint answered makes no
        // difference past this point.
        swipeRefreshLayout.setRefreshing(false);
        handleRecords(jsonObject);
    }

    @Override
    public void showSecondaryRecords(JSONObject jsonObject) {
        swipeRefreshLayout.setRefreshing(false);
        handleRecords(jsonObject);
    }

    @Override
    public void showTertiaryRecords(JSONObject jsonObject) {
        swipeRefreshLayout.setRefreshing(false);
        handleRecords(jsonObject);
    }

    @Override
    public void showQuaternaryRecords(JSONObject jsonObject) {
        swipeRefreshLayout.setRefreshing(false);
        handleRecords(jsonObject);
    }

    @Override
    public void showQuinaryRecords(JSONObject jsonObject) {
        swipeRefreshLayout.setRefreshing(false);
        handleRecords(jsonObject);
    }

    @Override
    public void showSenaryRecords(JSONObject jsonObject) {
        swipeRefreshLayout.setRefreshing(false);
        handleRecords(jsonObject);
    }

    private void handleRecords(JSONObject jsonObject) {
        // Parses the reply into TradeRecoder. isSuccess decides between updating the list and
        // showing the server message in a dialog.
        TradeRecoder recoder= new TradeRecoder(jsonObject);
        if (recoder.isSuccess()){
            // Replaces list with this page alone. The merge into the adapter happens in
            // updateYearHeaders.
            list= recoder.getSummary().getRecords();
            // A good reply hides the network-error layout that hideLoadingForError may have shown.
            wifiNoteLayout.setVisibility(View.GONE);
            if (list!=null&&list.size()!=0){
                noteDataLayout.setVisibility(View.GONE);
                updateYearHeaders();
            }else {
                // The empty-state layout shows only when this page is empty and nothing is listed
                // yet. An empty load-more page, or a null records list, only redraws what is
                // already there.
                if (list != null && list.size() == 0 &&  adapter.getRecords().size() ==0) {
                    noteDataLayout.setVisibility(View.VISIBLE);
                    emptyTitleView.setText("暂无交易记录");
                    emptySubtitleView.setText("交易成功后，会显示交易信息");
                    emptySubtitleView.setVisibility(View.GONE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        else
            new MYAlertDialog(activity, 4, "提示", recoder.getMessage(), "", "确定").show();
    }

    /**
     * Rebuilds the header positions over the whole merged list. The first record whose createDate
     * contains each of 2015 to 2019 gets a header, at most once per year. For example, dates
     * [2018, 2018, 2017] give positions [0, 2]. Other years get one the same way, by the year the
     * date starts with.
     */
    private void updateYearHeaders() {
        // A first-page or refresh reply clears the old rows. A load-more reply keeps them, so the
        // page is appended.
        if (!refreshing) {
            adapter.getRecords().clear();
        }
        adapter.getRecords().addAll(list);
        // Cleared and rebuilt over all rows every time, so a year that already got a header in an
        // earlier page keeps a single header at its earliest position.
        adapter.yearHeaderPositions.clear();
        boolean is2016=true,is2017=true,is2018=true,is2019=true,is2015=true;
        // Seeded with 2015 to 2019 so the last branch never adds a second header for those years
        // once their flag is spent. Any other year is added the first time it appears. Every
        // createDate here must be non-null and at least four characters long for contains and
        // substring.
        java.util.Set<String> yearsShown = new java.util.HashSet<>(java.util.Arrays.asList("2015", "2016", "2017", "2018", "2019"));
        for (int i = 0; i < adapter.getRecords().size(); i++) {
            // The checks run in the order 2015, 2017, 2016, 2018, 2019. TradeRecordAdapter picks
            // the header text in the same order, so a date containing two of these years is headed
            // the same way in both places.
            if (adapter.getRecords().get(i).getCreateDate().contains("2015")&&is2015) {
                adapter.yearHeaderPositions.add(i);
                is2015 = false;
            }else if (adapter.getRecords().get(i).getCreateDate().contains("2017")&&is2017) {
                adapter.yearHeaderPositions.add(i);
                is2017=false;
            }else if (adapter.getRecords().get(i).getCreateDate().contains("2016")&&is2016) {
                adapter.yearHeaderPositions.add(i);
                is2016=false;
            }
            else if (adapter.getRecords().get(i).getCreateDate().contains("2018")&&is2018) {
                adapter.yearHeaderPositions.add(i);
                is2018=false;
            }else if (adapter.getRecords().get(i).getCreateDate().contains("2019")&&is2019) {
                adapter.yearHeaderPositions.add(i);
                is2019=false;
            }else if (yearsShown.add(adapter.getRecords().get(i).getCreateDate().substring(0, 4))) {
                adapter.yearHeaderPositions.add(i);
            }
        }
        // One full redraw covers both appended and replaced rows, and also applies any mode change
        // made by loadData.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadingForError() {
        super.hideLoadingForError();
        // Shows the tap-to-retry layout; onClick reloads the first page from it.
        wifiNoteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_note_wifi:
                // Retry replaces the list, like a pull-to-refresh, but passes show true.
                refreshing= false;
                loadData(0,20,true);
                break;
        }
    }
}
