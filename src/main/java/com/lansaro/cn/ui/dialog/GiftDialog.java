/*
 * Lets a viewer pick a gift and a quantity, then either buy the part they lack or send from their
 * own stock. buildPages merges the shop list and the owned list from PlayLiveEntity into mList,
 * splits it into pages of eight, gives each page a GridView with its own GiftGridAdapter over that
 * same list, and redraws the page dots. The chosen gift, quantity and current page are shared
 * fields. updatePurchaseState writes the button label that onViewClicked later reads to choose
 * between the purchase and send callbacks. Views must be bound before initView or setPlayLive
 * runs, since both rebuild the pages.
 */
package com.lansaro.cn.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.BaseDialog;
import com.lansaro.cn.common.NumberFormatter;
import com.lansaro.cn.entity.GiftInfoListEntity;
import com.lansaro.cn.entity.MyGiftInfoListEntity;
import com.lansaro.cn.entity.PlayLiveEntity;
import com.lansaro.cn.ui.adapter.GiftGridAdapter;
import com.lansaro.cn.ui.adapter.ViewPagerAdapter;
import com.lansaro.cn.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 礼物弹出框
 */

public class GiftDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * Gifts per page; 17 gifts give ceil(17 / 8.0) = 3 pages.
     */
    private static final int PAGE_SIZE = 8;
    private List<GiftInfoListEntity> mList;
    private int mPosition;
    /**
     * Quantity chosen in the radio group: 1, 2, 5, 10 or 20, reset to 1 by initView.
     */
    private int mNumber;
    /**
     * The gift that the purchase and send actions use; it stays set even when a tap clears its
     * selector flag.
     */
    private GiftInfoListEntity selectedGift;
    private int currentPage = 0;
    private PlayLiveEntity playLive;

    @BindView(R.id.rg_number)
    RadioGroup mRgNumber;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.vp_gift)
    ViewPager mVpGift;
    @BindView(R.id.tv_purchase)
    TextView mTvPurchase;
    @BindView(R.id.ll_dot)
    LinearLayout mLinearLayout;

    private List<View> pageViews;
    private GiftGridAdapter[] pageAdapters = new GiftGridAdapter[3];
    private LayoutInflater mInflater;
    private int pageCount;
    private GiftPurchaseListener purchaseListener;

    public GiftDialog(@NonNull Context context, PlayLiveEntity playLive) {
        super(context, R.style.DialogTransparent);
        this.playLive = playLive;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void initView() {
        mNumber = 1;
        mPosition = 0;
        mRgNumber.setOnCheckedChangeListener(this);
        buildPages();
    }

    /**
     * Replaces the source data and rebuilds every page, keeping mPosition and currentPage when
     * they still fit the new list.
     */
    public void setPlayLive(PlayLiveEntity playLive) {
        this.playLive = playLive;
        buildPages();
    }

    private void buildPages() {
        buildGiftList();
        pageCount = (int) Math.ceil(mList.size() * 1.0 / PAGE_SIZE);
        // 每一页一个适配器
        pageAdapters = new GiftGridAdapter[pageCount];
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; ++i) {
            GridView gridView = (GridView) mInflater.inflate(R.layout.item_gridview, mVpGift, false);
            // Each adapter gets the whole list plus its page index, so all pages share the same
            // entities and selector flags.
            GiftGridAdapter gridAdapter = new GiftGridAdapter(mContext, mList, i);
            gridView.setAdapter(gridAdapter);
            pageAdapters[i] = gridAdapter;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Scans the whole list, not only this page, so a tap here also clears the flag
                    // on gifts shown on other pages; the row id is compared with the list index j.
                    for (int j = 0; j < mList.size(); ++j) {
                        GiftInfoListEntity entity = mList.get(j);
                        if (j == id) {
                            mPosition = j;
                            selectedGift = entity;
                            updatePurchaseState(entity);
                            // Tapping the gift that is already flagged clears its flag; a tap on
                            // any other gift moves the flag to it.
                            if (entity.isSelector()) {
                                entity.setSelector(false);
                            } else {
                                entity.setSelector(true);
                            }
                        } else {
                            entity.setSelector(false);
                        }
                    }
                    // Only this page's adapter redraws now; other pages show their cleared flags
                    // once onPageSelected notifies every adapter.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            pageViews.add(gridView);
        } // for

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews, mContext);
        mVpGift.setAdapter(pagerAdapter);
        // Keeps the page the user was on when the gift lists are rebuilt, or the last page when
        // there are fewer now.
        mVpGift.setCurrentItem(currentPage);
        // Reads back the page the pager settled on, so updateDots and onPageSelected use a valid
        // dot index.
        currentPage = mVpGift.getCurrentItem();
        updateDots();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift;
    }

    @OnClick({R.id.img_close, R.id.tv_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase:
                // The label is the state here, so these two strings must match the ones
                // updatePurchaseState writes.
                String purchase = mTvPurchase.getText().toString();
                if ("购买".equals(purchase)) {
                    if (ObjectUtil.isNotNull(purchaseListener)) {
                        //购买的礼物数量=选择的数量-自带的数量
                        int count = mNumber - selectedGift.getAmount();
                        // With 10 chosen and 3 owned, 7 are bought at 7 × pay money, and the full
                        // 10 is still passed as number.
                        String money = NumberFormatter.format(count * selectedGift.getPayMoney());
                        purchaseListener.onPurchaseGift(count, selectedGift.getId(), mNumber, money);
                    }
                } else if ("赠送".equals(purchase)) {
                    if (ObjectUtil.isNotNull(purchaseListener)) {
                        purchaseListener.onSendGift(mNumber, selectedGift.getId());
                    }

                }
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed leaves mNumber unchanged; in every case the price and label are
        // recomputed for the current gift.
        switch (checkedId) {
            case R.id.rb_number1:
                this.mNumber = 1;
                break;
            case R.id.rb_number10:
                this.mNumber = 10;
                break;
            case R.id.rb_number2:
                this.mNumber = 2;
                break;
            case R.id.rb_number20:
                this.mNumber = 20;
                break;
            case R.id.rb_number5:
                this.mNumber = 5;
                break;
        }
        updatePurchaseState(selectedGift);
    }

    private void buildGiftList() {
        mList = new ArrayList<>();
        // With nothing owned, every shop gift is taken as it is, and the nested loop below adds
        // nothing.
        if (playLive.getMyGiftInfoList().size() == 0) {  // 背包里没有礼物
            mList.addAll(playLive.getGiftInfoList());
        }

        // Otherwise each shop gift is added once per owned entry, with the owned amount applied
        // when the ids match, so repeats are expected here and removed next.
        for (GiftInfoListEntity entity : playLive.getGiftInfoList()) {
            for (MyGiftInfoListEntity myEntity : playLive.getMyGiftInfoList()) {
                if (myEntity.getGiftId() == entity.getId()) {
                    GiftInfoListEntity giftEntity = entity.setAmount(myEntity.getAmount());
                    mList.add(giftEntity);
                } else {
                    mList.add(entity);
                }
            }
        }

        removeDuplicateGifts();

        // A gift chosen past the end of a shorter new list falls back to the first one. An empty
        // gift list makes this get throw IndexOutOfBoundsException.
        if (mPosition >= mList.size()) {
            mPosition = 0;
        }
        // Flags the chosen gift and refreshes the label and price before selectedGift is
        // reassigned; the set call writes the same element back.
        GiftInfoListEntity giftEntity = mList.get(mPosition);
        giftEntity.setSelector(true);
        mList.set(mPosition, giftEntity);
        updatePurchaseState(mList.get(mPosition));
        selectedGift = mList.get(mPosition);
    }

    private void removeDuplicateGifts() {
        // 移除重复的数据
        Set<GiftInfoListEntity> set = new HashSet<>();
        List<GiftInfoListEntity> uniqueGifts = new ArrayList<>();
        for (GiftInfoListEntity entity : mList) {
            if (set.add(entity)) {
                uniqueGifts.add(entity);
            }
        }
        mList.clear();
        mList.addAll(uniqueGifts);
    }

    /**
     * 更新购买状态
     */
    private void updatePurchaseState(GiftInfoListEntity entity) {
        // 礼物数量
        int amount = entity.getAmount();
        // Example: 10 chosen with 3 owned gives a residue of 7, shown as ￥ followed by 7 × pay
        // money, and the button offers purchase.
        if (mNumber > amount) { // 背包数量不够
            mTvMoney.setVisibility(View.VISIBLE);
            int residue = mNumber - amount;
            String money = "￥" + NumberFormatter.format(residue * entity.getPayMoney());
            mTvMoney.setText(money);
            mTvPurchase.setText("购买");
        } else { // 背包里的礼物数买够了
            // The owned stock covers the quantity, so the price is hidden.
            mTvPurchase.setText("赠送");
            mTvMoney.setVisibility(View.GONE);
        }
    }

    public void setPurchaseListener(GiftPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * 更新页数点点
     */
    public void updateDots() {
        // Rebuilds one dot per page, then marks currentPage; at least one page must exist for the
        // child lookup to find a dot.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < pageCount; ++i) {
            View dotLayout = mInflater.inflate(R.layout.layout_dot, null);
            mLinearLayout.addView(dotLayout);
        }
        View view = mLinearLayout.getChildAt(currentPage);
        View dotView = view.findViewById(R.id.v_dot);
        dotView.setBackgroundResource(R.drawable.dot_selected);
    }

    @OnPageChange(value = R.id.vp_gift, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        for (int i = 0; i < pageCount; i++) {
            pageAdapters[i].notifyDataSetChanged();
        }
        // currentPage still holds the previous page here, so its dot is cleared before the field
        // moves to the new position.
        View unselectedView = mLinearLayout.getChildAt(this.currentPage);
        View dotUnView = unselectedView.findViewById(R.id.v_dot);
        dotUnView.setBackgroundResource(R.drawable.dot_unselected);

        View selectedView = mLinearLayout.getChildAt(position);
        View dotViewSelected = selectedView.findViewById(R.id.v_dot);
        dotViewSelected.setBackgroundResource(R.drawable.dot_selected);// 当前页
        this.currentPage = position;
    }

    /**
     * Callbacks from the purchase button. onPurchaseGift gets the count to buy, the gift id, the
     * full chosen quantity and the formatted cost; onSendGift gets the quantity and the gift id.
     */
    public interface GiftPurchaseListener {
        void onPurchaseGift(int count, int giftId, int number, String money);

        void onSendGift(int number, int giftId);
    }
}
