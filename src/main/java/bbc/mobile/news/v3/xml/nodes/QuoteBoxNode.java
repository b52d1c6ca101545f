/*
 * Pulls a quote and its attribution out of a quote box subtree into a QuoteBoxModel.
 * buildQuoteBoxModel walks the QuoteNode children and adds a spannable for each child of a
 * QuoteTextNode to the text and each child of a QuoteSourceNode to the source. Text and source
 * build up across all QuoteNode children in document order. The method returns null when it finds
 * no quote text, even if it found a source.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.ViewType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

public class QuoteBoxNode extends Node implements ViewType {

    public static class QuoteTextNode extends Node {

    }

    public static class QuoteSourceNode extends Node {

    }

    public static class QuoteNode extends Node{

    }

    public static class QuoteBoxModel{
        /**
         * Holds the builders as they are passed in; quoteSource may be null.
         */
        private SpannableStringBuilder quoteText, quoteSource;

        public QuoteBoxModel(SpannableStringBuilder quoteText, SpannableStringBuilder quoteSource) {
            this.quoteText = quoteText;
            this.quoteSource = quoteSource;
        }

        public SpannableStringBuilder getQuoteText() {
            return quoteText;
        }

        public SpannableStringBuilder getQuoteSource() {
            return quoteSource;
        }
    }


    public QuoteBoxModel buildQuoteBoxModel(Context context){
        SpannableStringBuilder text = null, source = null;
        for (XmlNode node : getChildren()){
            if (node instanceof QuoteNode){
                for (XmlNode quoteNode : node.getChildren()){
                    if (quoteNode instanceof QuoteSourceNode){
                        // When present, the title is added on its own line after the source text,
                        // so the source becomes "Name\nTitle".
                        String role = quoteNode.getAttribute("title");
                        for (XmlNode textNode : quoteNode.getChildren()){
                            // The builders are created only when a child exists, so a source or
                            // text node with no children leaves its value null.
                            if (source == null) source = new SpannableStringBuilder();
                            source.append(SpanFactory.createSpannable(textNode, context));
                        }
                        // The title is dropped when no source text has been built yet.
                        if (role != null && source != null){
                            source.append("\n").append(role);
                        }
                    } else if (quoteNode instanceof QuoteTextNode){
                        for (XmlNode textNode : quoteNode.getChildren()){
                            if (text == null) text = new SpannableStringBuilder();
                            text.append(SpanFactory.createSpannable(textNode, context));
                        }
                    }
                }
            }
        }
        return text != null ? new QuoteBoxModel(text, source) : null;
    }
}
