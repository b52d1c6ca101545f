/*
 * Wraps the inherited text in a bold span, or in a combined bold-italic span when the grandparent
 * is an ItalicNode.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class BoldNode extends BaseTextNode {


    @Override
    public CharSequence getText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(super.getText(context));
        // The grandparent is checked, not the parent, so the node needs a parent and a grandparent
        // here.
        if(getParent().getParent() instanceof ItalicNode){
            builder.setSpan(SpanFactory.createBoldItalicSpan(context), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            builder.setSpan(SpanFactory.createBoldSpan(context), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
