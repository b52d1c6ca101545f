/*
 * Gives typed access to the views of the weather layout, whose root is a ConstraintLayout holding
 * location, period, description, icon and temperature views. Callers either call inflate, which
 * creates a detached root and optionally adds it to a parent, or call bind on an existing root.
 * bind checks each required child in a fixed order and throws naming the first missing ID. The
 * root itself also fills weatherContainer, so that field and rootView point at one view.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.weather.R;

public final class WeatherLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout highTextContainer;

  @NonNull
  public final MaterialTextView locationText;

  @NonNull
  public final MaterialTextView periodText;

  @NonNull
  public final MaterialTextView temperatureHigh;

  @NonNull
  public final MaterialTextView temperatureLow;

  @NonNull
  public final MaterialTextView temperatureLowStaticText;

  /**
   * Always the same object as rootView: bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout weatherContainer;

  @NonNull
  public final MaterialTextView weatherDescriptionText;

  @NonNull
  public final ImageView weatherIcon;

  public WeatherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout highTextContainer, @NonNull MaterialTextView locationText,
      @NonNull MaterialTextView periodText, @NonNull MaterialTextView temperatureHigh,
      @NonNull MaterialTextView temperatureLow,
      @NonNull MaterialTextView temperatureLowStaticText,
      @NonNull ConstraintLayout weatherContainer,
      @NonNull MaterialTextView weatherDescriptionText, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.highTextContainer = highTextContainer;
    this.locationText = locationText;
    this.periodText = periodText;
    this.temperatureHigh = temperatureHigh;
    this.temperatureLow = temperatureLow;
    this.temperatureLowStaticText = temperatureLowStaticText;
    this.weatherContainer = weatherContainer;
    this.weatherDescriptionText = weatherDescriptionText;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only contributes layout parameters. addView below
    // attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so after a break it names the first missing child.
    // Children after that one are not checked.
    int id;
    missingId: {
      id = R.id.high_text_container;
      LinearLayout highTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (highTextContainer == null) {
        break missingId;
      }

      id = R.id.location_text;
      MaterialTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.period_text;
      MaterialTextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.temperature_high;
      MaterialTextView temperatureHigh = ViewBindings.findChildViewById(rootView, id);
      if (temperatureHigh == null) {
        break missingId;
      }

      id = R.id.temperature_low;
      MaterialTextView temperatureLow = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLow == null) {
        break missingId;
      }

      id = R.id.temperature_low_static_text;
      MaterialTextView temperatureLowStaticText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLowStaticText == null) {
        break missingId;
      }

      // The root stands in for the weather container instead of being searched for. This cast
      // comes after six lookups have succeeded but before the last two. A root that is not a
      // ConstraintLayout therefore passes the first six checks and then throws ClassCastException
      // before the description text and icon are looked up.
      ConstraintLayout weatherContainer = (ConstraintLayout) rootView;

      id = R.id.weather_description_text;
      MaterialTextView weatherDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescriptionText == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // rootView is cast again here for the root field. It is the same reference already held in
      // weatherContainer.
      return new WeatherLayoutBinding((ConstraintLayout) rootView, highTextContainer,
          locationText, periodText, temperatureHigh, temperatureLow, temperatureLowStaticText,
          weatherContainer, weatherDescriptionText, weatherIcon);
    }
    // The numeric ID of the first missing child becomes a readable resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
