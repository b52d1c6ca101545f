package bbc.mobile.news.v3.layout;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.presenters.AVStoryCarousel;
import bbc.mobile.news.v3.layout.presenters.BannerAdPresenter;
import bbc.mobile.news.v3.layout.presenters.CopyrightPresenter;
import bbc.mobile.news.v3.layout.presenters.Featured;
import bbc.mobile.news.v3.layout.presenters.FourStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.HeaderPresenter;
import bbc.mobile.news.v3.layout.presenters.ImageBannerPresenter;
import bbc.mobile.news.v3.layout.presenters.MostPopular;
import bbc.mobile.news.v3.layout.presenters.MpuAdPresenter;
import bbc.mobile.news.v3.layout.presenters.NewstreamPresenter;
import bbc.mobile.news.v3.layout.presenters.OneStoryPerRow;
import bbc.mobile.news.v3.layout.presenters.SideBySide;
import bbc.mobile.news.v3.layout.presenters.SportPromoPresenter;
import bbc.mobile.news.v3.layout.presenters.TextLinkPresenter;
import bbc.mobile.news.v3.layout.presenters.ThreeStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.TopStory;
import bbc.mobile.news.v3.layout.presenters.TwoStoriesPerRow;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Process-wide registry mapping presenter names to classes, which builds a fresh presenter on
 * every request.
 */
public class PresenterManager {

    private static final String TAG = PresenterManager.class.getSimpleName();
    private static PresenterManager instance;
    private HashMap<String, Class<? extends Presenter>> presenters = new HashMap<>();

    /**
     * Return the global instance of a {@linkplain PresenterManager}, for use during layout
     * rendering.
     * 
     * @return An object that uses predefined keys to select presenters for laying out content.
     */
    public static synchronized PresenterManager getInstance() {
        // Built lazily under the class lock, so other callers wait until every name below is
        // registered.
        if (instance == null) {
            instance = new PresenterManager();
            instance.registerPresenter("top-story", TopStory.class);
            instance.registerPresenter("1-story-per-row", OneStoryPerRow.class);
            instance.registerPresenter("av-story-carousel", AVStoryCarousel.class);
            instance.registerPresenter("newstream", NewstreamPresenter.class);
            instance.registerPresenter("2-stories-per-row", TwoStoriesPerRow.class);
            instance.registerPresenter("3-stories-per-row", ThreeStoriesPerRow.class);
            instance.registerPresenter("4-stories-per-row", FourStoriesPerRow.class);
            instance.registerPresenter("featured", Featured.class);
            instance.registerPresenter("most-popular", MostPopular.class);
            // Two names may share one class, but each name may appear only once.
            instance.registerPresenter("digest-grouping-2", SideBySide.class);
            instance.registerPresenter("grouping-2", SideBySide.class);
            instance.registerPresenter("header", HeaderPresenter.class);
            instance.registerPresenter("copyright", CopyrightPresenter.class);
            instance.registerPresenter("sport-promo", SportPromoPresenter.class);
            instance.registerPresenter("banner-ad", BannerAdPresenter.class);
            instance.registerPresenter("mpu-ad", MpuAdPresenter.class);
            instance.registerPresenter("image-banner", ImageBannerPresenter.class);
            instance.registerPresenter("text-link", TextLinkPresenter.class);
        }
        return instance;
    }

    /**
     * Add a presenter into the presenter collection, can not change the presenter once it has been added.
     * 
     * @param name A unique name to identify the presenter
     * @param presenter The class of the presenter item
     */
    public void registerPresenter(String name, Class<? extends Presenter> presenter) throws IllegalArgumentException {
        // Duplicate names throw, so a registered name can never be remapped.
        if (presenters.containsKey(name)) {
            throw new IllegalArgumentException("PresenterManager already has this presenter");
        }
        presenters.put(name, presenter);
    }

    /**
     * Return an instance of the presenter that has been requested.
     * 
     * @param name The unique name assigned to the presenter
     * @return The presenter class, null if the presenter could not be found
     */
    public Presenter createPresenter(String name) {
        // Unknown names, classes without a public no-argument constructor and constructors that
        // throw all give null after logging, so callers must handle null.
        Class<? extends Presenter> clazz = presenters.get(name);
        if (clazz != null) {
            try {
                return clazz.getConstructor().newInstance();
            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | IllegalArgumentException e) {
                BBCLog.e(TAG, "getPresenter", e);
            }
        }

        return null;
    }

}
