/*
 * A dialog that binds its views with ButterKnife once the layout is set, then loads the
 * constructor's url into the image view through Glide.
 */
package com.velridex.my.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velridex.my.R;

/**
 * Shows the image at url over the whole screen (theme R.style.img_dialog); the close view
 * dismisses it.
 */
public class ImgDialog extends Dialog {

    @BindView(R.id.img)
    ImageView img;

    private final String url;

    public ImgDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img);
        // Binding must follow setContentView, because the @BindView and @OnClick targets are
        // looked up in that layout.
        ButterKnife.bind(this);
        Glide.with(getContext()).load(url).into(img);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        dismiss();
    }
}
