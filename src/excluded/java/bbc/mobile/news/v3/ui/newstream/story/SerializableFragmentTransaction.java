/*
 * Records an ordered list of tag and action-code pairs, built by chaining attach and detach, that
 * can be written into a Bundle and replayed. StackFragmentManager builds these lists and replays
 * them in order.
 */
package bbc.mobile.news.v3.ui.newstream.story;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SerializableFragmentTransaction implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentAction {}

    private final List<Transaction> transactions = new ArrayList<>();

    public SerializableFragmentTransaction attach(String tag) {
        // Action code 2 marks an attach; executeTransaction checks for this value.
        transactions.add(new Transaction(tag, 2));

        return this;
    }

    public SerializableFragmentTransaction detach(String tag) {
        // Action code 3 marks a detach.
        transactions.add(new Transaction(tag, 3));

        return this;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * As an inner class, each Transaction holds its enclosing instance, which is also written when
     * the Transaction is serialized.
     */
    public class Transaction implements Serializable {

        private int action;
        private String tag;

        public Transaction(String tag, int action) {
            this.tag = tag;
            this.action = action;
        }

        public String getTag() {
            return tag;
        }

        public int getAction() {
            return action;
        }
    }
}
