#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar into
# target/classes, res/ and AndroidManifest.xml into target/aar/<name>/ (res rewritten for Debian's aapt).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/aar
for aar in target/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=target/aar/$name
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$aar" ] && continue
  rm -rf "$out"; mkdir -p "$out/x"
  unzip -qo "$aar" -d "$out/x"
  for jar in "$out"/x/classes.jar "$out"/x/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  cp "$out/x/AndroidManifest.xml" "$out/" 2>/dev/null || true
  if [ -d "$out/x/res" ]; then
    cp -r "$out/x/res" "$out/res"
    # This aapt reads API 29 resources: old id syntax, and no attributes newer than API 29.
    find "$out/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e '/android:(lStar|fontVariationSettings|ttcIndex|dialogCornerRadius|fontProviderSystemFontFamily)=/d' \
      -e '/(<item|<attr) name="android:(lStar|dialogCornerRadius|fontVariationSettings|ttcIndex|fontProviderSystemFontFamily)"/d'
    # drop qualifier folders this aapt can't read
    find "$out/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
  fi
  rm -rf "$out/x" target/classes/module-info.class target/classes/META-INF/*.SF target/classes/META-INF/*.RSA
  touch "$out/.done"
done
