/*
 * Declares suspending loaders for the home screen, stickers, filters and one frame picked by
 * numeric id.
 */
package com.project.common.repo.offline

import androidx.annotation.Keep

@Keep
interface OfflineService {

    suspend fun getHomeScreenOffline()

    suspend fun getStickers()

    suspend fun getFilters()

    suspend fun getFrame(id: Int)
}
