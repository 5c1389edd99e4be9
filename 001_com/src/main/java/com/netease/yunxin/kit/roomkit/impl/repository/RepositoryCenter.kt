/*
 * Registers a constructor for each repository interface in a shared factory when the object
 * initializes, then hands out repositories by interface type. initialize must run before
 * repositories read the config, since it sets the shared BaseRepository.serverConfig.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMRepositoryV1
import com.netease.yunxin.kit.roomkit.impl.utils.Factory

internal object RepositoryCenter {

  private val factory: Factory<BaseRepository> = Factory<BaseRepository>()
  private lateinit var serverConfig: ServerConfig

  init {
    factory.apply {
      register(IMRepository::class.java) { IMRepositoryV1() }
      register(RoomRepository::class.java, ::RoomRepositoryImpl)
      register(AuthRepository::class.java, ::AuthRepositoryImpl)
      register(RetrofitServiceRepository::class.java, ::RetrofitServiceRepositoryImpl)
      register(RtcRepository::class.java, ::RtcRepositoryImpl)
      register(LiveRepository::class.java, ::LiveRepositoryImpl)
      register(MessageRepository::class.java, ::MessageRepositoryImpl)
    }
  }

  fun initialize(serverConfig: ServerConfig) {
    this.serverConfig = serverConfig
    BaseRepository.serverConfig = serverConfig
  }

  /**
   * Delegates to the factory, which has a constructor only for the interfaces registered in init.
   */
  fun <T : BaseRepository> ofRepo(type: Class<T>): T {
    return factory.getOrCreate(type)
  }

  inline fun <reified T : BaseRepository> ofRepo(): T = ofRepo(T::class.java)
}
