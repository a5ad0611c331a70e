#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. Unpacks the AARs that copy-dependencies put in
# target/aars (classes onto the class path, res/ for aapt), links the app's resources with
# Debian's aapt into R classes and the resource package that Robolectric reads, and writes
# target/src: links to the files of build/sources.list, which the compiler compiles.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/aar-classes" "$t/aar-res" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# 1. AARs: classes and libs into target/aar-classes, fixed res/ into target/aar-res
pkgs=()
ress=()
for f in "$t"/aars/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      case "$n" in
        refresh-*|android-crop-*)
          # built against the old support library: point them at AndroidX, as Jetifier does
          java -cp "$t/tools/*" "$base/build/Jetify.java" "$j" "$t/aar-classes" ;;
        *) unzip -qq -o "$j" -x "META-INF/*" -d "$t/aar-classes" 2>/dev/null || true ;;
      esac
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      r=$t/aar-res/$n
      rm -rf "$r"; cp -r "$d/res" "$r"
      # the three fixes aapt v1 needs (shared/BUILD-NOTES.md)
      find "$r" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$r" -path '*/values*/*.xml' -exec perl -pi -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="$2"#g' {} +
      find "$r" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$t/aar-res/$n" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$p"); ress+=(-S "$t/aar-res/$n")
  fi
done
cp -a "$t/aar-classes/." "$t/classes/"

# 2. resources: R for the app's packages and every library package, with constant ids
manifest=$base/src/main/AndroidManifest.xml
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && appres+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' com.calteria.app com.melvalia.common "${pkgs[@]}" | sort -u | paste -sd:)
# written beside the old R classes and swapped in only when they change, so that a compile
# running at the same time never sees them half written
new=$(mktemp -d "$t/r.XXXXXX")
aapt package -f -m --auto-add-overlay -M "$manifest" "${appres[@]}" "${ress[@]}" \
  -I "$fw" --extra-packages "$extra" -J "$new" -F "$new/resources.ap_" 2>&1 | { grep -v "nothing matches overlay" || true; }
test "${PIPESTATUS[0]}" = 0
mv -f "$new/resources.ap_" "$t/resources.ap_"
if diff -rq "$new" "$t/generated-sources/r" >/dev/null 2>&1; then
  rm -rf "$new"
else
  rm -rf "$t/generated-sources/r"; mv "$new" "$t/generated-sources/r"
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=com.melvalia.lovu
P

# 3. the include list: links to the listed files in target/src, the compiler's source folder
links=$(mktemp -d "$t/src.XXXXXX")
{ grep -v '^\s*\(#\|$\)' build/sources.list || true; } | while read -r f; do
  mkdir -p "$links/$(dirname "$f")"
  ln -s "$base/src/main/java/$f" "$links/$f"
done
rm -rf "$t/src"; mv "$links" "$t/src"
