/*
 * Builds the article-body tree: a parser that maps XML element names to node classes, on top of
 * XmlParser's event loop. createNode looks up the tag name, instantiates the registered class by
 * reflection, and sets its name and attributes. A tag with no registered class, or whose
 * instantiation fails, becomes a ViewNode with its name and no attributes. Text always becomes a
 * ViewTextNode. isGenericNode tells callers whether a node is none of the listed node types.
 */
package bbc.mobile.news.v3.xml;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.xml.nodes.AnswerNode;
import bbc.mobile.news.v3.xml.nodes.AudioNode;
import bbc.mobile.news.v3.xml.nodes.BannerNode;
import bbc.mobile.news.v3.xml.nodes.BodyNode;
import bbc.mobile.news.v3.xml.nodes.BoldNode;
import bbc.mobile.news.v3.xml.nodes.BylineNode;
import bbc.mobile.news.v3.xml.nodes.CaptionNode;
import bbc.mobile.news.v3.xml.nodes.CellTypeNode;
import bbc.mobile.news.v3.xml.nodes.CommentNode;
import bbc.mobile.news.v3.xml.nodes.DetailNode;
import bbc.mobile.news.v3.xml.nodes.DocumentLinkNode;
import bbc.mobile.news.v3.xml.nodes.EventNode;
import bbc.mobile.news.v3.xml.nodes.ImageNode;
import bbc.mobile.news.v3.xml.nodes.IncludeNode;
import bbc.mobile.news.v3.xml.nodes.InternalAppNode;
import bbc.mobile.news.v3.xml.nodes.ItalicNode;
import bbc.mobile.news.v3.xml.nodes.LinkNode;
import bbc.mobile.news.v3.xml.nodes.ListItemNode;
import bbc.mobile.news.v3.xml.nodes.ListNode;
import bbc.mobile.news.v3.xml.nodes.MpuNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;
import bbc.mobile.news.v3.xml.nodes.PathNode;
import bbc.mobile.news.v3.xml.nodes.PullOutNode;
import bbc.mobile.news.v3.xml.nodes.QuestionNode;
import bbc.mobile.news.v3.xml.nodes.QuoteBoxNode;
import bbc.mobile.news.v3.xml.nodes.RowNode;
import bbc.mobile.news.v3.xml.nodes.SpanNode;
import bbc.mobile.news.v3.xml.nodes.StringTypeNode;
import bbc.mobile.news.v3.xml.nodes.TableNode;
import bbc.mobile.news.v3.xml.nodes.UrlNode;
import bbc.mobile.news.v3.xml.nodes.VideoNode;
import bbc.mobile.news.v3.xml.tree.Node;
import bbc.mobile.news.v3.xml.tree.TextNode;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class CPSBodyParser extends XmlParser {

    private static final String TAG = XmlParser.class.getSimpleName();

    /**
     * Keyed by exact, case-sensitive tag name; several names can share one class, such as footer,
     * header and cell.
     */
    private final HashMap<String, Class<? extends XmlNode>> nodeClasses;

    public CPSBodyParser()
    {
        nodeClasses = new HashMap<>();
        registerNode("body", BodyNode.class);
        registerNode("paragraph", ParagraphNode.class);
        registerNode("caption", CaptionNode.class);
        registerNode("image", ImageNode.class);
        registerNode("documentLink", DocumentLinkNode.class);
        registerNode("comment", CommentNode.class);
        registerNode("list", ListNode.class);
        registerNode("table", TableNode.class);
        registerNode("audio", AudioNode.class);
        registerNode("video", VideoNode.class);
        registerNode("heading", StringTypeNode.HeadingNode.class);
        registerNode("subheading", StringTypeNode.SubheadingNode.class);
        registerNode("crosshead", StringTypeNode.CrossheadNode.class);
        registerNode("pullOut", PullOutNode.class);
        registerNode("answer", AnswerNode.class);
        registerNode("question", QuestionNode.class);
        registerNode("include", IncludeNode.class);
        registerNode("event", EventNode.class);
        registerNode("crosshead", StringTypeNode.CrossheadNode.class);
        registerNode("url", UrlNode.class);
        registerNode("path", PathNode.class);
        registerNode("bold", BoldNode.class);
        registerNode("link", LinkNode.class);
        registerNode("italic", ItalicNode.class);
        registerNode("span", SpanNode.class);
        registerNode("listItem", ListItemNode.class);
        registerNode("row", RowNode.class);
        registerNode("footer", CellTypeNode.class);
        registerNode("header", CellTypeNode.class);
        registerNode("cell", CellTypeNode.class);
        registerNode("byline", BylineNode.class);
        registerNode("quoteBox", QuoteBoxNode.class);
        registerNode("quote", QuoteBoxNode.QuoteNode.class);
        registerNode("quoteText", QuoteBoxNode.QuoteTextNode.class);
        registerNode("quoteSource", QuoteBoxNode.QuoteSourceNode.class);
        registerNode("detail", DetailNode.class);
    }

    @Override
    public XmlNode createNode(XmlPullParser parser) {
        XmlNode node = null;
        String name = parser.getName();

        if (nodeClasses.containsKey(name)) {
            try {
                // newInstance needs an accessible no-argument constructor. Any exception here or
                // in the setters is logged, and the tag falls through to a ViewNode.
                node = nodeClasses.get(name).newInstance();
                node.setName(name);
                node.setAttributes(getAttributes(parser));
                return node;
            }

            catch (Exception e) {
                BBCLog.e(TAG, "Error parsing xml", e);
            }
        }

        // Reached for unregistered tags and for failed instantiation; the tag name is kept, so the
        // tree shape is preserved.
        node = new ViewNode(parser.getName());
        return node;
    }

    @Override
    public XmlTextNode createTextNode(char[] characters, int offset, int length) {
        // Never returns null, so buildTree attaches every text event it sees.
        return new ViewTextNode(characters, offset, length);
    }

    /**
     * Returns true only when the node is an instance of none of these types; because instanceof
     * also matches subclasses, a ViewTextNode counts as not generic through TextNode.
     */
    public static boolean isGenericNode(XmlNode node) {
        return (!(node instanceof BodyNode) &&
                !(node instanceof ParagraphNode) &&
                !(node instanceof TextNode) &&
                !(node instanceof StringTypeNode.CrossheadNode) &&
                !(node instanceof BoldNode) &&
                !(node instanceof ItalicNode) &&
                !(node instanceof QuestionNode) &&
                !(node instanceof AnswerNode) &&
                !(node instanceof ListNode) &&
                !(node instanceof ListItemNode) &&
                !(node instanceof LinkNode) &&
                !(node instanceof UrlNode) &&
                !(node instanceof ImageNode) &&
                !(node instanceof VideoNode) &&
                !(node instanceof AudioNode) &&
                !(node instanceof CaptionNode) &&
                !(node instanceof QuoteBoxNode) &&
                !(node instanceof StringTypeNode) &&
                !(node instanceof StringTypeNode.HeadingNode) &&
                !(node instanceof StringTypeNode.SubheadingNode) &&
                !(node instanceof MpuNode) &&
                !(node instanceof BannerNode) &&
                !(node instanceof IncludeNode) &&
                !(node instanceof InternalAppNode.LinkOutToWebsiteNode));
    }

    private void registerNode(String identifier, Class<? extends XmlNode> nodeClass)
    {
        nodeClasses.put(identifier, nodeClass);
    }

    public static class ViewNode extends Node
    {
        public ViewNode(String name)
        {
            setName(name);
        }
    }

    /**
     * A text node over the given range of the parser's character array.
     */
    public static class ViewTextNode extends TextNode{
        public ViewTextNode(char[] characters, int start, int length) {
            setCharacters(characters, start, length);
        }
    }
}
