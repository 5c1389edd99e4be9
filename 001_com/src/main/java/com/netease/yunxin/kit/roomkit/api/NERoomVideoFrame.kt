package com.netease.yunxin.kit.roomkit.api

/**
 * 视频帧
 *
 * - 若format为RGBA，则data字段中存放着RGBA数据流
 * - 若format为I420，则data字段中存放着I420数据流
 * - 若format为NV21，则data字段中存放着NV21数据流
 * - 若format为TEXTURE_OES时，textureId字段中有着该帧画面的纹理ID，通过方法updateTexImage()和getTransformMatrix()可以获得SurfaceTexture对应的纹理及变换矩阵
 */
class NERoomVideoFrame {

    /**
     * 视频帧格式
     */
    enum class Format {
        /**
         * I420 格式。byte数组中每个像素紧挨着放置，先放置Y分量，再放置U分量，最后放置V分量
         */
        I420,

        /**
         * NV21 格式。byte数组中每个像素紧挨着放置，先放置Y分量，再放置U、V分量即VUVU
         */
        NV21,

        /**
         * RGBA 格式。byte数组中每个像素紧挨着放置，先放置R分量，再依次放置G、B、A的分量
         */
        RGBA,

        /**
         * OES 纹理格式。使用Android 的 camera 产生的纹理格式，使用samplerExternalOES纹理采样器
         */
        TEXTURE_OES,

        /**
         * RGB2D 纹理格式。使用普通的 2D 纹理格式，使用sampler2D纹理采样器
         */
        TEXTURE_RGB,
    }

    /**
     * 视频帧格式，有 I420、NV21、RGBA 及 两种纹理格式
     */
    var format: Format? = null

    /**
     * 视频帧数据，基本格式为RGBA或I420
     */
    var data: ByteArray? = null

    /**
     * 视频帧宽度
     */
    var width = 0

    /**
     * 视频帧高度
     */
    var height = 0

    /**
     * 视频帧旋转角度，有0、90、180、270等可用值
     */
    var rotation = 0

    /**
     * 时间戳
     */
    var timeStamp: Long = 0

    /**
     * 纹理 ID，当 format 为纹理格式时有效
     */
    var textureId = 0

    /**
     * 纹理变换矩阵
     */
    var transformMatrix: FloatArray? = null
}
