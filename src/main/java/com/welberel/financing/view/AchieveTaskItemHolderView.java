/*
 * Supplies the pages of the achievement task banner: a(Context) inflates the task page into
 * itemView, and the binding a method fills it from an AchievePageEntity.AchieveItem. The take
 * button is enabled and wired to the activity with the item id only when the item is finished. The
 * back area always reports to the activity with a null id. A page-change listener keeps
 * currentPage in step with the selected page.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.AchievePageEntity;
import com.welberel.financing.main.account.achievement.AchieveActivity;

public class AchieveTaskItemHolderView implements Holder<Object> {

    /**
     * itemView, iconView and takeButton are overwritten on every inflate or bind, so each holder
     * instance serves one page view at a time.
     */
    View itemView;
    ImageView iconView;
    TextView takeButton;
    AchieveActivity activity;
    public AchieveTaskItemHolderView(AchieveActivity activity){
        this.activity = activity;
    }


    /**
     * Must run before binding, since the bind method searches the view stored here.
     */
    @Override
    public View a(Context context) {
        System.err.println("------Achieve TaskItem  HolderView...");
        itemView = LayoutInflater.from(context).inflate(R.layout.item_achievement_task,null);
        return itemView;
    }


    @Override
    public void a(Context context, int position, Object data) {
        if(data instanceof AchievePageEntity.AchieveItem){
            final AchievePageEntity.AchieveItem item = (AchievePageEntity.AchieveItem) data;
            iconView = (ImageView) itemView.findViewById(R.id.tv_detail_icon);

            final RelativeLayout backLayout = (RelativeLayout) itemView.findViewById(R.id.rl_back);
            TextView detailTitle = (TextView) itemView.findViewById(R.id.tv_detail_title);
            TextView detailCondition = (TextView) itemView.findViewById(R.id.tv_detail_condition);
            TextView detailConditionDesc = (TextView) itemView.findViewById(R.id.tv_detail_prize_desc);
            TextView detailDesc = (TextView) itemView.findViewById(R.id.tv_detail_desc2);
            takeButton = (TextView) itemView.findViewById(R.id.tv_detail_take);
            // The avatar drawable is both the placeholder while loading and the fallback on
            // failure.
            Glide.with(activity)
                    .load(item.getIcon())
                    .placeholder(R.drawable.img_account_touxiang)
                    .error(R.drawable.img_account_touxiang)
                    .into(iconView);
            detailTitle.setText(item.getTitle());
            detailConditionDesc.setText(item.getPrizeDesc());
            detailCondition.setText(item.getCondition());
            detailDesc.setText(item.getFinishDate());
            takeButton.setText(item.getStatusText());
            // Unfinished items get a disabled button and no new click listener.
            takeButton.setEnabled(item.isFinished());
            if(item.isFinished()){
                /**绑定点击事件*/
                final String id = item.getId();
                takeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler reads the takeButton field at click time, so it refers to
                        // whichever button this holder bound last.
                        activity.onAchieveTaskItemClick(takeButton,id);
                    }
                });

            }

            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back area passes a null id, while the take button passes the finished
                    // item's id.
                    activity.onAchieveTaskItemClick(backLayout,null);
                }
            });
        }
    }


    /**
     * Updated only by onPageSelected, so it stays 0 until the listener is attached and a page is
     * selected.
     */
    int currentPage = 0;
    public int getCurrentPage(){
        return currentPage;
    }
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
