package uk.co.quarator.chrysalis.ablinteractor.repository

import io.reactivex.Observable
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper

/**
 * The ABL responses bundled with the app, by asset path.
 */
class LocalRepository(private val assetRepository: Repository<String, NoOptions, BaseResponse>) {

    fun fetchBusinessResponse(id: String, failOnUnrecognisedItems: Boolean): Observable<StandardResponseModel> =
        assetRepository.fetch(id, NoOptions()).map { StandardResponseMapper.map(it, failOnUnrecognisedItems) }
}
