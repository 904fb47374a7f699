#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AndroidX AARs (classes onto the class path,
# res/ to aapt), links the app's resources with aapt, generates IProxy from its AIDL and writes
# the config Robolectric reads to find the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/android
mkdir -p "$out" target/classes target/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for scope in main test; do
  classes=target/classes
  [ "$scope" = test ] && classes=target/test-classes
  for aar in target/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "target/aars/main/${aar##*/}" ] && continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$OLDPWD/$dir/classes.jar")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx androidx.appcompat | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J "$out" \
  --custom-package androidx.appcompat --extra-packages "$extra"
aidl --lang=java -Isrc/main/aidl -o"$out" src/main/aidl/ir/dorrora/android/Service/IProxy.aidl
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ir.dorrora.servicewebsocket
PROPS
