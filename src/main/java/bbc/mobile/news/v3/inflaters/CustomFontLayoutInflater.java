/*
 * Inflates views from layout tags and gives every resulting TextView a Roboto typeface picked from
 * its FontFamily attribute. Both onCreateView overloads go through one helper. The helper tries a
 * fixed list of package prefixes first and hands the tag to the base LayoutInflater only when none
 * of them yields a view. The typeface mapping is also exposed as a static method, and typefaces
 * are loaded through FontCache. cloneInContext returns another instance of this class, so cloned
 * inflaters keep the same lookup and font handling.
 */
package bbc.mobile.news.v3.inflaters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.FontCache;

public class CustomFontLayoutInflater extends LayoutInflater {

    /**
     * Prefixes are tried in this order and the first one that yields a view wins, so a tag name
     * found in both android.widget and the app's widget package resolves to the android.widget
     * class.
     */
    private static final String[] classPrefixes = {
            "android.widget.",
            "android.webkit.",
            "bbc.mobile.news.v3.widget."
    };

    public CustomFontLayoutInflater(Context context) {
        super(context);
    }

    protected CustomFontLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    @Override
    protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
        return inflateWithPrefixes(name, attrs, parent);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        return inflateWithPrefixes(name, attrs, null);
    }

    /**
     * The parent decides which base overload is used as the fallback. For example, the tag
     * "TextView" becomes "android.widget.TextView" on the first prefix, so the base class is never
     * consulted for it.
     */
    private View inflateWithPrefixes(String name, AttributeSet attrs, View parent) throws ClassNotFoundException {
        View view = null;

        for (String prefix : classPrefixes) {
            try {
                view = createView(name, prefix, attrs);

                if (view != null) {
                    break;
                }
            } catch (ClassNotFoundException e) {
                // In this case we want to let the base class take a crack
                // at it.
            } catch (InflateException e2) {
                // Here we want to let the base class take a crack as well!
            }
        }

        // Exceptions thrown by the base lookup are not caught here, so an unknown tag still fails
        // inflation.
        if (view == null) {
            if (parent == null) {
                view = super.onCreateView(name, attrs);
            } else {
                view = super.onCreateView(parent, name, attrs);
            }
        }

        // Subclasses of TextView, such as buttons and edit fields, also pass this check and get
        // the font.
        if (view != null && view instanceof TextView) {
            applyFont(attrs, (TextView) view, getContext());
        }

        return view;
    }

    /**
     * Only index 0 of the FontFamily styleable is read. A value of "sans-serif-light" gives Light,
     * or Regular when the density is below 1.0 (for example 0.75). A value of "sans-serif-medium"
     * gives Medium. Any other value, including a missing attribute that reads as null, gives
     * Regular.
     */
    public static void applyFont(AttributeSet attrs, TextView view, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontFamily);

        String fontFamily = typedArray.getString(0);
        if ("sans-serif-light".equals(fontFamily)) {
            // Low-density screens get the regular weight instead of light
            if (context.getResources().getDisplayMetrics().density < 1.0f) {
                view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Regular.ttf"));
            } else {
                view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Light.ttf"));
            }
        } else if ("sans-serif-medium".equals(fontFamily)) {
            view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf"));
        } else {
            view.setTypeface(FontCache.loadTypeface(context, "fonts/Roboto-Regular.ttf"));
        }

        typedArray.recycle();
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Keeps the prefix lookup and font handling when the framework clones the inflater for a
        // new context.
        return new CustomFontLayoutInflater(this, newContext);
    }

}
