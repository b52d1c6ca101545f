/*
 * Formats question text: the inherited text is spaced around its link and appearance spans, then
 * made bold throughout. The bold span is added after the spacing, so it also covers the inserted
 * spaces.
 */
package bbc.mobile.news.v3.xml.nodes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.xml.TextType;

public class QuestionNode extends BaseTextNode implements TextType {

    @Override
    public CharSequence getText(Context context) {
        SpannableStringBuilder newText = new SpannableStringBuilder(super.getText(context));
        ParagraphNode.addSpanSpacing(newText);
        newText.setSpan(SpanFactory.createBoldSpan(context), 0, newText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return newText;
    }
}
