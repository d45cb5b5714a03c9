/*
 * Builds a reusable title bar. Styled attributes supply the left, title and right texts, three
 * icons and three flags, and the layout is inflated into this view. This view handles clicks on
 * six children, and onClick routes each click by view id to an optional listener. The exception is
 * the back area, which by default hides the keyboard and calls onBackPressed on the host Activity.
 * Every public setter returns this so calls can be chained.
 */
package com.lansaro.cn.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.util.StringUtils;

public class TitleBarLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Constructor context; the default back action runs only when this is an Activity.
     */
    private Context mContext;
    private TextView tvTitle, tvLeft, tvRight;
    private ImageView imvBack, imvTitle, imvRight;
    private RelativeLayout rlTitle;
    private BackClickListener backClickListener;
    private BackTextClickListener leftTextClickListener;
    private CenterClickListener centerClickListener;
    private RightTextClickListener rightTextClickListener;
    private RightIconClickListener rightIconClickListener;
    /**
     * Icon resource ids from attributes, 0 when unset; a 0 id makes the matching setter hide the
     * icon.
     */
    private int backIcon;
    private int titleIcon;
    private int rightIcon;
    private LinearLayout llCenter;
    /**
     * Raw attribute strings, null when the attribute is unset.
     */
    private String leftTextAttr, titleTextAttr, rightTextAttr;
    /**
     * When true, back clicks run the built-in back action and backClickListener is never called.
     */
    private boolean backOnClick;
    /**
     * Final visibility of the right text and the right icon after init; both are false unless set
     * in XML.
     */
    private boolean showRightText, showRightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        leftTextAttr = typedArray.getString(R.styleable.TitleBarLayout_leftText);
        titleTextAttr = typedArray.getString(R.styleable.TitleBarLayout_titleText);
        rightTextAttr = typedArray.getString(R.styleable.TitleBarLayout_rightText);
        backIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_backIcon, 0);
        titleIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_titleIcon, 0);
        rightIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_rightIcon, 0);
        // Defaults to true, so a title bar without this attribute handles back by itself.
        backOnClick = typedArray.getBoolean(R.styleable.TitleBarLayout_backOnClick, true);
        showRightText = typedArray.getBoolean(R.styleable.TitleBarLayout_showRightText, false);
        showRightIcon = typedArray.getBoolean(R.styleable.TitleBarLayout_showRightIcon, false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as parent and attached, so findViewById on this finds the
        // children.
        inflater.inflate(R.layout.title_bar_layout, this);
        imvBack = findViewById(R.id.imv_back);
        imvRight = findViewById(R.id.imv_right);
        imvTitle = findViewById(R.id.imv_title);
        tvLeft = findViewById(R.id.tv_back);
        tvRight = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        rlTitle = findViewById(R.id.rl_title);
        llCenter = findViewById(R.id.ll_center);
        // rl_finish and imv_back share one back branch in onClick.
        findViewById(R.id.rl_finish).setOnClickListener(this);
        imvBack.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llCenter.setOnClickListener(this);
        imvRight.setOnClickListener(this);
        // These setters run before the show flags are applied, so the flags win. A rightIcon set
        // with showRightIcon left false ends hidden, because setRightIcon's VISIBLE is overwritten
        // below.
        setBackIcon(backIcon);
        setTitleIcon(titleIcon);
        setRightIcon(rightIcon);
        // The attribute strings go to the CharSequence setters, so a missing attribute leaves the
        // text from the inflated layout in place.
        setBackText(leftTextAttr);
        setRightText(rightTextAttr);
        setTitle(titleTextAttr);
        tvRight.setVisibility(showRightText ? VISIBLE : GONE);
        imvRight.setVisibility(showRightIcon ? VISIBLE : GONE);
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    /**
     * Exposes the right text view so callers can change it directly.
     */
    public TextView getTvRight() {
        return tvRight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
            case R.id.rl_finish:
                // With backOnClick true and a context that is not an Activity, the click does
                // nothing. With backOnClick false the listener decides, and nothing happens if
                // none is set.
                if (backOnClick) {
                    if (mContext instanceof Activity) {
                        Activity activity = ((Activity) mContext);
                        CommonUtils.hideKeyboard(activity);
                        activity.onBackPressed();
                    }
                } else {
                    if (backClickListener != null) {
                        backClickListener.onBackClick(v);
                    }
                }
                break;
            case R.id.tv_back:
                if (leftTextClickListener != null) {
                    leftTextClickListener.onBackTextClick(v);
                }
                break;
            case R.id.ll_center:
                if (centerClickListener != null) {
                    // The listener also receives imvTitle, the icon beside the title.
                    centerClickListener.onCenterClick(v, imvTitle);
                }
                break;
            case R.id.tv_right:
                if (rightTextClickListener != null) {
                    rightTextClickListener.onRightTextClick(v);
                }
                break;
            case R.id.imv_right:
                if (rightIconClickListener != null) {
                    rightIconClickListener.onRightIconClick(v);
                }
                break;
        }
    }

    /**
     * set the title value
     *
     * @param title
     */
    public TitleBarLayout setTitle(CharSequence title) {
        // When StringUtils.isEmpty reports the title empty, the current text is kept rather than
        // cleared.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public TitleBarLayout setTitle(int titRes) {
        // A resource id of 0 is ignored and the text kept, whereas setBackText(int) and
        // setRightText(int) hide their view on 0.
        if (titRes != 0) {
            tvTitle.setText(titRes);
        }
        return this;
    }

    /**
     * set the back img display or not
     */
    public TitleBarLayout setBackIconVisible(int visible) {
        // Only GONE hides the icon; VISIBLE, INVISIBLE and any other value show it.
        switch (visible) {
            case View.GONE:
                imvBack.setVisibility(GONE);
                break;
            default:
                imvBack.setVisibility(VISIBLE);
                break;
        }
        return this;
    }

    /**
     * set the back value
     *
     * @param icon resource
     */
    public TitleBarLayout setBackIcon(@DrawableRes int icon) {
        // A non-zero icon also makes the view visible, so it undoes an earlier
        // setBackIconVisible(GONE); 0 hides the icon.
        if (icon != 0) {
            imvBack.setVisibility(VISIBLE);
            imvBack.setImageResource(icon);
        } else {
            imvBack.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Same rule as setBackIcon, applied to the icon beside the title.
     */
    public TitleBarLayout setTitleIcon(@DrawableRes int icon) {
        if (icon != 0) {
            imvTitle.setVisibility(VISIBLE);
            imvTitle.setImageResource(icon);
        } else {
            imvTitle.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Same rule for the right icon; setRightIconVisible can hide it again afterwards.
     */
    public TitleBarLayout setRightIcon(@DrawableRes int icon) {
        if (icon != 0) {
            imvRight.setVisibility(VISIBLE);
            imvRight.setImageResource(icon);
        } else {
            imvRight.setVisibility(GONE);
        }
        return this;
    }

    /**
     * set the right text display or not
     */
    public TitleBarLayout setRightTextVisible(int visible) {
        // Anything other than VISIBLE hides the view with GONE, so INVISIBLE also gives up its
        // space.
        switch (visible) {
            case View.VISIBLE:
                tvRight.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                tvRight.setVisibility(View.GONE);
                break;
            default:
                tvRight.setVisibility(View.GONE);
                break;
        }
        return this;
    }

    /**
     * Same mapping as setRightTextVisible: only VISIBLE shows the right icon.
     */
    public TitleBarLayout setRightIconVisible(int visible) {
        switch (visible) {
            case View.VISIBLE:
                imvRight.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                imvRight.setVisibility(View.GONE);
                break;
            default:
                imvRight.setVisibility(View.GONE);
                break;
        }
        return this;
    }

    /**
     * set the title icon display or not
     */
    public TitleBarLayout setTitleIconVisible(int visible) {
        // Only VISIBLE shows the title icon; INVISIBLE and unknown values become GONE.
        switch (visible) {
            case View.VISIBLE:
                imvTitle.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                imvTitle.setVisibility(View.GONE);
                break;
            default:
                imvTitle.setVisibility(View.GONE);
                break;
        }
        return this;
    }

    /**
     * VISIBLE and GONE are passed through as given; INVISIBLE and any other value become GONE.
     */
    public TitleBarLayout setBackTextVisible(int visible) {
        switch (visible) {
            case View.VISIBLE:
                tvLeft.setVisibility(visible);
                break;
            case View.GONE:
                tvLeft.setVisibility(visible);
                break;
            default:
                tvLeft.setVisibility(GONE);
                break;
        }
        return this;
    }

    /**
     * set the left value
     *
     * @param leftTExt CharSequence
     */
    public TitleBarLayout setBackText(CharSequence leftTExt) {
        // Empty text is ignored instead of clearing or hiding the left text.
        if (!StringUtils.isEmpty(leftTExt)) {
            tvLeft.setText(leftTExt);
        }
        return this;
    }

    public TitleBarLayout setBackText(@StringRes int leftTextRes) {
        // Unlike the CharSequence version, 0 hides the left text. A non-zero id sets the text but
        // does not make a hidden view visible again.
        if (leftTextRes != 0) {
            tvLeft.setText(leftTextRes);
        } else {
            tvLeft.setVisibility(GONE);
        }
        return this;
    }

    /**
     * set the right value
     *
     * @param rightText CharSequence
     */
    public TitleBarLayout setRightText(CharSequence rightText) {
        if (!StringUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        return this;
    }

    /**
     * Same as setBackText(int): 0 hides the right text, and a non-zero id does not undo an earlier
     * hide.
     */
    public TitleBarLayout setRightText(@StringRes int rightTextRes) {
        if (rightTextRes != 0) {
            tvRight.setText(rightTextRes);
        } else {
            tvRight.setVisibility(GONE);
        }
        return this;
    }

    /**
     * change the title bar's background color
     */
    public TitleBarLayout setTitleBackgroundColor(@ColorRes int color) {
        // Expects a colour resource id, which getResources().getColor resolves; a plain ARGB value
        // is not a resource id. The other colour setters below follow the same rule.
        rlTitle.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    /**
     * change the left token's text color
     */
    public TitleBarLayout setBackTextColor(@ColorRes int color) {
        tvLeft.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * change the title token's text color
     */
    public TitleBarLayout setTitleTextColor(@ColorRes int color) {
        tvTitle.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * change the right token's text color
     */
    public TitleBarLayout setRightTextColor(@ColorRes int color) {
        tvRight.setTextColor(getResources().getColor(color));
        return this;
    }


    /**
     * ImageView, imvBack to  listener
     */
    public interface BackClickListener {
        /**
         * Called from onClick for imv_back or rl_finish, and only when backOnClick is false.
         */
        void onBackClick(View v);
    }

    /**
     * Replaces any earlier listener; passing null makes back clicks do nothing while backOnClick
     * is false.
     */
    public TitleBarLayout setBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }


    /**
     * TextView, leftTextClickListener to  listener
     */
    public interface BackTextClickListener {
        /**
         * Called on tv_back clicks whatever backOnClick is.
         */
        void onBackTextClick(View v);
    }

    public TitleBarLayout setBackTextClickListener(BackTextClickListener listener) {
        this.leftTextClickListener = listener;
        return this;
    }


    /**
     * LinearLayout, ll_center to  listener
     */
    public interface CenterClickListener {
        /**
         * imageView is the title icon view, passed whether or not it is visible.
         */
        void onCenterClick(View v, ImageView imageView);
    }

    public TitleBarLayout setCenterClickListener(CenterClickListener listener) {
        this.centerClickListener = listener;
        return this;
    }


    /**
     * RightTextView, tv_right to  listener
     */
    public interface RightTextClickListener {
        void onRightTextClick(View v);
    }

    /**
     * Replaces the previous listener; null turns right text clicks into a no-op.
     */
    public TitleBarLayout setRightTextClickListener(RightTextClickListener listener) {
        this.rightTextClickListener = listener;
        return this;
    }

    /**
     * rightPhoto, imv_right to  listener
     */
    public interface RightIconClickListener {
        void onRightIconClick(View v);
    }

    /**
     * Replaces the previous listener; null turns right icon clicks into a no-op.
     */
    public TitleBarLayout setRightIconClickListener(RightIconClickListener listener) {
        this.rightIconClickListener = listener;
        return this;
    }
}
