#!/usr/bin/env bash
# The Android half of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AAR libraries onto the class path and makes R and the resource apk with aapt v1.
# Arguments: build dir, app package, framework-res.apk, the local Maven repository.
set -euo pipefail
cd "$(dirname "$0")"
out=$1 app=$2 framework=$3 repo=$4
aars=$out/aars
mkdir -p "$aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # unpack each AAR of a class-path file once; its jars go into the given classes folder
    local list=$1 classes=$2
    [ -s "$list" ] || return 0
    tr ':' '\n' < "$list" | while read -r aar; do
        [ -n "$aar" ] || continue
        local dir=$aars/$(basename "$aar" .aar)
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            if [ -d "$dir/res" ]; then # aapt v1 does not read some newer resource syntax
                rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
                find "$dir/res" -name '*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
                    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
                find "$dir/res" -path '*/layout*' -name '*.xml' -o -path '*/menu*' -name '*.xml' -o -path '*/xml*' -name '*.xml' \
                    | xargs -r sed -i 's#"@id/#"@+id/#g'
            fi
            touch "$dir/.done"
        fi
        if [ ! -f "$classes/.aar-$(basename "$dir")" ]; then
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
            done
            touch "$classes/.aar-$(basename "$dir")"
        fi
    done
}
# FirebaseUI's POM imports a BOM that Central lacks, so Maven cannot resolve it as a dependency: fetched alone
for module in database common; do
    aar=$repo/com/firebaseui/firebase-ui-$module/8.0.2/firebase-ui-$module-8.0.2.aar
    [ -f "$aar" ] || mvn -q org.apache.maven.plugins:maven-dependency-plugin:2.8:get -Dartifact=com.firebaseui:firebase-ui-$module:8.0.2:aar -Dtransitive=false
    grep -q "$aar" "$out/aar-main.txt" || echo ":$aar" >> "$out/aar-main.txt"
done
unpack "$out/aar-main.txt" "$out/classes"
# test-only AARs: those of the test class path that the main one lacks
comm -13 <(tr ':' '\n' < "$out/aar-main.txt" | sort) <(tr ':' '\n' < "$out/aar-test.txt" | sort) | paste -sd: > "$out/aar-test-only.txt"
unpack "$out/aar-test-only.txt" "$out/test-classes"

# R and the resource apk: the app's res first, then each library's
res_args=(-S "${APP_RES:-src/main/res}")
libs=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"
rjava=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rjava"
types=$(grep -o 'public static class [a-z_]*' "$rjava" | awk '{print $4}')
for lib in $(printf '%s\n' "${libs[@]}" | sort -u); do
    [ "$lib" = "$app" ] && continue
    mkdir -p "$gen/${lib//.//}"
    {
        echo "package $lib;"
        echo "public final class R {"
        for t in $types; do echo "    public static final class $t extends $app.R.$t {}"; done
        echo "}"
    } > "$gen/${lib//.//}/R.java"
done
