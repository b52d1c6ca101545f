/*
 * A node that can produce its displayable text for a given Context.
 */
package bbc.mobile.news.v3.xml;

import android.content.Context;

public interface TextType extends XmlNode {
    CharSequence getText(Context context);
}
