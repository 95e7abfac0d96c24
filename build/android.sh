#!/usr/bin/env bash
# Android side of the Maven build (called by maven-antrun-plugin in generate-sources):
# unpacks every AAR that Maven resolved (listed in <target>/aar-files.txt), puts the classes of
# its classes.jar and libs/*.jar into <target>/classes, where javac and the tests find them, runs
# Debian's aapt over the app's resources and the AARs' (R sources and <target>/resources.ap_),
# and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(pwd)
aars=$target/aars
gen=$target/generated-sources/r
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
pkgs=()
IFS=':' read -r -a files < "$target/aar-files.txt" || true
for f in "${files[@]}"; do
  [ -n "$f" ] || continue
  # group, artifact and version from the repository path keep equal file names apart
  d=$aars/$(echo "$f" | sed 's|.*/repository/||; s|/[^/]*$||; s|/|_|g')
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$target/classes" -x "META-INF/*" 2>/dev/null || true; }
  done
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

extra=$(IFS=':'; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.milavia.yiqiwan.gps
PROPS
