#!/usr/bin/env bash
# Android part of the Maven build (run by the pom in generate-sources):
# unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes), and runs Debian's aapt to make R (and R2) from src/main/res and the AARs' res,
# plus target/resources.ap_ and the config that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
manifest="$base/src/main/AndroidManifest.xml"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# Some served libraries (Glide 3, SmartRefreshLayout 2.0.5, rxbinding2, rxbroadcast) are built against
# the old support library: Google's standalone jetifier (from the npm package jetifier) moves them to AndroidX.
jetify() {
  if [ ! -d "$t/jetifier/package" ]; then
    mkdir -p "$t/jetifier"
    (cd "$t/jetifier" && npm pack --silent jetifier@1.6.8 >/dev/null && tar xzf jetifier-1.6.8.tgz)
  fi
  java -cp "$t/jetifier/package/lib/*" com.android.tools.build.jetifier.standalone.Main -i "$1" -o "$2" >/dev/null
}
uses_support() { [ "$(unzip -p "$1" 2>/dev/null | grep -ac 'android/support/')" -gt 0 ]; }

res_args=(-S "$base/src/main/res")
packages=()
for jar in "$t"/aar/*.jar; do
  [ -e "$jar" ] || continue
  done_mark="$t/aar-x/$(basename "$jar").done"
  [ -f "$done_mark" ] && continue
  mkdir -p "$t/aar-x"
  if uses_support "$jar"; then jetify "$jar" "$t/aar-x/$(basename "$jar")"; jar="$t/aar-x/$(basename "$jar")"; fi
  unzip -qo "$jar" -d "$t/classes" && touch "$done_mark"
done
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if ! grep -q 'package="androidx\.' "$dir/AndroidManifest.xml" && [ -f "$dir/classes.jar" ] && uses_support "$dir/classes.jar"; then
      jetify "$aar" "$t/aar-x/$name-jetified.aar"
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$t/aar-x/$name-jetified.aar" -d "$dir"
    fi
    # Android 10's aapt knows <item type="id">, not the later <id> tag.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# The packages whose code names an R of its own (shared/gaps/r-classes.txt).
app_packages=(
  com.daldenia.app.activitybar com.daldenia.component com.daldenia.onlineops com.daldenia.printer
  com.dralezo.networktools com.dralezo.tmall com.dralezo.unifystyle com.eltalor.mricheditor
  com.quarinex.album com.quarinex.appcashier com.quarinex.bririnex com.quarinex.cms4
  com.quarinex.comment com.quarinex.common com.quarinex.component com.quarinex.decoration
  com.quarinex.elbevia com.quarinex.fileupdownload com.quarinex.home com.quarinex.im
  com.quarinex.kwmodelvideoandimage com.quarinex.kwmoduleshare com.quarinex.login
  com.quarinex.lsgc.order com.quarinex.main com.quarinex.material com.quarinex.mine
  com.quarinex.module_cms_miniapp com.quarinex.module_tool com.quarinex.moduleupdate
  com.quarinex.pos com.quarinex.printer com.quarinex.pushspeak com.quarinex.scan
  com.quarinex.screen com.quarinex.setstore com.quarinex.template com.quarinex.universalmedia
  com.quarinex.workbench com.telvivio.businessbase com.telvivio.furniture com.telvivio.model_offline_check
)
# Packages whose code uses R2 (ButterKnife's copy of R) but holds none of its own.
r2_packages=(
  com.daldenia.app.activitybar com.daldenia.component com.quarinex.bririnex com.quarinex.comment
  com.quarinex.decoration com.quarinex.home com.quarinex.im com.quarinex.login com.quarinex.main
  com.quarinex.material com.quarinex.mine com.quarinex.module_tool com.quarinex.pos com.quarinex.screen
)
extra=$(printf '%s\n' "${app_packages[@]}" "${packages[@]}" | sort -u | paste -sd:)

aapt_args=(-f --auto-add-overlay -M "$manifest" "${res_args[@]}" -I "$framework" --extra-packages "$extra")
[ -d "$base/src/main/assets" ] && aapt_args+=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -m -J "$t/generated-sources/r" "${aapt_args[@]}"
aapt package -F "$t/resources.ap_" "${aapt_args[@]}"

for pkg in "${r2_packages[@]}"; do
  dir="$t/generated-sources/r/${pkg//.//}"
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app_pkg
PROPS
