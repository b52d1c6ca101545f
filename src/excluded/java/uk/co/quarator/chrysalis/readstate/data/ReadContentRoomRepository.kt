/*
 * Adapts a Room DAO to the domain ReadContentRepository. Inserts convert domain objects to
 * entities, and reads map each emitted entity list back to domain objects. Deletion passes the
 * cutoff straight to the DAO. All three return the DAO's Rx types, so threading and subscription
 * are left to the caller.
 */
package uk.co.quarator.chrysalis.readstate.data

import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.quarator.chrysalis.readstate.data.room.dao.ReadContentDao
import uk.co.quarator.chrysalis.readstate.data.room.entity.ReadContentEntity
import uk.co.quarator.chrysalis.readstate.data.room.entity.toDomain
import uk.co.quarator.chrysalis.readstate.data.room.entity.toEntity
import uk.co.quarator.chrysalis.readstate.domain.ReadContent
import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository

class ReadContentRoomRepository(private val readContentDao: ReadContentDao) : ReadContentRepository {
    override fun deleteOlderThan(timeOneMonthAgo: Long): Completable {
        return readContentDao.deleteReadContentOlderThan(timeOneMonthAgo)

    }

    override fun insert(readContent: ReadContent): Completable {
        return readContentDao.insert(readContent.toEntity())
    }

    override fun observeAll(userId: String): Observable<List<ReadContent>> {
        return readContentDao.getAllReadContentForUser(userId).map { toDomainList(it) }
    }

    companion object {
        /**
         * Maps element by element, so an empty entity list gives an empty domain list.
         */
        fun toDomainList(readContents: List<ReadContentEntity>): List<ReadContent> {
            return readContents.map { it.toDomain() }
        }
    }
}
