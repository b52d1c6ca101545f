/*
 * Holds two position counters, a module number and a slot number on the page, both starting at 1
 * and raised by the increment methods. The copy constructor reads both through their getters, so
 * the copy advances independently of its source.
 */
package bbc.mobile.news.v3.common.analytics;

public class AnalyticsLayoutInformationHolder {

    private int moduleOnPage;
    private int slotInPage;

    public AnalyticsLayoutInformationHolder() {
        moduleOnPage = 1;
        slotInPage = 1;
    }

    public AnalyticsLayoutInformationHolder(AnalyticsLayoutInformationHolder holder) {
        this.moduleOnPage = holder.getModuleOnPage();
        this.slotInPage = holder.getSlotInPage();
    }

    public int getModuleOnPage() {
        return moduleOnPage;
    }

    public int getSlotInPage() {
        return slotInPage;
    }

    public void incrementModuleOnPage() {
        moduleOnPage ++;
    }

    public void incrementSlotInPage() { slotInPage ++; }

    /**
     * Adds the given amount: starting from 1, adding 3 gives 4, and 0 leaves it unchanged.
     */
    public void incrementSlotInPage(int unitsToIncrement) { slotInPage += unitsToIncrement; }

}
