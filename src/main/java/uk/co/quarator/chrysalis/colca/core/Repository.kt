package uk.co.quarator.chrysalis.colca.core

import java.io.Reader

/**
 * A colca repository as the app's modules build it (see RepositoryBuilder): a source gives the body
 * for a key and a deserialiser reads it.
 */
interface Repository<K, O : uk.co.quarator.colca.Repository.Options, T> : uk.co.quarator.colca.Repository<K, O, T> {

    fun interface Source<K, O> {
        fun read(key: K, options: O): Reader
    }

    fun interface Deserialiser<T> {
        fun extract(reader: Reader): T
    }
}
