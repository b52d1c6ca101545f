/*
 * Records an ordered list of attach and detach steps, each keyed by a fragment tag, in a
 * serializable form that can be stored in a Bundle and replayed later. attach and detach each
 * append one step and return this for chaining. getTransactions returns the live list, which the
 * replaying code walks in insertion order.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SerializableFragmentTransaction implements Serializable {

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ADD, ATTACH, DETACH})
  public @interface FragmentAction {}

  /**
   * No builder method creates this action here; when a step carries it, StackFragmentManager
   * replays it as a remove.
   */
  public static final int ADD = 1;

  public static final int ATTACH = 2;
  public static final int DETACH = 3;

  private final List<Transaction> transactions = new ArrayList<>();

  public SerializableFragmentTransaction attach(String tag) {
    transactions.add(new Transaction(tag, ATTACH));
    return this;
  }

  public SerializableFragmentTransaction detach(String tag) {
    transactions.add(new Transaction(tag, DETACH));
    return this;
  }

  public List<Transaction> getTransactions() {
    return transactions;
  }

  /**
   * Non-static inner class, so each step holds a reference to its outer transaction, which must
   * itself be serializable for a step to serialize.
   */
  public class Transaction implements Serializable {
    private String tag;
    private int action;

    public Transaction(String tag, @FragmentAction int action) {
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
