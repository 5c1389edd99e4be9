/*
 * Names the event keys used to signal that user info or the home page should be refreshed.
 */
package com.cydario.commonlib.constant

object EventConfig {
    /**
     * 更新用户信息事件
     */
    const val UPDATE_USER_INFO_EVENT = "update_user_info_event"

    /**
     * 更新首页
     */
    const val UPDATE_HOME_PAGE_EVENT = "update_home_page_event"
}
