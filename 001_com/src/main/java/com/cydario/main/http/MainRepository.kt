/*
 * Declares a repository type that adds no members to BaseRepository.
 */
package com.cydario.main.http

import com.cydario.commonlib.http.BaseRepository

class MainRepository: BaseRepository()
