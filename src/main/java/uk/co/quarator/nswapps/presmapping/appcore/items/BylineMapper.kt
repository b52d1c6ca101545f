/*
 * Builds a byline component from a byline's contributors, choosing a single-contributor or a
 * multi-contributor format by the size of the list. Each contributor becomes an image URL, a name,
 * a role-and-location line, an optional tappable link and a spoken content description, all joined
 * with the localised byline separator read from Android resources. A null or empty contributor
 * list makes map return an empty list.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Byline
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Contributor
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

class BylineMapper (private val mappingContext: MappingContext){

    private fun mapContributor(contributor: Contributor, bylineSeparator: String) =
        BylineData.Contributor(
            contributor.image?.source?.url,
            contributor.name,
            joinRoleAndLocation(
                contributor.role,
                contributor.location,
                bylineSeparator
            ),
            mapLinkData(contributor.link),
            createContentDescription(
                contributor.name,
                contributor.role,
                contributor.location,
                bylineSeparator
            )
        )

    /**
     * No link data is made when the link mapper returns null; otherwise the chevron sits inline
     * with the name.
     */
    private fun mapLinkData(link: Link?) =
        mappingContext.linkMapper().mapOptional(link)?.let { linkData ->
                BylineData.LinkData(
                    linkData,
                    mappingContext.androidContext.getString(R.string.byline_click_label),
                    BylineData.ChevronPosition.NameInline
                )
            }

    /**
     * Returns null for a null list and also for an empty one, because neither size branch matches
     * zero; the separator strings are read from resources before that check in every case.
     */
    private fun mapBylineFormat(contributors: List<uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Contributor>?): BylineData.BylineFormat? {
        val bylineSeparator = mappingContext.androidContext.getString(R.string.byline_separator)
        val lastBylineSeparator =
            mappingContext.androidContext.getString(R.string.byline_multiple_contributors_last_separator)
        if (contributors == null) {
            return null
        } else if (contributors.size == 1) {
            return BylineData.BylineFormat.SingleContributor(
                mapContributor(
                    contributors.first(),
                    bylineSeparator
                )
            )
        } else if (contributors.size > 1) {
            // Both the regular and the last separator are passed on, with the localised
            // description and click label for the whole group.
            return BylineData.BylineFormat.MultipleContributors(
                contributors.map {
                    mapContributor(
                        it,
                        bylineSeparator
                    )
                },
                bylineSeparator,
                lastBylineSeparator,
                mappingContext.androidContext.getString(R.string.byline_writers_content_description),
                mappingContext.androidContext.getString(R.string.byline_multiple_contributors_click_label)
            )
        }
        return null
    }

    private fun createContentDescription(
        name: String?,
        role: String?,
        location: String?,
        separator: String
    ): String {
        // The first entry is never null, so the description always starts with the writer prefix
        // and name, and a missing role or location is dropped. For example, a name with only a
        // location gives the prefix and name, then the separator, then the location.
        val writerName = listOf(
            mappingContext.androidContext.getString(R.string.byline_writer_content_description) + " " + name,
            role,
            location
        )

        return writerName.filterNotNull().joinToString(separator)
    }

    private fun joinRoleAndLocation(
        role: String?,
        location: String?,
        separator: String
    ): String? {
        // Returns null only when both parts are absent; with one part present it returns that part
        // alone, with no separator.
        if (role == null && location == null) {
            return null
        }

        return listOfNotNull(role, location).joinToString(separator)
    }

    fun map(input: Byline): List<Content> {
        // A null format is never wrapped, so listOfNotNull yields one byline component or none.
        val contributors = mapBylineFormat(input.contributors)?.let {
            BylineData(
                it,
                Spacing.Theme,
                Spacing.Theme
            )
        }
        return listOfNotNull(contributors)
    }
}
