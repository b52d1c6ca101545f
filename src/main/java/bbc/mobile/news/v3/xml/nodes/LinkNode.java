/*
 * Builds link text by adding each child through SpanFactory.appendNode, then covers the whole text
 * with one URL span. The target comes from the href and platform attributes of a UrlNode child;
 * when there are several UrlNode children, the last one wins. Platform "newsapps" gets an internal
 * span and every other platform value gets an external span. If either attribute is missing, the
 * text is returned with no link span.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

public class LinkNode extends Node implements TextType {


    @Override
    public CharSequence getText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String href = null, platform = null;
        // The builder is new, so this is 0 and the span covers all the appended text.
        int start = builder.length();
        for (XmlNode node : getChildren()) {
            if (node instanceof UrlNode) {
                href = node.getAttribute("href");
                platform = node.getAttribute("platform");
            }
            SpanFactory.appendNode(node, builder, context);
        }

        if (href != null && platform != null) {
            if ("newsapps".equals(platform)) {
                builder.setSpan(SpanFactory.createInternalUrlSpan(href, context),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("newsapps-ext".equals(platform)) {
                builder.setSpan(SpanFactory.createExternalUrlSpan(href, context),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(SpanFactory.createExternalUrlSpan(href, context),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
