#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class paths, runs aapt over the app's
# resources and every AAR's, writes BuildConfig, Robolectric's test_config.properties and the TLS key
# of the backend stand-in.
set -euo pipefail
base=$1 out=$2 pkg=$3 framework=$4
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
extra=(com.palmble.baseframe)
for scope in main test; do
  classes=$out/classes; [ $scope = test ] && classes=$out/test-classes
  for aar in "$out"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] || continue
      unzip -qo "$j" -d "$classes" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    if [ $scope = main ]; then
      [ -d "$d/res" ] && res_args+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && extra+=("$p")
    fi
  done
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$extras" -J "$gen" -F "$out/resources.ap_"
mkdir -p "$gen/${pkg//.//}"
cat > "$gen/${pkg//.//}/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "$pkg";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
JAVA
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
tls=$out/tls
if [ ! -e "$tls/truststore.p12" ]; then
  mkdir -p "$tls"
  san=$(awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' "$base/stubs/hosts")ip:127.0.0.1
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
    -ext "SAN=$san" -keystore "$tls/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore "$tls/server.p12" -storepass changeit -file "$tls/server.cer"
  keytool -importcert -noprompt -alias server -file "$tls/server.cer" -keystore "$tls/truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
