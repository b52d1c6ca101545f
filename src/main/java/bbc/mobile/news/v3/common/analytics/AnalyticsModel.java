package bbc.mobile.news.v3.common.analytics;

import java.io.Serializable;

/**
 * Labels describing what led to a page view or action: referring object, load type and where on
 * the page it happened.
 */
public class AnalyticsModel implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    private String presenterName;
    /**
     * -1 stays when the two-argument constructor is used; the longer constructors overwrite all
     * three numbers.
     */
    private int moduleNumber = -1;
    private int pageSlotNumber = -1;
    private int moduleSlotNumber = -1;
    private final String referringObject;
    private String moduleName;
    private final String loadType;

    /**
     * @param referringObject - something that caused a click. Such as <articled_id>
     */
    public AnalyticsModel(final String referringObject, final String loadType) {
        this.referringObject = referringObject;
        this.loadType = loadType;
    }

    public AnalyticsModel(final String referringObject,
                          final String loadType,
                          final String presenterName,
                          final String moduleName,
                          final int pageSlotNumber,
                          final int moduleNumber,
                          final int moduleSlotNumber) {
        this.presenterName = presenterName;
        this.moduleNumber = moduleNumber;
        this.pageSlotNumber = pageSlotNumber;
        this.moduleName = moduleName;
        this.moduleSlotNumber = moduleSlotNumber;
        this.referringObject = referringObject;
        this.loadType = loadType;
    }

    /**
     * No need to provide ModuleName. All this does is set to null and call the method above
     * @param referringObject - something that caused a click
     * @param loadType - can be any string at the moment
     * @param presenterName - a Friendly Presenter name
     * @param pageSlotNumber - the location the presenter occupies on the screen i.e 1st in array n
     * @param moduleNumber - the module number the slot holds
     * @param layoutableSlotNumber - the slot within the module
     */
    public AnalyticsModel(final String referringObject,
                          final String loadType,
                          final String presenterName,
                          final int pageSlotNumber,
                          final int moduleNumber,
                          final int layoutableSlotNumber) {
        // Argument order is pageSlotNumber, moduleNumber, then the slot within the module, which
        // becomes moduleSlotNumber.
        this(referringObject, loadType, presenterName, null, pageSlotNumber, moduleNumber, layoutableSlotNumber);

    }

    public int getModuleSlotNumber() {
        return moduleSlotNumber;
    }

    public int getPageSlotNumber() {
        return pageSlotNumber;
    }

    public int getModuleNumber() {
        return moduleNumber;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public String getReferringObject() {
        return referringObject;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getLoadType() {
        return loadType;
    }

    @Override
    public String toString() {
        // Null strings are left out, while the numbers always appear. For example, ("from-swipe",
        // "from-swipe") prints "AnalyticsModel [mReferringObject=from-swipe, mLoadType=from-swipe,
        // mModuleNumber=-1, mPageSlotNumber=-1, mModuleSlotNumber=-1]".
        return "AnalyticsModel ["
                + (presenterName != null ? "mPresenterName=" + presenterName + ", " : "")
                + (referringObject != null ? "mReferringObject=" + referringObject + ", " : "")
                + (moduleName != null ? "mModuleName=" + moduleName + ", " : "")
                + (loadType != null ? "mLoadType=" + loadType + ", " : "")
                + "mModuleNumber=" + moduleNumber + ", mPageSlotNumber=" + pageSlotNumber + ", mModuleSlotNumber=" + moduleSlotNumber + "]";
    }
}
