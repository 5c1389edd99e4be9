#!/usr/bin/env bash
# Stages the compile set, then runs Debian's aapt over the app's res and each AAR's res: writes R for the
# app, every AAR package and every package whose R the code imports (target/generated-sources/aapt/r),
# and the resource APK Robolectric loads (target/resources.ap_).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
bash tools/stage.sh
fw=/usr/share/android-framework-res/framework-res.apk
pkgs="com.cydario.baselib:com.cydario.commonlib:com.cydario.login:com.cydario.main"
pkgs="$pkgs:com.netease.yunxin.kit.meeting:com.netease.yunxin.kit.meeting.sampleapp:com.netease.yunxin.kit.roomkit"
res=(-S 001_com/src/main/res)
for d in target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
rm -rf target/generated-sources/aapt/r; mkdir -p target/generated-sources/aapt/r
assets=(); [ -d 001_com/src/main/assets ] && assets=(-A 001_com/src/main/assets)
aapt package -f -m --auto-add-overlay -M 001_com/src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$fw" -F target/resources.ap_ -J target/generated-sources/aapt/r --extra-packages "$pkgs"
python3 tools/restyle-r.py target/generated-sources/aapt/r
