/*
 * Builds styled text for a node by joining its children's text, and is the base class for the
 * bold, italic, paragraph, question and similar text nodes. A child that is TextType supplies its
 * own getText result, so styling builds up recursively down the tree, and a ViewTextNode child
 * supplies its plain text. A node with no children asks SpanFactory to turn the node itself into a
 * spannable.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

public class BaseTextNode extends Node implements TextType {

    @Override
    public CharSequence getText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //handle children
        if(getChildCount() > 0) {
            for (XmlNode node : getChildren()) {
                if (node instanceof TextType){
                    CharSequence txt = ((TextType) node).getText(context);
                    // A list starts on a new line unless the text so far already ends with one;
                    // inside an answer, each child after non-empty text gets a newline, so
                    // children "A" and "B" give "A\nB".
                    if((node instanceof ListNode && builder.length() > 0 && builder.charAt(builder.length()-1) != '\n') || ((this instanceof AnswerNode) && builder.length() >0)){
                        builder.append('\n');
                    }
                    builder.append(txt);
                } else if (node instanceof CPSBodyParser.ViewTextNode) {
                    CPSBodyParser.ViewTextNode viewTextNode = (CPSBodyParser.ViewTextNode) node;
                    builder.append(viewTextNode.getText());
                } else {
                    // Any other child type stops the whole text build with an unchecked exception.
                    throw new RuntimeException("Unknown node type : "  + node.getClass().getSimpleName());
                }
            }
        } else {
            SpannableStringBuilder spanned = SpanFactory.createSpannable(this, context);
            if(spanned != null) {
                // Leaf text that is only whitespace is dropped, so the result is empty.
                if (spanned.toString().trim().length() > 0) {
                    builder.append(spanned);
                }
            }
        }

        return builder;
    }
}
