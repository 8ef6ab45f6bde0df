#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. unpacks each AAR that copy-dependencies put in target/aar-files: its classes go into
#     target/classes, its res/ is copied (rewritten for Debian's aapt v1) and its package noted;
#  2. makes R classes for the app and every library and the resource table target/resources.ap_
#     with aapt against Debian's framework-res.apk plus a small apk of newer framework attrs;
#  3. writes Robolectric's test_config.properties pointing at the manifest, the table and assets.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/resources.ap_"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
packages=()
res_args=()
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    (cd "$t/classes" && unzip -q -o "$dir/classes.jar")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 "$base/tools/aapt1-res.py" "$dir/res" "$dir/res1"
    res_args+=(-S "$dir/res1")
    packages+=("$pkg")
  fi
done

# Framework attributes newer than Debian's API 29 framework-res.apk, with their API 35 ids.
ext=$t/aar/framework-ext
mkdir -p "$ext/res/values"
cat > "$ext/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$ext/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/ext.apk" >/dev/null

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$ext/ext.apk" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_" 2>&1 \
  | grep -v "beyond type entryCount" || true
[ -f "$t/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.pelridex.stickerapp
EOF
