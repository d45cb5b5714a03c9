/*
 * Implements a button view that shows one of two backgrounds: a rounded solid shape in the disable
 * color, or a state list that shows a pressed drawable while the view is checked, selected or
 * pressed. XML attributes read in init pick the drawables, corner radius, size type and starting
 * background. The setBackgroundDrawable override sets the text color to match whichever background
 * is applied. Clicks go through onClick, which reaches the caller's listener only while activated
 * is true; with a Validator attached it validates first and calls the listener from
 * onValidationSucceeded.
 */
package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lansaro.cn.R;
import com.lansaro.cn.c.ErrorListener;
import com.lansaro.cn.util.DensityUtil;
import com.lansaro.cn.util.ToastUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public class CommonButton extends IconFontView implements View.OnClickListener, Validator.ValidationListener{
    private static final int TYPE_SMALL = 1;
    private static final int TYPE_BIG = 2;

    /**
     * Normal and Pressed button Drawable
     */
    private Drawable pressedDrawable;
    private Drawable normalDrawable;

    // Solid color Drawable
    private GradientDrawable solidBackground;

    /**
     * State color drawable
     */
    private StateListDrawable stateBackground;

    private ColorStateList textColorStates;
    protected View.OnClickListener mOnClickListener;

    /**
     * True state background | False solid color background
     */
    private boolean useStateBackground; // default false
    private int textSize = 18;

    private Validator validator;
    private ErrorListener errorCallback;

    /**
     * Gates onClick and mirrors which background is showing; switchBackground changes it only when
     * the requested state differs.
     */
    public boolean activated = false; // if button is clickable
    int buttonType;

    /**
     * Reads no attributes and does not register this view as its own click handler; both happen
     * only in the attribute constructor.
     */
    public CommonButton(Context context) {
        super(context);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        // init has already applied the starting background, so this call only syncs activated:
        // with useState true it goes from false to true, and with false nothing changes.
        switchBackground(useStateBackground);
        // Goes to super because the override below only stores the listener; this keeps onClick as
        // the handler that sees real clicks.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        // For example, with a listener set, activated true and no validator, a tap calls the
        // listener at once; with activated false the tap is ignored.
        if(mOnClickListener  != null && activated) {
            if(validator == null)
                mOnClickListener.onClick(v);
            else
                validator.validate();
        }
    }

    public void setValidator(Validator validator) {
        setValidator(validator, null);
    }
    /**
     * @param errorCallback error callback, or Toast default
     */
    public void setValidator(Validator validator, ErrorListener errorCallback) {
        // The validator reports back to onValidationSucceeded or onValidationFailed here; passing
        // null clears it, so clicks go straight to the listener.
        if(validator != null) validator.setValidationListener(this);
        this.validator = validator;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onValidationSucceeded() {
        if(mOnClickListener != null) mOnClickListener.onClick(this);
    }

    @Override
    public void onValidationFailed(List<ValidationError> failedRules) {
        // Only the first failed rule's message is shown; get(0) throws on an empty list.
        String errorMsg = failedRules.get(0).getCollatedErrorMessage(getContext());
        if(errorCallback != null)
            errorCallback.onError(errorMsg);
        else
            ToastUtils.show(errorMsg);
    }

    /**
     * If init built no state drawable, stateBackground is null and activating removes the
     * background.
     */
    public void switchBackground(boolean active) {
        if(active) {
            if(!activated) {
                setBackgroundDrawable(stateBackground);
                activated = active;
            }
        } else {
            if(activated) {
                setBackgroundDrawable(solidBackground);
                activated = active;
            }
        }
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.CommonButton);

        normalDrawable = typedArray.getDrawable(R.styleable.CommonButton_normalBackground);
        pressedDrawable = typedArray.getDrawable(R.styleable.CommonButton_pressedBackground);

        int disabledColor = typedArray.getColor(R.styleable.CommonButton_disableColor,
                ContextCompat.getColor(getContext(), R.color.button_disable));
        // The corner radius falls back to DensityUtil.dipToPx(90.0F) when the attribute is absent.
        int radius = typedArray.getDimensionPixelOffset(R.styleable.CommonButton_buttonRadius,
                DensityUtil.dipToPx(90.0F));

        solidBackground = new GradientDrawable();
        solidBackground.setColor(disabledColor);
        solidBackground.setCornerRadius(radius);

        // 初始化颜色和背景
        buttonType = typedArray.getInt(R.styleable.CommonButton_buttonType, TYPE_BIG);
        // Only the small type gets a text color state list; a buttonType that is neither constant
        // keeps just the drawables given in XML.
        if(TYPE_SMALL == buttonType) {
            textColorStates = createTextColorStateList(
                    ContextCompat.getColor(getContext(), R.color.button_normal),
                    ContextCompat.getColor(getContext(), R.color.button_pressed)
            );
            normalDrawable = normalDrawable == null ? ContextCompat.getDrawable(getContext(),
                    R.drawable.button_common_1_normal) : normalDrawable;
            pressedDrawable = pressedDrawable == null ? ContextCompat.getDrawable(getContext(),
                    R.drawable.button_common_1_pressed) : pressedDrawable;
        } else if(TYPE_BIG == buttonType) {
            normalDrawable = normalDrawable == null ? ContextCompat.getDrawable(getContext(),
                    R.drawable.button_common_big_normal) : normalDrawable;
            pressedDrawable = pressedDrawable == null ? ContextCompat.getDrawable(getContext(),
                    R.drawable.button_common_big_pressed) : pressedDrawable;
        }

        // is use state background, if false, use solid background
        useStateBackground = typedArray.getBoolean(R.styleable.CommonButton_useState, false);
        // The state list is built only when both drawables exist, from XML or from the type
        // defaults.
        if(normalDrawable != null && pressedDrawable != null) {
            stateBackground = createStateDrawable(normalDrawable, pressedDrawable);
        }

        // Goes through the override below, so the starting text color is set with the background.
        setBackgroundDrawable(useStateBackground ? stateBackground : solidBackground);
        setTextSize(textSize);
        setGravity(Gravity.CENTER);
        typedArray.recycle();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Matched by identity against the two fields, so any other drawable leaves a small
        // button's text color unchanged.
        if(background == solidBackground && buttonType == TYPE_SMALL) {
            setTextColor( ContextCompat.getColor(getContext(), R.color.button_disable) );
        }
        if(background == stateBackground && buttonType == TYPE_SMALL) {
            setTextColor(textColorStates);
        }
        // A big button always gets white text, whichever background is applied.
        if(buttonType == TYPE_BIG) {
            setTextColor( ContextCompat.getColor(getContext(), R.color.white) );
        }
        super.setBackgroundDrawable(background);
    }

    /**
     * StateListDrawable uses the first entry whose states all match, so the empty catch-all must
     * come last; a pressed but disabled view falls through to the normal drawable.
     */
    private StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{
                        android.R.attr.state_checked,
                        android.R.attr.state_enabled
                },
                pressedDrawable
        );
        stateListDrawable.addState(new int[]{
                        android.R.attr.state_selected,
                        android.R.attr.state_enabled
                },
                pressedDrawable
        );
        stateListDrawable.addState(new int[]{
                        android.R.attr.state_pressed,
                        android.R.attr.state_enabled
                },
                pressedDrawable
        );
        stateListDrawable.addState(
                new int[]{},
                normalDrawable
        );
        return stateListDrawable;
    }

    private ColorStateList createTextColorStateList(@ColorInt int normalColor, @ColorInt int pressed) {
        // Colors line up by index with states below: three pressed-style entries, then the normal
        // color for the empty catch-all set.
        int[] colors = new int[] {pressed, pressed, pressed, normalColor};
        int[][] states = new int[4][];

        states[0] = new int[]{
                android.R.attr.state_checked,
                android.R.attr.state_enabled
        };
        states[1] = new int[]{
                android.R.attr.state_selected,
                android.R.attr.state_enabled
        };
        states[2] = new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        };
        states[3] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
