/*
 * Defines route path constants, grouped by screen, each built from its group's private prefix.
 */
package com.cydario.commonlib.router

/**
 * 路由参数
 */
class RoutertPath {
  object Launch {
    private const val LAUNCH = "/launch"

    /**
     * Resolves to "/launch/start"; the other groups join prefix and page the same way.
     */
    const val PAGER_LAUNCH = "$LAUNCH/start"
  }

  object Sign {
    private const val SIGN = "/sign"

    const val PAGER_LOGIN = "$SIGN/Login"
  }

  object Main {
    private const val MAIN = "/main"

    const val PAGER_MAIN = "$MAIN/Home"
  }
}
