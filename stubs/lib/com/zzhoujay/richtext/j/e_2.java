/* Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names the app calls, written from its callers. */
package com.zzhoujay.richtext.j;

import com.zzhoujay.richtext.b_2;

/**
 * Follows each image of a text as it is rendered. For every image, in this order: b (found),
 * e (loading starts), d (its own size is known: the holder's b_3 sets the size it is shown at),
 * c (ready, at the size it is shown at). a is called instead if the image fails.
 */
public interface e_2 {
    void a(b_2 image, Exception e);

    void b(b_2 image);

    void e(b_2 image);

    void c(b_2 image, int width, int height);

    void d(b_2 image, int width, int height, b_2.b_3 sizeHolder);
}
