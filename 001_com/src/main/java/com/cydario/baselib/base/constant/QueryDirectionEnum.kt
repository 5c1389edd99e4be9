/*
 * Two bare constants with no attached value; callers compare by identity.
 */
package com.cydario.baselib.base.constant

/**
 * 查询方向
 */
enum class QueryDirectionEnum {

    QUERY_OLD,

    QUERY_NEW

}
