/*
 * Gives each stack widget a factory that fills its items from the widget's intent, using a normal
 * and an inverse item layout.
 */
package bbc.mobile.news.v3.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import bbc.mobile.news.v3.R;

public class StackWidgetService extends RemoteViewsService {
  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return (new AppRemoteViewsFactory(this,
        intent, R.layout.widget_stackview_item, R.layout
        .widget_stackview_item_inverse));
  }
}
