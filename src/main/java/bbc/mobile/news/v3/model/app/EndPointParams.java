/*
 * Immutable, serializable settings for one endpoint: a flagpole status string, a time-to-live in
 * seconds, and an href. The nested EndPoint enum lists the endpoint kinds.
 */
package bbc.mobile.news.v3.model.app;

import java.io.Serializable;

public class EndPointParams implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum EndPoint {
        POLICY,
        CONTENT,
        LAYOUT,
        MEDIA,
        ICHEF,
        COMMENTARY,
        LOCATOR,
        LOCATOR_NEWSREGION,
        RESOLVER,
        FLAGPOLE,
        ADUNITS,
        FOLLOW_TOPICS,
        VISUAL_JOURNALISM,
        HANDRAIL_LIST,
        SEARCH_TOPICS,
        SEARCH_ARTICLES;
    }

    private final String mFlag;
    private final int mTtl;
    private final String mHref;

    public EndPointParams(String flag, int ttl, String href) {
        mFlag = flag;
        mTtl = ttl;
        mHref = href;
    }

    public String getFlagpole() {
        return mFlag;
    }

    public boolean isFlagpoleGreen() {
        // Matches "green" without regard to case, after lowercasing in the default locale. A null
        // flag throws NullPointerException.
        return "green".equals(mFlag.toLowerCase());
    }

    public int getTtl() {
        return mTtl;
    }

    public int getTtlMillis() {
        // Converts seconds to milliseconds in int arithmetic, so 300 becomes 300000. Values above
        // 2147483 overflow.
        return mTtl * 1000;
    }

    public String getHref() {
        return mHref;
    }

    @Override
        	public String toString() {
        		return "EndPointParams{" +
                        "mFlag='" + mFlag + '\'' +
                        ",\n mTtl=" + mTtl +
                        ",\n mHref='" + mHref + '\'' +
                '}';
        	}
}
