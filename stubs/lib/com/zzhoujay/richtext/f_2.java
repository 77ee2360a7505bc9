/*
 * Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names
 * the app calls, written from its callers. It renders the HTML with Html.fromHtml; each <img>
 * shows as a grey box of its size until Glide has fetched its source, then as the picture.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Holds the builder that e_2.i hands out. */
public final class f_2 {

    private f_2() {
    }

    /**
     * Collects how one text is rendered, then renders it into a TextView with e(TextView). Each
     * &lt;img&gt; shows as a grey placeholder of the size set with i(w, h) (or 64dp square), which
     * the image callback may change, and then as its picture, fetched with Glide and drawn in that
     * size (a picture that can't be fetched stays grey); when a tap listener is set and
     * b(a_2.all) was given, tapping an image reports all image URLs of the text and its index.
     */
    public static final class b_2 {

        private static final int DEFAULT_SIZE_DP = 64;
        private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

        private final String html;
        private com.zzhoujay.richtext.j.e_2 imageCallback;
        private com.zzhoujay.richtext.j.i imageClickListener;
        private a_2 clickableImages;
        private int imageWidth;
        private int imageHeight;

        b_2(String html) {
            this.html = html == null ? "" : html;
        }

        /** Follows each image as it is rendered. */
        public b_2 c(com.zzhoujay.richtext.j.e_2 callback) {
            imageCallback = callback;
            return this;
        }

        /** Told when an image is tapped. */
        public b_2 d(com.zzhoujay.richtext.j.i listener) {
            imageClickListener = listener;
            return this;
        }

        /** Which images answer taps. */
        public b_2 b(a_2 clickable) {
            clickableImages = clickable;
            return this;
        }

        /** The markup of the text: h.html, the only one there is. */
        public b_2 k(h type) {
            return this;
        }

        /** How images fill their size; the pictures fill it either way. */
        public b_2 g(com.zzhoujay.richtext.b_2.a_2 scaleType) {
            return this;
        }

        /** A rendering switch of the original; this stand-in renders the same either way. */
        public b_2 j(boolean value) {
            return this;
        }

        /** A rendering switch of the original; this stand-in renders the same either way. */
        public b_2 f(boolean value) {
            return this;
        }

        /** A rendering switch of the original; this stand-in renders the same either way. */
        public b_2 h(boolean value) {
            return this;
        }

        /** The size images are shown at before the callback changes it, in px. */
        public b_2 i(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        /** Renders the text into the view. */
        public void e(final TextView textView) {
            float density = textView.getResources().getDisplayMetrics().density;
            final int defaultSize = (int) (DEFAULT_SIZE_DP * density + 0.5f);
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    return load(textView, source, defaultSize);
                }
            };
            final Spanned spanned = Html.fromHtml(html, imageGetter, null);
            SpannableStringBuilder text = new SpannableStringBuilder(spanned);

            final ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            Arrays.sort(images, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan x, ImageSpan y) {
                    return spanned.getSpanStart(x) - spanned.getSpanStart(y);
                }
            });
            List<String> urls = new ArrayList<>();
            for (ImageSpan image : images) {
                urls.add(image.getSource());
            }
            final List<String> imageUrls = Collections.unmodifiableList(urls);

            boolean clickable = imageClickListener != null && clickableImages == a_2.all && images.length > 0;
            if (clickable) {
                for (int index = 0; index < images.length; index++) {
                    final int tapped = index;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            imageClickListener.a(imageUrls, tapped);
                        }
                    }, text.getSpanStart(images[index]), text.getSpanEnd(images[index]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(text);
            if (clickable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        /** The placeholder of one image, which turns into the picture at source once Glide has it. */
        private Drawable load(final TextView textView, String source, int defaultSize) {
            int width = imageWidth > 0 ? imageWidth : defaultSize;
            int height = imageHeight > 0 ? imageHeight : defaultSize;
            com.zzhoujay.richtext.b_2 image = new com.zzhoujay.richtext.b_2(width, height);
            if (imageCallback != null) {
                imageCallback.b(image);
                imageCallback.e(image);
                imageCallback.d(image, width, height, image.new b_3());
                imageCallback.c(image, image.width, image.height);
            }
            final PictureDrawable drawable = new PictureDrawable();
            drawable.setBounds(0, 0, image.width > 0 ? image.width : width, image.height > 0 ? image.height : height);
            Glide.with(textView.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    drawable.picture = new BitmapDrawable(textView.getResources(), bitmap);
                    textView.invalidate();
                }
            });
            return drawable;
        }
    }

    /** Draws the grey placeholder until the picture is set, then the picture, in its own bounds. */
    private static final class PictureDrawable extends Drawable {
        private final Drawable placeholder = new ColorDrawable(b_2.PLACEHOLDER_COLOR);
        private Drawable picture;

        /** The drawable shown now: the picture once it has arrived, else the placeholder. */
        @Override
        public Drawable getCurrent() {
            return picture != null ? picture : placeholder;
        }

        @Override
        public void draw(Canvas canvas) {
            Drawable current = getCurrent();
            current.setBounds(getBounds());
            current.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
