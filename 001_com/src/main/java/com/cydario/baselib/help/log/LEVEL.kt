/*
 * Five log severities, V to E, each choosing one LogUtilBase method.
 */
package com.cydario.baselib.help.log

enum class LEVEL {
    V,
    D,
    I,
    W,
    E ,
}
