/* Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names the app calls, written from its callers. */
package com.zzhoujay.richtext;

/** Which images of a rendered text answer taps. */
public enum a_2 {
    all
}
