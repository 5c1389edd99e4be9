#!/usr/bin/env bash
# Links the compile set into target/stage/main: every .kt/.java under the source roots, less the paths
# that tools/compile-set.txt excludes (folders whose issue is still open).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/stage/main; mkdir -p target/stage/main
mapfile -t ex < <(grep -vE '^\s*(#|$)' tools/compile-set.txt || true)
for root in 001_com/src/main/java 002_com/src/main/java stubs/src/main/java; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*.java' | sed 's#^\./##') |
  while read -r f; do
    skip=0
    for e in "${ex[@]}"; do case "$root/$f" in $e*) skip=1; break;; esac; done
    [ $skip = 1 ] && continue
    mkdir -p "target/stage/main/$(dirname "$f")"
    ln -sf "$PWD/$root/$f" "target/stage/main/$f"
  done
done
