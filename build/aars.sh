#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# TARGET/aars, puts their classes on the class path (TARGET/classes) and makes R and
# TARGET/resources.apk with Debian's aapt from src/main/res and the libraries' res.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"

res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    # aapt v1 does not read three forms that these libraries' resources use.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/"@id\//"@+id\//g' {} +
    # With aapt v1 the leftmost -S wins: material's res before appcompat's.
    case $aar in
        */material-*) res=(-S "$dir/res" "${res[@]}") ;;
        *) res+=(-S "$dir/res") ;;
    esac
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.apk" \
    -S "$root/src/main/res" "${res[@]}" \
    --extra-packages "$extra"
