/* Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names the app calls, written from its callers. */
package com.zzhoujay.richtext;

/** One image of a rendered text, as the image callback sees it: the size it is shown at (px). */
public class b_2 {

    /** How the image fills the size it is shown at. */
    public enum a_2 {
        fit_xy, center
    }

    /** Sets the size an image is shown at, handed out once the image's own size is known. */
    public final class b_3 {

        b_3() {
        }

        public void d(int width, int height) {
            p(width, height);
        }
    }

    int width;
    int height;

    b_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Sets the size the image is shown at, in px. */
    public void p(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
