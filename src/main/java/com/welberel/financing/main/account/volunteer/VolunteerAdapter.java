/*
 * Feeds a RecyclerView whose row kind is chosen only by position. Row 0 is a count header that can
 * play a one-time "+n" animation, and row 1 is a two-tab header with a sliding underline. Rows
 * from 2 on alternate between a left and a right layout that show VolunteerItemEntity objects.
 * Callers fill the rows with setItems and get taps through the OnItemClickLitener passed to
 * setOnItemClickListener. The tab header holder is kept in tabHeaderHolder, which selectTab and
 * isVolunteeringSelected read, so those two need the tab row to have been created first.
 */
package com.welberel.financing.main.account.volunteer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.VolunteerItemEntity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.view.RoundCornerImageView;

import java.util.ArrayList;

/**
 * 公益仓适配器.
 */

public class VolunteerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; only their being distinct matters.
     */
    final int typeHeader = 1;
    final int typeTabHeader = 2;
    final int typeLeft = 4;
    final int typeRight = 5;

    ArrayList<Object> items;
    Context context;
    public ItemTabHeaderHolder tabHeaderHolder;
    private OnItemClickLitener listener;

    /**
     * Shared by every header holder, so the "+n" animation plays at most once per adapter; later
     * header binds take the static branch in bindHeader.
     */
    boolean firstAnimation = true;
    /**
     * These four fields are filled by layoutIndicator: the measured pixel widths of the two tab
     * labels and the indicator x offset under each tab. Both tab click listeners read them.
     */
    int volunteeringWidth;
    int volunteeredWidth;
    float volunteeringOffsetX;
    float volunteeredOffsetX;

    public VolunteerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 2 is even, so it gets typeLeft; 3 gets typeRight; 4 gets typeLeft
        // again. The list passed to setItems therefore needs header data at 0, any object at 1,
        // and entities from 2 on.
        return position == 0 ? typeHeader :
                position == 1 ? typeTabHeader :
                        position >= 2 && position % 2 == 0 ? typeLeft : typeRight;
    }

    /**
     * This replaces the contents rather than appending. An empty list leaves the adapter with no
     * rows. The two tabs' lists differ in length, so the whole list is redrawn.
     */
    public void setItems(ArrayList<Object> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Stays null only for a type code not produced by getItemViewType.
        RecyclerView.ViewHolder viewHolder = null;

        View itemView = null;

        switch (viewType) {
            case typeHeader:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_volunteer_header, parent, false);
                viewHolder = new ItemHeaderHolder(itemView);
                break;
            case typeTabHeader:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_volunteer_header2, parent, false);
                viewHolder = new ItemTabHeaderHolder(itemView);
                // The tab header is set up here, not in onBindViewHolder. Its listeners and
                // indicator geometry are therefore fixed once per created holder, and
                // tabHeaderHolder points at the most recently created one.
                bindTabHeader((ItemTabHeaderHolder) viewHolder);
                break;
            case typeLeft:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_volunteer_left, parent, false);
                viewHolder = new ItemViewHolder(itemView);
                break;
            case typeRight:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_volunteer_right, parent, false);
                viewHolder = new ItemViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Nothing happens for typeTabHeader because it is wired up in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case typeHeader:

                // The header row expects a String[] of at least three entries, used as title
                // (first count shown), subtitle (final count) and plus amount. Any other object at
                // position 0 leaves the header unbound.
                Object data = items.get(position);
                if (data instanceof String[]) {
                    String[] datas = (String[]) data;
                    if (datas != null) {
                        bindHeader((ItemHeaderHolder) holder, datas[0], datas[1],datas[2]);
                    }
                }

                break;
            case typeLeft:
            case typeRight:
                bindItem(holder, position);
                break;
        }

    }

    /**
     * The selected state of the two tab layouts is the only record of which tab is active. Each
     * listener checks it, so tapping the tab that is already active does nothing. The first tab
     * starts selected.
     */
    private void bindTabHeader(final ItemTabHeaderHolder holder) {

        tabHeaderHolder = holder;
        final LinearLayout volunteering = holder.volunteeringLayout;
        final LinearLayout volunteered = holder.volunteeredLayout;
        final View indicatorLine = holder.indicatorLine;
        layoutIndicator(holder.volunteeringText, holder.volunteeredText, indicatorLine);
        tabHeaderHolder.volunteeringLayout.setSelected(true);
        tabHeaderHolder.volunteeredLayout.setSelected(false);

        volunteering.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!tabHeaderHolder.volunteeringLayout.isSelected()){
                    // The width is set before animating so the underline matches the label it
                    // slides under. It moves from the other tab's offset to this one over 300 ms,
                    // then the selection flips and the listener is told. setOnItemClickListener
                    // needs to have been called before any tab tap.
                    ViewGroup.LayoutParams lp = indicatorLine.getLayoutParams();
                    lp.width = volunteeringWidth;
                    indicatorLine.setLayoutParams(lp);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorLine, "translationX",
                            volunteeredOffsetX, volunteeringOffsetX);
                    animator.setDuration(300);
                    animator.start();
                    tabHeaderHolder.volunteeringLayout.setSelected(true);
                    tabHeaderHolder.volunteeredLayout.setSelected(false);
                    DebugUtil.logError("变更数据l......");
                    listener.onVolunteeringClick();
                }
            }
        });
        volunteered.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!tabHeaderHolder.volunteeredLayout.isSelected()){
                    ViewGroup.LayoutParams lp = indicatorLine.getLayoutParams();
                    lp.width = volunteeredWidth;
                    indicatorLine.setLayoutParams(lp);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorLine, "translationX",
                            volunteeringOffsetX, volunteeredOffsetX);
                    animator.setDuration(300);
                    animator.start();
                    tabHeaderHolder.volunteeringLayout.setSelected(false);
                    tabHeaderHolder.volunteeredLayout.setSelected(true);
                    DebugUtil.logError("变更数据r......");
                    listener.onVolunteeredClick();

                }
            }
        });
    }

    /**
     * The animated path runs only when plus is non-empty and firstAnimation is still true.
     * Example: with title "10", subtitle "12" and plus "2", the switcher shows 10 and "+2" rises
     * and fades over 2 s. About 300 ms after that, the switcher animates to 12. Otherwise the
     * total view shows the subtitle directly.
     */
    private void bindHeader(ItemHeaderHolder holder, String title, String subtitle,String plus) {

        if (!TextUtils.isEmpty(plus) && firstAnimation) {
            holder.countSwitcher.setVisibility(View.VISIBLE);
            holder.totalView.setVisibility(View.GONE);
            holder.plusView.setText("+" + plus);
            holder.bind(title, subtitle);
            holder.countSwitcher.setInAnimation(context, R.anim.textswitcher_in);
            holder.countSwitcher.setOutAnimation(context, R.anim.textswitcher_out);
            holder.startAnimation();
            // Cleared after starting, so rebinding the header, whether from scrolling back or from
            // setItems, shows the static total.
            firstAnimation = false;
        } else {
            holder.countSwitcher.setVisibility(View.GONE);
            holder.totalView.setVisibility(View.VISIBLE);
            holder.totalView.setText(subtitle);
        }
    }

    /**
     * Binds one entity row. An object that is not a VolunteerItemEntity leaves the recycled holder
     * showing whatever it showed before. A raised item shows the finish label in place of the
     * count icon and count.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Object o = items.get(position);

        if (o instanceof VolunteerItemEntity) {

            final VolunteerItemEntity item = (VolunteerItemEntity) o;

            itemViewHolder.nameView.setText(item.getProjectName());
            itemViewHolder.reasonView.setText(item.getProjectDesc());

            if (item.isRaised()) {
                itemViewHolder.finishView.setVisibility(View.VISIBLE);
                itemViewHolder.countIcon.setVisibility(View.GONE);
                itemViewHolder.countView.setVisibility(View.GONE);
            } else {
                itemViewHolder.finishView.setVisibility(View.GONE);
                itemViewHolder.countIcon.setVisibility(View.VISIBLE);
                itemViewHolder.countView.setVisibility(View.VISIBLE);
                itemViewHolder.countView.setText(item.getReceiveLoveNumber());
            }

            // A new listener is set on every bind and captures this row's entity, so a recycled
            // holder reports the item it currently shows.
            itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });

            // With an empty URL no load is made, so iconView keeps its previous image.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                Glide.with(context)
                        .load(item.getImgUrl())
                        .into(itemViewHolder.iconView);
            }

        }
    }


    /**
     * Goes through performClick, so the indicator animation, the selection change and the listener
     * callback run as if the user had tapped. Selecting the tab that is already active does
     * nothing, because the click listener guards on isSelected.
     */
    public void selectTab(boolean isVolunteeringSelected) {

        if (isVolunteeringSelected) {
            tabHeaderHolder.volunteeringLayout.performClick();
        } else {
            tabHeaderHolder.volunteeredLayout.performClick();
        }
    }

    /**
     * True while the first tab's layout is marked selected; the click listeners keep that state
     * current.
     */
    public boolean isVolunteeringSelected() {
        return tabHeaderHolder.volunteeringLayout.isSelected();
    }

    /**
     * Each tab takes half the screen. The indicator is as wide as the label text and is centred in
     * that half, plus 10 px. Example: screen 1080, both labels 120 px wide: first offset (540 -
     * 120) / 2 + 10 = 220, second (540 - 120) / 2 + 540 + 10 = 760. The integer division makes
     * both offsets whole pixels.
     */
    private void layoutIndicator(TextView tab1, TextView tab2, View indicatorLine) {


        int screenWidth = CommonUtil.getScreenWidth(context.getApplicationContext());
        float volunteeringNameWidth = tab1.getPaint().measureText(tab1.getText().toString());
        float volunteeredNameWidth = tab2.getPaint().measureText(tab2.getText().toString());

        volunteeringWidth = (int) volunteeringNameWidth;
        volunteeredWidth = (int) volunteeredNameWidth;
        volunteeringOffsetX = ((screenWidth / 2) - volunteeringWidth) / 2 + 10;
        volunteeredOffsetX = ((screenWidth/2) - volunteeredWidth)/2 + screenWidth/2 + 10;

        // 初始为进行中
        ViewGroup.LayoutParams lp = indicatorLine.getLayoutParams();
        lp.width = volunteeringWidth;
        // Places the indicator under the first tab without animation; later taps animate
        // translationX between the two stored offsets.
        indicatorLine.setX(volunteeringOffsetX);

    }


    /**
     * Keeps title and subtitle so the delayed callback can still show the subtitle after the
     * animation ends.
     */
    class ItemHeaderHolder extends RecyclerView.ViewHolder {

        TextSwitcher countSwitcher;
        TextView plusView;
        TextView totalView;
        String title;
        String subtitle;

        public ItemHeaderHolder(View itemView) {
            super(itemView);
            countSwitcher = (TextSwitcher) itemView.findViewById(R.id.ts_count);
            plusView = (TextView) itemView.findViewById(R.id.tv_plus);
            totalView = (TextView) itemView.findViewById(R.id.tv_total);
            // Builds each child the switcher swaps between, as 18 sp text in the app's grey
            // colour.
            countSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tv.setTextColor(context.getResources().getColor(R.color.text_color_585858));
                    return tv;
                }
            });
        }

        /**
         * The title is shown at once; the subtitle is stored for showCountDelayed.
         */
        public void bind(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
            countSwitcher.setText(this.title);
        }

        /**
         * Both 2000 ms animators start together: the plus view moves up 100 px and fades to
         * transparent. Only the fade has an end listener, and that listener starts the count
         * change.
         */
        public void startAnimation() {
            ObjectAnimator.ofFloat(plusView, "translationY", 0, -100).setDuration(2000).start();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(plusView, "alpha", 1, 0);
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showCountDelayed();
                }
            });
            alphaAnimator.setDuration(2000).start();
        }

        /**
         * After a 300 ms pause, setting the subtitle plays the switcher's in and out animations
         * set in bindHeader. A null subtitle is shown as "null" through String.valueOf.
         */
        private void showCountDelayed() {
            countSwitcher.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countSwitcher.setText(String.valueOf(subtitle));
                }
            }, 300);
        }

    }

    /**
     * Holds the two tab layouts, their labels and the indicator line that bindTabHeader measures
     * and wires.
     */
    class ItemTabHeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout volunteeringLayout;
        public LinearLayout volunteeredLayout;
        TextView volunteeringText;
        TextView volunteeredText;
        View indicatorLine;

        public ItemTabHeaderHolder(View itemView) {
            super(itemView);
            volunteeringLayout = (LinearLayout) itemView.findViewById(R.id.ll_volunteering);
            volunteeredLayout = (LinearLayout) itemView.findViewById(R.id.ll_volunteered);
            indicatorLine = itemView.findViewById(R.id.tv_line);
            volunteeringText = (TextView) itemView.findViewById(R.id.tv_volunteering);
            volunteeredText = (TextView) itemView.findViewById(R.id.tv_volunteered);
        }

    }

    /**
     * Used for both the left and right layouts, so each of those layouts has to contain all seven
     * ids looked up here.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        TextView reasonView;
        ImageView countIcon;
        TextView nameView;
        TextView countView;
        TextView finishView;
        RoundCornerImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            reasonView = (TextView) itemView.findViewById(R.id.tv_reason);
            countIcon = (ImageView) itemView.findViewById(R.id.iv_count);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            finishView = (TextView) itemView.findViewById(R.id.tv_finish);
            iconView = (RoundCornerImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * onItemClick receives the tapped entity. The two tab callbacks fire only when a tab becomes
     * selected, whether by a tap or by selectTab.
     */
    public interface OnItemClickLitener  {
        void onItemClick(VolunteerItemEntity volunteerItemEntity);
        void onVolunteeringClick();
        void onVolunteeredClick();
    }

    /**
     * Replaces any earlier listener; the tab and item click handlers read whichever one is current
     * when they fire.
     */
    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

}
