#!/bin/bash
# Builds target/resources.ap_ from src/main/res with Debian's aapt2, giving every resource the
# number that the committed R.java gives it, and fails when a resource has no number in R.java.
set -e
cd "$(dirname "$0")/.."
R=src/main/java/com/solvetec/android/ttxp/R.java
PKG=com.solvetec.android.ttxp
OUT=target/res
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT"

awk -v pkg="$PKG" '
    /static final class/ { type = $5 }
    type != "styleable" && /public static final int [A-Za-z0-9_]+=0x/ {
        split($5, kv, "="); sub(/;.*/, "", kv[2]); print pkg ":" type "/" kv[1] " = " kv[2]
    }' "$R" > "$OUT/stable-ids.txt"

rm -f "$OUT/compiled.zip"
aapt2 compile --dir src/main/res -o "$OUT/compiled.zip"
aapt2 link -o target/resources.ap_ --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    --stable-ids "$OUT/stable-ids.txt" --output-text-symbols "$OUT/R.txt" "$OUT/compiled.zip"

# R.txt lines read "int TYPE NAME 0x7f......"; each must stand in R.java with the same number.
missing=0
while read -r kind type name value; do
    [ "$kind" = int ] && [ "$type" != styleable ] || continue
    if ! grep -q "int $name=$value;" "$R"; then
        echo "resource $type/$name ($value) has no such number in R.java" >&2
        missing=1
    fi
done < "$OUT/R.txt"
exit $missing
