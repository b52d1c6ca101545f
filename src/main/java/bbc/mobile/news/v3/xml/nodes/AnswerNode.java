/*
 * Answer text node; BaseTextNode puts a newline before each child that follows earlier text.
 */
package bbc.mobile.news.v3.xml.nodes;

public class AnswerNode extends BaseTextNode {
}
