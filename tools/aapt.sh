#!/usr/bin/env bash
# Unpacks the AARs that Maven copied and has Debian's aapt make R.java (constant ids, plus an R for
# every AAR package) and the binary resource apk that Robolectric loads. Args: project dir, build dir.
set -euo pipefail
base=$1 out=$2
for kind in main test; do
  rm -rf "$out/aars-$kind"; mkdir -p "$out/aars-$kind"
  for f in "$out/aar-files/$kind"/*.aar; do
    [ -e "$f" ] && unzip -q -o "$f" -d "$out/aars-$kind/$(basename "$f" .aar)"
  done
done
res=(-S "$base/src/main/res") pkgs=()
for d in "$out"/aars-main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$out/generated-sources/r" "$out/android"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$out/generated-sources/r" -F "$out/android/resources.ap_"
