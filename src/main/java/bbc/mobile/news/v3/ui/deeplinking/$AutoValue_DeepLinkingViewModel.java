/*
 * Immutable value holding a deep link's id, optional title, notification flag and referral source.
 * The constructor rejects a null id or referral source, so the accessors, equals and hashCode can
 * dereference those two without checks, and title is the only field that may be null. Equality
 * accepts any DeepLinkingViewModel and reads the other side through its getters, not only this
 * subclass.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.app.Navigation;

abstract class $AutoValue_DeepLinkingViewModel extends DeepLinkingViewModel {

  private final String id;
  private final String title;
  private final boolean fromNotification;
  private final Navigation.ReferralSource referralSource;

  $AutoValue_DeepLinkingViewModel(
      String id,
      @Nullable String title,
      boolean fromNotification,
      Navigation.ReferralSource referralSource) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.title = title;
    this.fromNotification = fromNotification;
    if (referralSource == null) {
      throw new NullPointerException("Null referralSource");
    }
    this.referralSource = referralSource;
  }

  @NonNull
  @Override
  String getId() {
    return id;
  }

  @Nullable
  @Override
  String getTitle() {
    return title;
  }

  @Override
  boolean isFromNotification() {
    return fromNotification;
  }

  @Override
  Navigation.ReferralSource getReferralSource() {
    return referralSource;
  }

  @Override
  public String toString() {
    return "DeepLinkingViewModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "fromNotification=" + fromNotification + ", "
        + "referralSource=" + referralSource
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeepLinkingViewModel) {
      DeepLinkingViewModel that = (DeepLinkingViewModel) o;
      // Only title is compared null-aware; the constructor guarantees the other object fields are
      // non-null.
      return (this.id.equals(that.getId()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && (this.fromNotification == that.isFromNotification())
           && (this.referralSource.equals(that.getReferralSource()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. A null title
    // contributes 0, and the flag uses 1231 or 1237 as Boolean.hashCode does, so objects that are
    // equal also hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= this.fromNotification ? 1231 : 1237;
    h *= 1000003;
    h ^= this.referralSource.hashCode();
    return h;
  }

}
