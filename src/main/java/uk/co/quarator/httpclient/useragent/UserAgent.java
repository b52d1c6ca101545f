/*
 * Keeps a name and version fixed at construction; Java string joining prints a null part as
 * "null", so name "app" without version gives "app/null".
 */
package uk.co.quarator.httpclient.useragent;

/**
 * The User-Agent value of requests: "name/version".
 */
public class UserAgent {
    private final String name;
    private final String version;

    public UserAgent(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
