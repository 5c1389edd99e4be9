/*
 * Gives repositories a remote service, fetched from RepositoryCenter by serviceType on every
 * access.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal interface RetrofitRepository<T> : BaseRepository {

  val serviceType: Class<T>
  val remote: T
    get() = RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java).getRetrofitService(serviceType)
}
