/*
 * Exposes cold-state topic data by delegating both calls to a FablDataServiceImpl. That service is
 * built once per instance from a JSON parser for the enveloped cold-state type and an
 * authenticated network service over the given client.
 */
package uk.co.quarator.chrysalis.search.dataservices

import uk.co.quarator.chrysalis.search.network.AuthNetworkServiceImpl
import uk.co.quarator.chrysalis.search.network.NetworkService
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.FablEnvelope

class TopicsProviderDataService(
    authBBCHttpClient: BBCHttpClient,
) : TopicsDataService<ColdStateResponseData> {
    private val fablDataService: FablDataServiceImpl<ColdStateResponseData>

    /**
     * The delegate is assigned here, so each TopicsProviderDataService owns its own JSON and
     * network services and never shares them with other instances.
     */
    init {
        val jsonService: JsonService<FablEnvelope<ColdStateResponseData>> =
            JsonServiceImpl.create<FablEnvelope<ColdStateResponseData>>()
        val networkService: NetworkService = AuthNetworkServiceImpl(authBBCHttpClient)

        fablDataService = FablDataServiceImpl(jsonService, networkService)
    }

    override suspend fun getData(url: String) = fablDataService.getData(url)

    override suspend fun getDummyData(data: String) = fablDataService.getDummyData(data)
}
