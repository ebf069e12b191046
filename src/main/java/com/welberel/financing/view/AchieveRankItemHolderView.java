/*
 * Supplies the pages of the achievement rank banner: one method inflates a page layout into
 * itemView, and the other binds an AchieveRankItemEntity into that same view. Levels 1 to 6 get
 * title, description, background and previous/next arrows. Level 7 adds a birthday take button,
 * and levels 8 and 9 add a trip-fund take button or progress panel. Arrow, take and close taps go
 * back to the owning AchieveActivity, either by moving its convenientBannerRank or through
 * onAchieveRankItemClick, while a separate page-change listener records the selected page index in
 * currentPage.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.AchieveRankItemEntity;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.account.achievement.AddressEditActivity;

public class AchieveRankItemHolderView implements Holder<Object> {

    /**
     * Holds the last view inflated by a(Context); every bind helper searches it, so inflation must
     * happen before binding.
     */
    View itemView;
    AchieveActivity activity;
    public AchieveRankItemHolderView(AchieveActivity activity){
        this.activity = activity;
    }


    /**
     * Logs to stderr and inflates the rank page without a parent, replacing any earlier itemView
     * of this holder.
     */
    @Override
    public View a(Context context) {
        System.err.println("------Achieve  Rank Item  HolderView...");
        itemView = LayoutInflater.from(context).inflate(R.layout.item_achievement_rank,null);
        return itemView;
    }


    /**
     * Data of any other type is ignored. Level ids outside 1 to 9 skip all content binding but
     * still get the close handler below.
     */
    @Override
    public void a(Context context, int position, Object data) {
        if(data instanceof AchieveRankItemEntity){
            AchieveRankItemEntity rankItem = (AchieveRankItemEntity) data;
            /**设置不同的Layout*/
            int levelId = rankItem.getLevelId();
            switch (levelId){
                case 7:/**生日尊享*/
                    bindRankItem(rankItem,position);
                    bindTakeButton(rankItem);
                break;
                case 8:
                case 9:
                    bindRankItem(rankItem,position);
                    bindTripProgress(rankItem);
                break;
                default:
                    if(levelId >=1 && levelId <= 6){
                        /**V1-V6*/
                        bindRankItem(rankItem,position);
                    }
                break;
            }
            // The close area calls the activity with a null entity, whereas the trip-fund take
            // button passes the entity itself.
            final RelativeLayout closeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_close);
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onAchieveRankItemClick(closeLayout,null);
                }
            });
        }
    }


    /**
     * Fills the level texts and background, and shows the previous arrow everywhere except
     * position 0 and the next arrow everywhere except the last position. For example, with
     * itemCount 3, position 0 hides the left arrow, position 2 hides the right one, and position 1
     * shows both.
     */
    private void bindRankItem(AchieveRankItemEntity rankItem,final int position){
        TextView level = (TextView) itemView.findViewById(R.id.tv_level);
        TextView levelName = (TextView) itemView.findViewById(R.id.tv_level_name);
        TextView levelDesc = (TextView) itemView.findViewById(R.id.tv_level_content);
        ImageView logo = (ImageView) itemView.findViewById(R.id.tv_logo);
        level.setText(rankItem.getLevelName());
        levelName.setText(rankItem.getLevelTitle());
        levelDesc.setText(rankItem.getDesc());
        final ImageView leftImage = (ImageView) itemView.findViewById(R.id.iv_previous);
        final ImageView rightImage = (ImageView) itemView.findViewById(R.id.iv_next);
        // itemCount is whatever the banner pager adapter's b() returns; the right arrow is hidden
        // when position equals that value minus one.
        int itemCount = activity.convenientBannerRank.getViewPager().getAdapter().b();
        if(position == 0){
            leftImage.setVisibility(View.GONE);
        }else{
            leftImage.setVisibility(View.VISIBLE);
        }
        if(position == itemCount -1){
            rightImage.setVisibility(View.GONE);
        }else{
            rightImage.setVisibility(View.VISIBLE);
        }
        // The position is captured when the page is bound; since the left arrow is gone at
        // position 0, its handler never asks for item -1.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**ViewPager Switch Left*/
                activity.convenientBannerRank.setcurrentitem(position - 1);
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**ViewPager Switch Right*/
                activity.convenientBannerRank.setcurrentitem(position + 1);
            }
        });


        // A null or empty background URL skips the load; otherwise a failed load shows the default
        // V1–V6 rank image.
        if(!TextUtils.isEmpty(rankItem.getBackgroundImg())){
            Glide.with(activity)
                    .load(rankItem.getBackgroundImg())
                    .error(R.drawable.achieve_item_rank_v1_v6)
                    .into(logo);
        }
    }

    /**
     * Status 2 enables the take text and opens AddressEditActivity with type 1 and the item id as
     * birthdayTakeId; every other status leaves the button visible but disabled.
     */
    private void bindTakeButton(final AchieveRankItemEntity rankItem){
        /**显示成就领取状态*/
        RelativeLayout takeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_take);
        TextView textLayout = (TextView) itemView.findViewById(R.id.tv_take);
        takeLayout.setVisibility(View.VISIBLE);
        textLayout.setText("领取");
        switch (rankItem.getStatus()){
            case 2:
                /**可以领取*/
                textLayout.setEnabled(true);
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, AddressEditActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("birthdayTakeId",rankItem.getId());
                        activity.startActivity(intent);
                    }
                });
                break;
            case 0:
            case 1:
            default:
                takeLayout.setVisibility(View.VISIBLE);
                textLayout.setEnabled(false);
                takeLayout.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**旅行基金*/
    private void bindTripProgress(final AchieveRankItemEntity rankItem){
        // Trip-fund variant. Status 2 shows an enabled take button that passes the entity to the
        // activity. Statuses 1, 3, 4 and 5 show either a disabled take button when the progress is
        // empty, or the trip info panel with remarks and progress in place of the button. Anything
        // else shows a disabled take button.
        RelativeLayout takeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_take);
        final TextView textLayout = (TextView) itemView.findViewById(R.id.tv_take);
        textLayout.setText("领取");

        RelativeLayout tripLayout = (RelativeLayout) itemView.findViewById(R.id.rl_trip_info);
        switch (rankItem.getStatus()){
            case 2:
               takeLayout.setVisibility(View.VISIBLE);
               textLayout.setEnabled(true);
               textLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       activity.onAchieveRankItemClick(textLayout,rankItem);
                   }
               });
            break;
            case 1:
            case 3:
            case 4:
            case 5:
                // With empty progress, only the take button is made visible, disabled; the trip
                // panel's visibility is not touched on this path.
                if(rankItem.isProgressEmpty()){
                    /**不隐藏*/
                    takeLayout.setVisibility(View.VISIBLE);
                    textLayout.setEnabled(false);
                }else{
                    tripLayout.setVisibility(View.VISIBLE);
                    TextView tvTripTip1 = (TextView) itemView.findViewById(R.id.tv_trip_tip1);
                    TextView tvTripTip2 = (TextView) itemView.findViewById(R.id.tv_trip_tip2);
                    TextView tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
                    ProgressBar pbProgress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
                    tvTripTip1.setText(rankItem.getRemark());
                    tvTripTip2.setText(rankItem.getRemarkDesc());
                    tvProgress.setText(rankItem.getProfitProgress());
                    // The bar's maximum is 100, so getPercentValue is read as a percentage: a
                    // value of 40 fills two fifths of the bar.
                    pbProgress.setMax(100);
                    pbProgress.setProgress(rankItem.getPercentValue());
                    // The take layout is hidden while the trip panel is shown, so the two are not
                    // both made visible on this path.
                    takeLayout.setVisibility(View.GONE);
                    textLayout.setEnabled(false);
                }
            break;
            default:
                takeLayout.setVisibility(View.VISIBLE);
                textLayout.setEnabled(false);
            break;
        }
    }


    /**
     * Changed only by onPageSelected below, so it stays 0 until this listener is attached to a
     * pager and a page is selected.
     */
    int currentPage = 0;
    public int getCurrentPage(){
        return currentPage;
    }
    /**
     * Only onPageSelected does work; the scroll callbacks are left empty.
     */
    public OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            currentPage =i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
