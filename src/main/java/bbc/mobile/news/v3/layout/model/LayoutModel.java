/*
 * Describes one page layout: a LayoutFilter for choosing it and the ordered list of LayoutModule
 * entries it shows. Deserializer builds instances from a JSON object with a "filter" node and a
 * "modules" array, and discards any layout whose modules array yields no usable module. getModules
 * returns a fresh copy of the modules rearranged by each module's "reorder" and "below" config
 * values, applying the reorder offsets first and the below placements second. The nested Layout
 * and Module classes hold the JSON key names read by both deserializers.
 */
package bbc.mobile.news.v3.layout.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link LayoutModel} defines the filtering used to determine which page layout should be used,
 * together with the modules of that layout.
 */
public class LayoutModel implements LayoutFilter.GetFilter {

    protected List<LayoutModule> mModules;

    private LayoutFilter mFilter;

    protected LayoutModel() {
    }

    /**
     * Returns a list of {@link LayoutModule} for an array of modules
     *
     * @param jsonModules {@link JsonElement} that should be an array of modules
     * @param context     {@link JsonDeserializationContext} for deserialization of contained modules
     * @return Unmodifiable list of modules or <code>null</code> if no valid modules defined
     */
    static List<LayoutModule> parseModules(JsonElement jsonModules, JsonDeserializationContext context) {
        // The list is created lazily. An absent or non-array element, or an array in which every
        // entry deserializes to null (as LayoutModule.Deserializer returns for a module without a
        // presenter), therefore gives null rather than an empty list.
        List<LayoutModule> modules = null;

        if ((jsonModules != null) && jsonModules.isJsonArray()) {
            for (JsonElement jsonModuleElement : jsonModules.getAsJsonArray()) {
                LayoutModule module = context.deserialize(jsonModuleElement, LayoutModule.class);
                if (module != null) {
                    if (modules == null) {
                        modules = new ArrayList<>();
                    }
                    modules.add(module);
                }
            }
        }

        return modules != null ? Collections.unmodifiableList(modules) : null;
    }

    @Override
    public LayoutFilter getFilter() {
        return mFilter;
    }

    /**
     * Returns a new mutable list on every call and leaves mModules untouched.
     */
    public List<LayoutModule> getModules() {
        List<LayoutModule> modules = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        // copy from mModules to modules
        modules.addAll(mModules);

        // First pass: a module with a non-zero reorder offset and no below id is moved relative to
        // i, which counts positions in mModules even though earlier moves may already have shifted
        // the copy. Example: with [A,B,C,D] and A reorder 2, removing A gives [B,C,D], the offset
        // drops to 1, and A is added at 0+1+1 = 2, giving [B,C,A,D]. A negative offset is used
        // unchanged, so D at 3 with reorder -2 is added at 3-2+1 = 2, giving [A,B,D,C]. An index
        // outside 0..size makes List.add throw IndexOutOfBoundsException.
        for (int i = 0; i < mModules.size(); i++) {
            LayoutModule module = mModules.get(i);
            int offset = module.getConfigNumber(LayoutModule.VALUE_CONFIG_REORDER);
            String id = module.getConfigString(LayoutModule.VALUE_CONFIG_BELOW);
            if (offset != 0 && id == null) {
                // remove the module and add it at the offset
                modules.remove(module);

                if (offset > 0) {
                    // modules are shifted up, we do need to remove one from offset
                    offset--;
                }

                // add module at offset (moved 1 down by removal)
                modules.add(i + offset + 1, module);
            }
        }

        // Second pass: each distinct below id is handled once, by the first module carrying it.
        // Recording the id in ids also stops a module that was moved further down from being moved
        // again when the loop reaches it. A later module with the same below id keeps its place.
        for (int i = 0; i < modules.size(); i++) {
            LayoutModule module = modules.get(i);
            // if any module has the below config set
            String id = module.getConfigString(LayoutModule.VALUE_CONFIG_BELOW);
            if (id != null && !ids.contains(id)) {
                ids.add(id);
                // find the module with the matching id
                int ind = -1;
                for (int c = 0; c < modules.size(); c++) {
                    LayoutModule m2 = modules.get(c);
                    String mId = m2.getId();
                    if (mId != null && id.equals(mId)) {
                        // The target is the slot just after the matching module. When that slot
                        // lies after i, it is lowered by one because removing the module at i
                        // shifts later entries up. Example: [Z(below x), Y, X(id x)] with i = 0
                        // finds X at 2, ind becomes 3 then 2, and the result is [Y, X, Z].
                        ind = c + 1;
                        if (ind > i) {
                            ind--;
                        }
                        break;
                    }
                }

                // ind equal to i means the module already sits directly after its target, and -1
                // means no module has that id; both cases leave the list alone. After a move, i is
                // stepped back so that the entry now at position i is examined.
                if (ind != -1 && ind != i) {
                    modules.remove(i);
                    modules.add(ind, module);
                    --i;
                }
            }
        }

        return modules;
    }

    /**
     * {@link JsonDeserializer} used to construct {@link LayoutModel} instances
     */
    public static class Deserializer implements JsonDeserializer<LayoutModel> {

        @Override
        public LayoutModel deserialize(JsonElement json, Type typeOfT,
                                       JsonDeserializationContext context) throws JsonParseException {

            JsonObject jsonLayout = json.getAsJsonObject();

            LayoutModel instance = new LayoutModel();
            instance.mFilter = context.deserialize(jsonLayout.get(Layout.Filter.NODE_NAME),
                    LayoutFilter.class);
            instance.mModules = parseModules(jsonLayout.get(Layout.MODULES_ARRAY), context);
            // A layout whose modules array is missing or yields no module is returned as null,
            // even though its filter was already parsed.
            if (instance.mModules == null) {
                instance = null;
            }

            return instance;
        }

    }

    /**
     * Key names in the layout JSON. Filter.NODE_NAME and MODULES_ARRAY are read by this file's and
     * LayoutModule's deserializers.
     */
    public static class Layout {
        public static String ORIENTATION_ARRAY = "orientation";
        public static String MODULES_ARRAY = "modules";

        public static class Filter {
            public static String NODE_NAME = "filter";
            public static String FORMAT_ARRAY = "format";
            public static String SITE_ARRAY = "site";
        }
    }

    /**
     * Key names in each module's JSON object. The presenter, filter and config keys are read by
     * LayoutModule.Deserializer. Config.BELOW holds the same value as
     * LayoutModule.VALUE_CONFIG_BELOW, and Config.NEWSTREAM_ID is read by PresenterSelector.
     */
    public static class Module {
        // presenters
        public static String PRESENTER = "presenter";
        public static String PRESENTER_COMPACT = "presenter~compact";
        public static String PRESENTER_NEWSTREAM = "presenter~newstream";

        public static String FILTER_OBJECT = "filter";

        public static String CONFIG_OBJECT = "config";
        public static String CONFIG_COMPACT = "config~compact";
        public static String CONFIG_NEWSTREAM = "config~newstream";

        public static String TITLE = "title";
        public static String STYLE = "style";
        public static String CONTENT = "content";

        public static class Config {
            public final static String NEWSTREAM_ID = "newstream-id";
            public static String TITLE = "title";
            public static String STYLE = "style";
            public static String TITLE_ID = "title-id";
            public static String LARGE_FEATURED_STYLE = "large-featured-style";
            public static String LARGE_FEATURED_ROWS_ODD = "large-featured-rows-odd";
            public static String LARGE_FEATURED_ROWS_EVEN = "large-featured-rows-even";
            public static String MAX_LARGE_FEATURED_ROWS = "max-large-featured-rows";
            public static String REMAINDER_STORIES_PER_ROW = "remainder-stories-per-row";
            public static String SHOW_INCOMLPETE_ROWS = "showIncompleteRows";

            public static String TITLE_READ = "title-read";
            public static String FILTER_READ_OBJECT = "filter-read";
            public static String TITLE_WATCHED = "title-watched";
            public static String FILTER_WATCHED_OBJECT = "filter-watched";
            public static String BELOW = "below";
            public static String PRESENTERS_ARRAY = "presenters";
            public static String BACK_UP_STYLE = "backup-style";

            public static String TOP_PADDING = "topPadding";
            public static String SUMMARY_ONLY = "summaryOnly";

            public static String CONTENT = "content";
            public static String HIDDEN = "hidden";
        }
    }
}
