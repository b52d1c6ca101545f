package uk.co.quarator.chrysalis.colca.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import uk.co.quarator.colca.Broker
import uk.co.quarator.colca.CacheWithTTL
import uk.co.quarator.colca.SingleRequestRepository
import uk.co.quarator.colca.Repository as ColcaRepository

/**
 * Builds a repository that reads each key from the source with the deserialiser, shares one request
 * per key and keeps the results in the cache for as long as the fetch options allow.
 */
class RepositoryBuilder<K, O : ColcaRepository.Options, T : Any>(
    private val source: Repository.Source<K, O>,
    private val deserialiser: Repository.Deserialiser<T>,
    private val cache: ColcaRepository.Cache<K, T> = CacheWithTTL(),
    private val optionModifier: ColcaRepository.OptionModifier<O> = ColcaRepository.OptionModifier { Observable.just(it) }
) {

    fun build(): Repository<K, O, T> {
        val repository = SingleRequestRepository(cache, SourceBroker(source, deserialiser), optionModifier)
        return object : Repository<K, O, T>, ColcaRepository<K, O, T> by repository {}
    }

    /**
     * Reads on the subscribing thread; the reader is closed once read, also on failure.
     */
    private class SourceBroker<K, O : ColcaRepository.Options, T : Any>(
        private val source: Repository.Source<K, O>,
        private val deserialiser: Repository.Deserialiser<T>
    ) : Broker<K, O, T> {

        private val fetched = PublishSubject.create<T>()

        override fun fetch(key: K, options: O): Observable<T> =
            Observable.fromCallable { source.read(key, options).use(deserialiser::extract) }
                .doOnNext(fetched::onNext)

        override fun getCacheOptions(options: O) = options.cacheOptions

        override fun listen(): Observable<T> = fetched
    }
}
