#!/usr/bin/env bash
# Build step between Maven's dependency copy and the compilers:
#  1. unpacks each AAR (vlayout and SmartRefreshLayout jetified first) that Maven copied to target/aar: its classes.jar and libs/*.jar go into
#     target/classes (Maven puts no AAR on a class path), its res/ is compiled by aapt2;
#  2. compiles src/main/res and links everything with the manifest against framework-res.apk,
#     writing R.java for the app, for the app's module packages and for every library;
#  3. copies the app sources listed in build/sources.txt (or the list given second) to target/app-src (the files in the build);
#  4. tells Robolectric where the resource APK and the manifest are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
sources=${2:-$root/build/sources.txt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
mkdir -p "$target/classes" "$target/aar-x" "$target/aapt" "$target/generated-sources/r"

packages="com.beltavex.basic:com.beltavex.basictool:com.beltavex.basicui"
libres=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    if [[ $name == vlayout-* || $name == refresh-* ]]; then
      # vlayout and SmartRefreshLayout refer to the support library: Jetifier rewrites them to androidx first.
      mvn -B -q -f "$root/build/jetifier/pom.xml" dependency:build-classpath -Dmdep.outputFile="$target/jetifier.cp" >/dev/null
      java -cp "$(cat "$target/jetifier.cp")" "$root/build/jetifier/Jetify.java" "$aar" "$target/aar-x/$name.aar" 2>/dev/null
      aar="$target/aar-x/$name.aar"
    fi
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && { unzip -qq -o "$jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$target/aapt/$name.zip"
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -e "$target/aapt/$name.zip" ] && libres+=(-R "$target/aapt/$name.zip")
done

rm -f "$target/aapt/app.zip"
"$AAPT2" compile --dir "$root/src/main/res" -o "$target/aapt/app.zip"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
"$AAPT2" link -I "$FRAMEWORK" --manifest "$root/src/main/AndroidManifest.xml" \
  "${libres[@]}" -R "$target/aapt/app.zip" --auto-add-overlay \
  --java "$target/generated-sources/r" --extra-packages "$packages" \
  -o "$target/app-resources.apk"

rm -rf "$target/app-src"; mkdir -p "$target/app-src"
(cd "$root/src/main/java" && { grep -v '^\s*\(#\|$\)' "$sources" || true; } | xargs -r -d '\n' cp --parents -t "$target/app-src")

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.apk
android_merged_assets=$root/src/main/assets
android_custom_package=com.beltavex.wbhd
PROPS
