package uk.co.quarator.nswapps.presmapping.appcore.items

import java.time.ZoneId
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.presmapping.appcore.R

class CopyrightMapper {

    /**
     * Always returns exactly one item. The time zone is the device default, so the output depends
     * on device settings.
     */
    fun map(contentItem: Copyright): List<Content> =
        CopyrightData(
            year = contentItem.year,
            topSpacing = Spacing.Theme,
            timeZone = ZoneId.systemDefault(),
            newCopyrightTemplate = R.string.new_copyright_template
        ).let {
            listOf(it)
        }
}
