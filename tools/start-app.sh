#!/usr/bin/env bash
# Starts the app under Robolectric: the real WhitelabelApplication, then the web-series screen
# for a category whose stories the API stand-in serves from a file, and prints what it shows.
# Usage: bash tools/start-app.sh <stories.json> <category id> [post id]
set -euo pipefail
cd "$(dirname "$0")/.."
[ $# -ge 2 ] || { echo "usage: $0 <stories.json> <category id> [post id]" >&2; exit 2; }
stories=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
log=$(mktemp)
if mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstories="$stories" -Dcid="$2" -DpostID="${3:-0}" >"$log" 2>&1; then
  sed -n '/^==== Web-series screen/,/^=====/p' "$log"
else
  cat "$log"; exit 1
fi
