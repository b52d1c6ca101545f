/*
 * Groups the string-type node kinds. Heading and subheading are ViewType nodes with no members of
 * their own. CrossheadNode takes its inherited child text and covers the full length with a
 * crosshead span.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.tree.Node;

public class StringTypeNode extends Node {

    public static class HeadingNode extends Node implements ViewType {
    }

    public static class SubheadingNode extends Node implements ViewType {

    }

    public static class CrossheadNode extends BaseTextNode {

        @Override
        public CharSequence getText(Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder(super.getText(context));
            builder.setSpan(SpanFactory.createCrossheadSpan(context), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }
}
