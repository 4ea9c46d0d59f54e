#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes) and generates the R classes with
# Debian's aapt from src/main/res and the AARs' resources. Run by the pom in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"

packages=(vpn.wallet unnamed vpn.client.activity vpn.client.fragment vpn.client.dialogs valvinex.message
  valvinex.vpn.core app app.vpnclient.feedback com.dalvetix com.norretor.wifibooster vpn.datareport
  net.valvinex.common.internal.consent net.valvinex.common.latestrelease net.valvinex.support.ui
  net.valvinex.support.ui.rate net.valvinex.whatismyip com.securevpn.connectip.kiwivpn)
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    # aapt v1 reads only the older resource syntax: rewrite what the newer AARs write.
    if [ -d "$out/res" ]; then
      find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        's#<id name="([^"]+)"( ?/>|></id>)#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res_args+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra"
# ButterKnife's R2 (annotation constants) for the one package whose code names it.
sed -e 's/^package vpn.client;/package vpn.client.activity;/' -e 's/public final class R {/public final class R2 {/' \
  "$target/generated-sources/r/vpn/client/R.java" > "$target/generated-sources/r/vpn/client/activity/R2.java"
