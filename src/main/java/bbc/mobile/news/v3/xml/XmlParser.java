/*
 * Turns an XML character stream into an XmlNode tree. Subclasses decide which node object each
 * element and each text run becomes. parse makes a new pull parser from the shared factory and
 * hands it to buildTree. buildTree walks the events with a stack of open elements, attaching each
 * new node to the element on top of the stack. The result is the root node, or null if no node was
 * created.
 */
package bbc.mobile.news.v3.xml;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParser {

    /**
     * Created once in the constructor and reused by every parse call.
     */
    private XmlPullParserFactory factory;

    public XmlParser() {
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public XmlNode parse(Reader reader) throws XmlPullParserException, IOException {
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(reader);
        return buildTree(parser);
    }

    abstract public XmlNode createNode(XmlPullParser parser);

    abstract public XmlTextNode createTextNode(char[] characters, int offset, int length);

    /**
     * Reads the attributes of the parser's current start tag into a new map, or returns an empty
     * map if there are none.
     */
    public static Map<String, String> getAttributes(XmlPullParser parser)
    {
        Map<String, String> attributes = new HashMap<>();

        for (int i = 0; i < parser.getAttributeCount(); ++i)
        {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        return attributes;
    }

    /**
     * Whatever node is created while the stack is empty becomes the root, replacing any earlier
     * one. For example, in a document whose element is "body" with a paragraph inside, the
     * BodyNode is the root and the paragraph becomes its child.
     */
    private XmlNode buildTree(XmlPullParser parser) throws XmlPullParserException, IOException {
        int event;
        Stack<XmlNode> stack = new Stack<XmlNode>();
        XmlNode root = null;
        for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.TEXT) {
                XmlNode position = null;
                if (!stack.empty()) {
                    position = stack.peek();
                }
                // getTextCharacters writes the start offset into holder[0] and the length into
                // holder[1]; the returned array must be read through that range.
                int[] holder = new int[2];
                char[] characters = parser.getTextCharacters(holder);
                XmlTextNode text = createTextNode(characters, holder[0], holder[1]);
                if (text != null) {
                    if (position == null) {
                        root = text;
                    } else {
                        stack.peek().addChild(text);
                    }
                }
            } else if (event == XmlPullParser.START_TAG) {
                XmlNode position = null;
                if (!stack.empty()) {
                    position = stack.peek();
                }
                XmlNode node = createNode(parser);
                // A null node is neither attached nor pushed.
                if (node != null) {
                    if (position == null) {
                        root = node;
                    } else {
                        stack.peek().addChild(node);
                    }
                    // Pushed so that nested elements and text attach under it until its END_TAG
                    // pops it; text nodes are never pushed, so they never get children.
                    stack.push(node);
                }
            } else if (event == XmlPullParser.END_TAG) {
                // The guard keeps an END_TAG from popping an empty stack.
                if (!stack.empty()) {
                    stack.pop();
                }
            }
        }
        return root;
    }
}
