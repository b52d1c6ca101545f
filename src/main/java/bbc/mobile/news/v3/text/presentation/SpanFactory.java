/*
 * Turns parsed XML text nodes into styled Android spannables and supplies factories for the spans
 * used in article text. appendNode walks a node tree depth-first; for each leaf it calls
 * createSpannable, which trims the text and picks one style from the node's parent and
 * grandparent: introduction, bold, italic, bold-italic or crosshead. Text appearance spans load a
 * bundled Roboto Medium typeface when their style names the "sans-serif-medium" font family. Link
 * spans take their colour from the theme and underline the text. On click they send analytics,
 * then open the in-app browser or an item activity.
 */
package bbc.mobile.news.v3.text.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.managers.FontCache;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.nodes.BoldNode;
import bbc.mobile.news.v3.xml.nodes.ItalicNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.tree.TextNode;

import java.util.HashMap;

public class SpanFactory {

    /**
     * For text nodes, returns a styled spannable of the text; otherwise null
     *
     * @param node    the node which has a textual representation
     * @param context the application context
     * @return a spannable with style information for the node
     */
    public static SpannableStringBuilder createSpannable(XmlNode node, Context context) {
        SpannableStringBuilder view_content;
        if (node instanceof TextNode) {
            // Leading and trailing whitespace is trimmed from each run, so adjacent runs are
            // joined without the spaces at their edges.
            String textDisplay = ((TextNode) node).getText().trim();
            view_content = new SpannableStringBuilder(textDisplay);

            boolean is_intro = false;

            // The introduction check runs first. Text directly inside a paragraph with role
            // "introduction" is bold, whatever else surrounds it.
            if (node.getParent() instanceof ParagraphNode) {
                String paragraphType = ((ParagraphNode) node.getParent()).getAttribute("role");
                if (paragraphType != null && paragraphType.equals("introduction"))
                    is_intro = true;
            }

            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of the run takes the
            // style, while text added at its end does not.
            if (is_intro) {
                // Intro
                view_content.setSpan(createBoldSpan(context), 0, view_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (node.getParent() instanceof BoldNode) {
                // Bold
                if (node.getParent().getParent() instanceof ItalicNode)
                    view_content.setSpan(createBoldItalicSpan(context), 0, view_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                else
                    view_content.setSpan(createBoldSpan(context), 0, view_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (node.getParent() instanceof ItalicNode) {
                // Italic
                if (node.getParent().getParent() instanceof BoldNode)
                    view_content.setSpan(createBoldItalicSpan(context), 0, view_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                else
                    view_content.setSpan(createItalicSpan(context), 0, view_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (node.getParent() instanceof StringTypeNode.CrossheadNode) {
                // Crosshead
                view_content.setSpan(createCrossheadSpan(context), 0, view_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            view_content = null;
        }
        return view_content;
    }

    /**
     * Appends node into a spannable, including its children (where possible)
     *
     * @param node           current node being inflated
     * @param view_content   the current spannable the node is being appended to
     * @param context        the application context
     */
    public static void appendNode(XmlNode node, SpannableStringBuilder view_content, Context context) {
        // Nodes for which CPSBodyParser.isGenericNode is true are skipped together with their
        // whole subtree. Leaves that are not text nodes, or whose text is only whitespace, add
        // nothing.
        if (!CPSBodyParser.isGenericNode(node)) {
            if (node.getChildCount() > 0) {
                for (XmlNode n : node.getChildren()) {
                    appendNode(n, view_content, context);
                }
            } else {
                SpannableStringBuilder span = createSpannable(node, context);
                if (span != null && span.toString().trim().length() > 0) {
                    view_content.append(span);
                }
            }
        }
    }


    /**
     * Makes a bold span for the given text
     *
     * @param context the application context
     * @return a bold span
     */
    public static CharacterStyle createBoldSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Bold);
    }

    public static CharacterStyle createCrossheadSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Bold_Medium);
    }

    /**
     * Makes a italic span for the given text
     *
     * @param context the application context
     * @return a italic span
     */
    public static CharacterStyle createItalicSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Italic);
    }

    /**
     * Makes a bold/italic span for the given text
     *
     * @param context the application context
     * @return a bold/italic span
     */
    public static CharacterStyle createBoldItalicSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_BoldItalic);
    }

    public static CharacterStyle createLightSpan(Context context) {
        return new BBCTextAppearanceSpan(context, R.style.TextAppearance_App_Item_Light);
    }

    /**
     * Makes a bullet span for the given text
     *
     * @param context the application context
     * @return a bullet span
     */
    public static BBCBulletSpan createBulletSpan(Context context) {
        return new BBCBulletSpan(context, true);
    }

    public static BBCBulletSpan createColoredBulletSpan(Context context) {
        // Same as the bulleted factory, but passes a fixed ARGB colour constant for the bullet.
        return new BBCBulletSpan(context,true, 0xffcc0000);
    }

    public static BBCBulletSpan createPlainBulletSpan(Context context) {
        return new BBCBulletSpan(context, false);
    }

    public static CharacterStyle createExternalUrlSpan(final String url, final Context context) {
        return new BBCExternalUrlSpan(url, context);
    }

    public static CharacterStyle createInternalUrlSpan(final String url, final Context context) {
        return new BBCInternalUrlSpan(url, context);
    }

    /**
     * A TextAppearanceSpan that can also force a typeface loaded from the app's font assets.
     */
    @SuppressLint("ParcelCreator")
    private static class BBCTextAppearanceSpan extends TextAppearanceSpan {

        private Typeface typeface;

        private BBCTextAppearanceSpan(Context context, int id) {
            super(context, id);
            applyFontFamily(context, id);
        }

        private void applyFontFamily(Context context, int appearance) {
            String fontFamily;

            // Reads the first attribute of R.styleable.FontFamily from the given style. The
            // TypedArray is recycled at once, as Android requires.
            TypedArray attributes =
                    context.obtainStyledAttributes(appearance, R.styleable.FontFamily);
            fontFamily = attributes.getString(0);
            attributes.recycle();

            // Only "sans-serif-medium" maps to the bundled font. Any other family leaves typeface
            // null, and the span keeps TextAppearanceSpan's own typeface handling.
            if ("sans-serif-medium".equals(fontFamily)) {
                typeface = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf");
            }
        }

        @Override
        public void updateMeasureState(TextPaint ds) {
            super.updateMeasureState(ds);
            // Runs after super, so the loaded typeface replaces whatever the base span set on the
            // paint.
            if (typeface != null) {
                ds.setTypeface(typeface);
            }
        }
    }

    /**
     * Link span for URLs that are opened in the in-app browser.
     */
    private static class BBCExternalUrlSpan extends ClickableSpan {
        private final String url;
        private final Context context;
        private final Typeface typeface;

        private BBCExternalUrlSpan(final String url, final Context context) {
            this.url = url;
            this.context = context;
            this.typeface = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            TypedValue tv = new TypedValue();
            // The theme's bodyLinkColor is resolved on every draw. If it does not resolve, the
            // paint keeps its current colour, but the typeface and underline are still applied.
            boolean b = context.getTheme().resolveAttribute(R.attr.bodyLinkColor, tv, true);
            if (b)
                ds.setColor(tv.data);
            ds.setTypeface(typeface);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View view) {
            // Sends a generic inline-link click and an "extlink" action labelled with the URL,
            // then opens the browser using the clicked view's context.
            CommonManager.get().getAnalyticsManager().sendClickAction("inline-link", Echo.AnalyticsEventsHelper.emptyLabelMap());

            HashMap<String, String> labels = new HashMap<>();
            labels.put("extlink_url", url);

            CommonManager.get().getAnalyticsManager().sendAction("extlink", "", labels);

            InAppBrowserHelper.open(view.getContext(), view, url);
        }
    }

    /**
     * Link span whose URL is treated as an item id and opened in ItemActivity instead of a
     * browser.
     */
    private static class BBCInternalUrlSpan extends ClickableSpan {
        private final String url;
        private final Context context;
        private final Typeface typeface;

        private BBCInternalUrlSpan(final String url, final Context context) {
            this.url = url;
            this.context = context;
            this.typeface = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            TypedValue tv = new TypedValue();
            boolean b = context.getTheme().resolveAttribute(R.attr.bodyLinkColor, tv, true);
            if (b)
                ds.setColor(tv.data);
            ds.setTypeface(typeface);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View view) {
            // The referring action is set before the click events, so the item opened next is
            // reported as coming from an inline link.
            CommonManager.get().getAnalyticsManager().setReferringAction("from-inline-link");
            CommonManager.get().getAnalyticsManager().sendClickAction("inline-link", Echo.AnalyticsEventsHelper.emptyLabelMap());

            HashMap<String, String> labels = new HashMap<>();
            labels.put("intlink_url", url);

            CommonManager.get().getAnalyticsManager().sendAction("intlink", "", labels);

            context.startActivity(ItemActivity.createIntentForId(url));
        }
    }
}
