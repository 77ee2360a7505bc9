/*
 * Shows a request's outcome as an image, a hint text and an optional action text inside a
 * FrameLayout, whose children come from a layout inflated and bound in the constructor. Each show
 * method sets the image and hint, shows or hides the action text, and returns the view so calls
 * can be chained. The two action variants share one stored listener, which the click handler reads
 * at tap time, so the most recent listener set is the one that runs.
 */
package com.velridex.my.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velridex.my.R;

import io.reactivex.annotations.NonNull;

public class RequestResultStatusView extends FrameLayout {

    @BindView(R.id.iv) ImageView mIv;
    @BindView(R.id.tv_hint) TextView mTvHint;
    @BindView(R.id.tv_action) TextView mTvAction;
    private ActionListener action;

    public RequestResultStatusView(@NonNull Context context) {
        this(context, null);
    }

    public RequestResultStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestResultStatusView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout has to be attached before binding, because the binding looks up each child by
        // id inside this view.
        inflate(context, R.layout.widget_rrsv, this);
        ButterKnife.bind(this, this);
    }

    public RequestResultStatusView showErrorWithAction(ActionListener listener){
        this.action = listener;
        mIv.setImageResource(R.drawable.img_bad_status);
        mTvHint.setText(R.string.value_status_error);
        mTvAction.setVisibility(VISIBLE);
        // A fresh click handler is installed on each call; it checks the stored listener only when
        // tapped, so passing null gives an action text that does nothing.
        mTvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != action) action.onClick();
            }
        });
        return this;
    }
    public RequestResultStatusView showEmpty(int drawableRes){
        mIv.setImageResource(drawableRes);
        mTvHint.setText(R.string.hint_data_empty);
        // Hiding the action here leaves any earlier listener and click handler attached to the
        // hidden text.
        mTvAction.setVisibility(GONE);
        return this;
    }

    /**
     * The caller's text goes to the hint as is, unlike the other methods, which use string
     * resources.
     */
    public RequestResultStatusView showCustom(int drawableRes,String text){
        mIv.setImageResource(drawableRes);
        mTvHint.setText(text);
        mTvAction.setVisibility(GONE);
        return this;
    }

    public RequestResultStatusView showEmptyWithAction(ActionListener listener){
        this.action = listener;
        mIv.setImageResource(R.drawable.img_empty_status);
        mTvHint.setText(R.string.hint_data_empty);
        mTvAction.setVisibility(VISIBLE);
        mTvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != action) action.onClick();
            }
        });
        return this;
    }

    /**
     * Callback run when the action text is tapped, with no arguments.
     */
    public interface ActionListener{
        void onClick();
    }


}
