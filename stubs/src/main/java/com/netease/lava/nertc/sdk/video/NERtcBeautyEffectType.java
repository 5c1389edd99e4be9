// Stand-in for the RTC engine's beauty effect kinds (com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType).
package com.netease.lava.nertc.sdk.video;

public enum NERtcBeautyEffectType {
    kNERtcBeautyWhiteTeeth, kNERtcBeautyLightEye, kNERtcBeautyWhiten, kNERtcBeautySmooth, kNERtcBeautySmallNose,
    kNERtcBeautyEyeDis, kNERtcBeautyEyeAngle, kNERtcBeautyMouth, kNERtcBeautyBigEye, kNERtcBeautySmallFace,
    kNERtcBeautyJaw, kNERtcBeautyThinFace, kNERtcBeautyFaceRuddy, kNERtcBeautyLongNose, kNERtcBeautyPhiltrum,
    kNERtcBeautyMouthAngle, kNERtcBeautyRoundEye, kNERtcBeautyEyeCorner, kNERtcBeautyVFace, kNERtcBeautyUnderJaw,
    kNERtcBeautyNarrowFace, kNERtcBeautyCheekBone, kNERtcBeautyFaceSharpen
}
