#!/bin/sh
# Unpacks the AARs that copy-dependencies put in OUT/aars: their classes go into the module's classes, their
# res beside the project's src/main/res into one aapt2 link. It writes the resource table (OUT/resources.ap_)
# and its symbols, from which r_classes.py writes the R classes of the library packages and of the own
# packages that have no R.java in the tree (r-packages.txt); the tree's R.java files stay the R classes of
# theirs (public.py pins their ids).
# Usage: resources.sh ROOT OUT
set -e
root=$(cd "$1" && pwd)
out=$2
here=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$out/classes
rm -rf "$out/aar" "$out/gen" "$out/symbols"
mkdir -p "$classes" "$out/aar" "$out/gen" "$out/symbols"

res=""
for f in "$out"/aars/*.aar; do
  d=$out/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
  done
  if [ -d "$d/res" ]; then
    # Debian's framework-res.apk is older than these libraries: drop folders for newer platform versions
    # (aar_res.py mends the rest), but for their layouts (only the widgets' library has such, which it
    # picks on those versions, and they use the older platform's attributes).
    find "$d/res" -maxdepth 1 \( -name '*-v3[0-9]' -o -name '*-v3[0-9]-*' \) ! -name 'layout*' -exec rm -rf {} + 2>/dev/null || true
    res="$res -S $d/res"
  fi
done
python3 "$here/aar_res.py" $(echo "$res" | sed 's/-S //g')

python3 "$here/public.py" "$root" "$out" "$root/src/main/res" $(echo "$res" | sed 's/-S //g')

# aapt2: each res folder compiles on its own; the link lays them over one another in order (the AARs',
# then the pinned ids, then the project's, which wins).
rm -rf "$out/flat" && mkdir -p "$out/flat"
overlays=""
for r in $(echo "$res" | sed 's/-S //g') "$out/pinned-ids" "$root/src/main/res"; do
  flat=$out/flat/$(echo "$r" | sed 's|/res$||; s|.*/||').zip
  echo "$r $flat" >> "$out/flat/list"
  overlays="$overlays -R $flat"
done
xargs -P 4 -n 2 sh -c 'aapt2 compile --dir "$0" -o "$1" || exit 255' < "$out/flat/list"
assets=""
if [ -d "$root/src/main/assets" ]; then assets="-A $root/src/main/assets"; fi
if ! aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
    --auto-add-overlay --no-version-vectors $overlays $assets \
    --java "$out/symbols" --output-text-symbols "$out/symbols/R.txt" > "$out/link.log" 2>&1; then
  grep -v ': warn: ' "$out/link.log"
  exit 1
fi
python3 "$here/r_classes.py" "$out/symbols/R.txt" "$out/gen" "$out"/aar/* -- $(grep -v '^#' "$here/r-packages.txt")

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_assets=$root/src/main/assets
EOF
