package bbc.mobile.news.v3.common.search.article.model;

/**
 * One name/value pair of a search result; the prompt is its display label.
 */
public class Data {

    private String name;
    private String value;
    private String prompt;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getPrompt() {
        return prompt;
    }
}
