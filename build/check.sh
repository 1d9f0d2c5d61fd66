#!/usr/bin/env bash
# Developer check while the tree is incomplete (not part of the build): runs aapt over res/ into a
# private folder and javac over the given Java files, so several people can check at once.
# Usage: bash build/check.sh [file.java ...]   (run `mvn -q generate-sources` once first)
set -u
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
res_args=(); packages=()
for x in target/aar/x/*/; do
  [ -d "$x/res" ] && res_args+=(-S "$x/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" 2>/dev/null | head -1); [ -n "$p" ] && packages+=("$p")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p $tmp/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $tmp/r --extra-packages "$extra" -F $tmp/res.ap_ || echo "AAPT FAILED"
if [ $# -gt 0 ]; then
  mkdir -p $tmp/out
  javac -nowarn -source 8 -target 8 -d $tmp/out -cp "$(cat target/cp.txt):target/classes" \
    -sourcepath "src/main/java:stubs/java:stubs/server/java:$tmp/r" -implicit:none "$@" 2>&1 | grep -v '^Note:' | head -150
fi
rm -rf $tmp
