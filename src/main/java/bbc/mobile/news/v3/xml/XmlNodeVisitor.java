/*
 * An abstract base that fixes the generic Visitor to XmlNodeVisitor and XmlNode.
 */
package bbc.mobile.news.v3.xml;

import bbc.mobile.news.v3.xml.tree.Visitor;

public abstract class XmlNodeVisitor implements Visitor<XmlNodeVisitor,XmlNode> {

}
