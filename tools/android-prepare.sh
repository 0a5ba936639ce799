#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AAR dependencies onto the class paths,
# links the app's and the libraries' resources with Debian's aapt into R classes and a resource
# package for Robolectric, and builds the empty native-lib that WhitelabelApplication loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

bash tools/install-build-tools.sh

rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"

unpack() { # $1 = aar, $2 = class folder
  local name dir
  name=$(basename "$1" .aar)
  dir="$T/aars/$name"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

for aar in "$T"/aar-libs/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-libs/test/*.aar; do
  [ -f "$T/aar-libs/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

res_args=() packages=()
for dir in "$T"/aars/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  # The legacy support library is there for its classes alone: its resources clash with AndroidX.
  case "$dir" in */support-compat-*) continue;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 rejects <id name="x"/> in library values files.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dir/res")
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

here=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/resources.ap_
android_merged_assets=$here/src/main/assets
android_custom_package=com.ralvotor.whitelabel
EOF

# native-lib: loaded by WhitelabelApplication's static block; it holds nothing.
gcc -shared -fPIC -x c /dev/null -o "$T/native/libnative-lib.so"
