/*
 * Represents one module of a layout as parsed from JSON: up to three presenters (default, compact,
 * newstream), a ModuleFilter, nested modules and up to three config maps. Deserializer resolves
 * presenter names through a PresenterManager and drops, by returning null, any module without a
 * default presenter. getConfig chooses and merges the config maps according to the user's
 * compact-mode preference, and the typed config readers all go through it. PresenterSelector picks
 * which presenter to show based on compact mode, a newstream variant-test experiment and the
 * newstream feature configuration.
 */
package bbc.mobile.news.v3.layout.model;

import android.content.Context;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NoOpExperiment;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.PresenterManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutModule {

    /**
     * Config keys read by LayoutModel.getModules: an integer offset for moving the module, and the
     * id of the module it should be placed below. VALUE_ID is the JSON key for the module's own
     * id.
     */
    public static final String VALUE_CONFIG_REORDER = "reorder";
    public static final String VALUE_CONFIG_BELOW = "below";
    public static final String VALUE_ID = "id";
    private Presenter mPresenter;
    private Presenter mPresenterCompact;
    private Presenter mPresenterNewstream;
    private ModuleFilter mFilter;
    private List<LayoutModule> mModules;
    private Map<String, Object> mConfig;
    private Map<String, Object> mConfigCompact;
    private Map<String, Object> mConfigNewstream;
    private String mId;
    private LayoutModule() {
    }

    /**
     * Creates a module holding only the given config. Its presenters, filter, id and nested
     * modules stay null, so getAllPresenters maps the default type to null.
     */
    public static LayoutModule getDummyLayoutModule(Map<String, Object> config) {
        LayoutModule module = new LayoutModule();
        module.mConfig = config;
        return module;
    }

    /**
     * Writes the style into the caller's own map, so the caller sees the change and the map must
     * accept put.
     */
    public static LayoutModule getDummyLayoutModule(Map<String, Object> config, String overrideStyle) {
        LayoutModule module = new LayoutModule();
        module.mConfig = config;

        // override the style of the new module
        module.mConfig.put(LayoutModel.Module.STYLE, overrideStyle);

        return module;
    }

    public String getId() {
        return mId;
    }

    /**
     * The default entry is always present, even when null, whereas the compact and newstream
     * entries exist only when non-null. selectPresenter uses containsKey on those two to decide
     * whether they can be used.
     */
    public EnumMap<PresenterType, Presenter> getAllPresenters() {
        EnumMap<PresenterType, Presenter> presenterMap = new EnumMap<>(PresenterType.class);
        presenterMap.put(PresenterType.PRESENTER_DEFAULT, mPresenter);
        if (mPresenterCompact != null) {
            presenterMap.put(PresenterType.PRESENTER_COMPACT, mPresenterCompact);
        }

        if (mPresenterNewstream != null) {
            presenterMap.put(PresenterType.PRESENTER_NEWSTREAM, mPresenterNewstream);
        }

        return presenterMap;
    }

    public ModuleFilter getFilter() {
        return mFilter;
    }

    public List<LayoutModule> getModules() {
        return mModules;
    }

    /**
     * In compact mode with a compact config, the compact map is returned, with newstream entries
     * merged over it if present; mConfig entries are not included. Otherwise newstream entries are
     * merged over mConfig, which is created empty when absent. The merges write into the stored
     * maps on every call, and the live map is returned. Example: config {style: a} with newstream
     * {style: b} returns {style: b} outside compact mode. The result is null only when mConfig and
     * mConfigNewstream are both null outside the compact branches.
     */
    public Map<String, Object> getConfig() {
        if (mConfigCompact != null && UserPreferences.get().isCompactMode() && mConfigNewstream != null) {
            mConfigCompact.putAll(mConfigNewstream);
            return mConfigCompact;
        } else if (mConfigCompact != null && UserPreferences.get().isCompactMode()) {
            return mConfigCompact;
        } else {
            if (mConfigNewstream != null) {
                if (mConfig == null) {
                    mConfig = new HashMap<>();
                }
                mConfig.putAll(mConfigNewstream);
            }
            return mConfig;
        }
    }

    /**
     * A missing key, a null config or a value of any other type gives false. Strings go through
     * Boolean.parseBoolean, so only "true" in any letter case counts, and integers are true when
     * non-zero.
     */
    public boolean getBoolConfigValue(String key) {
        boolean result = false;
        Map<String, Object> mapObject = getConfig();
        if (mapObject != null) {
            Object value = mapObject.get(key);

            if (value instanceof Boolean) {
                result = ((Boolean) value);
            } else if (value instanceof String) {
                result = Boolean.parseBoolean((String) value);
            } else if (value instanceof Integer) {
                result = ((Integer) value) != 0;
            }
        }

        return result;
    }

    /**
     * Returns 0 when the config or key is absent. Any Number is truncated by intValue, so 2.9
     * gives 2, and a non-numeric value throws ClassCastException.
     */
    public int getConfigNumber(String attribute) {
        int res = 0;
        Map<String, Object> mapObject = getConfig();
        if (mapObject != null) {
            Number no = (Number) mapObject.get(attribute);
            if (no != null) {
                res = no.intValue();
            }
        }
        return res;
    }

    /**
     * Returns null when the config or key is absent; a non-string value throws ClassCastException.
     */
    public String getConfigString(String attribute) {
        Map<String, Object> mapObject = getConfig();
        return mapObject != null ? (String) mapObject.get(attribute) : null;
    }

    public enum PresenterType {
        PRESENTER_DEFAULT,
        PRESENTER_COMPACT,
        PRESENTER_NEWSTREAM
    }

    public static class PresenterSelector {

        @Nullable
        private final VariantManagerProvider mVariantManagerProvider;
        private final FeatureConfigurationProvider mFeatureConfigurationProvider;

        /**
         * The context's application context must be a BBCNewsApp, because the feature provider
         * comes from its injector. Variant testing is available only when the context itself
         * implements VariantManagerProvider.
         */
        public PresenterSelector(Context context) {
            mVariantManagerProvider = context instanceof VariantManagerProvider ? (VariantManagerProvider) context : null;

            mFeatureConfigurationProvider = ((BBCNewsApp) context.getApplicationContext())
                    .getInjector().getFeatureConfigurationProvider();
        }

        /**
         * Precedence: the compact presenter when it exists and compact mode is on. Otherwise, if a
         * newstream presenter exists, the variant-test choice wins, then the newstream presenter
         * when the feature is enabled for this module's newstream id. Failing those, the default
         * presenter is returned, which may be null.
         */
        public Presenter selectPresenter(LayoutModule layoutModule) {

            EnumMap<PresenterType, Presenter> presenterMap = layoutModule.getAllPresenters();

            Presenter presenter;

            if (presenterMap.containsKey(PresenterType.PRESENTER_COMPACT) && UserPreferences.get().isCompactMode()) {
                presenter = presenterMap.get(PresenterType.PRESENTER_COMPACT);
            } else {
                if (presenterMap.containsKey(PresenterType.PRESENTER_NEWSTREAM)) {
                    // Evaluated before the variant test, even though its result is used only when
                    // the test gives no presenter.
                    final boolean newstreamEnabled = AppConfig.getNewstream(mFeatureConfigurationProvider.getNewstream(), layoutModule.getConfigString(LayoutModel.Module.Config.NEWSTREAM_ID)).isEnabled();

                    presenter = getNewstreamVariantTestPresenter(presenterMap);

                    if (presenter != null) {
                        return presenter;
                    } else if (newstreamEnabled) {
                        return presenterMap.get(PresenterType.PRESENTER_NEWSTREAM);
                    }
                } // else, proceed with default presenter

                presenter = presenterMap.get(PresenterType.PRESENTER_DEFAULT);
            }

            return presenter;
        }

        /**
         * Switches between the default presenter and the newstream presenter depending on which
         * group the variant manager has allocated to the NEWSTREAM_ENABLED {@link Experiment}.
         * @return The preferred {@link Presenter}. null if all other methods of selection should be used.
         */
        @Nullable
        private Presenter getNewstreamVariantTestPresenter(EnumMap<PresenterType, Presenter> presenterMap) {
            Presenter presenter = null;
            if (mVariantManagerProvider != null) {
                final VariantTestingManager manager = mVariantManagerProvider.getVariantTestingManager();
                final Experiment experiment = manager.getExperiment(Experiment.Id.NEWSTREAM_ENABLED);
                // A NoOpExperiment, like a missing provider, yields null so that selectPresenter
                // falls back to the feature flag. Group 1 selects the newstream presenter and
                // every other group the default.
                if (!(experiment instanceof NoOpExperiment)) {
                    if (experiment.getGroup() == 1) {
                        presenter = presenterMap.get(PresenterType.PRESENTER_NEWSTREAM);
                    } else {
                        presenter = presenterMap.get(PresenterType.PRESENTER_DEFAULT);
                    }
                }
            }
            return presenter;
        }
    }

    public static class Deserializer implements JsonDeserializer<LayoutModule> {
        /**
         * Turns presenter names found in module JSON into Presenter instances.
         */
        private PresenterManager mPresenterManager;

        public Deserializer(PresenterManager presenterManager) {
            mPresenterManager = presenterManager;
        }

        /**
         * Returns null when the key is absent. Otherwise the element's string value is passed to
         * PresenterManager.createPresenter, and its result is returned unchanged.
         */
        private Presenter getPresenter(JsonObject jsonModule, String presenterType) {
            Presenter presenter = null;

            JsonElement presenterNameElement = jsonModule.get(presenterType);
            if (presenterNameElement != null) {
                presenter = mPresenterManager.createPresenter(presenterNameElement.getAsString());
            }

            return presenter;
        }

        @Override
        public LayoutModule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jsonModule = json.getAsJsonObject();
            Presenter presenter = getPresenter(jsonModule, LayoutModel.Module.PRESENTER);


            // Without a default presenter the module is discarded. LayoutModel.parseModules skips
            // null results, and a layout left with no modules is itself dropped.
            if (presenter == null) {
                return null;
            }

            LayoutModule instance = new LayoutModule();
            instance.mPresenter = presenter;
            instance.mId = getModuleString(jsonModule, LayoutModule.VALUE_ID);
            instance.mPresenterCompact = getPresenter(jsonModule, LayoutModel.Module.PRESENTER_COMPACT);
            instance.mPresenterNewstream = getPresenter(jsonModule, LayoutModel.Module.PRESENTER_NEWSTREAM);
            instance.mFilter = context.deserialize(jsonModule.get(LayoutModel.Module.FILTER_OBJECT), ModuleFilter.class);

            // The anonymous TypeToken subclass keeps the HashMap<String, Object> type arguments
            // that erasure would otherwise remove, so Gson builds String-keyed maps with untyped
            // values for the three config objects.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            instance.mConfig = context.deserialize(jsonModule.get(LayoutModel.Module.CONFIG_OBJECT), type);
            instance.mConfigCompact = context.deserialize(jsonModule.get(LayoutModel.Module.CONFIG_COMPACT), type);
            instance.mConfigNewstream = context.deserialize(jsonModule.get(LayoutModel.Module.CONFIG_NEWSTREAM), type);

            // Nested modules are parsed recursively through the same context, and stay null when
            // the module has no usable "modules" array.
            instance.mModules = LayoutModel.parseModules(jsonModule.get(LayoutModel.Layout.MODULES_ARRAY), context);

            return instance;
        }

        /**
         * Returns null for an absent key; otherwise returns the element's getAsString value.
         */
        private String getModuleString(JsonObject jsonModule, String key) {
            JsonElement str = jsonModule.get(key);

            return (str != null) ? str.getAsString() : null;
        }
    }
}
