#!/usr/bin/env bash
# Runs in generate-sources: mirrors the sources less the kept-out list, unpacks the AARs,
# makes R and the resource file with aapt, writes Robolectric's test config and the stand-in TLS keystore.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"
FW=/usr/share/android-framework-res/framework-res.apk

# 1. Sources less the files that do not compile yet (build/kept-out.txt, paths under src/main/java).
rm -rf $T/src-included
mkdir -p $T/src-included
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
grep -v '^\s*\(#\|$\)' build/kept-out.txt | sort > $T/kept-out.sorted || true
comm -23 $T/all-sources.txt $T/kept-out.sorted | while read -r f; do
  mkdir -p "$T/src-included/$(dirname "$f")"
  cp -p "src/main/java/$f" "$T/src-included/$f"
done

# 2. AARs: unpack, mend what aapt (v1) cannot read, classes into target/classes.
mkdir -p $T/aar $T/classes
res_args=() pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res"); pkgs+=("$pkg")
  fi
done

# 3. R and the resource file.
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ "${assets[@]}" --extra-packages "$extra"

# 4. Robolectric reads the binary resources through this file.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melvonex.burgerandpizzarecipes
PROPS

# 5. The self-signed certificate of the backend stand-in, for every host in stubs/hosts.
if [ -f stubs/hosts ] && { [ ! -f $T/stub-tls/keystore.jks ] || [ stubs/hosts -nt $T/stub-tls/keystore.jks ]; }; then
  mkdir -p $T/stub-tls; rm -f $T/stub-tls/keystore.jks
  san=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
  keytool -genkeypair -keystore $T/stub-tls/keystore.jks -storepass changeit -keypass changeit -alias backend \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend-stand-in -ext "SAN=$san" >/dev/null 2>&1
fi
