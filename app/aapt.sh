#!/usr/bin/env bash
# Makes R.java for the app and every library package, and the resource APK (with the app's assets), with Debian's aapt 1.
# $1: the project root; $2: where R.java goes; $3: the resource APK.
set -euo pipefail
root=$1
res=(); packages=com.obvavo.core:com.obvavo.component.bigChar
for d in "$root"/aars/target/*/; do
  [ "$(basename "$d")" = aar ] || [ "$(basename "$d")" = monitor ] || [ ! -f "$d/AndroidManifest.xml" ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p "$2"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -J "$2" -F "$3"
