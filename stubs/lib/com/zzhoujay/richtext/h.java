/* Stand-in for RichText, com.zzhoujay.richtext (not served by any registry): only the short names the app calls, written from its callers. */
package com.zzhoujay.richtext;

/** The markup the source text is written in. */
public enum h {
    html
}
