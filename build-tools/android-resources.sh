#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# copied every AAR dependency into target/aars/{main,test}/<groupId>.<artifactId>-<version>.aar.
#  1. unpacks them and copies each AAR's classes.jar (+ libs/*.jar) into target/classes (main scopes)
#     or target/test-classes (test scope)
#     so javac, kotlinc and surefire see them (Maven itself never puts an AAR on a class path);
#  2. runs Debian's aapt over the app's res + every AAR's res: R.java for the app and for every
#     library package (--extra-packages), and a binary resources apk for Robolectric;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find them.
# Usage: android-resources.sh <project.basedir> <project.build.directory> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
out=$target/android

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. unpack AARs, library classes onto the class path ----------------------------------
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
# Libraries built by newer AGP/aapt2 ship resources that Debian's aapt (v1, Android 10) rejects.
# normalize_res rewrites a library's res/ (never the app's) to forms aapt v1 accepts:
#   res/*-v30 ... res/*-v39 folders               -> dropped (they name API 30+ framework resources,
#                                                    e.g. @android:color/system_neutral1_1000)
#   <id name="x"/>                                -> <item type="id" name="x"/>
#                                                    ("Found tag id where item is expected")
#   <attr format="f" name="android:x"/>          -> <attr name="android:x"/>
#                                                    ("Attribute "android:x" has already been defined")
#   <dimen name="x">30%</dimen>                   -> <item name="x" type="dimen" format="fraction">30%</item>
#                                                    ("Fraction types not allowed")
normalize_res() { # <res dir>
  [ -d "$1" ] || return 0
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?' -print -exec rm -rf {} + | sed 's#^#android-resources: dropped #'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g' \
    -e 's#<id([[:space:]]+name="[^"]*")[[:space:]]*>[[:space:]]*</id>#<item type="id"\1/>#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr[[:space:]]+name="(android:[^"]*)"[[:space:]]+format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen[[:space:]]+name="([^"]*)"[[:space:]]*>([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
}
# Framework attributes newer than the API 29 framework-res aapt links against (e.g. android:lStar, API 31,
# used by androidx.core >= 1.7.0) are unknown to aapt. For each such android:X used by a library:
#   <attr name="android:X"/> in a declare-styleable -> <attr name="android_X"/>, declared once in the app
#     namespace, so the library's R.styleable.Foo_android_X field still exists (same Java name);
#   android:X="..." attributes and <item name="android:X"> style items are dropped (the runtime SDK 35
#   framework has them, but aapt cannot encode them).
downgrade_new_framework_attrs() { # <framework-res.apk> <out values dir> <res dirs...>
  local fw=$1 outdir=$2; shift 2
  local known unknown x script
  known=$(mktemp); unknown=$(mktemp); script=$(mktemp)
  aapt dump resources "$fw" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
    | sed 's#.*android:attr/##' | sort -u > "$known"
  grep -rhoE '(name="android:[A-Za-z0-9_]+"|[[:space:]]android:[A-Za-z0-9_]+=)' "$@" --include='*.xml' 2>/dev/null \
    | sed -E 's#.*android:([A-Za-z0-9_]+).*#\1#' | sort -u | comm -23 - "$known" > "$unknown" || true
  mkdir -p "$outdir"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    while read -r x; do
      echo "  <attr name=\"android_$x\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
    done < "$unknown"
    echo '</resources>'
  } > "$outdir/framework-attrs-compat.xml"
  if [ -s "$unknown" ]; then
    echo "android-resources: API>29 framework attributes rewritten for aapt: $(paste -sd' ' "$unknown")"
    while read -r x; do
      echo "s#<attr[[:space:]]+name=\"android:$x\"[[:space:]]*/>#<attr name=\"android_$x\"/>#g"
      echo "s#<item[[:space:]]+name=\"android:$x\"[[:space:]]*>[^<]*</item>##g"
      echo "s#[[:space:]]android:$x=\"[^\"]*\"##g"
    done < "$unknown" > "$script"
    grep -rlE "android:($(paste -sd'|' "$unknown"))[\"=]" "$@" --include='*.xml' | xargs -r sed -i -E -f "$script"
  fi
  rm -f "$known" "$unknown" "$script"
}
unpack() { # <dir with *.aar> <classes-dir>
  local dir=$1 dest=$2 aar lib jar
  mkdir -p "$dest"
  for aar in "$dir"/*.aar; do
    [ -f "$aar" ] || continue
    lib=${aar%.aar}
    rm -rf "$lib"
    unzip -q -o "$aar" -d "$lib"
    normalize_res "$lib/res"
    for jar in "$lib/classes.jar" "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

# --- 2. resources -----------------------------------------------------------------------
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=(-S "$base/src/main/res")      # first -S wins: the app overrides its libraries
packages=()
for aar in "$target"/aars/main/*.aar; do   # test-scope AARs (androidx.test:monitor ...) bring classes only
  lib=${aar%.aar}
  [ -f "$lib/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$lib/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  has_res=no
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res"); has_res=yes
  fi
  # a library needs its own R class if it declares resources (R.txt) or ships res/
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && { [ "$has_res" = yes ] || [ -s "$lib/R.txt" ]; }; then
    packages+=("$pkg")
  fi
done
packages+=(com.lanberia.library_weather com.lanberia.library_base com.lanberia.library_ui com.lanberia.library.ad) # the app's former modules
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$gen" "$out"
mkdir -p "$gen" "$out/assets" "$out/ids/values"
lib_res=()
for ((i = 3; i < ${#res_args[@]}; i += 2)); do lib_res+=("${res_args[i]}"); done
downgrade_new_framework_attrs "$framework" "$out/ids/values" "${lib_res[@]}"
# aapt v1 cannot resolve a forward reference (@id/x before android:id="@+id/x" in the same file,
# as newer libraries and aapt2 allow): declare every @+id up front, lowest priority.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_args[i]}" --include='*.xml' || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$out/ids/values/ids.xml"
res_args+=(-S "$out/ids")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

# --- 3. tell Robolectric where the app's manifest and binary resources are -------------
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$base/src/main/res
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-resources: $(echo "$extra" | tr ':' '\n' | wc -l) library R packages, $(( ${#res_args[@]} / 2 )) res dirs -> $out/resources.ap_"
