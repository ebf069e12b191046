/*
 * Shows a friend ranking list for gift money in a RecyclerView, with one extra row after the
 * entries as a footer and a swipe-to-reveal delete on each entry row. Items arrive through
 * updateItems, which either appends or replaces them. Each entry row binds its name, amount, order
 * and state icon. Row taps, delete taps and footer taps are passed to the OnItemClickLitener. At
 * most one swiped row is tracked in openItemView: starting a slide records it, opening a different
 * row closes the recorded one, and tapping a row while one is open closes it instead of reporting
 * a click. setOnItemClickListener must be called before any tap arrives, because the listener is
 * called without a null check.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.GiftMoneyRankEntity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.view.SwipeDeleteItemView;

import java.util.ArrayList;

public class GiftMoneyRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
	implements SwipeDeleteItemView.IonSlidingButtonListener{
	/**
	 * Created in the constructor and kept for the adapter's whole life. getItems hands out this
	 * same list, so a caller's changes to it alter what is shown.
	 */
	private ArrayList<GiftMoneyRankEntity.Item> items;
	/**
	 * When true, positions past the last entry get view type 1 (the footer). updateItems turns it
	 * back on every time.
	 */
	private boolean footerEnabled = true;
	private View footerView;
	/**
	 * Set true when the footer is bound while its view is VISIBLE, and false when it is INVISIBLE
	 * or GONE, or when any entry row is bound.
	 */
	private boolean footerShown;
	private OnItemClickLitener itemClickListener;
	/**
	 * The row that most recently started sliding; null when no row is open.
	 */
	private SwipeDeleteItemView openItemView = null;
	Context context;
	
	public ArrayList<GiftMoneyRankEntity.Item> getItems() {
		return items;
	}

	/**
	 * isReturnRefresh true appends the next page (10 held + 5 passed = 15), false replaces the
	 * contents (leaving 5). No notify call is made here, so the caller must refresh the view.
	 */
	public void updateItems(ArrayList<GiftMoneyRankEntity.Item> items, boolean isReturnRefresh) {
		if (isReturnRefresh) {
			this.items.addAll(items);
		} else {
			this.items.clear();
			this.items.addAll(items);
		}
		this.footerEnabled = true;
	}
	
	/**
	 * position must be within 0..size-1, or ArrayList throws; the whole list is then redrawn.
	 */
	public void removeItem(int position){
		items.remove(position);
		notifyDataSetChanged();
	}

	public GiftMoneyRankAdapter(Context context) {
		this.context = context;
		items = new ArrayList<GiftMoneyRankEntity.Item>();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example with 3 items and the footer enabled: positions 0–2 are type 0 and position 3 is
		// type 1. With the footer disabled, position 3 becomes type 0, and onBindViewHolder hides
		// it through its last branch.
		return (footerEnabled && position > items.size()-1) ? 1 : 0;
	}

	// 加载是否显示刷新图标
	public void setFooterEnabled(boolean enabled) {
		// Only getItemViewType reads this flag, and nothing is refreshed here.
		this.footerEnabled = enabled;
	}

	public boolean isFooterShown() {
		return footerShown;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 0) {
			// 列表项的布局
			View v = LayoutInflater.from(context).inflate(R.layout.activity_giftmoney_ranklist_item, parent, false);
			holder = new ItemViewHolder(v);
		}else if(viewType == 1){
			// 加载是否显示刷新的介面
			footerView = LayoutInflater.from(context)
				.inflate(R.layout.activity_giftmoney_ranklist_footer_item, parent, false);
			holder = new ItemViewHolder(footerView);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
		final ItemViewHolder holder = (ItemViewHolder) arg0;
		if (holder.getItemViewType() == 1) {
			if (footerView.getVisibility() == View.VISIBLE)
				footerShown = true;
			else if (footerView.getVisibility() == View.INVISIBLE)
				footerShown = false;
			else if (footerView.getVisibility() == View.GONE)
				footerShown = false;
			
			TextView footerText = (TextView) holder.itemView.findViewById(R.id.giftmoney_footer_item_text);
			ImageView footerSearchImg = (ImageView)  holder.itemView.findViewById(R.id.giftmoney_footer_item_searchimg);
			// One listener is shared by the footer text and the search image, and it reports the
			// position captured at bind time.
			View.OnClickListener footerClick = new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					itemClickListener.onFooterClick(holder.itemView, position);
				}
			};
			
			footerText.setOnClickListener(footerClick);
			footerSearchImg.setOnClickListener(footerClick);
			
		} else if (position < items.size()){ 
			final GiftMoneyRankEntity.Item item = items.get(position);
			
			// 用户名
			final String name = item.getName();
			final String headImg = item.getHeadImg();
			// 排名
			final String order = item.getOrder();
			// 金额
			String totalAmount = String.valueOf(item.getTotalAmount());
			// 被领取的红包ID
			final String redEnvelopeId = item.getRedEnvelopeId();
			final boolean inactive = item.isInactive();
			final boolean isMe = "我".equals(name);
			final boolean isActive = item.isActive();
			// 被删除的好友ID
			final String memberId = item.getMemberId();
			final boolean isReceived = item.isReceived();
			
			// Binding any entry row marks the footer as not shown.
			footerShown = false;
			
			// Selected only when the item is active and not yet received, e.g. active=true with
			// received=true gives false.
			boolean isSelected = isActive;
			if(isSelected){
				isSelected = !isReceived;
			}
			
			// 绑定金额、名称和排名
			holder.moneyText.setText("¥"+totalAmount);
			holder.nameText.setText(name);
			holder.topNumberText.setText(order);
			holder.stateIcon.setTag(redEnvelopeId);
			
			if(inactive){
				holder.stateIcon.setVisibility(View.GONE);
			}else{
				holder.stateIcon.setVisibility(View.VISIBLE);
			}
			
			// Rank "01" or "1" shows the top icon in place of the number text.
			if("01".equals(order) || "1".equals(order)){ // 第一名显示图片
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.topNumberText.setVisibility(View.INVISIBLE);
			}
			
			// 已激活且未领取时选中
			holder.stateIcon.setSelected(isSelected);
			
			// 添加左滑
			((SwipeDeleteItemView)holder.itemView).setSlidingButtonListener(GiftMoneyRankAdapter.this);
			// Stretches the content to the full screen width, so it fills the screen and the
			// delete view lies beyond it until the row is slid.
			ViewGroup layout_content = (ViewGroup) holder.itemView.findViewById(R.id.gift_money_mainlist_item_layout_content);
			layout_content.getLayoutParams().width = CommonUtil.getScreenWidth(context);
			TextView txt_delete = (TextView) holder.itemView.findViewById(R.id.gift_money_mainlist_item_delete);
			
			// The user's own row (name "我") cannot be slid, so its delete view is never revealed.
			if(isMe){
				((SwipeDeleteItemView)holder.itemView).setIsCanScroll(false);
			}
			
			txt_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads the holder's adapter position at tap time instead of the bound
					// position, so it stays correct after earlier rows have been removed.
					int n = holder.getAdapterPosition();
					itemClickListener.onDeleteClick( isMe , memberId , n);  
					closeOpenItem();
				}
			});
			
			// 添加点击事件
			layout_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap while any row is open only closes that row. Inactive rows never report
					// item clicks.
					if (hasOpenItem()) {
						closeOpenItem();
					} else if (!inactive) {
						itemClickListener.onItemClick(name, headImg, holder.stateIcon, isReceived);
					}
				}
			});
			
		}else{
			// Reached by the trailing row when the footer is disabled: it is hidden instead of
			// bound.
			holder.itemView.setVisibility(View.GONE);
		}
	}
	
	class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView topNumberText;
		TextView nameText;
		TextView moneyText;
		ImageView stateIcon;
		ImageView topIcon;
		
		public ItemViewHolder(View view) {
			super(view);
			topNumberText = (TextView) view
					.findViewById(R.id.gift_money_mainlist_item_top_number);
			nameText = (TextView) view
					.findViewById(R.id.gift_money_mainlist_item_name);
			moneyText = (TextView) view
					.findViewById(R.id.gift_money_mainlist_item_money);
			stateIcon = (ImageView) view
					.findViewById(R.id.gift_money_mainlist_item_state);
			topIcon = (ImageView) view
					.findViewById(R.id.gift_money_mainlist_item_topicon);
			// Holders are kept out of recycling, so each bound row keeps its own views and
			// listeners.
			setIsRecyclable(false);
		}
	}

	@Override
	public void onSlidingStart(View view) {
		// Records the row as soon as sliding starts, before its menu has fully opened.
		openItemView = (SwipeDeleteItemView) view;
	}

	@Override
	public void onSlidingOpened(SwipeDeleteItemView view) {
		// Closes the recorded row only when it is a different row from the one that just opened.
		if(hasOpenItem() &&  openItemView !=view ){
			closeOpenItem();
		}
	}

	/**
	 * Requires openItemView to be non-null; the delete tap calls this after its row has been slid,
	 * which set it.
	 */
	public void closeOpenItem(){
		openItemView.closeMenu();
		openItemView	= null;
	}
	
	public Boolean hasOpenItem(){
		return openItemView !=null ? true : false;
	}
	
	/**
	 * Always one more than the entries, so an empty list still yields one row (footer or hidden).
	 */
	@Override
	public int getItemCount() {
		// +1: to add a footer
		return items.size() + 1;
	}

	/**
	 * onDeleteClick's first argument receives the row's isMe flag.
	 */
	public interface OnItemClickLitener {
		void onFooterClick(View view, int position);

		void onItemClick(String name, String headImg, ImageView stateIcon , boolean isReceived);
		
		void onDeleteClick(boolean rank , String friendId,int position);
	}

	public void setOnItemClickListener(OnItemClickLitener listener) {
		itemClickListener = listener;
	}
	
}
