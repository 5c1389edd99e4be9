/*
 * Keeps one lazily created instance per registered class: register stores a Fetcher, getOrCreate
 * calls it on first request and caches the result, and unregister drops both.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

class Factory<T> {

  private val cache: MutableMap<out Class<out T>, T> = HashMap()

  private val registry: MutableMap<out Class<out T>, out Fetcher<out T>> = HashMap()

  fun forEachInstance(action: (T) -> Unit) {
    cache.values.forEach { action(it) }
  }

  /**
   * Throws IllegalArgumentException when the class is neither cached nor registered.
   */
  fun <S : T> getOrCreate(clazz: Class<out T>): S {
    if (!cache.containsKey(clazz)) {
        val fetcher =
        registry[clazz]
          ?: throw IllegalArgumentException("No match factory for type: $clazz")
      @Suppress("UNCHECKED_CAST")
      (cache as MutableMap<Class<out T>, T>).put(clazz, fetcher.fetch())
    }
    @Suppress("UNCHECKED_CAST") return cache[clazz] as S
  }

  /**
   * Registering again replaces the fetcher but not an already cached instance, which getOrCreate
   * keeps returning until unregister.
   */
  fun <S : T> register(clazz: Class<S>, creator: () -> S) {
    (registry as MutableMap<Class<out T>, Fetcher<out T>>)[clazz] =
      object : Fetcher<S> {
        override fun fetch(): S {
          return creator()
        }
      }
  }

  fun <S : T> register(clazz: Class<S>, fetcher: Fetcher<S> ) {
    (registry as MutableMap<Class<out T>, Fetcher<out T>>)[clazz] = fetcher
  }

  fun <S : T> unregister(clazz: Class<S>): S? {
    registry.remove(clazz)
    return cache.remove(clazz) as S?
  }
}
