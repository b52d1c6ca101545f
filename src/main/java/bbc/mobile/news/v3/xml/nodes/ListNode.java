/*
 * Renders a list element as styled text. The type attribute chooses bulleted or numbered layout,
 * and each TextType child becomes one line. The result then gets a light span and spacing around
 * its link and text-appearance spans. A missing type, or one that matches neither test, gives
 * empty text.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.TextType;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.tree.Node;

import java.util.Iterator;

public class ListNode extends Node implements TextType {

    @Override
    public CharSequence getText(Context context) {
        String type = getAttribute("type");

        CharSequence ret;
        SpannableStringBuilder builder;
        // "unordered" must be tested first because it also ends with "ordered"; any other value
        // ending in "ordered" is numbered.
        if (type != null && type.equals("unordered")) {
            builder = parseUnMappingList(context);
        } else if (type != null && type.endsWith("ordered")) {
            builder = parseMappingList(context);
        } else {
            builder = new SpannableStringBuilder();
        }

        // For an empty list, this span covers the range 0..0.
        builder.setSpan(SpanFactory.createLightSpan(context),
                0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ParagraphNode.addSpanSpacing(builder);

        ret = builder;
        return ret;
    }

    /**
     * Bulleted layout: each item with non-empty text gets a bullet span on its first character and
     * a plain bullet span from its third character onward, then a newline.
     */
    private SpannableStringBuilder parseUnMappingList(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (XmlNode node : getChildren()) {
            int start = builder.length();
            if (node instanceof TextType) {
                TextType item = (TextType) node;
                CharSequence text = item.getText(context);
                if (text.length() != 0) {
                    builder.append(text);
                    if (builder.toString().trim().length() > 0) {
                        // A leading space is dropped so the bullet span starts on visible text.
                        // The spans are clamped to the builder length for short items.
                        if (builder.charAt(start) == ' ') {
                            builder.delete(start, start + 1);
                        }
                        // For an item "Cat" starting at 0, the bullet span covers 0..1 and the
                        // plain span covers 2..3; Math.min keeps both ends inside the builder for
                        // one-character items.
                        builder.setSpan(SpanFactory.createBulletSpan(context), start, Math.min(start + 1, builder.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(SpanFactory.createPlainBulletSpan(context), Math.min(start + 2, builder.length()), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append("\n");
                    }
                }
            }
        }
        return builder;
    }


    /**
     * Numbered layout: the counter starts at 1 and goes up only when a number is inserted.
     */
    private SpannableStringBuilder parseMappingList(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int c = 1, start = builder.length();

        for (Iterator<XmlNode> iterator = getChildren().iterator(); iterator.hasNext(); ) {
            XmlNode node = iterator.next();

            if (node instanceof TextType) {
                TextType item = (TextType) node;

                start = builder.length();
                builder.append(item.getText(context));
                // number the item in front of its text
                if (builder.toString().trim().length() > 0) {
                    // The number goes before the item's text, so the second numbered item "Two"
                    // becomes "2. Two".
                    builder.insert(start, String.valueOf(c + ". "));
                    c++;
                    start = builder.length() + 1;
                }
                builder.append("\n");
            }
        }

        return builder;
    }
}
