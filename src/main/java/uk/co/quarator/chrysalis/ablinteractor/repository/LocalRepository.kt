/*
 * Reads the ABL responses bundled with the app through an asset repository keyed by path, passing
 * NoOptions because assets take none. Each response is then mapped to either the business model or
 * Rubik entities.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import android.content.res.Resources
import io.reactivex.Observable
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper
import uk.co.quarator.nswapps.schema2rubik.ResolverResponseRubik
import uk.co.quarator.nswapps.schema2rubik.RubikBaseResponse
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity

/**
 * The ABL responses bundled with the app, by asset path.
 */
class LocalRepository(
    private val assetRepository: Repository<String, NoOptions, BaseResponse>,
    private val resources: Resources
) {

    /**
     * StandardResponseMapper turns either kind of response into the business model, and
     * failOnUnrecognisedItems reaches it unchanged.
     */
    fun fetchBusinessResponse(id: String, failOnUnrecognisedItems: Boolean): Observable<StandardResponseModel> =
        assetRepository.fetch(id, NoOptions()).map { StandardResponseMapper.map(it, failOnUnrecognisedItems) }

    fun fetchRubikModels(id: String, failOnUnrecognisedOrInvalidItems: Boolean): Observable<RubikBaseResponse> =
        assetRepository.fetch(id, NoOptions()).map {
            // The when has no else branch, so it must cover every kind of BaseResponse. A content
            // response becomes Rubik content built with the resources, and a resolver response
            // keeps only its resolved link.
            when (it) {
                is ContentResponse -> it.toEntity(resources, failOnUnrecognisedOrInvalidItems)
                is ResolverResponse -> ResolverResponseRubik(it.resolvedLink.toEntity())
            }
        }
}
