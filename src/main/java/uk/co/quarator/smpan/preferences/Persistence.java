/*
 * Contract for storing and reading boolean flags by key. NO_OP ignores every write and returns
 * false for every read, so nothing set through it is seen again.
 */
package uk.co.quarator.smpan.preferences;

public interface Persistence {

    void setBoolean(String key, boolean value);

    boolean getBoolean(String subtitles);

    Persistence NO_OP = new Persistence() {
        @Override
        public void setBoolean(String key, boolean value) {

        }

        @Override
        public boolean getBoolean(String subtitles) {
            return false;
        }
    };
}
