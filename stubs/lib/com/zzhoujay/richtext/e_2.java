/* Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names the app calls, written from its callers. */
package com.zzhoujay.richtext;

/** Entry point: starts the rendering set-up of one text. */
public final class e_2 {

    private e_2() {
    }

    /** A builder for rendering this HTML (null renders as empty text). */
    public static f_2.b_2 i(String html) {
        return new f_2.b_2(html);
    }
}
