/*
 * Splits one module's stories into a run of large featured rows followed by plain rows, by handing
 * slices of a copied list to other presenters. The config's large-featured-style chooses the row
 * presenter, and its numeric keys set how many large rows to draw. Each large row takes its
 * stories from the front of the copy and advances the module counter. The stories left over go to
 * a one-to-four-per-row presenter chosen by remainder-stories-per-row.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Featured extends Presenter
{
    @Override
    public void presentModule(Context context, LayoutResult layoutResult, List<RelationModel> items, LayoutModule moduleData, ItemActions itemActions, AnalyticsLayoutInformationHolder layoutInfo)
    {
        int maxLargeFeaturedRows;

        final String largeFeaturedStyle =  (String) moduleData.getConfig().get("large-featured-style");
        // Numeric config values must be stored as Double; they are floored, so 2.0 becomes 2. A
        // missing key fails when the null is unboxed.
        final int remainderStoriesPerRow = (int) Math.floor((double) moduleData.getConfig().get("remainder-stories-per-row"));

        if ("single-alternating-cutout".equals(largeFeaturedStyle) ||
                "single-alternating-premier".equals(largeFeaturedStyle))
        {
            // The single styles take their row limit from the even or odd key, according to the
            // parity of the story count.
            if (items.size() % 2 == 0)
            {
                maxLargeFeaturedRows = (int) Math.floor((double) moduleData.getConfig().get("large-featured-rows-even"));
            }
            else
            {
                maxLargeFeaturedRows = (int) Math.floor((double) moduleData.getConfig().get("large-featured-rows-odd"));
            }
        }
        else if ("double-alternating-cutout".equals(largeFeaturedStyle) ||
                "triple-alternating-cutout".equals(largeFeaturedStyle))
        {
            maxLargeFeaturedRows = (int) Math.floor((double) moduleData.getConfig().get("max-large-featured-rows"));
            // Example: 10 stories, a limit of 3 and 2 per remainder row give (10-3)%2 = 1, so the
            // limit drops to 2. With the double style that uses 4 stories and leaves 6, which fill
            // three full remainder rows. Java's % keeps the dividend's sign: 2 stories with a
            // limit of 3 give -1, which raises the limit to 4. The remainder count must be nonzero
            // here.
            final int numLeftOverStories = (items.size() - maxLargeFeaturedRows) % remainderStoriesPerRow;
            // Trim the large featured rows by the stories left over from the remainder rows
            maxLargeFeaturedRows -= numLeftOverStories;
        }
        else
        {
            // Any other style draws no large rows, so every story goes to the remainder presenter.
            maxLargeFeaturedRows = 0;
        }


        // && binds tighter than ||, so the size checks apply only to the double and triple styles.
        // The single styles always get a header, even with no stories.
        if ("single-alternating-cutout".equals(largeFeaturedStyle) ||
            "single-alternating-premier".equals(largeFeaturedStyle) ||
            "double-alternating-cutout".equals(largeFeaturedStyle) && items.size() >= 2 ||
            "triple-alternating-cutout".equals(largeFeaturedStyle) && items.size() >= 3)
        {
            final int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
            addHeader(layoutResult, moduleData, itemActions, 0, standardMargin, 0, standardMargin);
        }


        // Copying the data so as not to modify the argument.
        List<RelationModel> data = new ArrayList<>(items);


        // The style must be non-null, because switching on a null String throws. The default case
        // draws nothing.
        switch (largeFeaturedStyle)
        {
            case "single-alternating-cutout":
            case "single-alternating-premier":
                // Each pass draws the first remaining story, then replaces data with a new list of
                // the rest. Because i is compared with the shrinking size, 3 stories with a limit
                // of 5 stop after 2 passes and leave one story for the remainder rows.
                for (int i = 0; i < maxLargeFeaturedRows && i < data.size(); i++, data = new ArrayList<>(data.subList(1, data.size())))
                {
                    Presenter presenter = new OneStoryPerRow();

                    Map<String, Object> modConfig = new HashMap<>();

                    // Even passes use the right-side style and odd passes the left-side one, so
                    // the rows alternate, starting on the right.
                    if (i % 2 == 0)
                    {
                        if ("single-alternating-cutout".equals(largeFeaturedStyle))
                        {
                            modConfig.put("style", "featured-large-right-cutout");
                        }
                        else if ("single-alternating-premier".equals(largeFeaturedStyle))
                        {
                            modConfig.put("style", "featured-large-right-premier");
                        }
                    }
                    else
                    {
                        if ("single-alternating-cutout".equals(largeFeaturedStyle))
                        {
                            modConfig.put("style", "featured-large-left-cutout");
                        }
                        else if ("single-alternating-premier".equals(largeFeaturedStyle))
                        {
                            modConfig.put("style", "featured-large-left-premier");
                        }
                    }

                    // The nested presenter sees a one-story list and a dummy module that holds
                    // only the chosen style.
                    presenter.presentModule(context, layoutResult, data.subList(0, 1), LayoutModule.getDummyLayoutModule(modConfig), itemActions, layoutInfo);
                    // Each large row counts as a module of its own for analytics.
                    layoutInfo.incrementModuleOnPage();
                }
                break;

            case "double-alternating-cutout":
                // Takes two stories per row, with Featured2_1 on even passes and Featured1_2 on
                // odd ones. It stops early when fewer than two stories remain.
                for (int i = 0; i < maxLargeFeaturedRows && data.size() >= 2; i++, data = new ArrayList<>(data.subList(2, data.size())))
                {
                    Presenter presenter;
                    if (i % 2 == 0)
                    {
                        presenter = new Featured2_1();
                    }
                    else
                    {
                        presenter = new Featured1_2();
                    }

                    presenter.presentModule(context, layoutResult, data.subList(0, 2), LayoutModule.getDummyLayoutModule(null), itemActions, layoutInfo);
                    layoutInfo.incrementModuleOnPage();
                }
                break;

            case "triple-alternating-cutout":
                // Same pattern with three stories per row, alternating Featured2_1_1 and
                // Featured1_1_2.
                for (int i = 0; i < maxLargeFeaturedRows && data.size() >= 3; i++, data = new ArrayList<>(data.subList(3, data.size())))
                {
                    Presenter presenter;
                    if (i % 2 == 0)
                    {
                        presenter = new Featured2_1_1();
                    }
                    else
                    {
                        presenter = new Featured1_1_2();
                    }

                    presenter.presentModule(context, layoutResult, data.subList(0, 3), LayoutModule.getDummyLayoutModule(null), itemActions, layoutInfo);
                    layoutInfo.incrementModuleOnPage();
                }
                break;

            default:
        }

        Presenter presenter;

        // A remainder count outside 1 to 4 returns here, and the stories still in data are not
        // presented.
        if (remainderStoriesPerRow == 1) presenter = new OneStoryPerRow();
        else if (remainderStoriesPerRow == 2) presenter = new TwoStoriesPerRow();
        else if (remainderStoriesPerRow == 3) presenter = new ThreeStoriesPerRow();
        else if (remainderStoriesPerRow == 4) presenter = new FourStoriesPerRow();
        else return;

        Map<String, Object> modConfig = new HashMap<>();

        modConfig.put("style", "featured-large");

        // Hands over every story no large row used, with the featured-large style. This call does
        // not advance the module counter.
        presenter.presentModule(context, layoutResult, data, LayoutModule.getDummyLayoutModule(modConfig), itemActions, layoutInfo);
    }
}
