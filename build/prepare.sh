#!/usr/bin/env bash
# Runs before compiling (pom.xml, generate-sources): the sources less build/exclude.txt, the AARs' classes,
# R and the resource APK from Debian's aapt, and a binding class for each layout that has none in src/main/java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/src" "$T/generated-sources/r" "$T/generated-sources/bindings" "$T/aar"
mkdir -p "$T/src" "$T/generated-sources/r" "$T/generated-sources/bindings" "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"

cp -r src/main/java/. "$T/src/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/exclude.txt | while read -r path; do
  [ -n "$path" ] && rm -f "$T/src/${path#src/main/java/}"
done

res_args=(-S src/main/res)
packages=com.obraren.game.base:com.obraren.game.commongamenew:com.torrerix.page_travel
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 does not read the AAR shorthand <id name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$packages"

python3 build/bindings.py src/main/res/layout src/main/java/com/torrerix/component/databinding "$T/generated-sources/bindings" "$T/src"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torrerix.component
PROPS
