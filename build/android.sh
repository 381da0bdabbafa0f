#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) with the project's basedir.
# 1. installs aapt, framework-res and unzip from Debian if missing (as root, as on CI),
# 2. unpacks each AAR that maven-dependency-plugin copied to target/aar-files:
#    classes.jar and libs/*.jar into target/classes, res/ + manifest + R.txt into target/aars/<name>,
# 3. runs aapt once: R.java for the app and every AAR package that has resources,
#    and target/resources.ap_ (compiled resources + binary manifest) for Robolectric.
set -euo pipefail
base=$1; t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ] || ! command -v unzip >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
# 0. the source tree that is compiled: src/main/java less the files named in excluded.txt
#    (first-commit files not in the build yet, one path a line, relative to src/main/java), plus stubs/java.
src=$t/src-in
rm -rf "$src"; mkdir -p "$src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' "$base/excluded.txt" | sed '/^$/d') | while read -r f; do
    mkdir -p "$src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$src/$f"; done
if [ -d "$base/stubs/java" ]; then
  (cd "$base/stubs/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    mkdir -p "$src/$(dirname "$f")"; ln -s "$base/stubs/java/$f" "$src/$f"; done
fi
gen=$t/generated-sources/aapt
rm -rf "$t/aars" "$gen"; mkdir -p "$t/aars" "$gen" "$t/classes"
res=(-S "$base/src/main/res"); pkgs=()
for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  unzip -qqo "$f" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? -eq 11 ]  # 11: some names absent
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' -d "$t/classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
java "$base/build/AarResFix.java" "$t/aars"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$t/resources.ap_"
# android:lStar (API 31) was dropped from the styleables for aapt v1; androidx.core still reads
# R.styleable.ColorStateListItem_android_lStar, so alias it to the library's own lStar attr.
find "$gen" -name R.java -exec sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
