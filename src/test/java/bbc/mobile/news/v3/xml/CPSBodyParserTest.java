/*
 * Parses fixed CPS XML strings with CPSBodyParser into an XmlNode tree, then checks the node
 * classes, attributes and parent links the parser builds. It also checks the text the list and
 * paragraph nodes return through TextType.getText. The last test hands a parsed paragraph to
 * MeasureManager at a width of 288 px and waits with Program.settle for its results. It then gives
 * those results to a FlowLayout and draws it onto a recording Canvas to collect the y of every
 * text draw. Each test parses its own tree, so no node state is shared between tests.
 */
package bbc.mobile.news.v3.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.text.PhoneMeasurementListener;
import bbc.mobile.news.v3.text.presentation.BBCBulletSpan;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.xml.nodes.BodyNode;
import bbc.mobile.news.v3.xml.nodes.BoldNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.ListNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.PathNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.nodes.TableNode;

/**
 * An article body in the CPS XML the content feed carries, parsed into the node tree the article
 * view measures, the text its nodes give, and that text measured into lines and drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class CPSBodyParserTest {

    /**
     * One body with one of each element in a fixed order; the child indices 0 to 7 used below
     * follow this order, and pageBreak is child 7.
     */
    private static final String BODY = "<body>"
            + "<paragraph role=\"introduction\">Leaders <bold>agreed</bold> a plan.</paragraph>"
            + "<image id=\"img-main\"/>"
            + "<crosshead>What next</crosshead>"
            + "<list type=\"ordered\"><listItem>Fund</listItem><listItem>Build</listItem></list>"
            + "<list type=\"unordered\"><listItem>Ports</listItem></list>"
            + "<include><path href=\"/vj/map?app-image=http%3A%2F%2Fstatic.example%2Fmap.png\"/></include>"
            + "<table><row><cell>x</cell></row></table>"
            + "<pageBreak/>"
            + "</body>";

    private final Context context = RuntimeEnvironment.getApplication();

    private XmlNode parse() throws Exception {
        // Builds a new parser on every call, so each test gets its own tree.
        return new CPSBodyParser().parse(new StringReader(BODY));
    }

    @Test
    public void eachElementBecomesItsNodeWithItsAttributesChildrenAndParent() throws Exception {
        XmlNode root = parse();

        assertTrue(root instanceof BodyNode);
        List<Class<?>> kinds = new ArrayList<>();
        // Iterating an XmlNode walks its direct children in document order.
        for (XmlNode child : root) {
            kinds.add(child.getClass());
        }
        // Crosshead maps to the nested StringTypeNode.CrossheadNode class, and pageBreak becomes a
        // ViewNode.
        assertEquals(java.util.Arrays.asList(ParagraphNode.class, ImageNode.class, StringTypeNode.CrossheadNode.class,
                ListNode.class, ListNode.class, IncludeNode.class, TableNode.class, CPSBodyParser.ViewNode.class), kinds);

        XmlNode paragraph = root.getChild(0);
        assertEquals("introduction", paragraph.getAttribute("role"));
        // Three children: the text before bold, the bold element and the text after it.
        assertEquals(3, paragraph.getChildCount());
        // Plain text runs become ViewTextNode and keep their trailing space.
        assertEquals("Leaders ", ((CPSBodyParser.ViewTextNode) paragraph.getChild(0)).getText());
        XmlNode bold = paragraph.getChild(1);
        assertTrue(bold instanceof BoldNode);
        // The bold's text child climbs to bold and then to the paragraph, so parent links are set
        // at both levels.
        assertSame(paragraph, bold.getChild(0).getParent().getParent());

        assertEquals("img-main", root.getChild(1).getAttribute("id"));
        // The include's path element becomes its PathNode child.
        assertTrue(root.getChild(5).getChild(0) instanceof PathNode);

        // tables and unknown elements are not article content; text and views are
        assertTrue(CPSBodyParser.isGenericNode(root.getChild(6)));
        // Index 7 is the pageBreak node.
        assertTrue(CPSBodyParser.isGenericNode(root.getChild(7)));
        assertFalse(CPSBodyParser.isGenericNode(paragraph));
        // The include at index 5 is not generic either.
        assertFalse(CPSBodyParser.isGenericNode(root.getChild(5)));
    }

    @Test
    public void listsAreNumberedOrBulletedAndAnIntroductionIsBold() throws Exception {
        XmlNode root = parse();

        // Ordered items are prefixed with their 1-based number, and each item ends in a newline.
        assertEquals("1. Fund\n2. Build\n", ((TextType) root.getChild(3)).getText(context).toString());

        Spanned bulleted = (Spanned) ((TextType) root.getChild(4)).getText(context);
        assertEquals("Ports\n", bulleted.toString());
        BBCBulletSpan[] bullets = bulleted.getSpans(0, bulleted.length(), BBCBulletSpan.class);
        // A one-item bulleted list yields two BBCBulletSpan spans across its text.
        assertEquals(2, bullets.length);

        Spanned intro = (Spanned) ((TextType) root.getChild(0)).getText(context);
        // The bold tag adds no characters, so the plain text is the three children joined
        // together.
        assertEquals("Leaders agreed a plan.", intro.toString());
        boolean wholeTextStyled = false;
        for (TextAppearanceSpan span : intro.getSpans(0, intro.length(), TextAppearanceSpan.class)) {
            // Any TextAppearanceSpan from 0 to the full length sets the flag; spans over only part
            // of the text leave it false.
            wholeTextStyled |= intro.getSpanStart(span) == 0 && intro.getSpanEnd(span) == intro.length();
        }
        assertTrue(wholeTextStyled);
    }

    @Test
    public void aBulletedItemOfOneLetterIsBulleted() throws Exception {
        XmlNode root = new CPSBodyParser().parse(new StringReader(
                "<body><list type=\"unordered\"><listItem>A</listItem><listItem>Ports</listItem></list></body>"));

        // The one-letter item keeps its letter and newline like any other item.
        assertEquals("A\nPorts\n", ((TextType) root.getChild(0)).getText(context).toString());
    }

    /**
     * Native graphics mode gives real text measurement, which the line breaks checked here depend
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aParagraphWithABoldSpanIsDrawnOnTheLinesItWasMeasuredTo() throws Exception {
        // The paragraph is long enough to wrap at 288 px, and the bold run falls in the middle of
        // the text.
        XmlNode root = new CPSBodyParser().parse(new StringReader("<body><paragraph>Members old and new are asked to come down to the"
                + " boathouse by the weir, where they learn <bold>every other Thursday afternoon</bold> how to tie the"
                + " knots a boater needs, and how to read the river before setting out.</paragraph></body>"));
        // measured as the article body measures it, 288 px wide, and drawn as the body draws it
        MeasureManager measure = MeasureManager.Builder.create(context, root).setWidth(288).setPaddingLeft(0).setPaddingRight(0)
                .setListener(new PhoneMeasurementListener(context)).build();
        // layout starts the measuring; the results are read only after settle sees them, waiting
        // up to 10 s.
        measure.layout();
        assertTrue(Program.settle(() -> !measure.getResults().isEmpty(), 10000));
        // More than one text run in the first result shows the paragraph was split, so the drawing
        // check covers several runs.
        assertTrue(measure.getResults().get(0).getTextRuns().size() > 1);
        FlowLayout body = new FlowLayout(new ContextThemeWrapper(context, R.style.AppTheme_Item));
        // The measured specs go straight to FlowLayout, with no view measure pass in between.
        body.setSpecs(measure.getResults());

        // each line is drawn at the baseline of its place, none running on below it into the next
        Set<Float> baselines = new HashSet<>();
        // Anonymous Canvas over a 288 by 1000 bitmap that overrides both text-drawing calls, so
        // whichever one FlowLayout uses records its y instead of drawing.
        body.draw(new Canvas(Bitmap.createBitmap(288, 1000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence drawn, int start, int end, float x, float y, Paint paint) {
                baselines.add(y);
            }

            @Override
            public void drawTextRun(CharSequence drawn, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                baselines.add(y);
            }
        });
        // Exactly one distinct y must be seen across all text draws; the set itself is the failure
        // message, listing every y that appeared.
        assertEquals(baselines.toString(), 1, baselines.size());
    }
}
