#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in server: ./start.sh [steps-file]
# Prints the screen as text after the start and after each step; PNGs go to target/screenshots/.
# NORMETIX_USER=<id> signs that user in (sign-in stand-in); without it the user is a guest.
set -uo pipefail
cd "$(dirname "$0")"
steps=""
if [ -n "${1:-}" ]; then steps="$(realpath "$1")"; fi
mkdir -p target
if mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" \
        ${NORMETIX_USER:+-Dnormetix.user=$NORMETIX_USER} > target/start.log 2>&1; then
    sed -n '/^stand-in server/,/Tests run/p' target/start.log | grep -v 'Tests run'
else
    tail -60 target/start.log
    echo "start failed: see target/start.log"
    exit 1
fi
