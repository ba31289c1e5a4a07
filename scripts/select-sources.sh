#!/usr/bin/env bash
# Build step run by Maven (phase initialize): the compiled set.
#   select-sources.sh <basedir> <build dir>
# Links each first-commit source that compiled-sources.txt names (a file or a folder under
# src/main/java, one a line; "!path" leaves one out; "#" starts a comment) into
# <build dir>/selected-src, which is the build's source directory. The stand-ins under stubs/ are
# linked into <build dir>/selected-stubs, less each "!stubs/path" line (a stand-in that needs a
# file still out of the build waits with it).
set -euo pipefail
BASE=$1 OUT=$2/selected-src
SRC=$BASE/src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
declare -A keep=()
skip_stubs=()
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  if [ "${line:0:7}" = '!stubs/' ]; then
    skip_stubs+=("${line:7}")
  elif [ "${line:0:1}" = '!' ]; then
    while IFS= read -r f; do unset "keep[$f]"; done < <(cd "$SRC" && find "${line:1}" -type f)
  else
    while IFS= read -r f; do keep[$f]=1; done < <(cd "$SRC" && find "$line" -type f \( -name '*.java' -o -name '*.kt' \))
  fi
done < "$BASE/compiled-sources.txt"
for f in "${!keep[@]}"; do
  case "$f" in *.[0-9].java|*.[0-9].kt) continue;; esac   # repeats (A.2.java) stay out
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$SRC/$f" "$OUT/$f"
done
STUBS=$2/selected-stubs
rm -rf "$STUBS"; mkdir -p "$STUBS"
while IFS= read -r f; do
  for s in "${skip_stubs[@]}"; do [ "$f" = "$s" ] && continue 2; done
  mkdir -p "$STUBS/$(dirname "$f")"
  ln -s "$BASE/stubs/$f" "$STUBS/$f"
done < <(cd "$BASE/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##')
echo "select-sources.sh: ${#keep[@]} files in the compiled set, ${#skip_stubs[@]} stand-ins left out"
