#!/usr/bin/env bash
# Puts the support-library AARs' classes on the class path and makes R and the resources .ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for aar in $t/aars/*/*.aar; do d="${aar%.aar}"; [ -d "$d" ] || unzip -qo "$aar" -d "$d"; done
for jar in $t/aars/main/*/classes.jar; do unzip -qo "$jar" -d $t/classes; done
for jar in $t/aars/test/*/classes.jar; do unzip -qo "$jar" -d $t/test-classes; done
res=() pkgs=() assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for d in $t/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
