/* Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names the app calls, written from its callers. */
package com.zzhoujay.richtext.j;

import java.util.List;

/** Told that an image in a rendered text was tapped: all image URLs of the text, in order, and the tapped one's index. */
public interface i {
    void a(List<String> imageUrls, int index);
}
