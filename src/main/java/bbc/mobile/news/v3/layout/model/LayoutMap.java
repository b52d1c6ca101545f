package bbc.mobile.news.v3.layout.model;

import java.util.HashMap;

/**
 * Contains a mapping of names to {@link LayoutModel}
 */
public class LayoutMap extends HashMap<String, LayoutModel> {

    /**
     * HashMap is Serializable, so this subclass fixes its own serial version.
     */
    private static final long serialVersionUID = 1L;

}
