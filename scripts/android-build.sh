#!/usr/bin/env bash
# Build step that Maven cannot do itself (called by pom.xml in generate-sources):
# unpacks the AAR dependencies' classes, links the resources with aapt2 against Debian's
# framework-res.apk, and keeps the committed R.java as the app's R class with its ids.
# Arguments: the main AAR list and the test AAR list, each separated by ':'.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
R_JAVA=src/main/java/gr/velreza/slgr/R.java
mkdir -p $T/aar $T/aapt $T/classes $T/test-classes $T/generated-sources/aapt

IFS=: read -r -a MAIN <<< "${1:-}"
IFS=: read -r -a TEST <<< "${2:-}"

unpack() { # aar, classes folder; prints the unpacked folder
    local dir=$T/aar/$(basename "$1" .aar)
    [ -d "$dir" ] || unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
}

zips=() packages=()
for aar in "${MAIN[@]}"; do
    [ -n "$aar" ] || continue
    dir=$(unpack "$aar" $T/classes)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        zip=$T/aapt/$(basename "$dir").zip
        [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
        zips=("$zip" "${zips[@]}")   # reverse class-path order
    fi
done
for aar in "${TEST[@]}"; do
    [ -n "$aar" ] || continue
    [[ ":${1:-}:" == *":$aar:"* ]] || unpack "$aar" $T/test-classes > /dev/null
done

# One stable id per field of the committed R.java, e.g. gr.velreza.slgr:anim/rotate_anticlockwise = 0x7f010030
awk '/static final class/ { type = $5 }
     /public static int/ { gsub(/;/, ""); printf "gr.velreza.slgr:%s/%s = 0x%08x\n", type, $4, $6 }' \
    $R_JAVA > $T/aapt/stable-ids.txt

rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
rargs=()
for zip in "${zips[@]}"; do rargs+=(-R "$zip"); done
aapt2 link -o $T/aapt/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    "${rargs[@]}" -R $T/aapt/app.zip --auto-add-overlay --no-version-vectors \
    --java $T/generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --non-final-ids --stable-ids $T/aapt/stable-ids.txt -A src/main/assets

# Every id aapt2 gave the app's resources must be the committed one.
GEN=$T/generated-sources/aapt/gr/velreza/slgr/R.java
awk '/static final class/ { type = $5 }
     /public static int [a-zA-Z_0-9]+=0x/ { split($4, kv, "="); sub(/;/, "", kv[2]);
        printf "gr.velreza.slgr:%s/%s = %s\n", type, kv[1], kv[2] }' $GEN | sort > $T/aapt/assigned-ids.txt
mismatch=$(join <(awk '{print $1, $3}' $T/aapt/assigned-ids.txt) \
    <(awk '{print $1, $3}' $T/aapt/stable-ids.txt | sort) | awk '$2 != $3')
if [ -n "$mismatch" ]; then
    echo "aapt2 assigned ids that differ from R.java:" >&2
    echo "$mismatch" >&2
    exit 1
fi
rm -f "$GEN"
