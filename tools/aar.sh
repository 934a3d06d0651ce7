#!/bin/bash
# Run by Maven: unpacks the AARs' classes into target/classes; aapt makes R and the resource apk
# that Robolectric reads; makes the stand-in server's key (trusted by the tests) when missing.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in target/dependency/*.aar; do
  dir=target/dependency/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
[ -f stubs/localhost.p12 ] || keytool -genkeypair -alias localhost -keyalg RSA -dname CN=localhost \
  -ext SAN=dns:localhost -validity 3650 -storetype PKCS12 -keystore stubs/localhost.p12 -storepass changeit
