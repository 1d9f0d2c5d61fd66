#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aar, puts their classes on the class paths,
# and runs Debian's aapt over the app's res/ and every AAR's res/ to make R and the resource
# file (target/cylanex.ap_) that Robolectric reads through test_config.properties.
set -eu
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar/x
res_args=(); packages=()
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  while IFS= read -r aar; do
    x=$T/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$x" ]; then mkdir -p "$x"; unzip -qo "$aar" -d "$x"; fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $dest
    done
    if [ $kind = main ]; then
      [ -d "$x/res" ] && res_args+=(-S "$x/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && packages+=("$p")
    fi
  done < <(find $T/aar/$kind -name '*.aar' 2>/dev/null | sort)
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$extra" -F $T/cylanex.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/cylanex.ap_
android_custom_package=com.cylanex
PROPS
