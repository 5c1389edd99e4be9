package com.netease.yunxin.kit.roomkit.api

/**
 * 房间角色
 *
 * @property name 角色名称
 * @property limit 角色人数上限
 * @property superRole 是否为超级角色，默认为 false
 * @property params 角色参数
 */
data class NERoomRole(
    val name: String,
    val limit: Int,
    val superRole: Boolean = false,
    val params: NERoleParams?,
) {

    /**
     * 判断两个 NERoomRole 实例是否相等
     *
     * @param other 要比较的另一个 NERoomRole 实例
     * @return 如果两个实例的 name 属性相等，则返回 true，否则返回 false
     */
    override fun equals(other: Any?): Boolean {
        // Equality looks only at name, so two roles with the same name but different limit,
        // superRole or params count as the same role, for example as keys in a set or map.
        if (other !is NERoomRole) return false
        return name == other.name
    }

    /**
     * 获取对象的散列码
     *
     * @return 对象的散列码值
     */
    override fun hashCode(): Int {
        // This must stay in step with equals: hashing only the name keeps equal roles in the same
        // hash bucket.
        return name.hashCode()
    }
}
